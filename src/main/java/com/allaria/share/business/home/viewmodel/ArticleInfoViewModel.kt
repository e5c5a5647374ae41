/*
 * Backs an article detail screen: each public fetch or action builds a request object around this
 * view model and hands it to rxHttpRequest, and the screen reads results from the LiveData fields
 * below. loadWebInfo sets up a WebView, loads the article page and, for patient users, exposes the
 * WebOperation bridge to the page as "yizhi". The page's result() calls land in sendResult, which
 * getSendResult turns into status/reply pairs, while sendToJs and onBuyHealthConsultantSucces call
 * script functions back in the page. The activity and WebView are kept only until the owning
 * activity reaches ON_DESTROY, so loadWebInfo must run before sendToJs or buyHealthConsultant can
 * do anything.
 */
package com.allaria.share.business.home.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.valroza.quasarpatientproject.activity.PicBrowserActivity
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean
import com.valroza.utils.GsonConvertUtil
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.common.ext.toast
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.CommentBean
import com.allaria.share.bean.DashangBean
import com.allaria.share.bean.HealthFeeInfo
import com.allaria.share.bean.LikeNumBean
import com.allaria.share.bean.PicJsBean
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.share.common.USER_CURRENT
import com.allaria.share.common.USER_ID
import com.allaria.share.common.USER_PATIENT

import java.util.HashMap

class ArticleInfoViewModel : BaseViewModel() {
    /**
     * Set by loadWebInfo and used by the bridge's buyHealthConsultant to start the consultation
     * screen; cleared on destroy only if it is still the same activity.
     */
    var activity: Activity? = null
    /**
     * Only the refresh path of getCommentsDatas resets this here; otherwise the current value is
     * kept for loading further pages.
     */
    var pageIndex: Int = 1
    /**
     * Holds the raw status the page passes to result(); it is posted from the bridge, not set on
     * the main thread.
     */
    val sendResult = MutableLiveData<Int>()

    /**
     * 评论数据
     */
    var commentListData: MutableLiveData<ApiPagerResponse<CommentBean>> =
            MutableLiveData()

    /**
     * 添加评论数据
     */
    var addCommentData: MutableLiveData<String> =
            MutableLiveData()

    /**
     * 删除评论
     */
    var deleteCommentData: MutableLiveData<ApiResponse<String>> =
            MutableLiveData()

    /**
     * 转发
     */
    var forwardData: MutableLiveData<ApiResponse<String>> =
            MutableLiveData()

    /**
     * 点赞
     */
    var likeData: MutableLiveData<ApiResponse<String>> =
            MutableLiveData()
    /**收藏
     */
    var collectData: MutableLiveData<ApiResponse<String>> =
            MutableLiveData()
    /**
     * 获取点赞数 *
     */
    var likesNumData: MutableLiveData<LikeNumBean> =
            MutableLiveData()

    /**文章详情 */
    var articleDetailData: MutableLiveData<ArticleBean> =
            MutableLiveData()

    /**
     * 获取打赏列表
     */
    var dashangListData: MutableLiveData<ApiPagerResponse<DashangBean>> =
            MutableLiveData()

    /**
     * 打赏回调
     *
     */
    var rewardData: MutableLiveData<Any> =
            MutableLiveData()

    /**
     * 获取健康币信息 *
     */
    var chargeData: MutableLiveData<HealthFeeInfo> =
            MutableLiveData()

    /**
     * 添加健康币返回
     */
    var addHealthMoneyResult: MutableLiveData<Any> =
            MutableLiveData()

    /**
     * 支付回调
     */
    var addPayData: MutableLiveData<Any> =
            MutableLiveData()


    /**
     * The reset happens before the request is built, so a refresh always asks for page 1 while a
     * non-refresh call keeps the current page.
     */
    fun getCommentsDatas(articleId: String, isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest(this, CommentsDatasRequest(this, articleId, isRefresh))
    }

    fun commentArticle(articleId: String, content: String) {
        rxHttpRequest(this, CommentArticleRequest(this, articleId, content))
    }

    fun getArticleDetail(articleId: String) {
        rxHttpRequest(this, ArticleDetailRequest(this, articleId))
    }

    fun forwardArticle(articleId: String, type: String) {
        rxHttpRequest(this, ForwardArticleRequest(this, articleId, type))
    }

    fun collectArticle(articleId: String) {
        rxHttpRequest(this, CollectArticleRequest(this, articleId))
    }

    fun likeArticle(articleId: String) {
        rxHttpRequest(this, LikeArticleRequest(this, articleId))
    }

    fun getDashang() {
        rxHttpRequest(this, DashangRequest(this))
    }

    fun getArticleLikeNums(articleId: String) {
        rxHttpRequest(this, ArticleLikeNumsRequest(this, articleId))
    }

    /**
     * Also stores the activity and WebView for later callbacks and ties their release to the
     * activity's lifecycle.
     */
    fun loadWebInfo(activity: Activity, webView: WebView, url: String) {
        this.activity = activity
        val mWebSettings = webView.settings
        mWebSettings.javaScriptEnabled = true
        mWebSettings.javaScriptCanOpenWindowsAutomatically = true
        mWebSettings.setAppCacheEnabled(true)
        mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mWebSettings.domStorageEnabled = true
        mWebSettings.blockNetworkImage = false
        mWebSettings.allowFileAccess = true // 允许访问文件
        // Other user types get no "yizhi" object, so the page's bridge calls have nothing to
        // reach.
        if (USER_CURRENT == USER_PATIENT) {
            //增加js接口
            webView.addJavascriptInterface(WebOperation(), "yizhi")
        }
        // Guarded because the safe browsing setting only exists from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mWebSettings.safeBrowsingEnabled = false
        }
        // Compatibility mode lets some HTTP content load inside an HTTPS page instead of being
        // blocked, available from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.mixedContentMode =
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.webChromeClient = WebChromeClient()
        // The user id is appended with no separator, so a url ending in "uid=" with USER_ID 42
        // loads "...uid=42".
        webView.loadUrl("$url$USER_ID")
        this.webView = webView
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    // The identity checks stop an older activity's destroy from clearing
                    // references that a later loadWebInfo call has already replaced.
                    if (this@ArticleInfoViewModel.activity === activity) this@ArticleInfoViewModel.activity = null
                    if (this@ArticleInfoViewModel.webView === webView) this@ArticleInfoViewModel.webView = null
                }
            }
        })
    }

    private var webView: WebView? = null

    /** What the page answers through result(status): a status of 1 is a success. */
    class JsReply(val isSuccess: Boolean, private val content: String) {
        /**
         * Content is the status as text, so status 1 maps to isSuccess true with "1", while any
         * other value, such as 0, maps to false with "0".
         */
        fun getContent() = content
    }

    /** The page's results, each as its status with its reply. */
    fun getSendResult(): LiveData<Pair<Int, JsReply>> =
        sendResult.map { Pair(it, JsReply(it == 1, it.toString())) }

    /** Hands content back to the page's cbResult. */
    fun sendToJs(content: String) {
        // Posting runs the script on the WebView's thread; while webView is null, before
        // loadWebInfo or after destroy, nothing is sent.
        webView?.post { webView?.evaluateJavascript("javascript:cbResult('$content')") { } }
    }

    /**
     * Uses the WebView passed in rather than the stored one, and wraps the status in quotes so the
     * page receives it as a string.
     */
    fun onBuyHealthConsultantSucces(webView: WebView, status: Int) {
        val methodName = "javascript:cbBuyHealthConsultant('$status')"
        webView.post {
            webView.evaluateJavascript(methodName) { }
        }
    }

    //js接口对象
    private inner class WebOperation {
        /**
         * Bridge methods are called off the main thread, which is why the status goes through
         * postValue.
         */
        @JavascriptInterface
        fun result(status: Int) {
            sendResult.postValue(status)
        }

        @JavascriptInterface
        fun buyHealthConsultant(doctorId: String) {
            // An empty or null id shows a toast instead of opening the consultation screen.
            if (!TextUtils.isEmpty(doctorId)) {
                val intent = Intent()
                val bundle = Bundle()
                // The doctor is sent as JSON holding the id and an empty real_name, under the
                // extra key "dcotor_info" as spelled.
                val mapData: MutableMap<String, String> = HashMap()
                mapData["id"] = doctorId
                mapData["real_name"] = ""
                bundle.putString("dcotor_info", GsonConvertUtil.getInstance().beanConvertJson(mapData))
                intent.putExtras(bundle)
                // The target is named by class-name string, with the package name taken from the
                // application's current activity.
                intent.setClassName(BaseApplication.getInstance().activity!!.packageName,
                        "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity")
                // If the stored activity has already been cleared, the intent is built but never
                // started.
                activity?.startActivity(intent)
            } else {
                toast("医生ID为空")
            }
        }

        /**
         * 跳转到个人主页
         * @param userId
         */
        @JavascriptInterface
        fun imgIconClick(userId: String) {
            // Returns silently until the article detail has loaded, because the user_type passed
            // to the home page comes from it.
            val detail = articleDetailData.value ?: return
            if (!TextUtils.isEmpty(userId)) {
                PersenalHomeActivity.actionStart(BaseApplication.getInstance().activity,
                        userId, detail.user_type)
            }
        }

        @JavascriptInterface
        fun pictureInteraction(userId: String) {
            // Despite its name, the parameter carries JSON parsed into a PicJsBean holding the
            // image list and the tapped image.
            val mapData = GsonConvertUtil.getInstance().strConvertObj(PicJsBean::class.java, userId)
            if (mapData != null && mapData.arr != null && mapData.arr.isNotEmpty()) {
                val imgArr = java.util.ArrayList<BaseFileUploadBean>()
                // Position of the tapped image in the list, e.g. arr [a, b, c] with index b gives
                // 1; a value missing from the list gives -1.
                val curPos = mapData.arr.indexOf(mapData.index)
                mapData.arr.forEach {
                    val fileBean = BaseFileUploadBean()
                    fileBean.url = it
                    // Every image is marked with file_type "1", whatever its URL.
                    fileBean.file_type = "1"
                    imgArr.add(fileBean)
                }
                // 获取curPos在URL中的位置, 然后在传入具体的值即可
                // 图片浏览
                val intent = Intent(BaseApplication.getInstance()
                        .activity, PicBrowserActivity::class.java)
                intent.putExtra("fromType", 4)
                intent.putExtra("PIC_DEFAULT_POSITION", curPos)
                intent.putExtra("PIC_DATA",
                        GsonConvertUtil.getInstance().beanConvertJson(imgArr))
                BaseApplication.getInstance().activity?.startActivity(intent)
            }
        }
    }

    /**
     * 获取服务指数
     */
    fun getHealthIndex() {
        // Takes no parameters; the result arrives through the request handed to rxHttpRequest.
        rxHttpRequest(this, HealthIndexRequest(this))
    }

    /**
     * 获取文章打赏 + 评论打赏
     */
    fun toReward(articleId: String, giftId: String) {
        // One call serves both article and comment rewards; the articleId and giftId are passed on
        // unchanged.
        rxHttpRequest(this, ToRewardRequest(this, articleId, giftId))
    }

    /**
     * 获取充值健康币的回调
     */
    fun addHealthMoney(user_id: String, price_id: String) {
        // The user id and price id are passed as given, with no check here.
        rxHttpRequest(this, AddHealthMoneyRequest(this, user_id, price_id))
    }

    /**
     * 支付
     */

    fun payOrder(type: String, order_id: String) {
        // The payment type and order id go straight into the request, with no validation here.
        rxHttpRequest(this, PayOrderRequest(this, type, order_id))
    }

    /**
     * 删除评论
     */

    fun deleteComment(comment_id: String?) {
        // comment_id may be null and is handed to the request as is.
        rxHttpRequest(this, DeleteCommentRequest(this, comment_id))
    }

}
