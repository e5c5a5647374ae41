/*
 * Loads an author's articles page by page and sends like requests, publishing each response
 * through LiveData. getArticleDatas and pageIndex work as a pair: a refresh resets the counter,
 * and each completed load advances it.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.transplant.data.repository.UserRepository

class MyAticleViewModel: BaseViewModel() {

    var pageIndex = 1

    var articleData: MutableLiveData<ApiPagerResponse<ArticleBean>> = MutableLiveData()
    var likeData: MutableLiveData<ApiResponse<String>> = MutableLiveData()
    var delQAData: MutableLiveData<ApiResponse<String>> = MutableLiveData()

    /**
     * 获取我的文章列表
     */
    fun getArticleDatas(
        status: String,
        authorId: String,
        isRefresh: Boolean = false,
        loadingXml: Boolean = false,
    ) {
        // pageIndex is reset before the request and advanced only after await returns. A refresh
        // fetches page 1 and leaves 2, so the next load asks for page 2. If await throws, the same
        // page is asked for again next time.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                articleData.value = UserRepository.getArticleList(
                    pageIndex,
                    status,
                    authorId
                ).await()
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            refreshRequest = isRefresh
        }
    }

    /**
     * 点赞
     */
    fun likeArticle(articleId: String) = rxHttpRequest {
        onRequest = {
            likeData.value = UserRepository.likeArticle(articleId).await()
        }
    }

}
