/*
 * Fetches one page of a tab's items through the caller's page function and republishes it on
 * listData as ShareBean rows. Each item is written to JSON and read back as ShareBean, so any item
 * type with matching fields converts.
 */
package com.allaria.share.business.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.LoadingType
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.share.bean.ShareBean
import com.google.gson.Gson

/** One tab of a personal page: the author's items, a page at a time, as community rows. */
class PersonalListViewModel : BaseViewModel() {
    /**
     * Next page to ask for: a refresh resets it to 1 and each published page advances it, so a
     * refresh fetches page 1 and load-more then fetches 2 and 3; a failed request leaves it
     * unchanged, and the next call asks for the same page again.
     */
    var pageIndex = 1
    val listData = MutableLiveData<ApiPagerResponse<ShareBean>>()

    /** page fetches one page of the tab's items; rowType marks them (0 keeps the server's). */
    fun load(isRefresh: Boolean, rowType: Int, requestPath: String, page: suspend (Int) -> ApiPagerResponse<*>) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            onRequest = {
                val got = page(pageIndex)
                val gson = Gson()
                val rows = got.list.map { item ->
                    gson.fromJson(gson.toJson(item), ShareBean::class.java).also { if (rowType > 0) it.row_type = rowType }
                }
                listData.value = ApiPagerResponse(ArrayList(rows), got.page_num, got.page_size, got.total, got.pages)
                pageIndex++
            }
            loadingType = LoadingType.LOADING_NULL
            requestCode = requestPath
            refreshRequest = isRefresh
        }
    }
}
