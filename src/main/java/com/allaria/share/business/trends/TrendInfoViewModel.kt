/*
 * Runs the short-post screen's requests, each publishing its result on its own LiveData with its
 * server path as requestCode. Replies are paged through pageIndex; liking passes TYPE_LIKE_TREND
 * as the liked type.
 */
package com.allaria.share.business.trends

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.LoadingType
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.TrendBean
import com.allaria.share.bean.TrendReplyBean
import com.allaria.share.common.TYPE_LIKE_TREND
import com.allaria.share.http.ShareRespon

/** A short post: its detail, likes, replies (paged), deleting a reply, following its author. */
class TrendInfoViewModel : BaseViewModel() {
    /**
     * Next reply page: reset to 1 on refresh and advanced only after a page is published, so after
     * a refresh and one load-more it is 3, and a failed page is asked for again.
     */
    var pageIndex = 1
    val trendData = MutableLiveData<TrendBean>()
    val likeData = MutableLiveData<ApiResponse<String>>()
    val followData = MutableLiveData<ApiResponse<String>>()

    /** The new reply's id. */
    val replyResultData = MutableLiveData<String>()
    /**
     * Holds only the latest page; each load replaces the value rather than adding to it.
     */
    val replysData = MutableLiveData<ApiPagerResponse<TrendReplyBean>>()
    val deleteCommentData = MutableLiveData<ApiResponse<String>>()

    fun getTrendById(id: String?) {
        rxHttpRequest {
            // A null id is sent as an empty string rather than skipping the request.
            onRequest = { trendData.value = ShareRespon.getTrendInfo(id ?: "").await() }
            loadingType = LoadingType.LOADING_NULL
            requestCode = "/share/detail"
        }
    }

    fun likeTrend(id: String) {
        rxHttpRequest {
            onRequest = { likeData.value = ShareRespon.like(id, TYPE_LIKE_TREND).await() }
            loadingType = LoadingType.LOADING_NULL
            requestCode = "/share/likes"
        }
    }

    fun followUser(userId: String) {
        rxHttpRequest {
            // Like replyTrend and deleteComment, this sets no loadingType and so keeps
            // rxHttpRequest's default.
            onRequest = { followData.value = ShareRespon.followUser(userId).await() }
            requestCode = "/article/follow"
        }
    }

    fun replyTrend(id: String, content: String) {
        rxHttpRequest {
            onRequest = { replyResultData.value = ShareRespon.replyTrend(id, content).await() }
            requestCode = "/share/reply"
        }
    }

    /** A page of replies; isSwNoticeDialog shows the loading status view over the list. */
    fun getReplys(id: String?, isRefresh: Boolean = false, isSwNoticeDialog: Boolean = false) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            onRequest = {
                replysData.value = ShareRespon.getTrendReplyList(id ?: "", pageIndex).await()
                pageIndex++
            }
            // LOADING_XML only when asked, so load-more pages stay silent under LOADING_NULL.
            loadingType = if (isSwNoticeDialog) LoadingType.LOADING_XML else LoadingType.LOADING_NULL
            requestCode = "/share/replyList"
            refreshRequest = isRefresh
        }
    }

    fun deleteComment(id: String) {
        rxHttpRequest {
            onRequest = { deleteCommentData.value = ShareRespon.commentArticleDelete(id).await() }
            requestCode = "/share/editReply"
        }
    }
}
