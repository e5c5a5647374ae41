/*
 * Loads the community tab's lists and posts them to LiveData: the feed and the Q&A board share
 * feedData and one page counter, while rooms and reminders have their own fields. Each paged
 * loader resets pageIndex to 1 on refresh and advances it only after a page has arrived.
 */
package com.allaria.share.business.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.LoadingType
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.share.bean.ShareBean
import com.allaria.share.bean.ShareLiveInfo
import com.allaria.share.common.TYPE_LIST_QA
import com.allaria.share.http.ShareRespon

/** The community tab's pages: the recommended and followed feed, the Q&A board, the live rooms. */
class ShareHomeViewModel : BaseViewModel() {
    /**
     * One counter serves both the feed and the board; it holds the number of the next page to ask
     * for.
     */
    var pageIndex = 1

    /** A page of the feed or the board. */
    val feedData = MutableLiveData<ApiPagerResponse<ShareBean>>()

    /** The live rooms: on air, announced, recorded. */
    val listData = MutableLiveData<ShareLiveInfo>()

    /** A reminder was set or cleared. */
    val mindData = MutableLiveData<Any>()

    /** Page 0 of ShareHomeFragment is the recommended feed, page 1 the followed authors' feed. */
    fun getHomeList(followed: Boolean, isRefresh: Boolean) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            // A refresh asks for page 1 and leaves pageIndex at 2 for the next load-more.
            onRequest = {
                feedData.value = if (followed) ShareRespon.getHomeFollow(pageIndex).await()
                else ShareRespon.getHomeRecommend(pageIndex).await()
                pageIndex++
            }
            loadingType = LoadingType.LOADING_NULL
            requestCode = "/fontpage/recommend"
            refreshRequest = isRefresh
        }
    }

    /** The questions of the board, all authors', as feed rows. */
    fun getQaList(isRefresh: Boolean) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            onRequest = {
                val page = ShareRespon.getQaList("", 0, pageIndex).await()
                val rows = page.list.map {
                    // Each question becomes a ShareBean through a Gson round trip, matching fields
                    // by JSON name, and is tagged TYPE_LIST_QA so the adapter binds it as a
                    // question.
                    Gson().fromJson(Gson().toJson(it), ShareBean::class.java).apply { row_type = TYPE_LIST_QA }
                }
                feedData.value = ApiPagerResponse(ArrayList(rows), page.page_num, page.page_size, page.total, page.pages)
                pageIndex++
            }
            loadingType = LoadingType.LOADING_NULL
            requestCode = "/userquestion/list"
            refreshRequest = isRefresh
        }
    }

    /**
     * Rooms are not paged; each call replaces the whole ShareLiveInfo in listData.
     */
    fun getRoomList(type: Int, isRefresh: Boolean) {
        rxHttpRequest {
            onRequest = { listData.value = ShareRespon.getRooms(type).await() }
            loadingType = LoadingType.LOADING_NULL
            requestCode = "room/getRooms"
            refreshRequest = isRefresh
        }
    }

    fun setRoomMind(roomId: String, status: String) {
        rxHttpRequest {
            // When the server answers null, the requested status is posted instead, so observers
            // always get a value.
            onRequest = { mindData.value = ShareRespon.setRoomMind(roomId, status).await() ?: status }
            requestCode = "room/setRoomMind"
        }
    }
}
