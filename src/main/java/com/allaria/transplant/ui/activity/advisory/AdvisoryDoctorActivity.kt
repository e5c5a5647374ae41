/*
 * Shows one doctor's profile screen: it loads the doctor's details for the "advisory_id" extra
 * through AdvisoryViewModel and renders them into a list header plus a multi-type list of
 * articles, courses, visits and reviews. initView builds the header and list, then calls
 * onLoadRetry, and the detailData observer registered in onRequestSuccess fills every view and
 * stores mDoctorInfo, which the ClickProxy handlers read later. Follow, friend and delete actions
 * go through the view model, and their success observers reload the details, while failures are
 * routed in onRequestError by request path. Buying stores the chosen SinglePrice in btnBuy's tag,
 * checks for a valid order and then opens the question screen or an error-code dialog. The
 * activity stays registered on EventBus while it lives and closes when a purchase event arrives.
 */
package com.allaria.transplant.ui.activity.advisory

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.valroza.quasarpatientproject.activity.ChatActivity
import com.valroza.quasarpatientproject.activity.PicBrowserActivity
import com.valroza.quasarpatientproject.bean.StopVisitBean
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean
import com.valroza.quasarpatientproject.widget.dialog.DeleteDialog
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog
import com.valroza.quasarpatientproject.widget.dialog.InputMsgDialog
import com.valroza.quasarpatientproject.widget.live.liveroom.TUILiveRoom
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.ToastUtils
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getColorExt
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.isVisible
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.ext.visibleOrGone
import com.allaria.library.common.ui.IDVerifyDialogActivity
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.decoration.DividerOrientation
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.bean.event.BuyHealthConsultantEvent
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.transplant.R
import com.allaria.transplant.data.adapter.QuickMultipleEntity
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.SinglePrice
import com.allaria.transplant.databinding.ActivityAdvisoryDoctorBinding
import com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity
import com.allaria.transplant.ui.activity.order.OrderDetailActivity
import com.allaria.transplant.ui.activity.question.QuestionContentNewActivity
import com.allaria.transplant.ui.activity.user.MyCommentActivity
import com.allaria.transplant.ui.adapter.advisory.AdvisoryTypeAdapter
import com.allaria.transplant.ui.adapter.advisory.DoctorAdapter
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements OnItemClickListener so that section header rows in the doctor list can open the
 * article, course or review screens.
 */
class AdvisoryDoctorActivity : BaseDbActivity<AdvisoryViewModel, ActivityAdvisoryDoctorBinding>(),
    OnItemClickListener {

    /**
     * Built on first use, which only happens when the doctor is live and the user taps the avatar
     * in ClickProxy.image.
     */
    private val mLiveVideo by lazy {
        TUILiveRoom.sharedInstance(this)
    }

    private val mAdapter: DoctorAdapter by lazy {
        DoctorAdapter()
    }

    /**
     * Holds the service or price tiles shown in the header grid; its data list is what setDescData
     * and the tile click listener index into.
     */
    private val mAdvisoryTypeAdapter: AdvisoryTypeAdapter by lazy {
        AdvisoryTypeAdapter()
    }

    //是否取消关注 true 是
    var isCancelFollow = false
    /**
     * Doctor id from the intent, nullable if the extra is missing; it is passed to every detail,
     * follow, delete and order request.
     */
    private val mAdvisoryId by lazy {
        intent.getStringExtra("advisory_id")
    }

    /**
     * When true, tapping the avatar of a live doctor neither enters the room nor opens the picture
     * browser.
     */
    private val is_enter by lazy {
        intent.getBooleanExtra("is_enter", false)
    }

    /**
     * Null until the first detail response arrives; it is replaced on every reload so click
     * handlers always read the latest relation and id.
     */
    var mDoctorInfo: DoctorInfo? = null
    /**
     * The inflated list header, set in getHeaderView during initView; the detail observer and
     * setDescData dereference it with !!, so they depend on initView having run first.
     */
    var topView: View? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.click = ClickProxy()
        mDataBind.viewModel = mViewModel
        // Pull-to-refresh simply repeats the detail request; load-more is turned off because the
        // whole page arrives in one response.
        mDataBind.listSmartRefresh.refresh {
            onLoadRetry()
        }.setEnableLoadMore(false)

        mDataBind.rvAdvisoryDoctor.vertical().adapter = mAdapter

        // Must run before the first load, because getHeaderView also assigns topView, which the
        // detail observer needs.
        getHeaderView()?.let {
            mAdapter.addHeaderView(it)
        }
        mAdapter.setOnItemClickListener(this)

        // The toolbar title is hidden only while the page sits exactly at the top (scrollY 0) and
        // is shown after any scroll.
        mDataBind.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                if (scrollY == 0){
                    mDataBind.tvAdvisoryDoctor.visibility = View.GONE
                }else{
                    mDataBind.tvAdvisoryDoctor.visibility = View.VISIBLE
                }

            }
        })

        // First detail request; its result reaches the detailData observer registered in
        // onRequestSuccess.
        onLoadRetry()
    }

    /**
     * Registers all LiveData observers; most mutating actions end with onLoadRetry so the page is
     * redrawn from fresh server data.
     */
    override fun onRequestSuccess() {
        mViewModel.deleteStauts.observe(this) {
            ToastUtils.showWidgetToast(BaseApplication.instance, 33)
            onLoadRetry()
        }

        // The button tag holds the SinglePrice chosen in setDescData; with no tag nothing starts.
        // The receiving screen gets the doctor under the key "dcotor_info" and the tier under
        // "singlePrice", spelled exactly as written here.
        mViewModel.validOrder.observe(this) {
            if (mDataBind.btnBuy.tag != null) {
                val data = mDataBind.btnBuy.tag as SinglePrice
                val bundle = Bundle()
                bundle.putSerializable("dcotor_info", mDoctorInfo)
                bundle.putSerializable("singlePrice", data)

                toStartActivity(QuestionContentNewActivity::class.java, bundle)
            }
        }

        // Main render path: every successful detail load rebuilds the header, buttons and list
        // from scratch.
        mViewModel.detailData.observe(this) {
            mDataBind.listSmartRefresh.finishRefresh()

            // Divider and "more" row are hidden only when score and praise rate are both empty and
            // friends_num is exactly "0"; a score of "4.9" alone keeps them visible.
            if (TextUtils.isEmpty(it.score) && TextUtils.isEmpty(it.praise_rate) && it.friends_num == "0") {
                mDataBind.viewLine.gone()
                mDataBind.viewMore.gone()
            } else {
                mDataBind.viewLine.visible()
                mDataBind.viewMore.visible()
            }

            // An empty value shows "-" in the text and hides its block; praise rate below follows
            // the same rule.
            if (TextUtils.isEmpty(it.score)) {
                mDataBind.tvScore.text = "-"
                mDataBind.viewScore.gone()
            } else {
                mDataBind.tvScore.text = it.score
                mDataBind.viewScore.visible()
            }

            if (TextUtils.isEmpty(it.praise_rate)) {
                mDataBind.tvGoodScore.text = "-"
                mDataBind.viewGoodScore.gone()
            } else {
                mDataBind.tvGoodScore.text = it.praise_rate
                mDataBind.viewGoodScore.visible()
            }


            // Stored before the relation handling so that the add, cancel and dialog clicks act on
            // this response.
            mDoctorInfo = it

            // The relation value picks the button layout: "-1" and "2" show the add-friend button
            // and sign, "0" shows only the cancel button, "1" and "30" hide both. Any other value
            // leaves these views as the previous load set them.
            when (it.relation) {
                "-1" -> {
                    mDataBind.ivAdvisoryShare.gone()
                    mDataBind.btnAddFriend.text = "申请好友"

                    mDataBind.btnAddFriend.visibleOrGone(true)
                    mDataBind.tvFriendSign.visibleOrGone(true)
                    mDataBind.btnAddFriendCancel.visibleOrGone(false)

                    topView!!.findViewById<View>(R.id.tv_add_friend_desc).visibleOrGone(false)
                }
                "0" -> {
                    mDataBind.ivAdvisoryShare.gone()
                    mDataBind.tvFriendSign.visibleOrGone(false)

                    mDataBind.btnAddFriend.visibleOrGone(false)
                    mDataBind.btnAddFriendCancel.visibleOrGone(true)
                    mDataBind.btnAddFriend.text = "申请好友"
                    topView!!.findViewById<View>(R.id.tv_add_friend_desc).visibleOrGone(false)

                }
                "2" -> {
                    mDataBind.tvFriendSign.visibleOrGone(true)
                    mDataBind.ivAdvisoryShare.gone()

                    mDataBind.btnAddFriend.visibleOrGone(true)
                    mDataBind.btnAddFriendCancel.visibleOrGone(false)
                    mDataBind.btnAddFriend.text = "申请好友"
                    topView!!.findViewById<View>(R.id.tv_add_friend_desc).visibleOrGone(false)

                }
                "1", "30" -> {
                    // For relations "1" and "30" the share icon appears only when the doctor is
                    // not marked as consultant.
                    if (it == null || it.consultant) {
                        mDataBind.ivAdvisoryShare.gone()
                    } else {
                        mDataBind.ivAdvisoryShare.visible()
                    }

                    mDataBind.tvFriendSign.visibleOrGone(false)

                    mDataBind.btnAddFriend.visibleOrGone(false)
                    mDataBind.btnAddFriendCancel.visibleOrGone(false)
                    mDataBind.btnAddFriend.text = "立即咨询"
                    topView!!.findViewById<View>(R.id.tv_add_friend_desc).visibleOrGone(false)

                }
            }

            //是否关注
            isCancelFollow = it.follow
            // isCancelFollow keeps the state before a follow click, so the followData observer can
            // choose between the cancel and success toasts before the reload overwrites it.
            if (it.follow) {
                mDataBind.ivAdvisoryCollection.setImageResource(R.drawable.home_jkgw_icon_yszy_sc_xz)
            } else {
                mDataBind.ivAdvisoryCollection.setImageResource(R.drawable.home_jkgw_icon_yszy_sc_wxz)
            }

            // Normalised to an empty string here; showDoctorInfoDialog also substitutes "" for
            // null.
            if (it.synopsis == null) {
                it.synopsis = ""
            }
            // Each section adds one HEADER row carrying its title and headType, then one row per
            // item; onItemClick uses headType to choose where a header tap goes.
            val list = arrayListOf<QuickMultipleEntity>()

            if (it.article.isNotEmpty()){
                list.add(QuickMultipleEntity(QuickMultipleEntity.HEADER,1,"医生文章",QuickMultipleEntity.ARTICLE))
                // The index fetches the same element again, so each row's data is the article
                // itself; empty lists skip the section and its header.
                it.article.forEachIndexed { i, article ->
                    list.add(QuickMultipleEntity(QuickMultipleEntity.ARTICLE, 1).apply {
                        data = it.article[i]
                    })
                }
            }

            if (it.course.isNotEmpty()) {
                list.add(QuickMultipleEntity(QuickMultipleEntity.HEADER, 1, "医生讲堂", QuickMultipleEntity.COURSE))
                it.course.forEachIndexed { i, article ->
                    list.add(QuickMultipleEntity(QuickMultipleEntity.COURSE, 1).apply {
                        data = it.course[i]
                    })
                }
            }

            if (it.visits.isNotEmpty()){
                list.add(QuickMultipleEntity(QuickMultipleEntity.HEADER,1,"出诊时间与地点",QuickMultipleEntity.VISIT))
                // Each visit is turned into a StopVisitBean, with its out text as the description
                // and its place as the hospital.
                it.visits.forEach {visit->
                    list.add(QuickMultipleEntity(QuickMultipleEntity.VISIT, 1).apply {
                        data = StopVisitBean().apply {
                            setDescription(visit.out)
                            setHospital(visit.place)
                        }
                    })
                }
            }

            // The review section is always present, even with no reviews; an empty list yields the
            // header "服务评价(0)".
            list.add(QuickMultipleEntity(QuickMultipleEntity.HEADER, 1, "服务评价(${it.appraise.size})", QuickMultipleEntity.EVALUATE))
            it.appraise.forEach { appraise ->

                list.add(QuickMultipleEntity(QuickMultipleEntity.EVALUATE, 1).apply {
                    data = appraise
                })
            }

            //设置mAdapter数据
            mAdapter.setList(list)

            // The header's VIP line is always made visible; only its text depends on
            // consultant_end.
            val tv = topView!!.findViewById<TextView>(R.id.tv_vip_end)
            tv.visibility = View.VISIBLE
            // A non-empty consultant_end other than "-1" shows the VIP icon and the renewal text
            // with that date.
            if (!TextUtils.isEmpty(it.consultant_end) && "-1" != it.consultant_end) {
                mDataBind.ivVips.visibleOrGone(true)
                tv.text = "您的健康顾问截止日期为${it.consultant_end}，立即续费"
                val currentDate = System.currentTimeMillis()
                // Adds one day to the parsed date's millis and subtracts now, then compares with
                // seven days (604,800,000 ms); an end date three days away leaves about
                // 345,600,000 ms, under the limit.
                if (DateUtils.str2TimeStemp(it.consultant_end, "yyyy-MM-dd") + 60 * 60 * 24 * 1000 - currentDate > (60 * 60 * 24 * 1000 * 7)) {
                    topView!!.visibility = View.VISIBLE
                } else {
                    topView!!.visibility = View.VISIBLE
                }

            } else {
                // Without an end date the line shows consultant_str, or nothing when it is empty,
                // and the VIP icon is hidden.
                tv.text = if (TextUtils.isEmpty(it.consultant_str)) "" else it.consultant_str
                mDataBind.ivVips.visibleOrGone(false)
                topView!!.visibility = View.VISIBLE

            }

            // live_status "1" turns ivVips into the live badge: an already visible VIP icon is
            // swapped, and a hidden one is shown with the live image.
            if (mDataBind.ivVips.isVisible()){
                if (!TextUtils.isEmpty(it.live_status) && it.live_status=="1"){
                    mDataBind.ivVips.setImageResource(R.mipmap.home_ptzx_icon_zbz)
                }
            }else{
                if (!TextUtils.isEmpty(it.live_status) && it.live_status=="1") {
                    mDataBind.ivVips.visibleOrGone(true)
                    mDataBind.ivVips.setImageResource(R.mipmap.home_ptzx_icon_zbz)
                }
            }



            //设置价格
            mAdvisoryTypeAdapter.setList(it.single_price)
            // Selects the first tier whose open is "1"; for open values "0","1","1" position
            // becomes 1. With none open the button turns grey and reads "暂未开通".
            var position = -1
            for (i in 0 until it.single_price.size) {
                if (it.single_price[i].open == "1") {
                    position = i
                    break
                }
            }
            if (position != -1) {
                setDescData(position)
                mDataBind.btnBuy.delegate.backgroundColor =
                    getColorExt(R.color.colorPrimary)
            } else {
                mDataBind.btnBuy.delegate.backgroundColor = getColorExt(R.color.color_bbbbbb)
                mDataBind.btnBuy.setText("暂未开通")
            }
            // The listener is replaced on every reload; taps on tiers that are not open are
            // ignored.
            mAdvisoryTypeAdapter.setOnItemClickListener { adapter, view, position ->
                val singlePrice = mAdvisoryTypeAdapter.data[position]
                if (singlePrice.open == "1") {
                    setDescData(position)
                }
            }

        }

        // Friend request sent: shows the toast, then reloads so the relation buttons update.
        mViewModel.addstauts.observe(this) {
            ToastUtils.showWidgetToast(BaseApplication.instance, 35)

            onLoadRetry()
        }

        //关注成功
        mViewModel.followData.observe(this) {
            // Reads the follow state captured before this response, so a user who was following
            // sees "已取消".
            if (isCancelFollow) {
                toast("已取消")
            } else {
                toast("关注成功")
            }

            onLoadRetry()
        }

        mViewModel.deleteStauts.observe(this) {
            onLoadRetry()
        }

    }

    /**
     * Fills the description block for the tier at position. Backgrounds exist only for indices 0
     * to 2, so a later index keeps whatever background was set before. A closed tier hides the
     * block; an open one sets the texts, highlights the tile, and stores the tier in btnBuy's text
     * and tag for buy and the validOrder observer.
     */
    private fun setDescData(position: Int) {
        val mView: View = topView!!
        //设置图片
        val iwImage: LinearLayout = mView!!.findViewById(R.id.view_image)
        val mTvDescTitle: TextView = mView!!.findViewById(R.id.tv_desc_title_image)
        val mTvDesContent: TextView = mView!!.findViewById(R.id.tv_desc_content_image)

        val singlePrice = mAdvisoryTypeAdapter.data[position]


        when(position){
            0 -> iwImage.setBackgroundResource(R.mipmap.home_bg_jkgw_dhzx_xmbg)
            1 -> iwImage.setBackgroundResource(R.mipmap.home_bg_jkgw_twzx_xmbg)
            2 -> iwImage.setBackgroundResource(R.mipmap.home_bg_jkgw_twzx_spzx_xmbg)
        }

        if (singlePrice.open != "1") {
            iwImage.gone()
        } else {
            mTvDescTitle.text = singlePrice.discount
            mTvDesContent.text = singlePrice.discount_content
            mAdvisoryTypeAdapter.changePosition(position)
            mDataBind.btnBuy.text = singlePrice.button
            mDataBind.btnBuy.tag = singlePrice
            iwImage.visible()
        }
    }

    /**
     * Errors are matched by the request path string, which has to equal what the view model
     * reports; unmatched paths are ignored.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "user/user" -> {
                // A failed detail load stops the refresh spinner and shows the error page, whose
                // retry calls onLoadRetry.
                mDataBind.listSmartRefresh.finishRefresh()
                showErrorUi(loadStatus.errorMessage)
            }
            "user/relation" -> {
                ToastUtils.showWidgetToastByStauts(BaseApplication.instance, 1,loadStatus.errorMessage)
            }
            "/order/getValidOrder"->{
                // Order-check failures are handled by error code in showValidOrderDialog rather
                // than by a toast.
                showValidOrderDialog(loadStatus.errorCode,loadStatus.errorMessage)
            }
            "user/deleRelation" -> {
                toast(loadStatus.errorMessage)
            }
            "/article/follow" -> {
                toast(loadStatus.errorMessage)
            }
        }
    }

    /**
     * Single reload entry used by initView, pull-to-refresh, error retry and the success
     * observers.
     */
    override fun onLoadRetry() {
        mViewModel.getDoctorDetail(mAdvisoryId)
    }

    /**
     * The layout supplies its own toolbar, which initImmersionBar places below the status bar.
     */
    override fun showToolBar(): Boolean = false

    /**
     * Bound to the layout through data binding in initView; its methods are the click targets of
     * the layout's views.
     */
    inner class ClickProxy {
        fun back() {
            finish()
        }

        fun add() {

            // While mDoctorInfo is null no branch matches, so the !! uses below only run after a
            // load. "1" and "30" open chat, "-1" and "2" open the apply dialog, "0" only shows a
            // toast.
            when (mDoctorInfo?.relation) {
                "30" -> {
                    val intent = Intent(this@AdvisoryDoctorActivity, ChatActivity::class.java)
                    intent.putExtra("MESSAGE_ID", mDoctorInfo!!.id)
                    intent.putExtra("MESSAGE_NAME", mDoctorInfo!!.real_name)
                    intent.putExtra("intentType", mDoctorInfo!!.user_type)
                    startActivity(intent)
                }
                "2" -> {
                    showApplyDialog()
                }
                "-1" -> {
                    showApplyDialog()
                }
                "1" -> {
                    val intent = Intent(this@AdvisoryDoctorActivity, ChatActivity::class.java)
                    intent.putExtra("MESSAGE_ID", mDoctorInfo!!.id)
                    intent.putExtra("MESSAGE_NAME", mDoctorInfo!!.real_name)
                    intent.putExtra("intentType", mDoctorInfo!!.user_type)
                    startActivity(intent)
                }
                "0" -> {
                    ToastUtils.showWidgetToast(BaseApplication.instance, 40)
                }
            }
        }

        fun cancel() {
            // Does nothing before the first load, since the id comes from the loaded details.
            mDoctorInfo?.id?.let {
                mViewModel.deleteFriends(it)
            }
        }

        fun coll() {
            // The result returns through the followData observer, which picks its toast from
            // isCancelFollow.
            mViewModel.followUser(mAdvisoryId)
        }

        fun dialog() {
            mDoctorInfo?.let {
                showDoctorInfoDialog(it)
            }
        }

        fun delete() {
            showDeleteFriendsDialog()
        }

        fun buy() {
            // Checks for a valid order for the selected tier's belongto; success reaches the
            // validOrder observer and failure reaches showValidOrderDialog.
            if (mDataBind.btnBuy.tag != null) {
                val singlePrice = mDataBind.btnBuy.tag as SinglePrice
                mViewModel.getValidOrder(mAdvisoryId,singlePrice.belongto)
            }
        }

        fun kf(){
            // Opens chat with fixed id, type and title that do not depend on the loaded doctor.
            val intent = Intent(this@AdvisoryDoctorActivity, ChatActivity::class.java)
            intent.putExtra("MESSAGE_ID", "82")
            intent.putExtra("intentType", "3")
            intent.putExtra("MESSAGE_NAME", "在线客服")
            startActivity(intent)
        }

        fun image(){
            // When the doctor is live with a room id, the tap enters the room (unless is_enter)
            // and returns either way; otherwise the avatar opens in the picture browser.
            if (!TextUtils.isEmpty(mViewModel.detailData.value?.live_status)){
                if (mViewModel.detailData.value?.live_status=="1"){
                    if (!TextUtils.isEmpty(mViewModel.detailData.value?.room_id)){
                        if (!is_enter){
                            mLiveVideo.enterRoom(mViewModel.detailData.value?.room_id,mViewModel.detailData.value?.id)
                        }

                        return
                    }
                }
            }

            // The browser receives a one-item list serialised to JSON, starting at position 0.
            val list = arrayListOf<BaseFileUploadBean>()
            list.add(BaseFileUploadBean().apply {
                url = if (mViewModel.detailData == null) "" else mViewModel.detailData.value?.icon
                file_type = "1"
            })
            val intent = Intent(this@AdvisoryDoctorActivity, PicBrowserActivity::class.java)
            intent.putExtra("fromType", 3)
            intent.putExtra("PIC_DEFAULT_POSITION", 0)
            intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(list))
            startActivityForResult(intent, 9999)

        }
    }

    /**
     * Only HEADER rows react: articles and courses open the personal home page with the two
     * numbers shown, reviews open MyCommentActivity with the doctor id; visit headers and item
     * rows do nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        val bundle = Bundle()
        bundle.putString("advisory_id", mAdvisoryId)

        if (item.itemType == QuickMultipleEntity.HEADER) {
            when (item.headType) {
                QuickMultipleEntity.ARTICLE->{
                    PersenalHomeActivity.actionStart(this, mAdvisoryId, 1,2)
                }
                QuickMultipleEntity.COURSE->{
                    PersenalHomeActivity.actionStart(this, mAdvisoryId, 1,3)
                }
                QuickMultipleEntity.EVALUATE -> {
                    toStartActivity(MyCommentActivity::class.java, bundle)
                }
            }
        }

    }


    override fun initImmersionBar() {
        // Pads the toolbar below the status bar, uses a white navigation bar with dark icons and
        // light status bar text.
        ImmersionBar.with(this)
            .titleBar(mDataBind.toolbar)
            .navigationBarColor(R.color.colorWhite)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
    }

    private fun getHeaderView(): View? {
        // Inflated with the RecyclerView as parent for layout params but not attached, because
        // addHeaderView attaches it.
        val mHeaderView =
            layoutInflater.inflate(
                R.layout.header_advisory_top,
                mDataBind.rvAdvisoryDoctor,
                false
            )

        topView = mHeaderView
        // Tiles sit in a three-column grid with white dividers of width 7.
        mHeaderView.findViewById<RecyclerView>(R.id.rv_advisory_type).apply {
            grid(3)
            divider {
                setColor(getColorExt(R.color.colorWhite))
                setDivider(7, true)
                setIncludeVisible(false)
                setOrientation(DividerOrientation.GRID)
            }
            adapter = mAdvisoryTypeAdapter
        }

        // Ignored until the details have loaded; then it opens the consultant screen with the
        // doctor id.
        topView!!.findViewById<View>(R.id.rll_jkgw).setOnClickListener {
            if (mDoctorInfo == null) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("advisory_id", mAdvisoryId)
            toStartActivity(ConsultantDoctorActivity::class.java, bundle)
        }
        return topView
    }

    private fun showDeleteFriendsDialog() {
        // Confirming (listener value 0) deletes using mAdvisoryId, whereas cancel() uses the
        // loaded doctor's id.
        val deleteDialog = DeleteDialog(this)
        deleteDialog.show()
        deleteDialog.setTitleContent("确定删除此好友吗？")
        deleteDialog.setDeleteBtnText("删除")
        deleteDialog.setClickSureListener {
            if (it == 0) {
                mViewModel.deleteFriends(mAdvisoryId)
            }
        }

    }

    fun showApplyDialog() {
        // Users who still need identity verification are sent to the ID verify screen instead of
        // seeing the dialog.
        if (BaseApplication.instance.userNeedAuth()) {
            startActivity(
                Intent(
                    this@AdvisoryDoctorActivity,
                    IDVerifyDialogActivity::class.java
                )
            )
            return
        }

        if (mDoctorInfo == null) return
        val msgDialog = InputMsgDialog(this)
        msgDialog.show()
        // Falls back to an empty string when the cached login has no real name, so the prefilled
        // greeting never shows "null" for the user.
        val realname: String =
            (if (UserController.instance?.loginResultCache?.real_name == null) {
                ""
            } else {
                UserController.instance?.loginResultCache?.real_name
            })!!
        val initStr = "${mDoctorInfo?.real_name}医生您好，我是${realname}，申请添加您为我的好友..."
        msgDialog.initInputData(initStr)
        msgDialog.setClickAgreeListener {
            msgDialog.cancel()
            // An empty message sends nothing; otherwise the request goes out with "2" and the
            // doctor id, and success reaches the addstauts observer.
            if (!TextUtils.isEmpty(msgDialog.getInputContent())) {
                mDoctorInfo?.id?.let {
                    mViewModel.addFriends(it, "2", msgDialog.getInputContent().toString())
                }
            }
        }
    }

    /**
     * Fills a bottom sheet from the given details; the info line joins office, position and
     * teaching position with " I ".
     */
    private fun showDoctorInfoDialog(userInfo: DoctorInfo) {
        val doctorInfoDialog = ShareBottomSheetDialog(this)
        doctorInfoDialog.setContentView(R.layout.share_dialog_doctor_info)
        doctorInfoDialog.findViewById<TextView>(R.id.tv_name)?.apply { text = userInfo.real_name }
        doctorInfoDialog.findViewById<TextView>(R.id.tv_info)
            ?.apply { text = "${userInfo.officed} I ${userInfo.position} I ${userInfo.teaching_position}" }
        doctorInfoDialog.findViewById<TextView>(R.id.tv_workstation)
            ?.apply { text = "${userInfo.hospital}" }
        doctorInfoDialog.findViewById<TextView>(R.id.tv_shanchang)
            ?.apply { text = if (userInfo.synopsis == null) "" else userInfo.synopsis }
        doctorInfoDialog.findViewById<TextView>(R.id.tv_des)
            ?.apply { text = userInfo.signature }
        Glide.with(this).load(userInfo.icon).into(doctorInfoDialog.findViewById<ImageView>(R.id.iv_avanta)!!)
        doctorInfoDialog.show()
    }

    /**
     * Offers chat with the doctor as the user's consultant; confirming opens ChatActivity with id,
     * name and user type, then closes the dialog.
     */
    private fun showVipBuyDialog() {
        val doctorVipDialog = DoubleMenuDialog(this)
        doctorVipDialog.show()
        doctorVipDialog.setCancelText("取消")
        doctorVipDialog.setDialogContent("${mDoctorInfo?.real_name}医生是您的健康顾问，您可以立即咨询")
        doctorVipDialog.setSurelText("立即咨询")
        doctorVipDialog.setClickAgreeListener {
            val intent = Intent(this@AdvisoryDoctorActivity, ChatActivity::class.java)
            intent.putExtra("MESSAGE_ID", mDoctorInfo!!.id)
            intent.putExtra("MESSAGE_NAME", mDoctorInfo!!.real_name)
            intent.putExtra("intentType", mDoctorInfo!!.user_type)
            startActivity(intent)
            doctorVipDialog.cancel()
        }
    }

    /**
     * 处理价格相关的反馈
     */
    private fun showValidOrderDialog(type: Int, msg: String) {
        // Codes 1004019 and 1004022 offer chat with the server message. For 1004021 the message is
        // split on commas: "text,123" shows "text" and opens order 123 as "advisory_id". Other
        // codes get a dialog with only the cancel label set.
        val doctorVipDialog = DoubleMenuDialog(this)
        doctorVipDialog.show()
        doctorVipDialog.setCancelText("取消")
        when (type) {
            1004019, 1004022 -> {
                doctorVipDialog.setSurelText("立即咨询")
                doctorVipDialog.setDialogContent(msg)
                doctorVipDialog.setClickAgreeListener {
                    val intent = Intent(this@AdvisoryDoctorActivity, ChatActivity::class.java)
                    intent.putExtra("MESSAGE_ID", mDoctorInfo!!.id)
                    intent.putExtra("MESSAGE_NAME", mDoctorInfo!!.real_name)
                    intent.putExtra("intentType", mDoctorInfo!!.user_type)
                    startActivity(intent)
                    doctorVipDialog.cancel()
                }
            }
            1004021 -> {
                doctorVipDialog.setSurelText("查看详情")
                val strs = msg.split(',')
                if (strs.isNotEmpty()) {
                    doctorVipDialog.setDialogContent(strs[0])
                    doctorVipDialog.setClickAgreeListener {
                        val bundle = Bundle()
                        bundle.putString("advisory_id", strs[1])
                        toStartActivity(OrderDetailActivity::class.java, bundle)
                        doctorVipDialog.cancel()
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread; any purchase event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyHealthSucces(event: BuyHealthConsultantEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate and removed in onDestroy before super, so events only
        // arrive while the activity exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
