/*
 * Runs the combined search request and publishes each returned page in searchData. doSearchAll
 * first sets an onRequest step that may show the loading view. It then passes its paging and
 * filter arguments to a private HttpRequestDsl extension. That extension wraps the earlier step,
 * sets the loading type, request code and refresh flag, and awaits the response.
 */
package com.allaria.share.business.search

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.LoadingEntity
import com.allaria.library.common.base.LoadingType
import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.share.bean.SearchResponse
import com.allaria.share.http.ShareRespon

class SearchViewModel : BaseViewModel() {

    private var pageIndex = 1
    var searchData: MutableLiveData<SearchResponse> = MutableLiveData()
    fun doSearchAll(
        isRefresh: Boolean, loadingXml: Boolean = false,
        pageNum: Int,
        pageSize: Int,
        show_size: Int,
        search_content: String,
        search_type: Array<Int>
    ) {
        rxHttpRequest {
            // This is set before doSearchAllCallback is called, so the callback can capture it and
            // run it before the request; when loadingXml is false it does nothing.
            onRequest = { if (loadingXml) showLoadingXml() }
            doSearchAllCallback(pageNum,
                pageSize,
                show_size, search_content, search_type, isRefresh, loadingXml)
        }

    }

    /** Puts the loading status view over the results. */
    private fun showLoadingXml() {
        loadingChange.loading.value = LoadingEntity(LoadingType.LOADING_XML, "", true, "/search/searchAll")
    }

    // The request doSearchAll starts; a refresh or a first page replaces, a later page appends in the fragment.
    private fun HttpRequestDsl.doSearchAllCallback(
        pageNum: Int, pageSize: Int, show_size: Int, search_content: String, search_type: Array<Int>,
        isRefresh: Boolean, loadingXml: Boolean
    ) {
        // Capturing the current block and calling it inside the new one keeps the loading step;
        // assigning onRequest directly would drop it.
        val before = onRequest
        onRequest = {
            before()
            searchData.value = ShareRespon.doSearchAll(pageNum, pageSize, show_size, search_content, search_type).await()
        }
        // With loadingXml true, both this type and showLoadingXml use LOADING_XML; otherwise
        // LOADING_NULL is set and showLoadingXml was skipped.
        loadingType = if (loadingXml) LoadingType.LOADING_XML else LoadingType.LOADING_NULL
        requestCode = "/search/searchAll"
        refreshRequest = isRefresh
    }
}
