/*
 * Shows the signed-in user's profile screen. Each start requests user detail and fee data, and the
 * observers registered in onRequestSuccess fill the header, health-stage summary, VIP renewal
 * banner and balances from the view model's live data. The detail observer also pushes status and
 * stage into the application, re-prompts identity verification based on a stored date, re-saves
 * the login cache with its token, and broadcasts a home refresh event. A single no-repeat click
 * handler routes each menu view to its screen, and several branches read the latest detail value.
 * vipDoctorId carries the VIP doctor from the observer to the banner click, and refreshPage
 * overlays a guide on the information entry.
 */
package com.allaria.transplant.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.tools.SPUtils
import com.valroza.quasarpatientproject.activity.FeedbackActivity
import com.valroza.quasarpatientproject.activity.FollowUpRecordsActivity3
import com.valroza.quasarpatientproject.activity.MedicalRecordActivity
import com.valroza.quasarpatientproject.activity.ProfileActivity
import com.valroza.quasarpatientproject.activity.ReviewHintActivity
import com.valroza.utils.CalendarUtil
import com.valroza.utils.DateUtil
import com.valroza.utils.GlideUtil
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbFragment
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.dp2px
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ui.IDVerifyDialogActivity
import com.allaria.library.common.util.DateUtils
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.updateUser
import com.allaria.transplant.R
import com.allaria.transplant.data.response.HomeTopRefreshEventBean
import com.allaria.transplant.databinding.FragmentMineBinding
import com.allaria.transplant.ui.activity.article.MyArticleActivity
import com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity
import com.allaria.transplant.ui.activity.home.GuideListActivity
import com.allaria.transplant.ui.activity.information.ChooseStageActivity
import com.allaria.transplant.ui.activity.information.HealthInfoActivity
import com.allaria.transplant.ui.activity.me.AppDownloadActivity
import com.allaria.transplant.ui.activity.me.FollowCollectionActivity
import com.allaria.transplant.ui.activity.me.MyCourseActivity
import com.allaria.transplant.ui.activity.order.OrderActivity
import com.allaria.transplant.ui.activity.user.AllBillsActivity
import com.allaria.transplant.ui.activity.user.CouponActivity
import com.allaria.transplant.ui.activity.user.JKJinActivity
import com.allaria.transplant.ui.activity.user.MyQrcodeActivity
import com.allaria.transplant.ui.activity.user.SettingActivity
import com.allaria.transplant.ui.activity.user.UserInfoActivity
import com.allaria.transplant.ui.viewmodel.UserViewModel
import org.greenrobot.eventbus.EventBus

/**
 * @Desc: 我的
 */
class MeFragment : BaseDbFragment<UserViewModel, FragmentMineBinding>() {

    /**
     * Read once from the host activity's intent on first access. It is empty when there is no
     * activity or no "sex" extra, and then initView skips the profile update.
     */
    private val mSex by lazy { activity?.intent?.getStringExtra("sex") ?: "" }
    /**
     * Set by the detail observer whenever vip_end carries a doctor id, and passed as "advisory_id"
     * when llVip is clicked. It stays empty until then and keeps its last value if a later update
     * hides the banner.
     */
    private var vipDoctorId: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_mine

    override fun initView(savedInstanceState: Bundle?) {

        // Pads the toolbar below the status bar and gives the screen a white navigation bar with
        // dark icons.
        ImmersionBar.with(this)
            .titleBar(mDataBind.toolbarTitle)
            .navigationBarColor(R.color.colorWhite)
            .navigationBarDarkIcon(true)
            .init()
        // Binds the view model so the layout can read observable fields such as stautsString and
        // isShowInfo, which the detail observer sets.
        mDataBind.viewModel = mViewModel
        // Only a non-empty sex from the launching intent is sent to editUserInfo, as a
        // single-entry map.
        if (!TextUtils.isEmpty(mSex)) {
            val map = hashMapOf<String, String>()
            map["sex"] = mSex
            mViewModel.editUserInfo(map)
        }
    }

    /**
     * Registers both observers with the fragment as lifecycle owner. They run again for every new
     * value the view model posts, so each refresh triggered from onStart redraws the screen.
     */
    override fun onRequestSuccess() {
        mViewModel.detailData.observe(this, Observer {
            mViewModel.apply {
                // Only status "1" counts as verified. Every other value, including null, gets the
                // other label and hides the info section.
                stautsString.set(if (it.status == "1") "已认证" else "未认证")
                isShowInfo.set(it.status == "1")
            }

            // Status "3" shows the nickname; every other status shows the real name.
            mDataBind.tvNameNick.text = if (it.status == "3")it.nick else it.real_name
            mDataBind.ivSign.visibility = if (it.vip) View.VISIBLE else View.GONE

            GlideUtil.loadPic(mDataBind.ivMineAvatar, it.icon)
            // Masks indices 3 to 6 of the phone number, so "12345678901" becomes "123****8901". A
            // non-empty phone shorter than 7 characters would make replaceRange throw.
            val phoneText =
                if (TextUtils.isEmpty(it.phone)) ""
                else "已绑定手机" + it.phone.replaceRange(3, 7, "****")
            // Verified users see sex and an age computed from birthday in place of the phone line.
            mDataBind.tvPhone.text =
                if (it.status == "1") {
                    "${it.sex} ${DateUtil.getAge(it.birthday)}岁"
                } else {
                    phoneText
                }
            // Picks the two summary lines. Only operation_stauts "1" looks at the stage; any other
            // value shows the prompt to complete health info.
            when (it.operation_stauts) {
                "1" -> {
                    when (it.stage) {
                        "0" -> {
                            mDataBind.tvName.text = "慢性肾脏病"
                            mDataBind.tvIsComplete.text = "无论多忙 不忘健康"
                        }
                        "1" -> {
                            // Joins dialysis way and length with no separator and treats a length
                            // of "-1" as absent. For example, an empty way with length "-1" gives
                            // an empty name, so stage_name moves to the top line and the motto
                            // fills the second.
                            val name = StringBuilder()
                            if(!TextUtils.isEmpty(it.dialysis_way)) name.append(it.dialysis_way)
                            name.append(if(it.dialysis_length=="-1") "" else it.dialysis_length)
                            if (TextUtils.isEmpty(name.toString())) {
                                mDataBind.tvName.text = it.stage_name
                                mDataBind.tvIsComplete.text = "无论多忙 不忘健康"
                            } else {
                                mDataBind.tvName.text = name.toString()
                                mDataBind.tvIsComplete.text = it.stage_name
                            }
                        }
                        else -> {
                            // An operation length of "-1" shows the prompt to complete health info
                            // instead of the post-operation time.
                            if(it.operation_length =="-1"){
                                mDataBind.tvName.text = "请完善您的健康信息"
                                mDataBind.tvIsComplete.text = "无论多忙 不忘健康"
                            }else {
                                mDataBind.tvName.text = "术后" + it.operation_length
                                mDataBind.tvIsComplete.text = it.stage_name
                            }
                        }
                    }

                }
                else -> {
                    mDataBind.tvName.text = "请完善您的健康信息"
                    mDataBind.tvIsComplete.text = "无论多忙 不忘健康"
                }
            }
            // Both values must be non-null or the !! throws. They are stored before userNeedAuth
            // is checked just below.
            BaseApplication.instance.setUserStatus(it.status!!)
            BaseApplication.instance.setStage(it.stage!!)
            //是否需要认证
            if (BaseApplication.instance.userNeedAuth()) {
                // The last prompt time is kept in SPUtils under "auth_date". On first use it is
                // empty, so it is written and the verification screen opens at once. After that,
                // the screen reopens only when dateDiff from the stored time to now reaches 24,
                // and each prompt resets the stored time.
                val dateStr = SPUtils.getInstance().getString("auth_date")
                if (TextUtils.isEmpty(dateStr)) {
                    SPUtils.getInstance().put("auth_date", DateUtils.getCurrentDateTime())
                    val authIntent = Intent(activity, IDVerifyDialogActivity::class.java)
                    // NEW_TASK is set on this launch but not on the one from the QR code button.
                    authIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(authIntent)
                } else {
                    val differentDays = DateUtils.dateDiff(dateStr, DateUtils.getCurrentDateTime())
                    if (differentDays >= 24) {
                        SPUtils.getInstance().put("auth_date", DateUtils.getCurrentDateTime())
                        val authIntent = Intent(activity, IDVerifyDialogActivity::class.java)
                        authIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(authIntent)
                    }
                }
            }

            // The detail object is saved over the login cache, so the cached token is copied into
            // it first to keep it. A null controller or null cache throws here.
            it.token = UserController.getInstance()!!.loginResultCache!!.token
            UserController.getInstance()?.saveLoginResultCache(it)
            updateUser()
            // Sends subscribers the current stage and will_transplant value after every detail
            // update.
            EventBus.getDefault().post(HomeTopRefreshEventBean(it.stage, it.will_transplant))

            // A VIP end record with a doctor id swaps the background view for the renewal banner;
            // otherwise the banner is hidden.
            if(it.vip_end != null && !TextUtils.isEmpty(it.vip_end.doctor_id)){
                mDataBind.vBg.visibility = View.GONE
                mDataBind.llVip.visibility = View.VISIBLE
                // Gives the day difference between the VIP end date and today. The values 0, 1 and
                // 2 pick fixed renewal messages, and any other value, including a negative one,
                // shows the end date itself.
                val days = DateUtils.dateDiffDay(it.vip_end.end_date, CalendarUtil.getDate())
                when (days) {
                    0 -> {
                        mDataBind.tvEndDate.text = "您的会员将于今天到期，点击续费"
                        vipDoctorId = it.vip_end.doctor_id
                    }
                    1 -> {
                        mDataBind.tvEndDate.text = "您的会员还有两天到期，点击续费"
                        vipDoctorId = it.vip_end.doctor_id
                    }
                    2 -> {
                        mDataBind.tvEndDate.text = "您的会员还有三天到期，点击续费"
                        vipDoctorId = it.vip_end.doctor_id
                    }
                    else -> {
                        mDataBind.tvEndDate.text = "${it.vip_end.end_date}到期"
                        vipDoctorId = it.vip_end.doctor_id
                    }
                }
            }else{
                mDataBind.vBg.visibility = View.VISIBLE
                mDataBind.llVip.visibility = View.GONE
            }

        })
        // Fee data from getUserFee fills the account balance and health fund amount exactly as
        // returned.
        mViewModel.userFeeData.observe(this, Observer {
            mDataBind.tvAcount.text = it.rmb
            mDataBind.tvHealth.text = it.health_fee
        })


    }

    /**
     * Only failures of the "user/user" request are logged; other request codes are ignored.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/user" -> {
                Log.e("ADVISORY_DETAIL", "${loadStatus.errorMessage}------")
            }
        }
    }

    override fun onBindViewClick() {
        // One listener serves every view passed here and dispatches on the clicked view's id.
        setOnclickNoRepeat(
            mDataBind.btnMineQuestion,//疑难解答
            mDataBind.btnOrderPay,//待支付
            mDataBind.btnOrderProcessing,//进行中
            mDataBind.btnOrderComment,//待评价
            mDataBind.btnOrderCompleted,//已完成
            mDataBind.btnOrderAll,//全部
            mDataBind.btnMineInfo,//个人资料
            mDataBind.btnMineSetting,//设置
            mDataBind.btnMineStauts,//审核状态
            mDataBind.btnMineQrcode,//资料二维码
            mDataBind.btnMineComplaint,//投诉建议
            mDataBind.btnMineMoney,//健康金
            mDataBind.btnMineInformation,//设置肾友信息
            mDataBind.btnMinePortfolio,//履历作品集


            mDataBind.btnMineMedicalRecord,//病历
            mDataBind.btnMineCoupon,//优惠券
            mDataBind.btnMineAccount,
            mDataBind.tvHomeMyarticle,//我的文章
            mDataBind.btnMineAccount,
            mDataBind.tvMedalAchievement,//勋章成就
            mDataBind.tvFollowCollection,//跟踪收藏
            mDataBind.tvMyCourse,//我的课程
            mDataBind.tvInvited,//我的邀请
            mDataBind.tvFollowMed,

            mDataBind.tvMatchType,
            mDataBind.btnMineSfjl,//随访记录
            mDataBind.llVip//VIP咨询自动结束提示
        ) {
            // Built on every click but started only by the five order buttons, which differ only
            // in the advisory_type extra: all 0, pending payment 1, in progress 2, completed 3,
            // awaiting review 4.
            val intent = Intent(activity, OrderActivity::class.java)
            when (it.id) {
                R.id.btn_order_pay -> {//待支付
                    intent.putExtra("advisory_type", 1)
                    startActivity(intent)
                }
                R.id.btn_order_processing -> {//进行中
                    intent.putExtra("advisory_type", 2)
                    startActivity(intent)
                }
                R.id.btn_order_comment -> {//待评价
                    intent.putExtra("advisory_type", 4)
                    startActivity(intent)
                }
                R.id.btn_order_completed -> {//已完成
                    intent.putExtra("advisory_type", 3)
                    startActivity(intent)
                }
                R.id.btn_order_all -> {//全部
                    intent.putExtra("advisory_type", 0)
                    startActivity(intent)
                }
                R.id.btn_mine_info,//个人资料
                R.id.btn_mine_stauts//审核状态
                -> {
                    // Reads the last posted detail. Status "4" shows a frozen-account message, and
                    // any other value, including null before the first load, opens the user info
                    // screen.
                    when (mViewModel.detailData.value?.status) {
                        "4" -> showDialogMessage("帐号被冻结")
                        else->toStartActivity(UserInfoActivity::class.java)
                    }
                }
                R.id.btn_mine_setting -> toStartActivity(SettingActivity::class.java)//设置
                R.id.btn_mine_qrcode -> {//二维码
                    // Users who still need verification get the verification screen instead of
                    // their QR code.
                    if (BaseApplication.instance.userNeedAuth()) {
                        val authIntent = Intent(activity, IDVerifyDialogActivity::class.java)
                        startActivity(authIntent)
                    } else {
                        toStartActivity(MyQrcodeActivity::class.java)
                    }
                }
                R.id.btn_mine_money -> toStartActivity(JKJinActivity::class.java)//健康金
                R.id.btn_mine_complaint -> toStartActivity(FeedbackActivity::class.java)//我要吐槽
                R.id.btn_mine_question -> toStartActivity(GuideListActivity::class.java)//疑难解答
                R.id.btn_mine_coupon -> toStartActivity(CouponActivity::class.java)//优惠券
                R.id.btn_mine_account -> {//账单
                    val bundle = Bundle()
                    // Passes the current month so the bills screen opens on it.
                    bundle.putString("date",DateUtils.getCurrentMonth())
                    toStartActivity(AllBillsActivity::class.java, bundle)
                }
                R.id.btn_mine_medical_record -> toStartActivity(MedicalRecordActivity::class.java)//病例

                R.id.btn_mine_portfolio -> toStartActivity(ProfileActivity::class.java)//履历
                R.id.btn_mine_information -> {//个人信息
                    // Operation status "1" opens the existing health info. Any other value,
                    // including null before detail has loaded, starts with choosing a stage.
                    when (mViewModel.detailData.value?.operation_stauts) {
                        "1" -> toStartActivity(HealthInfoActivity::class.java)
                        else -> toStartActivity(ChooseStageActivity::class.java)
                    }
                }
                R.id.tv_home_myarticle -> {//我的文章
                    toStartActivity(MyArticleActivity::class.java)
                }
                R.id.tv_medal_achievement -> {//勋章成就
                    toStartActivity(AppDownloadActivity::class.java)
                }
                R.id.tv_follow_collection -> {//跟踪收藏
                    toStartActivity(FollowCollectionActivity::class.java)
                }
                R.id.tv_my_course -> {
                    toStartActivity(MyCourseActivity::class.java)
                }
                R.id.tv_follow_med -> toast("功能正在开发")

                R.id.tv_match_type -> {
                    toStartActivity(ReviewHintActivity::class.java)
                }
                R.id.btn_mine_sfjl ->{//随访记录
                    toStartActivity(FollowUpRecordsActivity3::class.java)
                }
                R.id.ll_vip ->{//VIP咨询自动结束提示
                    val bundle = Bundle()
                    // Uses the doctor id kept by the detail observer; an empty string is passed if
                    // no VIP record has been seen.
                    bundle.putString("advisory_id", vipDoctorId)
                    toStartActivity(ConsultantDoctorActivity::class.java, bundle)
                }
            }
        }

    }


    /**
     * Runs on every start, so returning from the screens opened above refreshes both requests.
     * User info is requested only when the controller yields a user id, while the fee request with
     * "2" always runs.
     */
    override fun onStart() {
        super.onStart()
        UserController.getInstance()?.user_id()?.let {
            mViewModel.getUserInfo(it)
        }
        mViewModel.getUserFee("2")//健康金
    }


    /**
     * Opens url through a chooser of apps that handle ACTION_VIEW and starts nothing when no app
     * resolves it. The context must be non-null, because its package manager is force-unwrapped.
     */
    fun openBrowser(context: Context?, url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val content_url = Uri.parse(url)
        intent.data = content_url
        val pm = context?.packageManager
        if (intent.resolveActivity(pm!!) != null) {
            if (context != null) {
                context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
            }

        }

    }

    /**
     * Shows a guide over viewMineInformation, cut out as a rounded rectangle with an 8 dp corner
     * radius and laid out with view_guide_me. Under the label "guide5" with alwaysShow(false), it
     * is not shown on every call.
     */
    fun refreshPage() {
        val options1 = HighlightOptions.Builder()
            .setOnHighlightDrewListener(RefreshPageHighlightListener)
            .build()
        NewbieGuide.with(this)
            .setLabel("guide5")
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLightWithOptions(
                        mDataBind.viewMineInformation,
                        HighLight.Shape.ROUND_RECTANGLE,
                        dp2px(8f),//第一个参数是View镂空圆角，第二个参数是镂空圆形的时候的半径
                        0,
                        options1
                    ).setLayoutRes(R.layout.view_guide_me)
            )
            .alwaysShow(false)//是否每次需要弹出
            .build()
            .show()
    }

}
