/*
 * Fetches one paged list of strings into listData, moving pageIndex forward after each page that
 * loads. A refresh sets the count back to 1 first, so the page after a refresh is 2.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse

import com.allaria.transplant.data.repository.UserRepository

/**
 * Describe: 分页模板代码
 */
class ListViewModel: BaseViewModel() {

    var listData :MutableLiveData<ApiPagerResponse<String>> = MutableLiveData()

    private var pageIndex = 1
    fun getList(isRefresh :Boolean, loadingXml: Boolean = false){
        if(isRefresh)
            pageIndex = 1
        rxHttpRequest {
            onRequest = {
                listData.value = UserRepository.getList(pageIndex = pageIndex).await()
                pageIndex++
            }
            // loadingXml picks loadingType 2, and otherwise 0.
            loadingType = if (loadingXml) 2 else 0
            refreshRequest = isRefresh
        }
    }
}
