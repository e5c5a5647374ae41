/*
 * Shows one shared article: the id comes from an intent extra or a deep-link query parameter, the
 * page loads into a web view, and below it sit a paged comment list and like, collect, share,
 * forward and reward actions. `initView` sends the first view-model requests, and
 * `onRequestSuccess` registers observers whose results update `articleBean` and the observable
 * flags, which in turn restyle the icons and menu. The reward flow goes from the gift sheet to the
 * top-up sheet, then an order, then a pay-type choice, then Alipay on a worker thread or a WeChat
 * request, and the Alipay result returns through `mHandler`. EventBus is registered in `onCreate`
 * and the broadcast receiver in `initView`, and both are released in `onDestroy`.
 */
package com.allaria.share.business.home.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.google.gson.Gson
import com.allaria.transplant.data.response.WechatBo
import com.valroza.quasarpatientproject.widget.dialog.PayTypeDialog
import com.valroza.quasarpatientproject.widget.dialog.SelectPhotoDialog
import com.valroza.utils.ClipbordUtil
import com.valroza.utils.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.ext.divider
import com.allaria.library.common.ext.getDp
import com.allaria.library.common.ext.grid
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.hideOffKeyboard
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.loadListSuccess
import com.allaria.library.common.ext.loadMore
import com.allaria.library.common.ext.refresh
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.textString
import com.allaria.library.common.ext.toast
import com.allaria.library.common.ext.vertical
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.DateUtils
import com.allaria.library.common.util.SpaceItemDecoration
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.R
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.CommentBean
import com.allaria.share.bean.DashangBean
import com.allaria.share.bean.HealthFeeInfo
import com.allaria.share.bean.event.BuyHealthConsultantEvent
import com.allaria.share.bean.event.LikeEvent
import com.allaria.share.business.home.adapter.JKJAdapter
import com.allaria.share.business.home.adapter.ShareCommentAdapter
import com.allaria.share.business.home.adapter.ShareDashangAdapter
import com.allaria.share.business.home.viewmodel.ArticleInfoViewModel
import com.allaria.share.common.PayResult
import com.allaria.share.common.ShareBaseActivity
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.share.common.NICK_NAME
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ICON
import com.allaria.share.common.USER_ID
import com.allaria.share.common.showShareDialog
import com.allaria.share.common.USER_PATIENT
import com.allaria.share.common.TYPE_LIKE_ARTICLE
import com.allaria.share.databinding.ShareActivityArticleInfoBinding

import kotlin.properties.Delegates

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the comment adapter's long-click listener, so a long press on a comment opens the
 * copy/delete dialog.
 */
class ShareArticleInfoActivity :
    ShareBaseActivity<ArticleInfoViewModel, ShareActivityArticleInfoBinding>() ,OnItemLongClickListener{
    /**
     * These codes are sent to `payOrder` and compared when `addPayData` arrives; pay-dialog index
     * 0 maps to `PAY_ALIPAY` ("1") and any other index maps to `PAY_WECHAT` ("0").
     */
    val PAY_ALIPAY = "1"
    val PAY_WECHAT = "0"
    /**
     * A single adapter shared by `initComment`, the comment-list observer and the add/delete
     * observers; new comments are inserted at position 0.
     */
    val commentAdaptrer: ShareCommentAdapter by lazy { ShareCommentAdapter() }
    /**
     * Holds an empty default until `articleDetailData` delivers, so actions that run earlier read
     * the default bean's id and URL.
     */
    var articleBean: ArticleBean = ArticleBean()
    /**
     * Used to attach the user id to new comments and to decide whether a long-pressed comment may
     * be deleted.
     */
    val user by lazy {
        createUser()
    }
    var payTypeDialog: PayTypeDialog? = null
    /**
     * Stores the method picked in the pay dialog and is read later, when `addPayData` arrives;
     * while null, neither payment branch runs.
     */
    var mPayType: String? = null
    /**
     * Defaults to false; when true, `initArticle` focuses the comment box.
     */
    val toComment by lazy { intent.getBooleanExtra(EXT_TOCOMMENT, false) }
    /**
     * Set in `onPrepareOptionsMenu`; the `isCollection` observer checks `isInitialized` because
     * the article can arrive before the menu is prepared.
     */
    lateinit var menuItem: MenuItem
    /**
     * Becomes true once `initComment` has run, so adding the first comment does not set up the
     * list a second time.
     */
    var isInitComment = false
    var articleId: String? = ""

    /**
     * The gift tapped in the reward sheet; it stays null until a tap, is kept between openings of
     * the sheet, and supplies the icon for the success sheet.
     */
    var mGiftId: DashangBean? = null
    /**
     * Filled in place by the `dashangListData` observer and handed to each new reward adapter.
     */
    val dashangData = mutableListOf<DashangBean>()
    override fun initView(savedInstanceState: Bundle?) {
        // The extra takes priority; the deep link fills the id only when the extra is null or
        // empty.
        articleId = intent.getStringExtra(EXT_ARTICLE)
        var router: Uri?
        val intent = getIntent()
        val action = intent.action

        // Handles a launch from a URI, e.g. a URI ending in `?id=42` with no extra gives
        // `articleId` "42".
        if (Intent.ACTION_VIEW == action) {
            router = intent.data
            if (router != null && (articleId == null || articleId?.isEmpty()!!)) {
                articleId = router.getQueryParameter("id")
            }
        }

        initBack(mToolbar, "文章详情", R.drawable.home_wz_icon_gban) {
            super.onBackPressed()
        }
        zfNum = 0
        if (Intent.ACTION_VIEW == action) {
            router = intent.data
            router?.getQueryParameter("id")
        }
        initBack(mToolbar, "文章详情", R.drawable.home_wz_icon_gban) {
            super.onBackPressed()
        }
        zfNum = 0
        // Requires an article id from one of the two sources above, since `!!` throws when both
        // are missing.
        mViewModel.getArticleDetail(articleId!!)
        mViewModel.getDashang()
        if (articleBean.commentNum > 0) {
            initComment()
        }
        mDataBind.tvComment.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE
        mDataBind.tvComment.setSingleLine(false)
        // The box is multi-line, but the IME Send action still submits the comment.
        mDataBind.tvComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // Blank text is not sent, yet the keyboard is hidden in either case.
                if (!mDataBind.tvComment.text.isBlank()) {
                    mViewModel.commentArticle(articleBean.id, mDataBind.tvComment.text.toString())
                }
                hideOffKeyboard()
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }
        // The same request is repeated after a reward, after an Alipay success and when the
        // broadcast arrives.
        mViewModel.getHealthIndex()
        // Refreshes when a broadcast with this action carries a true `data` extra; the receiver is
        // unregistered in `onDestroy`.
        registerReceiver(broadcastReceiver, IntentFilter("casey.broadcast.action"))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.share_menu_articleinfo, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the collect item triggers a request; the local state flips in the `collectData`
        // observer.
        if (item.itemId == R.id.item_collect) {
            mViewModel.collectArticle(articleBean.id)
        }
        // Reports every item as handled without passing it to super.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Caches the collect item so that changes to `isCollection` can set its checked state.
        menuItem = menu.findItem(R.id.item_collect)
        return super.onPrepareOptionsMenu(menu)

    }

    /**
     * Both observers are empty, so `likeNum` and `zfNum` only store counts; `zfNum` goes up by one
     * on each forward success.
     */
    var likeNum: Int by Delegates.observable(0) { _, _, _ -> }
    var zfNum: Int by Delegates.observable(0) { _, _, _ -> }
    /**
     * Value 1 selects the support icon and any other value clears it.
     */
    var isLike: Int by Delegates.observable(0) { _, _, newValue ->
        mDataBind.ivBottomSupport.isSelected = newValue == 1
    }
    /**
     * Value 1 checks the collect menu item and any other value unchecks it.
     */
    var isCollection: Int by Delegates.observable(0) { _, _, newValue ->
        if (::menuItem.isInitialized) {
            menuItem.isChecked = newValue == 1
        }
    }
    /**
     * The reward sheet, kept so the `rewardData` observer can dismiss it.
     */
    var dialog: ShareBottomSheetDialog? = null
    var chargeDialog: ShareBottomSheetDialog? = null
    /**
     * Fee info from `chargeData`; `fee` labels the balance and `prices` fills the top-up grid.
     */
    var chagreData: HealthFeeInfo? = null
    /**
     * Holds the selected price's `id`, not its amount, and that id is what `addHealthMoney`
     * receives.
     */
    var chargeFee: String = ""

    override fun onBindViewClick() {
        // Wraps the four bottom views in a guard against repeated taps.
        setOnclickNoRepeat(
            mDataBind.ivBottomShare,
            mDataBind.ivBottomSupport,
            mDataBind.ivBottomZf,
            mDataBind.tvDashang
        ) {
            if (it == mDataBind.ivBottomShare) {
                // The URL is extended with `&user_type=2`, which assumes it already has a query,
                // e.g. `...?id=5` becomes `...?id=5&user_type=2`.
                showShareDialog(
                    this,
                    "${articleBean.articleUrl}&user_type=2",
                    articleBean.content,
                    articleBean
                )
            } else if (it == mDataBind.ivBottomSupport) {
                // The like is toggled on the server, and the local state flips when `likeData`
                // fires.
                mViewModel.likeArticle(articleBean.id)
            } else if (it == mDataBind.ivBottomZf) {
                // A forward success is reported through `forwardData`, which increments `zfNum`.
                ArticleForwardActviity.actionStart(this, articleBean)
            } else if (it == mDataBind.tvDashang) {
                showDashang()
            }
        }

    }

    /**
     * Runs on the main thread and is delivered only while the registration made in `onCreate` is
     * active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBuyHealthSucces(event: BuyHealthConsultantEvent) {
        // The purchase result is forwarded to the web view only when USER_CURRENT is USER_PATIENT.
        if (USER_CURRENT == USER_PATIENT) {
            // Passes the purchase status into the page shown in the web view.
            mViewModel.onBuyHealthConsultantSucces(mDataBind.webView, event.status)
        }
    }

    /**
     * Builds a new sheet on each call, with a new adapter over the shared `dashangData`.
     */
    private fun showDashang() {
        dialog = ShareBottomSheetDialog(this)
        dialog?.setContentView(R.layout.share_dialog_dashang)
        val dashangAdapter = ShareDashangAdapter(dashangData)
        // With no fee data the layout's default label stays; a fee above 0 shows the balance with
        // its icon, e.g. fee 30 gives "30 >", otherwise the label reads "充值 >" and the icon is
        // hidden.
        if (chagreData != null) {
            if (chagreData?.fee!! > 0) {
                dialog?.findViewById<ImageView>(R.id.iv_charge)?.visible()
                dialog?.findViewById<TextView>(R.id.tv_charge)?.let {
                    it.text = chagreData?.fee.toString() + " >"
                }
            } else {
                dialog?.findViewById<ImageView>(R.id.iv_charge)?.gone()
                dialog?.findViewById<TextView>(R.id.tv_charge)?.let {
                    it.text = "充值 >"
                }
            }
        }
        // Tapping the balance label opens the top-up sheet over the reward sheet.
        dialog?.findViewById<TextView>(R.id.tv_charge)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    showChagreDashang()
                }

            })
        dialog?.findViewById<TextView>(R.id.tv_dashang)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // A gift must be chosen first; otherwise a toast asks for one.
                if (mGiftId == null) {
                    showToast("请先选择礼物")
                } else {
                    // Needs both a gift id and an article id; the result arrives through
                    // `rewardData`.
                    mGiftId?.id?.let { giftId ->
                        articleId?.let {
                            mViewModel.toReward(it, giftId)
                        }
                    }
                }

            }

        })
        dialog?.findViewById<RecyclerView>(R.id.rv_dashang)?.run {
            // Shows gifts in a 4-column grid with 4dp/10dp spacing.
            grid(4)
            addItemDecoration(SpaceItemDecoration(getDp(4), getDp(10)))
            adapter = dashangAdapter
        }
        // Highlights the tapped gift and remembers it for the reward request.
        dashangAdapter.setOnItemClickListener { _, _, position ->
            dashangAdapter.changePos(position)
            mGiftId = dashangAdapter.getItem(position)
        }
        dialog?.show()
    }

    /**
     * Shows top-up prices in a 3-column grid built from `chagreData.prices`.
     */
    private fun showChagreDashang() {
        chargeDialog = ShareBottomSheetDialog(this)
        val chargeAdapter = JKJAdapter()
        chargeDialog?.let {
            it.setContentView(R.layout.dialog_all_jkj)
            it.findViewById<RecyclerView>(R.id.listRecyclerView)?.run {
                grid(3)
                divider { }
                adapter = chargeAdapter
            }
            it.findViewById<TextView>(R.id.btn_money_pay)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(view: View) {
                    // Sends the selected price id; the order id returns through
                    // `addHealthMoneyResult`, which opens the pay-type dialog.
                    mViewModel.addHealthMoney(USER_ID, chargeFee)
                }

            })
            it.show()
        }
        chagreData?.let {
            chargeAdapter.setList(it.prices)
        }
        // With no prices the sheet stays open with nothing selected, and `chargeFee` keeps its
        // previous value.
        if (chargeAdapter.data.isEmpty()) return
        // Preselects the first price, e.g. a fee of 6 gives the button text "￥6立即充值".
        chargeAdapter.setCheckPosition(0)
        chargeFee = chargeAdapter.getItem(0).id
        var textView: TextView? = null
        textView = chargeDialog?.findViewById<TextView>(R.id.btn_money_pay)
        textView?.text = "￥${chargeAdapter.getItem(0).fee}立即充值"
        // Each tap moves the check mark and updates both `chargeFee` and the button text.
        chargeAdapter.setOnItemClickListener { adapter, view, position ->
            chargeAdapter.setCheckPosition(position)
            chargeFee = chargeAdapter.getItem(position).id
            textView?.text = "￥${chargeAdapter.getItem(position).fee}立即充值"
        }
    }

    /**
     * Shows the icon of the gift just given, loaded through Glide.
     */
    private fun showRewardForSuccess() {
        val dialog = ShareBottomSheetDialog(this)
        dialog.setContentView(R.layout.dialog_reward_success)
        dialog.findViewById<ImageView>(R.id.iv_guift)?.run {
            Glide.with(this@ShareArticleInfoActivity)
                .load(mGiftId?.icon)
                .centerCrop()
                .into(this)
        }
        dialog.show()
    }

    override fun onRequestSuccess() {
        // Replaces the list contents in place; a reward sheet opened afterwards reads the new
        // items.
        mViewModel.dashangListData.observe(this, Observer {
            dashangData.clear()
            dashangData.addAll(it.list)
        })
        // Each detail load, including the reload after a reward, replaces `articleBean` and then
        // sets up comments and the article view.
        mViewModel.articleDetailData.observe(this@ShareArticleInfoActivity, Observer {
            articleBean = it
            articleBean?.let { data ->
                articleBean = data
                initComment()
                initArticle()
            }
        })
        // Only a successful result is passed on to `sendToJs` for the web page.
        mViewModel.getSendResult().observe(this, Observer {
            if (it.second.isSuccess) {
                mViewModel.sendToJs(it.second.getContent())
            }
        })
        mViewModel.commentListData.observe(this, Observer {
            // An empty page is ignored, so the adapter only ever receives non-empty pages.
            if (!it.list.isNullOrEmpty()) {
                commentAdaptrer.loadListSuccess(it, mDataBind.refresh)
            }

        })
        mViewModel.forwardData.observe(this, Observer {
            toast("转发成功")
            zfNum += 1
        })
        // Builds the new comment locally from the text box and the current user, with the
        // server-returned id; the text is read before the box is cleared below.
        mViewModel.addCommentData.observe(this, Observer {
            var commentBean = CommentBean()
            commentBean.content = mDataBind.tvComment.textString()
            commentBean.icon = USER_ICON
            commentBean.real_name = NICK_NAME
            commentBean.user_id = user.getUserId()
            commentBean.id = it
            val strTime = DateUtils.getStrTime(System.currentTimeMillis())
            commentBean.comment_date = strTime

            commentAdaptrer.addData(0, commentBean)
            mDataBind.rvComment.smoothScrollToPosition(0)
            toast("评论成功")
            mDataBind.tvComment.setText("")

            // Handles the first comment on an article whose list was never set up.
            if (!isInitComment) {
                initComment()
            }
        })
        // Flips the local state based on the current `isCollection`, whatever value the server
        // returned.
        mViewModel.collectData.observe(this, Observer {
            if (isCollection == 1) {
                isCollection = 0
                articleBean.isCollection = 0
                toast("取消收藏")
            } else {
                isCollection = 1
                articleBean.isCollection = 1
                toast("收藏成功")

            }
        })
        // Flips the like state and posts a `LikeEvent` so that other EventBus subscribers can
        // update.
        mViewModel.likeData.observe(this, Observer {
            if (isLike == 0) {
                isLike = 1
                articleBean.isLike = 1

            } else {
                isLike = 0
                articleBean.isLike = 0
            }
            EventBus.getDefault().post(LikeEvent(articleBean.id, TYPE_LIKE_ARTICLE))
        })

        mViewModel.chargeData.observe(this, Observer {
            chagreData = it
        })
        // On reward success: close the reward sheet, show the success sheet, then reload the
        // detail so the reward count and `is_reward` are current.
        mViewModel.rewardData.observe(this, Observer {
            dialog?.dismiss()
            showRewardForSuccess()
            articleId?.let {
                mViewModel.getArticleDetail(it)
            }
            mViewModel.getHealthIndex()
            mGiftId?.let {
            }
        })
        //充值成功
        mViewModel.addHealthMoneyResult.observe(this, Observer { orderId ->
            showPayTypeDialog(orderId.toString())
        })
        //支付结果
        mViewModel.addPayData.observe(this, Observer { data ->
            if (mPayType == PAY_ALIPAY) {
                //alipay
                toAlipay(data.toString())
            } else if (mPayType == PAY_WECHAT) {
                //wechat
                val bo = Gson().fromJson(data.toString(), WechatBo::class.java)
                // Gson maps the payment data string onto `WechatBo` fields for the WeChat request.
                toWxPay(bo)
            }
        })
        // Removes the row remembered from the last long press; a value of -1 means no row was
        // chosen.
        mViewModel.deleteCommentData.observe(this, Observer {
            if(selectPosition!=-1){
                commentAdaptrer.removeAt(selectPosition)
            }
        })

    }

    /**
     * Maps the failing request path to a toast; a reward failure shows the server's message, and
     * any other path shows nothing.
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        when (loadStatus.requestCode) {
            "/article/articleDetail" -> toast("文章详情获取失败")
            "/article/comment" -> toast("评论失败")
            "/article/commentList" -> toast("评论列表失败")
            "/article/collection" -> toast("收藏失败")
            "/share/likes" -> toast("点赞失败")
            "/order/articleReward" -> toast(loadStatus.errorMessage)
            "/article/forward" -> toast("转发失败")
            "/share/editReply" -> toast("评论删除失败")
        }
    }

    /**
     * The refresh layout is the view the base class uses for load states.
     */
    override fun getLoadingView(): View {
        return mDataBind.refresh
    }

    /**
     * A retry reloads the first comment page.
     */
    override fun onLoadRetry() {
        mViewModel.getCommentsDatas(articleBean.id, true)
    }

    /**
     * Copies the article flags into the observable properties, whose observers restyle the support
     * icon and menu.
     */
    fun initArticle() {
        isLike = articleBean.isLike
        isCollection = articleBean.isCollection
        likeNum = articleBean.likesNum
        zfNum = articleBean.forwardNum
        mDataBind.tvDashangNum.text = "${articleBean?.reward_num}人已打赏"
        // An `is_reward` of "0" means not yet rewarded; any other value shows the button as
        // selected with "已打赏".
        if ("0".equals(articleBean?.is_reward)) {
            mDataBind.tvDashang.isSelected = false
            mDataBind.tvDashang.text = "打赏支持"
        } else {
            mDataBind.tvDashang.isSelected = true
            mDataBind.tvDashang.text = "已打赏"
        }




        // Loads the article page into the web view through the view model.
        mViewModel.loadWebInfo(this, mDataBind.webView, articleBean.articleUrl)
        if (toComment) {
            mDataBind.tvComment?.let { editText ->
                // Focus the comment box and bring up the keyboard once it is laid out
                editText.post {
                    editText.requestFocus()
                    val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }

        }
    }

    /**
     * Tags messages posted from the Alipay thread so the handler can tell them apart.
     */
    val SDK_PAY_FLAG = 1

    /**
     * The handler is created when the activity is constructed, so its callback runs on that
     * thread's looper, normally the main one.
     */
    @SuppressLint("HandlerLeak")
    var mHandler: Handler = Handler(Handler.Callback {
        if (SDK_PAY_FLAG == it.what) {
            // `obj` is the map returned by `payV2`.
            val payResult = PayResult(it.obj as MutableMap<String?, String?>)
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            val resultInfo = payResult.result // 同步返回需要验证的信息
            val resultStatus = payResult.resultStatus
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                ToastUtils.showTextToast(this@ShareArticleInfoActivity, "支付成功")
                // After a reported success, the data is refreshed again.
                mViewModel.getHealthIndex()
            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtils.showTextToast(this@ShareArticleInfoActivity, "取消支付")
                } else {
                    ToastUtils.showTextToast(this@ShareArticleInfoActivity, "支付失败")
                }
            }
        }
        // Returning false lets the handler's own `handleMessage` run as well.
        false
    })

    /**
     * A new dialog is built on each call; the chosen type and the order id go to `payOrder`, and
     * its result arrives as `addPayData`.
     */
    fun showPayTypeDialog(mOrderId: String) {
        payTypeDialog = PayTypeDialog(this)
        payTypeDialog?.show()
        payTypeDialog?.setClickListener(object : PayTypeDialog.ClickListener {
            override fun onClick(index: Int) {
                payTypeDialog?.cancel()
                mPayType = if (index == 0) {
                    PAY_ALIPAY
                } else {
                    PAY_WECHAT
                }
                // An empty order id skips the request.
                if (!TextUtils.isEmpty(mPayType) && !TextUtils.isEmpty(mOrderId))
                    mViewModel.payOrder("$mPayType", mOrderId)
            }
        })
    }

    /**
     * `payV2` blocks, so it runs on a new thread, and its result is posted to `mHandler` for
     * handling off that thread.
     */
    private fun toAlipay(alipayData: String) {
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(alipayData, true)
            Log.i("msp", result.toString())
            val msg = mHandler.obtainMessage()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }


    /**
     * Builds a WeChat `PayReq` from the server fields with the fixed package value "Sign=WXPay";
     * the payment outcome is not received in this class.
     */
    private fun toWxPay(wxPayBo: WechatBo) {
        val msgApi: IWXAPI = WXAPIFactory.createWXAPI(this@ShareArticleInfoActivity, wxPayBo.appid)
        msgApi.registerApp(wxPayBo.appid)
        val request = PayReq()
        request.appId = wxPayBo.appid
        request.partnerId = wxPayBo.partnerid
        request.prepayId = wxPayBo.prepayid
        request.nonceStr = wxPayBo.noncestr
        request.timeStamp = wxPayBo.timestamp
        request.packageValue = "Sign=WXPay"
        request.sign = wxPayBo.sign
        msgApi.sendReq(request)
    }

    /**
     * Clears web storage, cache, history, form data and the two web view databases, then releases
     * the receiver and EventBus before calling super.
     */
    override fun onDestroy() {
        WebStorage.getInstance().deleteAllData()

        val settings = mDataBind.webView?.getSettings()
        settings?.setCacheMode(WebSettings.LOAD_NO_CACHE);

        deleteDatabase("webviewCache.db")
        deleteDatabase("webview.db")
        mDataBind.webView?.clearCache(true)
        mDataBind.webView?.clearHistory();
        mDataBind.webView?.clearFormData();
        unregisterReceiver(broadcastReceiver)
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    /**
     * Wires pull-to-refresh to page one (true) and load-more to the next page (false), binds the
     * list, and then `autoRefresh` starts the first load.
     */
    fun initComment() {
        isInitComment = true
        mDataBind.refresh.refresh {
            mViewModel.getCommentsDatas(articleBean.id, true)
        }.loadMore {
            mViewModel.getCommentsDatas(articleBean.id, false)
        }
        mDataBind.rvComment.let {
            it.vertical()
            it.divider { }
            it.adapter = commentAdaptrer
        }
        commentAdaptrer.setOnItemLongClickListener(this)
        mDataBind.refresh.autoRefresh()
    }

    /**
     * Refreshes only when the intent's boolean `data` extra is true.
     */
    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getBooleanExtra("data", false)) {
                mViewModel.getHealthIndex()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `isRegistered` check prevents registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    companion object {
        const val EXT_ARTICLE = "ext_article"
        const val EXT_TOCOMMENT = "ext_tocomment"
        const val EXT_FROM = "from"
        /**
         * Pass `toComment` as true to open the screen with the comment box focused.
         */
        fun actionStart(context: Context, articleId: String, toComment: Boolean = false) {
            val intent = Intent(context, ShareArticleInfoActivity::class.java)
            intent.putExtra(EXT_ARTICLE, articleId)
            intent.putExtra(EXT_TOCOMMENT, toComment)
            context.startActivity(intent)
        }


        fun actionStart2(context: Context, articleId: String?, from: Int) {
            val intent = Intent(context, ShareArticleInfoActivity::class.java)
            intent.putExtra(EXT_ARTICLE, articleId)
            intent.putExtra(EXT_FROM, from)
            context.startActivity(intent)
        }
    }


    /**
     * Set on each long press and read by the `deleteCommentData` observer; -1 means no comment has
     * been selected.
     */
    private var selectPosition=-1
    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        selectPosition=position
       val data = commentAdaptrer.getItem(position)
        var isDelete=false
        // The delete option is offered only when the comment's `user_id` matches the current
        // user's id.
        if(null!=user&&user.getUserId()==data.user_id){
            isDelete=true
        }else{
            isDelete=false
        }
        deleteComment(commentAdaptrer.getItem(position),isDelete)
        // Returns false, so the long click is reported as not consumed.
        return false
    }
    /**
     * Option 0 copies the text; the other option requests deletion only for a non-empty id, and
     * the row itself is removed when `deleteCommentData` fires.
     */
    private fun deleteComment( comment: CommentBean,isDelete:Boolean) {
        val dialog =
            SelectPhotoDialog(BaseApplication.getInstance().activity)
        dialog.show()
        dialog.setFirstStr("复制")
        if(isDelete){
            dialog.setSecondStr("删除")
        }else{
            dialog.setSecondGone()
        }
        dialog.setClickSureListener(object :
            SelectPhotoDialog.ClickListener {
            override fun onClick(index: Int) {
                when (index) {
                    0 -> {
                        ClipbordUtil.copyToBord(comment.content)
                        toast("复制成功")

                    }
                    else -> {
                        if (comment.id.length>0) {
                            mViewModel.deleteComment(comment.id)
                        }
                    }
                }
                dialog.dismiss()
            }
        })
    }
}
