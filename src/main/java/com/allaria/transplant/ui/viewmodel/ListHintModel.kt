/*
 * Both loaders write into the same listData and the same pageIndex, so an observer of listData
 * sees pages from whichever loader ran. Each loader resets the page on isFirst, loads that page
 * through UserRepository, then moves the page on.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.HintListBean

/**
 * 通知列表: pages of notice/getNotice, and the nearby drugstores of the guide list; isFirst starts
 * again at page 1, isRetry shows the loading page.
 */
class ListHintModel : BaseViewModel() {

    var listData = MutableLiveData<ApiPagerResponse<HintListBean>>()

    /**
     * The page to ask for next; it returns to 1 on isFirst.
     */
    private var pageIndex = 1

    fun getHomeHintList(isFirst: Boolean, isRetry: Boolean = false) {
        if (isFirst) pageIndex = 1
        rxHttpRequest {
            // Incremented only after the page arrives, so a failure repeats the same page.
            onRequest = {
                listData.value = UserRepository.getHomeHintList(pageIndex).await()
                pageIndex++
            }
            loadingType = if (isRetry) 2 else 0
            // isFirst also marks the request as a refresh.
            refreshRequest = isFirst
            requestCode = "notice/getNotice"
        }
    }

    /** Pages of the drugstores near the given GPS point (base/drugStore), into listData. */
    fun getHomeGuideList(isFirst: Boolean, latitude: Double, longitude: Double, isRetry: Boolean = false) {
        if (isFirst) pageIndex = 1
        rxHttpRequest {
            onRequest = {
                listData.value = UserRepository.getHomeGuideList(pageIndex, latitude, longitude).await()
                pageIndex++
            }
            loadingType = if (isRetry) 2 else 0
            refreshRequest = isFirst
            requestCode = "base/drugStore"
        }
    }
}
