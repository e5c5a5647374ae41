/*
 * Shows the details of one order, loaded by the id in the "advisory_id" extra, and offers the
 * follow-up actions for it. initView wires the views and asks OrderViewModel for the detail.
 * onRequestSuccess observes detailData and turns its status, type and evaluation into status
 * texts, icon, button labels, service tags, pictures, dates and a masked phone number. ClickProxy
 * reads the loaded detail to open calls, chat, doctor, review, refund and payment screens, or to
 * modify the order. Any emission of modifyOrderData closes the screen, and a
 * BuyHealthConsultantEvent reloads the detail.
 */
package com.allaria.transplant.ui.activity.order

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.valroza.flowlayout.FlowLayoutAdapter
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.activity.PicBrowserActivity
import com.valroza.quasarpatientproject.adapter.ConsultPicAdapter
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog
import com.valroza.utils.DateUtil
import com.valroza.utils.DimenUtil
import com.valroza.utils.GsonConvertUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.horizontal
import com.allaria.library.common.ext.logE
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.visible
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.event.BuyHealthConsultantEvent
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.data.response.SinglePrice
import com.allaria.transplant.databinding.ActivityOrderDetailBinding
import com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity
import com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity
import com.allaria.transplant.ui.adapter.order.OrderDetailAdapter
import com.allaria.transplant.ui.viewmodel.OrderViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 订单详情
 */
class OrderDetailActivity : BaseDbActivity<OrderViewModel, ActivityOrderDetailBinding>(),
    OnItemClickListener {

    //服务adapter
    private var flowLayoutAdapter: FlowLayoutAdapter<String>? = null

    private val mAdapter by lazy { OrderDetailAdapter() }

    //图片adapter
    private val mPicAdapter by lazy { ConsultPicAdapter() }

    /**
     * Order id from the launching intent, read once on first use. It is null if the extra is
     * missing, and getOrderDetail then receives null.
     */
    private val mOrderId by lazy { intent.getStringExtra("advisory_id") }

    /**
     * The base toolbar is hidden; the toolbar in the layout is used instead and set as the title
     * bar in initImmersionBar.
     */
    override fun showToolBar(): Boolean {
        return false
    }


    /**
     * The order matters here: the flow adapter is attached before the first load, so flsv already
     * has an adapter when tags arrive.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so events reach this screen for its whole
        // lifetime.
        EventBus.getDefault().register(this)
        mDataBind.click = ClickProxy()
        mDataBind.viewModel = mViewModel

        // Pull-to-refresh re-requests the same order, and loading more is switched off because
        // only one record is shown.
        mDataBind.listSmartRefresh.refresh { onLoadRetry() }.setEnableLoadMore(false)

        mDataBind.rvPic.horizontal()
        mDataBind.rvPic.adapter = mPicAdapter

        initFlow()

        onLoadRetry()

        // View.setOnScrollChangeListener needs API 23 (M), so on older devices tvAdvisoryDoctor
        // keeps its layout visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDataBind.scrollView.setOnScrollChangeListener(object :
                View.OnScrollChangeListener {
                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int,
                ) {
                    "$scrollX,$scrollY,$oldScrollX,$oldScrollY".logE("setOnScrollChangeListener")
                    // The floating doctor label is shown once the scroll view has moved at least
                    // 75 dp down and hidden again above that.
                    if (scrollY >= DimenUtil.dp2px(75)) {
                        mDataBind.tvAdvisoryDoctor.visibility = View.VISIBLE
                    } else {
                        mDataBind.tvAdvisoryDoctor.visibility = View.GONE
                    }
                }
            })

        }

        // The activity itself handles picture taps through onItemClick.
        mPicAdapter.setOnItemClickListener(this)

    }

    override fun onRequestSuccess() {

        // Each new detail value redraws the whole screen. The evaluate flag is set for status 2
        // with evaluation "0", and the delete flag for status 2 with evaluation "1", so at most
        // one of them is true.
        mViewModel.detailData.observe(this,
            { orderInfo ->
                if (orderInfo.records.isNullOrEmpty()) {
                    // The call-record row is shown only when the order has call records; both null
                    // and empty hide it.
                    mDataBind.idvUserCall.gone()
                } else {
                    mDataBind.idvUserCall.visible()
                }

                //判断订单状态跟是否评价
                mViewModel.orderEvelaStatus.set(
                    mViewModel.detailData.value!!.status == 2 && "0" == mViewModel.detailData.value!!.evaluation
                )

                //判断订单状态跟是否删除
                mViewModel.orderDelStatus.set(
                    mViewModel.detailData.value!!.status == 2 && "1" == mViewModel.detailData.value!!.evaluation
                )

                mDataBind.listSmartRefresh.finishRefresh()

                // An empty health_services still yields one empty tag, because split returns [""].
                // Tags are added to a freshly created, empty adapter.
                initFlow()
                // Tags are split on commas with no trimming, so "a, b" gives the tags "a" and "
                // b".
                val split = orderInfo.health_services.split(',')
                for (s in split) {
                    flowLayoutAdapter?.add(s)
                }
                // Replaces the picture list, so a reload does not add duplicates.
                mPicAdapter.setList(orderInfo.url)

                // Type 1 and types 4, 5 and 6 share status codes but use different texts. Any
                // other type leaves the status texts and icon as they were.
                if (orderInfo.type == 1) {
                    when (orderInfo.status) {
                        0 -> {//待支付
                            mViewModel.orderStautsData.set("等待付款")

                            mDataBind.tvCancleOrder.text = "取消订单"

                            //待支付订单自更新时间起保留15分钟
                            val endTimeMillis = DateUtil.getDateMillis(
                                orderInfo.update_datetime,
                                "yyyy-MM-dd HH:mm:ss"
                            ) + 15 * 60 * 1000
                            // Worked example: with update_datetime at 10:00:00 and now at
                            // 10:07:30, the end is 10:15:00. The difference is 450000 ms, which
                            // gives 450 s, then 7 minutes after integer division.
                            val currentTimeMillis = System.currentTimeMillis()

                            // When now equals the end time exactly, the else branch runs and shows
                            // 0 minutes. The text is only computed on each data update, so it does
                            // not count down by itself.
                            if (currentTimeMillis > endTimeMillis) {
                                mViewModel.orderStautsDesc.set("")
                            } else {
                                mViewModel.orderStautsDesc.set("剩余时间：${(endTimeMillis - currentTimeMillis) / 1000 / 60}分钟")
                            }

                            mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_ddfk)

                        }

                        // Statuses 1 and 4 get the same in-progress display.
                        1, 4 -> {//进行中
                            mViewModel.orderStautsData.set("进行中")
                            mViewModel.orderStautsDesc.set("健康顾问已置顶在您的聊天列表哦")

                            mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_dpj)
                        }

                        2 -> {//已完成
                            // An evaluation other than "0" or "1" sets nothing, so the previous
                            // status texts remain.
                            if ("0" == orderInfo.evaluation) {
                                //待评价
                                mViewModel.orderStautsData.set("待评价")
                                mViewModel.orderStautsDesc.set("请对医生的服务做出评价吧")

                                mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_ddpj)
                            } else if ("1" == orderInfo.evaluation) {

                                mViewModel.orderStautsData.set("已完成")
                                mViewModel.orderStautsDesc.set("诊疗结束，祝您早日康复")

                                mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_ywc)
                            }

                        }

                        5 -> {//已退款
                            mViewModel.orderStautsData.set("已退款")
                            mViewModel.orderStautsDesc.set("已原路返回至您的账户，请注意查收")

                            mDataBind.ivOrderIcon.setImageResource(R.mipmap.mine_wddd_icon_ytk)
                        }

                    }

                } else if (orderInfo.type == 4 || orderInfo.type == 5 || orderInfo.type == 6) {
                    // These statuses repeat the type 1 logic but with consultation wording. Status
                    // 6 is handled only for these types; for type 1 it falls through the when and
                    // sets nothing.
                    when (orderInfo.status) {
                        0 -> {//待支付
                            mViewModel.orderStautsData.set("等待付款")

                            // The cancel button label depends on the type branch.
                            mDataBind.tvCancleOrder.text = "取消咨询"

                            val endTimeMillis = DateUtil.getDateMillis(
                                orderInfo.update_datetime,
                                "yyyy-MM-dd HH:mm:ss"
                            ) + 15 * 60 * 1000
                            val currentTimeMillis = System.currentTimeMillis()

                            if (currentTimeMillis > endTimeMillis) {
                                mViewModel.orderStautsDesc.set("")
                            } else {
                                mViewModel.orderStautsDesc.set("剩余时间：${(endTimeMillis - currentTimeMillis) / 1000 / 60}分钟")
                            }

                            mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_ddfk)

                        }

                        1, 4 -> {//进行中
                            mViewModel.orderStautsData.set("进行中")
                            mViewModel.orderStautsDesc.set("您可在消息打开对话咨询医生哦")

                            mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_dpj)
                        }

                        2 -> {//已完成
                            if ("0" == orderInfo.evaluation) {
                                //待评价
                                mViewModel.orderStautsData.set("待评价")
                                mViewModel.orderStautsDesc.set("请对本次咨询做出评价吧")

                                mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_ddpj)
                            } else if ("1" == orderInfo.evaluation) {

                                mViewModel.orderStautsData.set("已结束")
                                mViewModel.orderStautsDesc.set("服务结束，祝您早日康复")

                                mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_ywc)
                                // Only this branch renames the delete button.
                                mDataBind.tvDelete.text = "删除记录"
                            }

                        }

                        5 -> {//已退款
                            mViewModel.orderStautsData.set("已退款")
                            mViewModel.orderStautsDesc.set("已原路返回至您的账户，请注意查收")

                            mDataBind.ivOrderIcon.setImageResource(R.mipmap.mine_wddd_icon_ytk)
                        }
                        // Status 6 also shows a cancel label and the in-progress icon, but it has
                        // its own waiting text.
                        6 -> {
                            mDataBind.tvCancleOrder.text = "取消咨询"
                            mViewModel.orderStautsData.set("等待医生处理")
                            mViewModel.orderStautsDesc.set("请耐心等待医生处理哦")
                            mDataBind.ivOrderIcon.setImageResource(R.drawable.mine_wddd_icon_dpj)
                        }

                    }

                }


                // Dates have '-' replaced by '.', so yyyy-MM-dd becomes yyyy.MM.dd. Type 1 shows
                // only dates; other types add times, with the end on a new line.
                mDataBind.idvDateUse.setRightText(
                    if (mViewModel.detailData.value?.type == 1) getString(
                        R.string.generic_name,
                        mViewModel.detailData.value!!.begin_date.replace("-", "."),
                        mViewModel.detailData.value!!.end_date.replace("-", ".")
                    ) else {
                        // subSequence(0, 5) keeps HH:mm from an HH:mm:ss time. It requires
                        // begin_time and end_time to be at least five characters long.
                        getString(
                            R.string.generic_name,
                            mViewModel.detailData.value!!.begin_date.replace("-", ".") + " " + mViewModel.detailData.value!!.begin_time.subSequence(
                                0,
                                5
                            ),
                            "\n" + mViewModel.detailData.value!!.end_date.replace("-", ".") + " " + mViewModel.detailData.value!!.end_time.subSequence(
                                0,
                                5
                            )
                        )
                    }

                )

                // Passes the first three characters and everything from index 7 on, so for an
                // 11-digit number the middle four digits are left out of the arguments.
                // patient_phone must be at least seven characters long.
                mDataBind.idvUserPhone.setRightText(
                    getString(
                        R.string.order_user_phone,
                        mViewModel.detailData.value!!.patient_phone.substring(0, 3),
                        mViewModel.detailData.value!!.patient_phone.substring(7).toString()
                    )
                )
            })

        // Any result of modifyOrder, whether cancel or delete, closes this screen; the emitted
        // value is not inspected.
        mViewModel.modifyOrderData.observe(this, { status ->
            finish()
        })

    }

    /**
     * The refresh spinner is stopped for every failed request, but an error dialog is shown only
     * for the detail request.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        mDataBind.listSmartRefresh.finishRefresh()
        when (loadStatus.requestCode) {
            "order/getOrderDetail" -> {
                //订单详情
                mDataBind.listSmartRefresh.finishRefresh()
                showDialogMessage(loadStatus.errorMessage)
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(mDataBind.toolbar)
            .navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
    }

    /**
     * Used for the first load, pull-to-refresh and the purchase event, each time re-requesting the
     * same mOrderId.
     */
    override fun onLoadRetry() {
        mViewModel.getOrderDetail(mOrderId)
    }

    /**
     * Builds a new adapter over an empty list and attaches it to flsv, replacing the previous one.
     * Each tag uses flow_order_item with its text in R.id.tv, and clicks and long clicks do
     * nothing.
     */
    private fun initFlow() {

        flowLayoutAdapter = object : FlowLayoutAdapter<String>(ArrayList()) {
            override fun bindDataToView(holder: ViewHolder?, position: Int, bean: String?) {
                holder?.setText(R.id.tv, bean)
            }

            override fun getItemLayoutID(position: Int, bean: String?): Int {
                return R.layout.flow_order_item
            }

            override fun onItemClick(view: View?, position: Int, bean: String?) {}

            override fun onItemLongClick(view: View?, position: Int, bean: String?) {}
        }

        mDataBind.flsv.setAdapter(flowLayoutAdapter)

    }

    /**
     * The dialog is shown before its title and button text are set, and these setters run right
     * after show() on the same call.
     */
    private fun showQuiteSureDialog(id: String) {
        val dialog = DeleteDialog(this)
        dialog.show()
        dialog.setTitleContent("确定取消此订单吗？")
        dialog.setDeleteBtnText("确定")

        dialog.setClickSureListener(object : DeleteDialog.ClickListener {
            override fun onClick(index: Int) {
                // Only button index 0 confirms; it asks the view model to modify the order with
                // "-1". Any other index just closes the dialog, depending on DeleteDialog.
                if (index == 0) {
                    mViewModel.modifyOrder(id, "-1")
                }
            }
        })
    }

    /**
     * Passes every picture of the order, not just the tapped one, so the browser can page through
     * them and start at the tapped position.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val pic = ArrayList<BaseFileUploadBean>()

        mPicAdapter.data.forEach {
            val baseFileUploadBean = BaseFileUploadBean()
            baseFileUploadBean.url = it
            baseFileUploadBean.file_type = "1"

            pic.add(baseFileUploadBean)
        }

        val intent = Intent(this, PicBrowserActivity::class.java)
        intent.putExtra("fromType", 4)
        intent.putExtra("PIC_DEFAULT_POSITION", position)
        // The list goes across as a JSON string built by GsonConvertUtil, with each entry given
        // file_type "1".
        intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(pic))
        startActivity(intent)
    }

    /**
     * Delivered on the main thread, so onLoadRetry and the redraw that follows run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyHealthSucces(event: BuyHealthConsultantEvent) {
        onLoadRetry()
    }

    /**
     * Unregistered before super.onDestroy so no event arrives at a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Set as the binding's click variable in initView. Every method except back reads detailData,
     * so it needs a loaded detail; the ones using !! throw before the first successful load.
     */
    inner class ClickProxy {

        fun back() {
            finish()
        }

        /**
         * The whole detail object is passed under "info" and must be Serializable for
         * putSerializable.
         */
        fun call() {
            val bundle = Bundle()
            bundle.putSerializable("info", mViewModel.detailData.value)
            toStartActivity(CallRecordingActivity::class.java, bundle)
        }

        fun doctorDetail() {
            val bundle = Bundle()
            // The doctor id is sent under "advisory_id", the same key this activity reads its
            // order id from.
            bundle.putString("advisory_id", mViewModel.detailData.value!!.doctor_id)
            toStartActivity(AdvisoryDoctorActivity::class.java, bundle)
        }

        /**
         * Opens the chat keyed by the doctor id and shows the doctor's real name, with intentType
         * "1".
         */
        fun advisory() {
            val intent = Intent(this@OrderDetailActivity, ChatActivity::class.java)
            intent.putExtra("MESSAGE_ID",mViewModel.detailData.value!!.doctor_id)
            intent.putExtra("MESSAGE_NAME",mViewModel.detailData.value!!.real_name)
            intent.putExtra("intentType","1")

            startActivity(intent)
        }

        fun cancle() {
            // Cancelling goes through a confirmation dialog.
            showQuiteSureDialog(mViewModel.detailData.value!!.id)
        }

        fun delete() {
            // Deleting has no confirmation; it sends "3" straight away, and the screen closes when
            // modifyOrderData emits.
            mViewModel.modifyOrder(mViewModel.detailData.value!!.id, "3")
        }

        fun evaluation() {
            val bundle = Bundle()
            bundle.putSerializable("info", mViewModel.detailData.value)
            toStartActivity(OrderCommentActivity::class.java, bundle)
        }

        /**
         * The refund screen gets the order type as well as the id; the refund detail screen below
         * gets only the id.
         */
        fun refundApply() {
            val bundle = Bundle()
            bundle.putString("order_id", mViewModel.detailData.value!!.id)
            bundle.putInt("type", mViewModel.detailData.value!!.type)
            toStartActivity(RefundApplyActivity::class.java, bundle)
        }

        fun refundDetail() {
            val bundle = Bundle()
            bundle.putString("order_id", mViewModel.detailData.value!!.id)
            toStartActivity(RefundDetailActivity::class.java, bundle)
        }

        /**
         * Rebuilds the data the payment screen expects from this order. It creates a placeholder
         * DoctorInfo, fills in the doctor fields, and adds one selected HealthPrice made from the
         * order's name and actual_cost.
         */
        fun payOrder() {
            val bundle = Bundle()
            // All other DoctorInfo fields are empty values, so only the fields set below carry
            // data.
            val info = DoctorInfo(
                "", "", "", false, "", "",
                "", "", emptyList(), emptyList(), emptyList(), "",
                emptyList(),
                "", "", "",
                "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ArrayList(), "", "",
                false, "0", "", "", false, ArrayList()
            )

            info.id = mViewModel.detailData.value!!.doctor_id
            info.real_name = mViewModel.detailData.value!!.real_name
            info.icon = mViewModel.detailData.value!!.icon
            info.officed = mViewModel.detailData.value!!.officed

            val healthPrice = ArrayList<HealthPrice>()
            healthPrice.add(
                HealthPrice(
                    mViewModel.detailData.value!!.name,
                    mViewModel.detailData.value!!.actual_cost,
                    "",
                    "",
                    mViewModel.detailData.value!!.name,
                    "",
                    true,
                    "",
                    "",
                    "",
                    ""
                )
            )
            // Exactly one price entry is passed, the order's own service.
            info.health_price = healthPrice

            bundle.putSerializable("dcotor_info", info)

            // order_is_also and also_order_id tie the payment to this existing order, with
            // orderType fixed at 1.
            bundle.putBoolean("order_is_also", true)

            bundle.putInt("orderType", 1)

            bundle.putString("also_order_id", mViewModel.detailData.value!!.id)

            //这个是单个服务所需要的信息
            val singlePrice = mViewModel.detailData.value?.actual_cost?.let {
                // Built only when actual_cost is non-null; otherwise null is put under
                // "singlePrice".
                SinglePrice(
                    "", mViewModel.detailData.value!!.name, "",
                    it, "", "", ""
                )
            }

            bundle.putSerializable("singlePrice", singlePrice)
            toStartActivity(ConsultantPayActivity::class.java, bundle)
        }

    }


}
