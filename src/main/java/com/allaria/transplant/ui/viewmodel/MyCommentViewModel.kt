/*
 * Loads pages of comments for a docId and filter string into listData. pageIndex is reset on
 * refresh and advanced after each completed load.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.CommentBaseInfo

class MyCommentViewModel : BaseViewModel() {

    @JvmField
    var pageIndex = 1
    var listData: MutableLiveData<CommentBaseInfo> = MutableLiveData()
    val smsData = MutableLiveData<String>()

    /**
     * 评论列表
     */
    fun getList(docId: String, str: String, isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh)
            pageIndex = 1

        rxHttpRequest {
            // The increment runs only after await returns. A refresh requests page 1 and leaves 2,
            // and if await throws, the next call repeats the same page.
            onRequest =
                {
                    listData.value = UserRepository.getCommentList(
                        pageIndex,
                        docId,
                        str
                    ).await()
                    pageIndex++
                }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "user/getAppraise"
            refreshRequest = isRefresh
        }
    }
}
