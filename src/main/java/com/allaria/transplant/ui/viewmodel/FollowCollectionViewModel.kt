/*
 * Pages the bought courses, the followed people, the collected courses and my collected articles,
 * each into its own LiveData. All four loaders share one pageIndex: a refresh sets it to 1, and
 * each page that arrives moves it on by one. Every request runs through rxHttpRequest and carries
 * a request code that the fragments filter errors by.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.share.bean.ArticleBean
import com.allaria.share.bean.CourseBean
import com.allaria.transplant.data.response.CollectArticlesInfo
import rxhttp.toResponse
import rxhttp.wrapper.param.RxHttp
import com.allaria.transplant.data.repository.UserRepository
import kotlinx.coroutines.CoroutineScope

/**
 * My courses and my follows/collections, a page at a time: bought courses (listData), followed
 * people (followListData), collected courses (courseListData).
 */
class FollowCollectionViewModel : BaseViewModel() {
    /**
     * The next page to ask for, shared by every loader in this model.
     */
    var pageIndex = 1
    val listData = MutableLiveData<ApiPagerResponse<CourseBean>>()
    val courseListData = MutableLiveData<ApiPagerResponse<CourseBean>>()
    val followListData = MutableLiveData<ApiPagerResponse<com.allaria.transplant.data.response.FollowFriendsInfo>>()
    /**
     * Filled only by getCollectArticleList, with its rows already turned into CollectArticlesInfo.
     */
    val articleListData = MutableLiveData<ApiPagerResponse<CollectArticlesInfo>>()

    /** The bought courses. */
    fun getList(isRefresh: Boolean, loadingXml: Boolean = false) {
        // The page is reset before the request is built, so the request reads page 1.
        if (isRefresh) pageIndex = 1
        // The request object is given this model and both flags. FollowCollectionGetListOnRequest
        // reads model.pageIndex from it and fills listData.
        rxHttpRequest(this, FollowCollectionGetListRequest(this, loadingXml, isRefresh))
    }

    /** The followed people; isRetry shows the loading page. */
    @Suppress("UNCHECKED_CAST")
    fun getFollowFriendsList(isRefresh: Boolean, isRetry: Boolean = false) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            // The repository page is cast to the follow-friends type, and the warning is
            // suppressed on the method. pageIndex moves on only after the page is set, so a failed
            // call asks for the same page next time.
            onRequest = {
                followListData.value = UserRepository.getMyFollow(pageIndex).await()
                    as ApiPagerResponse<com.allaria.transplant.data.response.FollowFriendsInfo>
                pageIndex++
            }
            loadingType = if (isRetry) 2 else 0
            requestCode = "fontpage/myFollow"
            refreshRequest = isRefresh
        }
    }

    /** My collected articles: title, read count and cover. */
    fun getCollectArticleList(isRefresh: Boolean) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            // Posts page_num and a page_size of 10, then maps each ArticleBean to its title, a
            // read label and its cover, so readNum 12 becomes 12阅读. The paging fields are copied
            // from the response unchanged.
            onRequest = {
                val page = RxHttp.postJson("article/myCollcetion").add("page_num", pageIndex).add("page_size", 10)
                    .toResponse<ApiPagerResponse<ArticleBean>>().await()
                articleListData.value = ApiPagerResponse(
                    ArrayList(page.list.map { CollectArticlesInfo(it.title, "${it.readNum}阅读", it.cover_url) }),
                    page.page_num, page.page_size, page.total, page.pages
                )
                pageIndex++
            }
            loadingType = 0
            requestCode = "article/myCollcetion"
            refreshRequest = isRefresh
        }
    }

    /**
     * Loads the collected courses into courseListData, following the same page rule as the other
     * loaders.
     */
    fun getFollowCourseList(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            onRequest = {
                courseListData.value = UserRepository.getMyCourse(pageIndex).await()
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "doctorlesson/getCollLesson"
            refreshRequest = isRefresh
        }
    }
}

/** The bought-course request's body: the next page into listData. */
internal class FollowCollectionGetListOnRequest(private val request: FollowCollectionGetListRequest) :
    suspend (CoroutineScope) -> Unit {
    /**
     * Reads the model from the request each time it runs, so it uses pageIndex as it stands when
     * the call starts.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val model = request.model
        model.listData.value = UserRepository.getBoughtLesson(model.pageIndex).await()
        // The page moves on only after listData is set.
        model.pageIndex++
    }
}
