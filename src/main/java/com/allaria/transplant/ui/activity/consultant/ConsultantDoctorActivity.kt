/*
 * Shows a consultant doctor's profile and price options, loaded by the advisory id taken from the
 * launching intent. initView sets up the adapters, pull-to-refresh and click proxy, then calls
 * onLoadRetry, which asks ConsultantViewModel for the detail. onRequestSuccess registers
 * observers: one fills the page from detailData, and the other, after a follow toggle arrives
 * through followData, reloads the page and broadcasts a FollowEvent. The selected price entry
 * drives the prize and newPayPrize fields bound in the layout. mDoctorInfo keeps the last loaded
 * detail for the pay, chat and info-dialog actions.
 */
package com.allaria.transplant.ui.activity.consultant

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.activity.PicBrowserActivity
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean
import com.valroza.utils.GsonConvertUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.ext.visibleOrGone
import com.allaria.library.common.util.ActivityControl
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.event.FollowEvent
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.transplant.R
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.databinding.ActivityConsultantDoctorBinding
import com.allaria.transplant.ui.activity.user.MyCommentActivity
import com.allaria.transplant.ui.adapter.consultant.EvaluateAdapter
import com.allaria.transplant.ui.adapter.consultant.SpecificationAdapter
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel
import org.greenrobot.eventbus.EventBus

class ConsultantDoctorActivity : BaseDbActivity<ConsultantViewModel, ActivityConsultantDoctorBinding>(),
    OnItemClickListener {

    /**
     * Set only by the detailData observer, so it stays null until the first load succeeds; the
     * ClickProxy actions that read it depend on that load.
     */
    private var mDoctorInfo: DoctorInfo? = null

    /**
     * Read once from the "advisory_id" extra and null if the caller omits it; passed as is to both
     * ViewModel requests, the comment screen and FollowEvent.
     */
    private val mAdvisoryId by lazy { intent.getStringExtra("advisory_id") }
    private val mAdapter by lazy { EvaluateAdapter() }
    private val mSpecificationAdapter by lazy { SpecificationAdapter() }

    /**
     * Copied from the follow flag of each loaded detail. When the follow request returns, true
     * means the doctor was followed before the click, so the cancel toast is shown.
     */
    var isCancelFollow: Boolean = false
    override fun initView(savedInstanceState: Bundle?) {
        ActivityControl.getInstance().add(this)
        // The layout binds its click handlers to this proxy and its price text to the ViewModel,
        // so both are set before any data arrives.
        mDataBind.click = ClickProxy()
        mDataBind.viewModel = mViewModel

        // Pull-to-refresh re-runs the detail request; load-more is switched off because the page
        // is loaded in one request.
        mDataBind.listSmartRefresh.refresh { onLoadRetry() }.setEnableLoadMore(false)

        mDataBind.rvConsultantDoctor.vertical().divider {
            setColor(getColorExt(R.color.colorDivider))
            setDivider(1)
            setStartVisible(true)
            setIncludeVisible(true)
            setOrientation(DividerOrientation.VERTICAL)
        }.setAdapter(mAdapter)
        // Starts at three columns; the detail observer resets the span count once the size of the
        // price list is known.
        mDataBind.rvConsultantSpecification.grid(3).divider {
            setColor(getColorExt(R.color.colorWhite))
            setDivider(11, true)
            setStartVisible(false)
            setIncludeVisible(true)
            setEndVisible(false)
            setOrientation(DividerOrientation.GRID)
        }.setAdapter(mSpecificationAdapter)
        mAdapter.setOnItemClickListener(this)

        // Selecting a price entry marks it in the adapter and rewrites both price strings from its
        // fee; only the first string has the apply label appended.
        mSpecificationAdapter.setOnItemClickListener { adapter, view, position ->
            mSpecificationAdapter.changePosition(position)
            mViewModel.prize.set("¥${DateUtils.formatFloatStr(mSpecificationAdapter.data[position].fee, 1)}  立即申请")

            mViewModel.newPayPrize.set("¥${DateUtils.formatFloatStr(mSpecificationAdapter.data[position].fee, 1)}")

        }

        mDataBind.scrollView.setOnScrollChangeListener(object :NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // The toolbar title stays hidden while the page sits exactly at the top and shows
                // as soon as it scrolls at all.
                mDataBind.tvAdvisoryDoctor.visibility = if (scrollY==0)View.GONE else View.VISIBLE
            }
        })

        // Starts the first load; the observers registered in onRequestSuccess fill the views when
        // it returns.
        onLoadRetry()
    }

    override fun initImmersionBar() {
        // 初始化沉浸式
        ImmersionBar.with(this)
            .titleBar(mDataBind.toolbar)
            .navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
    }


    override fun showToolBar(): Boolean {
        return false
    }


    override fun onRequestSuccess() {

        // Each successful detail load also ends the refresh spinner; an empty score or praise rate
        // is shown as a dash.
        mViewModel.detailData.observe(this, Observer {
            mDataBind.listSmartRefresh.finishRefresh()
            if (TextUtils.isEmpty(it.score)){
                mDataBind.tvScore.text = "-"
            }else{
                mDataBind.tvScore.text = it.score
            }
            if (TextUtils.isEmpty(it.praise_rate)){
                mDataBind.tvGoodScore.text = "-"
            }else{
                mDataBind.tvGoodScore.text = it.praise_rate
            }

            mDoctorInfo = it
            // The span count follows the price list. One to three entries get that many columns,
            // so two entries give two; zero, or four and more, give four.
            when (it.health_price.size) {
                in 1..3 -> mDataBind.rvConsultantSpecification.grid(it.health_price.size)
                else ->mDataBind.rvConsultantSpecification.grid(4)
            }
            isCancelFollow = it.follow

            // With no price entries, the adapters, the evaluation count and the price strings keep
            // their earlier values, so evaluations are listed only when at least one price exists.
            if (it.health_price.isNotEmpty()) {
                mSpecificationAdapter.setList(it.health_price)
                // Selects the first entry by default, matching the price strings set just below
                // from data[0].
                mSpecificationAdapter.changePosition(0)
                mAdapter.setList(it.appraise)
                mDataBind.tvHomeMore.text = "服务评价(${it.appraise.size})"

                mViewModel.prize.set("¥${DateUtils.formatFloatStr(mSpecificationAdapter.data[0].fee, 1)}  立即申请")
                mViewModel.newPayPrize.set("¥${DateUtils.formatFloatStr(mSpecificationAdapter.data[0].fee, 1)}")

            }

            mDataBind.tvDoctorSign.text = "擅长：${if (TextUtils.isEmpty(it.synopsis)) "" else it.synopsis}"

            if (it.follow) {
                mDataBind.ivAdvisoryCollection.setImageResource(R.drawable.home_jkgw_icon_yszy_sc_xz)
            } else {
                mDataBind.ivAdvisoryCollection.setImageResource(R.drawable.home_jkgw_icon_yszy_sc_wxz)

            }

            // An empty end date or "-1" means no active consultant period: the buy button shows
            // and the pay and chat buttons hide. Any other value shows the period banner and the
            // pay and chat buttons instead.
            if (TextUtils.isEmpty(it.consultant_end) || "-1" == it.consultant_end) {
                mDataBind.rllJkgw.gone()
                mDataBind.ivVips.visibleOrGone(false)
                mDataBind.tvVipDate.visibleOrGone(false)
                mDataBind.tvVipDate.text = ""
                mDataBind.rtvCurrentBuy.visibility = View.VISIBLE
                mDataBind.rtvCurrentPay.visibility = View.GONE
                mDataBind.rtvCurrentChat.visibility = View.GONE
            } else {
                mDataBind.tvVipEnd.text = "您的健康顾问截止日期为${it.consultant_end}"
                mDataBind.rllJkgw.visible()
                mDataBind.ivVips.visibleOrGone(true)
                mDataBind.tvVipDate.text = "温馨提示：您的健康顾问截止日期为${it.consultant_end}"
                mDataBind.rtvCurrentBuy.visibility = View.GONE
                mDataBind.rtvCurrentPay.visibility = View.VISIBLE
                mDataBind.rtvCurrentChat.visibility = View.VISIBLE

                // The reminder is only shown during the last seven days before the end date
                val now = System.currentTimeMillis()
                // Adding one day in milliseconds counts the end date itself as inside the period.
                // With 3 days left the tip is shown; with 10 days left it is hidden.
                val consultEnd = DateUtils.str2TimeStemp(it.consultant_end, "yyyy-MM-dd") + 86400000L
                val between = consultEnd - now
                if (between > 86400000L * 7) {
                    mDataBind.tvVipDate.visibility = View.GONE
                } else {
                    mDataBind.tvVipDate.visibility = View.VISIBLE
                }

            }
        })

        // Fires after followUser succeeds. The page is reloaded to pick up the new follow flag,
        // and other screens learn of the change through the posted FollowEvent.
        mViewModel.followData.observe(this, Observer {
            if (isCancelFollow){
                toast("已取消")
            }else{
                toast("关注成功")
            }
            onLoadRetry()
            EventBus.getDefault().post(FollowEvent(mAdvisoryId))
        })

    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {

        // Only a failure with the request code "user/user" stops the refresh and shows the error
        // UI; failures with other codes are ignored here.
        when (loadStatus.requestCode) {
            "user/user" -> {
                mDataBind.listSmartRefresh.finishRefresh()
                showErrorUi(loadStatus.errorMessage)
            }
        }
    }


    /**
     * Used for the initial load, for pull-to-refresh and for the reload after a follow change.
     */
    override fun onLoadRetry() {
        mViewModel.getDoctorDetail(mAdvisoryId)
    }

    inner class ClickProxy {
        /**
         * Toggles follow for this doctor; the response comes back through followData, which drives
         * the toast and the reload.
         */
        fun coll() {
            mViewModel.followUser(mAdvisoryId)
        }


        fun comment() {
            val bundle = Bundle()
            bundle.putString("advisory_id", mAdvisoryId)
            toStartActivity(MyCommentActivity::class.java, bundle)
        }

        fun back() {
            finish()
        }

        /**
         * Opens chat with fixed customer-service extras instead of the doctor's own id and name.
         */
        fun kf() {
            val intent = Intent(this@ConsultantDoctorActivity, ChatActivity::class.java)
            intent.putExtra("MESSAGE_ID", "82")
            intent.putExtra("intentType", "3")
            intent.putExtra("MESSAGE_NAME", "肾行客服")
            startActivity(intent)
        }

        /**
         * Does nothing until a loaded detail has at least one price entry. The whole DoctorInfo is
         * passed to the pay screen under the "dcotor_info" key, and the receiving screen must read
         * that exact key.
         */
        fun pay() {
            if (mSpecificationAdapter.data.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putSerializable("dcotor_info", mDoctorInfo)
                toStartActivity(ConsultantPayActivity::class.java, bundle)
            }

        }

        fun dialog() {
            mDoctorInfo?.let { showDoctorInfoDialog(it) }
        }


        /**
         * Opens the picture browser on a one-item list holding the doctor's icon, converted to
         * JSON and opened at position 0.
         */
        fun image() {
            val shuffingList = ArrayList<BaseFileUploadBean?>()
            val data = BaseFileUploadBean().apply {
                this.url = if (mViewModel.detailData == null) "" else mViewModel.detailData.value?.icon
                file_type = "1"
            }
            shuffingList.add(data)
            val intent = Intent(this@ConsultantDoctorActivity, PicBrowserActivity::class.java)
            intent.putExtra("fromType", 3)
            intent.putExtra("PIC_DEFAULT_POSITION", 0)
            intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(shuffingList))
            startActivityForResult(intent, 9999)
        }


        /**
         * Opens chat with the loaded doctor's id, name and user type, so it needs mDoctorInfo to
         * have been set by a successful load.
         */
        fun goChat() {
            val intent = Intent(this@ConsultantDoctorActivity, ChatActivity::class.java)
            intent.putExtra("MESSAGE_ID", mDoctorInfo!!.id)
            intent.putExtra("MESSAGE_NAME", mDoctorInfo!!.real_name)
            intent.putExtra("intentType", mDoctorInfo!!.user_type)
            startActivity(intent)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Fills the bottom sheet from the given detail. The office, position and teaching position are
     * joined with " I " separators, and the avatar view must exist in the dialog layout for the
     * Glide load.
     */
    private fun showDoctorInfoDialog(userInfo: DoctorInfo) {
        val dialog = ShareBottomSheetDialog(this)
        dialog.setContentView(R.layout.share_dialog_doctor_info)
        dialog.findViewById<TextView>(R.id.tv_name)?.text = userInfo.real_name
        dialog.findViewById<TextView>(R.id.tv_info)?.text =
            "${userInfo.officed} I ${userInfo.position} I ${userInfo.teaching_position}"
        dialog.findViewById<TextView>(R.id.tv_workstation)?.text = "${userInfo.hospital}"
        dialog.findViewById<TextView>(R.id.tv_shanchang)?.text = userInfo.synopsis
        dialog.findViewById<TextView>(R.id.tv_des)?.text = userInfo.signature
        Glide.with(dialog.context).load(userInfo.icon).into(dialog.findViewById<ImageView>(R.id.iv_avanta)!!)
        dialog.show()
    }
}
