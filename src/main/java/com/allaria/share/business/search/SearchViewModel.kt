package com.allaria.share.business.search

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.share.bean.SearchResponse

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
            // The XML loading view appears only when loadingXml is true; both flags also go on to
            // the callback unchanged.
            onRequest = { if (loadingXml) showLoadingXml() }
            doSearchAllCallback(pageNum,
                pageSize,
                show_size, search_content, search_type, isRefresh, loadingXml)
        }

    }
}
