/*
 * Runs the question screen's requests and publishes each result on its own LiveData for the screen
 * to observe. Each call starts one request whose requestCode is its server path; replies are paged
 * through pageIndex, which a refresh resets.
 */
package com.allaria.share.business.qa

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.LoadingType
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.QABean
import com.allaria.share.bean.QAReplyBean
import com.allaria.share.common.TYPE_LIST_QA
import com.allaria.share.http.ShareRespon

/** A question: its detail, its replies (paged), replying, liking a reply. */
class QaInfoViewModel : BaseViewModel() {
    /**
     * Next reply page; it starts at 1, goes back to 1 on refresh and advances only after a page is
     * published, so a failed load retries the same page.
     */
    var pageIndex = 1
    val qaDetailData = MutableLiveData<QABean>()
    val replyData = MutableLiveData<ApiPagerResponse<QAReplyBean>>()
    val replyResultData = MutableLiveData<ApiResponse<String>>()
    val likeData = MutableLiveData<ApiResponse<String>>()

    fun getQaDetail(id: String) {
        rxHttpRequest {
            onRequest = { qaDetailData.value = ShareRespon.getQaDetail(id).await() }
            loadingType = LoadingType.LOADING_NULL
            requestCode = "/messageCenter/questionDetail"
        }
    }

    /** A page of replies; isSwNoticeDialog shows the loading status view over the list. */
    fun getReplyList(id: String, isRefresh: Boolean = false, isSwNoticeDialog: Boolean = false) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            onRequest = {
                replyData.value = ShareRespon.getQaReplyList(id, pageIndex).await()
                pageIndex++
            }
            // LOADING_XML is used only when asked, so ordinary paging loads silently under
            // LOADING_NULL.
            loadingType = if (isSwNoticeDialog) LoadingType.LOADING_XML else LoadingType.LOADING_NULL
            requestCode = "/userquestion/replyList"
            refreshRequest = isRefresh
        }
    }

    fun replyQA(id: String, content: String) {
        // No loadingType is set here, so this request keeps rxHttpRequest's default rather than
        // the LOADING_NULL the other calls choose.
        rxHttpRequest {
            onRequest = { replyResultData.value = ShareRespon.replyQA(id, content).await() }
            requestCode = "/userquestion/reply"
        }
    }

    /** A like on a reply (liked_type 3, a Q&A item). */
    fun likeReply(id: String) {
        rxHttpRequest {
            onRequest = { likeData.value = ShareRespon.like(id, TYPE_LIST_QA).await() }
            loadingType = LoadingType.LOADING_NULL
            requestCode = "/share/likes"
        }
    }
}
