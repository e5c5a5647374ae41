/*
 * Shows one order type as a pull-to-refresh, paged list, opens detail, comment, refund, chat or
 * payment screens from rows and row buttons, and changes an order's status through the view model.
 * getInstance stores orderType in the arguments, and initView reads it back before wiring the
 * refresh layout, the RecyclerView and the adapter listeners. The observers registered in
 * onRequestSuccess push list results into the adapter and reload after any status change. Purchase
 * events, later resumes and retries also call onLoadRetry. EventBus registration in initView is
 * paired with unregistration in onDestroy.
 */
package com.allaria.transplant.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog
import com.valroza.utils.ToastUtils
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.loadListError
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.dp
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.event.BuyHealthConsultantEvent
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.data.response.SinglePrice
import com.allaria.transplant.databinding.FragmentOrderBinding
import com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity
import com.allaria.transplant.ui.activity.order.OrderCommentActivity
import com.allaria.transplant.ui.activity.order.OrderDetailActivity
import com.allaria.transplant.ui.activity.order.RefundApplyActivity
import com.allaria.transplant.ui.activity.order.RefundDetailActivity
import com.allaria.transplant.ui.adapter.order.OrderAdapter
import com.allaria.transplant.ui.viewmodel.OrderViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFragment :
    BaseDbFragment<OrderViewModel, FragmentOrderBinding>(),
    OnItemClickListener,
    OnItemChildClickListener {

    /**
     * Starts at 0 and is replaced in initView by the "orderType" argument when one exists.
     */
    private var orderType = 0
    private val mAdapter: OrderAdapter by lazy { OrderAdapter() }
    /**
     * The first onResume only clears this flag and leaves the initial load to lazyLoadData; every
     * later resume, such as returning from a pushed screen, reloads the list.
     */
    var firstIn = true

    /**
     * @param orderType 订单类型
     * @return OrderFragment
     */
    fun getInstance(orderType: Int): OrderFragment {
        val fragment = OrderFragment()
        // orderType is also kept in fragment arguments so it survives recreation.
        fragment.orderType = orderType
        fragment.arguments = Bundle().apply { putInt("orderType", orderType) }
        return fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the argument is missing, the current field value is the default, so the type stays
        // unchanged.
        orderType = arguments?.getInt("orderType", orderType) ?: orderType
        // 注册订阅者
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        with(mDataBind.listSmartRefresh) {
            refresh {
                mViewModel.getList(orderType, true)
            }.loadMore {
                mViewModel.getList(orderType, false)
            }
        }
        with(mDataBind.listRecyclerView) {
            vertical()
            // Draws a 10dp vertical gap in the page background colour between rows.
            divider {
                color = getColorExt(R.color.color_F5F6F7)
                setDivider(10.dp)
                includeVisible = true
                orientation = DividerOrientation.VERTICAL
            }
            adapter = mAdapter
        }
        mAdapter.setOnItemClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
    }

    override fun lazyLoadData() {
        onLoadRetry()
    }

    override fun onResume() {
        super.onResume()
        if (!firstIn) {
            onLoadRetry()
        }
        firstIn = false
    }

    override fun onRequestSuccess() {
        // Both observers use the fragment as lifecycle owner, so updates stop when it is
        // destroyed.
        mViewModel.listData.observe(this) {
            mAdapter.loadListSuccess(it, mDataBind.listSmartRefresh)
        }
        // Any status change, whether delete ("3") or cancel ("-1"), reloads the whole list instead
        // of editing the adapter in place.
        mViewModel.modifyOrderData.observe(this) {
            onLoadRetry()
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the list and order-add request codes get handling; errors with other codes are
        // ignored here.
        when (loadStatus.requestCode) {
            "order/getOrders" -> {
                mAdapter.loadListError(loadStatus, uiStatusManger, mDataBind.listSmartRefresh)
            }
            "order/add" -> {
                ToastUtils.showTextToast(context, "操作失败，请重试")
            }
        }
    }

    override fun onLoadRetry() {
        // Shared reload path for the first load, retries, later resumes, status changes and
        // purchase events.
        mViewModel.getList(orderType, true, true)
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //跳转订单详情
        val bundle = Bundle()
        bundle.putString("advisory_id", mAdapter.getItem(position).id)
        toStartActivity(OrderDetailActivity::class.java, bundle)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle()
        when (view.id) {
            //评论
            R.id.btn_order_evaluation -> {
                bundle.putSerializable("info", mAdapter.getItem(position))
                toStartActivity(OrderCommentActivity::class.java, bundle)
            }
            //删除订单
            R.id.btn_order_delete -> {
                // Delete is sent at once with status "3", without the confirmation that cancel
                // uses.
                mViewModel.modifyOrder(mAdapter.getItem(position).id, "3")
            }
            //取消订单
            R.id.btn_order_cancle -> {
                showQuiteSureDialog(mAdapter.getItem(position).id)
            }
            //再次下单
            R.id.btn_order_pay -> {
                // The constructor needs every field, so all are filled with empty values and only
                // id, name, icon, office and one price entry are then copied from the order.
                val doctorInfo = DoctorInfo(
                    "", "", "", false, "", "", "", "", emptyList(),
                    emptyList(), emptyList(), "", emptyList(), "", "",
                    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ArrayList(), "",
                    "", false, "0", "", "", false, ArrayList()
                )
                doctorInfo.id = mAdapter.getItem(position).doctor_id
                doctorInfo.real_name = mAdapter.getItem(position).real_name
                doctorInfo.icon = mAdapter.getItem(position).icon
                doctorInfo.officed = mAdapter.getItem(position).officed
                val healthPriceList = ArrayList<HealthPrice>()
                val healthPrice = HealthPrice(
                    mAdapter.getItem(position).name,
                    mAdapter.getItem(position).actual_cost, "", "",
                    mAdapter.getItem(position).price_name, "", true, "", "", "", ""
                )
                healthPriceList.add(healthPrice)
                doctorInfo.health_price = healthPriceList

                // The key must match, spelling included, what ConsultantPayActivity reads.
                bundle.putSerializable("dcotor_info", doctorInfo)
                bundle.putBoolean("order_is_also", true)
                bundle.putString("also_order_id", mAdapter.getItem(position).id)
                // Always sends 1, whatever this fragment's own orderType is.
                bundle.putInt("orderType", 1)
                val singlePrice =
                    SinglePrice("", mAdapter.getItem(position).name, "", mAdapter.getItem(position).actual_cost, "", "", "")
                bundle.putSerializable("singlePrice", singlePrice)
                toStartActivity(ConsultantPayActivity::class.java, bundle)
            }
            //申请退款中，点击详情
            R.id.btn_refund_detail -> {
                //退款详情
                bundle.putString("order_id", mAdapter.getItem(position).id)
                toStartActivity(RefundDetailActivity::class.java, bundle)
            }
            //咨询中，继续咨询
            R.id.btn_order_advisory -> {
                val intent = Intent(activity, ChatActivity::class.java)
                // Unlike the other branches, the row item is forced non-null here, so a null item
                // throws.
                intent.putExtra("MESSAGE_ID", mAdapter.getItem(position)!!.doctor_id)
                intent.putExtra("MESSAGE_NAME", mAdapter.getItem(position)!!.real_name)
                intent.putExtra("intentType", "1") //如果从订单来，则传1
                startActivity(intent)
            }
            //申请退款
            R.id.btn_refund -> {
                bundle.putString("order_id", mAdapter.getItem(position).id)
                // The refund screen gets the order's type along with its id.
                bundle.putInt("type", mAdapter.getItem(position).type)
                toStartActivity(RefundApplyActivity::class.java, bundle)
            }
            else -> {}
        }
    }

    /***取消订单 */
    private fun showQuiteSureDialog(id: String) {
        // The dialog is shown before its text and listener are set, and those are applied
        // afterwards.
        val mDeleteDialog = DeleteDialog(activity)
        mDeleteDialog.show()
        mDeleteDialog.setTitleContent("确定取消此订单吗？")
        mDeleteDialog.setDeleteBtnText("确定")
        mDeleteDialog.setClickSureListener { isBtnSure ->
            if (isBtnSure == 0) {
                mViewModel.modifyOrder(id, "-1")
            }
        }
    }

    /**
     * 接受更新订单
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyHealthSucces(event: BuyHealthConsultantEvent) {
        // Delivered on the main thread, so the reload can safely touch the view model and the
        // list.
        onLoadRetry()
    }

    override fun onDestroy() {
        // Balances the registration made in initView, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
