/*
 * Fetches one page of articles filtered by author and status as an IAwait. The shared USER_ID is
 * posted with each request.
 */
package com.allaria.transplant.data.repository

import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.share.common.USER_ID
import rxhttp.IAwait
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp

object ArticleRepository {

    /**
     * pageSize defaults to 10. Status and authorId are sent as given, so empty strings are sent
     * too.
     */
    fun getArticleList(
        status: String,
        authorId: String,
        pageNum: Int,
        pageSize: Int = 10
    ): IAwait<ApiPagerResponse<ArticleBean>> =
        RxHttp.postJson("/article/list")
            .add("user_id", USER_ID)
            .add("author_id", authorId)
            .add("status", status)
            .add("page_num", pageNum)
            .add("page_size", pageSize)
            .toResponse()
}
