/*
 * Loads a paged order list and one order's detail from OrderRepository, each inside rxHttpRequest,
 * and publishes the results to LiveData fields. Paging state lives in pageIndex: getList resets it
 * on refresh and advances it after each load, so pages are requested in order.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.OrderRepository
import com.allaria.transplant.data.response.HealthOrderInfo

/**
 * 订单
 */
class CouponViewModel : BaseViewModel() {
    /**
     * The next page to request, starting at 1; after two successful loads it is 3.
     */
    private var pageIndex = 1
    var listData = MutableLiveData<ApiPagerResponse<HealthOrderInfo>>()
    var detailData = MutableLiveData<HealthOrderInfo>()
    val orderStautsData = StringObservableField()
    val orderStautsDesc = StringObservableField()

    /**
     * 我的订单列表
     * @isRefresh 是否是下拉刷新
     * @loadingXml  请求数据的时候是否显示Xml的加载动画
     * */
    fun getList(type: Int, isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh)
            pageIndex = 1

        rxHttpRequest {
            loadingType = if (loadingXml) 2 else 0
            // pageIndex goes up only after await returns, so a failed request leaves it unchanged
            // and the same page is asked for next time.
            onRequest = {
                listData.value = OrderRepository.getOrderList(pageIndex, type).await()
                pageIndex += 1
            }
            requestCode = "order/getOrders"
            refreshRequest = isRefresh
        }
    }


    /**
     * 我的订单详情
     * @order_id 订单id
     * */
    fun getOrderDetail(order_id: String) {
        rxHttpRequest {
            onRequest = {
                detailData.value = OrderRepository.getOrderDetail(order_id).await()
            }
            loadingType = 0
            requestCode = "user/user"
        }
    }

}
