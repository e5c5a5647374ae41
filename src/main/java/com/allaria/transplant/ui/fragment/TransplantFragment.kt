/*
 * Builds the transplant home screen: a pull-to-refresh page with two auto-scrolling vertical news
 * banners, a horizontal Q&A list, a two-column course grid, a recommendation list, a first-run
 * guide and two bottom-sheet support dialogs. `initView` wires the views and sends the first
 * requests. The `TransplantViewModel` results arrive through LiveData observers registered in
 * `onRequestSuccess`, which fill the banners and adapters and stop the refresh spinner. `onResume`
 * reloads after the first visit, and an EventBus event re-picks the header image. Taps go through
 * `TransplantClickProxy` and the adapters' listeners to other activities, a follow request, or the
 * dialogs.
 */
package com.allaria.transplant.ui.fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.HighlightOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.bean.ArticleBean
import com.valroza.utils.ClickProxy
import com.valroza.utils.db.SharedPerferenceManager
import com.tbruyelle.rxpermissions3.RxPermissions
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.dp2px
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.horizontal
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ui.IDVerifyDialogActivity
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.business.home.ui.ShareArticleInfoActivity
import com.allaria.share.business.search.PatientSearchActivity
import com.allaria.share.common.ShareBaseFragment
import com.allaria.transplant.data.response.HomeTopRefreshEventBean
import com.allaria.transplant.data.response.Recommend
import com.allaria.transplant.databinding.FragmentTransplantBinding
import com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity
import com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity
import com.allaria.transplant.ui.activity.home.HintListActivity
import com.allaria.transplant.ui.activity.home.HomeListActivity
import com.allaria.transplant.ui.activity.home.ScanQrcodeActivity
import com.allaria.transplant.ui.activity.question.QuestionContentNewActivity
import com.allaria.transplant.ui.activity.sign.SignInActivity
import com.allaria.transplant.ui.adapter.home.HomeCourseAdapter
import com.allaria.transplant.ui.adapter.home.HomeNewsAdapter
import com.allaria.transplant.ui.adapter.home.HomeQAAdapter
import com.allaria.transplant.ui.adapter.home.HomeRecommendAdapter
import com.allaria.transplant.ui.viewmodel.TransplantViewModel
import com.zhpan.bannerview.BannerViewPager

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the recommendation adapter's child-click listener, so follow taps arrive in
 * `onItemChildClick`.
 */
class TransplantFragment : ShareBaseFragment<TransplantViewModel, FragmentTransplantBinding>(),
    OnItemChildClickListener {

    private val rxPermissions by lazy {
        RxPermissions(this)
    }

    /**
     * Each banner needs its own adapter instance, so the hot and recommended banners each get a
     * separate `HomeNewsAdapter`, built with the same argument.
     */
    private val homeNewsAdapter by lazy {
        HomeNewsAdapter(5)
    }

    private val homeRecAdapter by lazy {
        HomeNewsAdapter(5)
    }

    /**
     * Both lists are assigned only inside the `newsData` observer, and the banner click handlers
     * read them.
     */
    lateinit var hotspot: List<ArticleBean>
    lateinit var recommend: List<ArticleBean>

    /**
     * Row index of the last follow request; it stays -1 until `onItemChildClick` handles a row
     * whose `row_type` is "2", and the `followUserData` observer reads it.
     */
    private var mPosition = -1

    private val mQAAdapter by lazy {
        HomeQAAdapter()
    }
    private val mCourseAdapter by lazy {
        HomeCourseAdapter()
    }
    private val mRecommendAdapter by lazy {
        HomeRecommendAdapter()
    }

    /**
     * Banners and adapters are configured before the first data requests, so that the observers'
     * results have views to land in; both dialogs are built here before any click can show them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar
            .with(this)
            .navigationBarColor(com.allaria.transplant.R.color.colorWhite)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
        mDataBind.setClick(TransplantClickProxy())

        // A pull-down reruns `onLoadRetry`, and load-more is turned off because the page has no
        // paging.
        mDataBind.listSmartRefresh.refresh {
            onLoadRetry()
        }.setEnableLoadMore(false)
        mDataBind.listSmartRefresh.setPrimaryColorsId(
            com.allaria.transplant.R.color.color_end_color,
            com.allaria.transplant.R.color.white
        )

        initHotNewsBanner()
        initRecNewsBanner()
        initAdapter()
        // Two separate requests start here: home lists with a loading display (`true`) and the
        // banner news without one (`false`).
        onLoadRetry()
        loadNetData(false)
        initBottomDialog1()
        initBottomDialog2()
        // The cached login result may be null, in which case both arguments are null and the
        // default header image is used.
        val loginInfo = UserController.getInstance()!!.loginResultCache
        refreshTopBgStatus(loginInfo?.stage, loginInfo?.will_transplant)
        showGuide()

    }

    /**
     * Holds the guide controller built in `showGuide`.
     */
    var builder: Controller? = null
    /**
     * Makes the first `onResume` skip a reload, because `initView` has already requested the data.
     */
    var firstIn=true
    /**
     * Chains three guide pages, each highlighting one entry view as an 8 dp rounded rectangle with
     * its own layout; `alwaysShow(false)` lets the library show the "guide1" label only once.
     */
    private fun showGuide() {
        try {
            builder = NewbieGuide.with(this)
                .setLabel("guide1")
                .addGuidePage(
                    GuidePage.newInstance()
                        .addHighLightWithOptions(
                            mDataBind.viewJkgw,
                            HighLight.Shape.ROUND_RECTANGLE, dp2px(8f), 0, HighlightOptions()
                        )
                        .setLayoutRes(com.allaria.transplant.R.layout.view_guide_simple)
                )
                .addGuidePage(
                    GuidePage.newInstance()
                        .addHighLightWithOptions(
                            mDataBind.viewZjzx,
                            HighLight.Shape.ROUND_RECTANGLE, dp2px(8f), 0, HighlightOptions()
                        )
                        .setLayoutRes(com.allaria.transplant.R.layout.view_guide_zjzx)
                )
                .addGuidePage(
                    GuidePage.newInstance()
                        .addHighLightWithOptions(
                            mDataBind.viewXywd,
                            HighLight.Shape.ROUND_RECTANGLE, dp2px(8f), 0, HighlightOptions()
                        )
                        .setLayoutRes(com.allaria.transplant.R.layout.view_guide_xywd)
                )
                .alwaysShow(false)
                .build()
            builder?.show()
        } catch (e: Exception) {
            // Any failure while building or showing the guide only shows its message as a toast;
            // the page itself carries on.
            e.message?.let { toast(it) }
        }
    }

    /**
     * Maps the user's stage to a header image: "0" and unknown or null stages give image one; "2"
     * and "3" share image four. Examples: stage "1" with willTran "是" gives image three; stage "1"
     * with willTran null gives image two.
     */
    private fun refreshTopBgStatus(stage: String?, willTran: String?) {
        when (stage) {
            "0" -> mDataBind.userHeadImg.setImageResource(com.allaria.transplant.R.drawable.home_bg_one_wz)
            "1" -> {
                // Only the exact string "是" picks image three; any other value, null included,
                // falls to image two.
                if ("是" != willTran)
                    mDataBind.userHeadImg.setImageResource(com.allaria.transplant.R.drawable.home_bg_two_wz)
                else
                    mDataBind.userHeadImg.setImageResource(com.allaria.transplant.R.drawable.home_bg_three_wz)
            }
            "2" -> mDataBind.userHeadImg.setImageResource(com.allaria.transplant.R.drawable.home_bg_four_wz)
            "3" -> mDataBind.userHeadImg.setImageResource(com.allaria.transplant.R.drawable.home_bg_four_wz)
            else -> mDataBind.userHeadImg.setImageResource(com.allaria.transplant.R.drawable.home_bg_one_wz)

        }
    }

    /**
     * Fetches the banner news; the flag is passed on to the ViewModel as its loading-display
     * switch.
     */
    private fun loadNetData(showLoadingXml: Boolean) {
        mViewModel.getHeadNews(showLoadingXml)
    }

    /**
     * Lays out the three lists: Q&A scrolls horizontally, courses use a 2-column grid with a
     * type-3 header, and recommendations are vertical with a type-4 header and a child-click
     * listener.
     */
    private fun initAdapter() {
        val rvHomeQa = mDataBind.rvHomeQa
        rvHomeQa.horizontal()
        rvHomeQa.adapter = mQAAdapter

        val headerViewCourse = getHeaderView(3)
        if (headerViewCourse != null) {
            mCourseAdapter.addHeaderView(headerViewCourse)
        }
        val rvHomeCourse = mDataBind.rvHomeCourse
        rvHomeCourse.grid(2)
        rvHomeCourse.adapter = mCourseAdapter

        val headerViewRecommend = getHeaderView(4)
        if (headerViewRecommend != null) {
            mRecommendAdapter.addHeaderView(headerViewRecommend)
        }

        val rvHomeRecommend = mDataBind.rvHomeRecommend
        rvHomeRecommend.vertical()
        rvHomeRecommend.adapter = mRecommendAdapter
        mRecommendAdapter.setOnItemChildClickListener(this)
    }


    /**
     * Used both for the first load and for each pull-to-refresh; it requests the home lists with
     * the loading display on.
     */
    override fun onLoadRetry() {
        super.onLoadRetry()
        mViewModel.getHomeData(true)
    }

    /**
     * Quiet reload of both the home lists and the banner news, with no loading display.
     */
    fun refreshPage(){
        mViewModel.getHomeData(false)
        loadNetData(false)
    }

    /**
     * Every resume after the first one reloads the page, so data changed in screens opened from
     * here shows up on return.
     */
    override fun onResume() {
        super.onResume()
        if (firstIn)
            firstIn=false
        else
            refreshPage()

    }
    /**
     * Registers every result observer with the fragment as lifecycle owner, so they stop receiving
     * updates when it is destroyed.
     */
    override fun onRequestSuccess() {
        super.onRequestSuccess()
        mViewModel.newsData.observe(this) {
            recommend = it.recommend
            hotspot = it.hotspot
            val listHotSpot = mutableListOf<ArticleBean>()
            val listRecSpot = mutableListOf<ArticleBean>()
            // The range `0..20` runs 21 times, so each banner list holds its items repeated 21
            // times; for example, 3 hotspot items become 63 banner pages.
            for (item in 0..20){
                listHotSpot.addAll(it.hotspot)
                listRecSpot.addAll(it.recommend)
            }
            // `create` builds a banner the first time; after that, `refreshData` swaps its pages.
            // If the first response was empty, the data stays empty and `create` runs again next
            // time.
            if (mDataBind.bannerNewsHot.data.size > 0) {
                mDataBind.bannerNewsHot.refreshData(listHotSpot)
            } else {
                mDataBind.bannerNewsHot.create(listHotSpot)
            }
            if (mDataBind.bannerNewsRec.data.size > 0) {
                mDataBind.bannerNewsRec.refreshData(listRecSpot)
            } else {
                mDataBind.bannerNewsRec.create(listRecSpot)
            }
        }

        mViewModel.homeData.observe(this) {
            // Ends the pull-to-refresh spinner on success; `onRequestError` does the same on
            // failure.
            mDataBind.listSmartRefresh.finishRefresh()
            mQAAdapter.setList(it.userQuestion)
            mRecommendAdapter.setList(it.recommend)
            val lession = it.lession
            // At most two courses are shown: a list of 5 becomes `subList(0, 2)`, which is items 0
            // and 1, while a null list or one with 2 or fewer items is passed unchanged.
            mCourseAdapter.setList(
                if (lession != null && lession.size > 2) {
                    lession.subList(0, 2)
                } else {
                    lession
                }
            )
            // Only a `new_notice` of "0" shows the plain bell; any other value, null included,
            // shows the bell with the badge.
            if ("0" == it.new_notice) {
                mDataBind.btnTransplantMsg.setImageResource(com.allaria.transplant.R.drawable.navigation_icon_inform)
            } else {
                mDataBind.btnTransplantMsg.setImageResource(com.allaria.transplant.R.drawable.navigation_icon_inform_pop)
            }
        }

        mViewModel.followUserData.observe(this) {
            // Depends on `onItemChildClick` having stored `mPosition` before calling `followUser`;
            // that row is then marked as followed ("1") and redrawn in place.
            val item: Recommend = mRecommendAdapter.getItem(mPosition)
            item.isFollow = "1"
            mRecommendAdapter.setData(mPosition, item)
        }

        /**
         * 检测vip是否可用
         */
        mViewModel.vipStatusData.observe(this) {
            // When the ViewModel reports true, the current time is saved as the VIP status before
            // opening the consultant screen; when it reports false, the same screen opens with an
            // empty `Bundle` instead.
            if (it) {
                SharedPerferenceManager.getInstance().saveVipStatus(System.currentTimeMillis())
                toStartActivity(ConsultantIndexNewActivity::class.java)
            } else {
                toStartActivity(ConsultantIndexNewActivity::class.java, Bundle())
            }
        }
    }

    /**
     * Stops the refresh spinner on failure as well, so the spinner never stays stuck after a
     * failed pull.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        super.onRequestError(loadStatus)
        mDataBind.listSmartRefresh.finishRefresh()
    }

    /**
     * Vertical banner that advances every 2000 ms with a 1000 ms scroll; both indicator colours
     * are transparent, so the slider is not visible.
     */
    private fun initHotNewsBanner() {
        mDataBind.bannerNewsHot.setAutoPlay(true)
            .setScrollDuration(1000)
            .setIndicatorStyle(4)
            .setIndicatorSlideMode(0)
            .setIndicatorSliderGap(resources.getDimensionPixelOffset(com.allaria.transplant.R.dimen.dp_4))
            .setIndicatorSliderWidth(
                resources.getDimensionPixelOffset(com.allaria.transplant.R.dimen.dp_4), resources
                    .getDimensionPixelOffset(com.allaria.transplant.R.dimen.dp_10)
            )
            .setIndicatorSliderColor(
                resources.getColor(com.allaria.transplant.R.color.transparent),
                resources.getColor(com.allaria.transplant.R.color.transparent)
            )
            .setOrientation(RecyclerView.VERTICAL)
            .setInterval(2000)
            .setAdapter(homeNewsAdapter)
            .setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                override fun onPageClick(position: Int) {
                    // Ignores taps until the news observer has filled `hotspot` with at least one
                    // item.
                    if (hotspot.isNullOrEmpty()) {
                        return
                    }
                    // Reads from the banner's own data, so `position` indexes the 21-fold list,
                    // not `hotspot`.
                    val articleBean = mDataBind.bannerNewsHot.data[position] as ArticleBean
                    ShareArticleInfoActivity.actionStart2(
                        mActivity,
                        articleBean?.id,
                        1
                    )
                }
            })
    }

    /**
     * Set up like the hot banner, but backed by `homeRecAdapter`; its taps are guarded by
     * `recommend`.
     */
    private fun initRecNewsBanner() {
        mDataBind.bannerNewsRec.setAutoPlay(true)
            .setScrollDuration(1000)
            .setIndicatorStyle(4)
            .setIndicatorSlideMode(0)
            .setIndicatorSliderGap(resources.getDimensionPixelOffset(com.allaria.transplant.R.dimen.dp_4))
            .setIndicatorSliderWidth(
                resources.getDimensionPixelOffset(com.allaria.transplant.R.dimen.dp_4), resources
                    .getDimensionPixelOffset(com.allaria.transplant.R.dimen.dp_10)
            )
            .setIndicatorSliderColor(
                resources.getColor(com.allaria.transplant.R.color.transparent),
                resources.getColor(com.allaria.transplant.R.color.transparent)
            )
            .setOrientation(RecyclerView.VERTICAL)
            .setInterval(2000)
            .setAdapter(homeRecAdapter)
            .setOnPageClickListener(object : BannerViewPager.OnPageClickListener {
                override fun onPageClick(position: Int) {
                    // Skips taps while the recommended list is empty.
                    if (recommend.isNullOrEmpty()) {
                        return
                    }
                    val articleBean = mDataBind.bannerNewsRec.data[position] as ArticleBean
                    ShareArticleInfoActivity.actionStart2(
                        mActivity,
                        articleBean?.id,
                        1
                    )
                }
            })
    }

    /**
     * Builds a "more" header whose title and click action depend on `type`: 2 only shows a toast,
     * while 3 and 4 open the matching list. Any other value keeps the layout's default text and
     * does nothing when tapped.
     */
    private fun getHeaderView(type: Int): View {
        // Inflated without a parent, so each call returns a new, unattached view that the adapter
        // can own.
        val rootView: View = layoutInflater.inflate(com.allaria.transplant.R.layout.header_home_more, null, false)
        val tvHomeMore = rootView.findViewById<TextView>(com.allaria.transplant.R.id.tv_home_more)
        when (type) {
            2 -> {
                tvHomeMore.text = "讨论区"
            }
            3 -> {
                tvHomeMore.text = "医生讲堂"
            }
            4 -> {
                tvHomeMore.text = "热门推荐"
            }
        }
        rootView.setOnClickListener {
            when (type) {
                2 -> {
                    showToast("讨论区")
                }
                3 -> {
                    toList(3)
                }
                4 -> {
                    toList(4)
                }
            }
        }
        return rootView
    }

    /**
     * Opens `HomeListActivity` with the section code under the "type" key: 2 comes from the Q&A
     * button, and 3 or 4 from the course and recommendation headers.
     */
    fun toList(type: Int) {
        val bundle = Bundle()
        bundle.putInt("type", type)
        toStartActivity(HomeListActivity::class.java, bundle)
    }

    /**
     * Fires for any child view click in the recommendation list. Only rows whose `row_type` is "2"
     * start a follow request, and the row index is stored for the `followUserData` observer.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val items: Recommend = mRecommendAdapter.getItem(position)
        if (items.row_type == "2") {
            mPosition = position
            mViewModel.followUser(items.user_id)
        }
    }

    /**
     * EventBus delivers this on the main thread, which lets it touch the header view; it overloads
     * the string version with the same name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTopBgStatus(bean: HomeTopRefreshEventBean) {
        refreshTopBgStatus(bean.stage, bean.willTran)
    }


    //kf dialog
    private var mSheetDialog1: BottomSheetDialog? = null

    /**
     * Builds the support sheet, which offers three choices: close, switch to the phone sheet, or
     * open a chat. Clicks are wrapped in `ClickProxy`.
     */
    private fun initBottomDialog1() {
        mSheetDialog1 = BottomSheetDialog(
            requireActivity(),
            com.allaria.transplant.R.style.BottomSheetDialog
        )

        val dialogView: View =
            LayoutInflater.from(activity)
                .inflate(com.allaria.transplant.R.layout.pt_dialog_bottom_sheet_kf, null, false)
        mSheetDialog1!!.setContentView(dialogView)

        val ivDown: ImageView = dialogView.findViewById(com.allaria.transplant.R.id.iv_down)
        val llPhone: LinearLayout = dialogView.findViewById(com.allaria.transplant.R.id.ll_phone)
        val llSx: LinearLayout = dialogView.findViewById(com.allaria.transplant.R.id.ll_sx)
        ivDown.setOnClickListener(ClickProxy(View.OnClickListener {
            mSheetDialog1!!.dismiss()
        }))
        llPhone.setOnClickListener(ClickProxy(View.OnClickListener {
            mSheetDialog1!!.dismiss()
            // Relies on `initBottomDialog2` having run, which `initView` does right after this
            // method.
            mSheetDialog2!!.show()
        }))

        llSx.setOnClickListener(ClickProxy(View.OnClickListener {
            mSheetDialog1!!.dismiss()
            // Opens `ChatActivity` with a fixed message id, intent type and display name given as
            // string extras.
            startActivity(Intent(context, ChatActivity::class.java).apply {
                putExtra("MESSAGE_ID", "82")
                putExtra("intentType", "3")
                putExtra("MESSAGE_NAME", "示例客服")
            })
        }))
    }

    //kf Phone dialog
    private var mSheetDialog2: BottomSheetDialog? = null

    /**
     * Builds the phone sheet, which offers two numbers; tapping one dials the number shown in its
     * text view.
     */
    private fun initBottomDialog2() {
        mSheetDialog2 = BottomSheetDialog(
            requireActivity(),
            com.allaria.transplant.R.style.BottomSheetDialog
        )

        val dialogView: View =
            LayoutInflater.from(activity)
                .inflate(com.allaria.transplant.R.layout.pt_dialog_bottom_sheet_phone, null, false)
        mSheetDialog2!!.setContentView(dialogView)

        val ivDown: ImageView = dialogView.findViewById(com.allaria.transplant.R.id.iv_down)
        val phone1: TextView = dialogView.findViewById(com.allaria.transplant.R.id.tv_phone1)
        val phone2: TextView = dialogView.findViewById(com.allaria.transplant.R.id.tv_phone2)
        ivDown.setOnClickListener(ClickProxy(View.OnClickListener {
            mSheetDialog2!!.dismiss()
        }))

        phone1.setOnClickListener(ClickProxy(View.OnClickListener {
            mSheetDialog2!!.dismiss()
            // Dashes are stripped before dialing, so "400-123-4567" becomes "4001234567".
            callPhoneWait(phone1.text.toString().replace("-", ""))
        }))

        phone2.setOnClickListener(ClickProxy(View.OnClickListener {
            mSheetDialog2!!.dismiss()
            callPhoneWait(phone2.text.toString().replace("-", ""))
        }))
    }

    /**
     * `ACTION_DIAL` only opens the dialer with the number filled in; the user still places the
     * call, so no call permission is requested.
     */
    private fun callPhoneWait(phoneNum: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data: Uri = Uri.parse("tel:$phoneNum")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.setData(data)
        startActivity(intent)
    }

    /**
     * Passed to the binding through `setClick` in `initView`; each method opens one destination
     * from the page's fixed controls.
     */
    inner class TransplantClickProxy {

        fun sign_in() {
            toStartActivity(SignInActivity::class.java)
        }

        /**
         * RxPermissions emits one result for both permissions, true only when the camera and
         * storage permissions are both granted; otherwise a toast asks the user to enable the
         * camera.
         */
        fun qrcode() {
            rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
                .subscribe { granted ->
                    if (granted) {
                        toStartActivity(ScanQrcodeActivity::class.java)
                    } else {
                        showToast("请在设置中开启相机权限")
                    }
                }
        }

        fun question() {
            // Users who still need identity verification get the verification dialog activity
            // instead of the question screen.
            if (BaseApplication.getInstance().userNeedAuth()) {
                val intent = Intent(activity, IDVerifyDialogActivity::class.java)
                startActivity(intent)
            } else {
                toStartActivity(QuestionContentNewActivity::class.java)
            }
        }

        fun consultant() {
            toStartActivity(ConsultantIndexNewActivity::class.java)
        }

        fun advisory() {
            toStartActivity(AdvisoryListActivity::class.java)
        }

        fun qa() {
            toList(2)
        }

        fun hint_list() {
            // Clears the badge on the bell before opening the notice list; the next home data
            // result sets the bell again from `new_notice`.
            mDataBind.btnTransplantMsg.setImageResource(com.allaria.transplant.R.drawable.navigation_icon_inform)
            toStartActivity(HintListActivity::class.java)
        }

        /**
         * 搜索
         */
        fun goSearch() {
            PatientSearchActivity.actionStart(mActivity)
        }

        /**
         * 客服
         */
        fun clickKF() {
            // Shows the support sheet built in `initBottomDialog1`, which therefore must have run
            // first.
            mSheetDialog1!!.show()
        }
    }
}
