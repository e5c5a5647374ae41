package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.BooleanObservableField
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.data.repository.OrderRepository
import com.allaria.transplant.data.response.HealthOrderInfo

class OrderViewModel : BaseViewModel() {

    /**
     * Next page to request; starts at 1 and moves forward only after a page has loaded.
     */
    internal var pageIndex = 1
    var listData = MutableLiveData<ApiPagerResponse<HealthOrderInfo>>()

    var detailData = MutableLiveData<HealthOrderInfo>()

    var commentResultData = MutableLiveData<String>()

    val orderStautsData = StringObservableField()
    val orderStautsDesc = StringObservableField()
    val modifyOrderData = MutableLiveData<String?>()

    val orderEvelaStatus = BooleanObservableField()
    val orderDelStatus = BooleanObservableField()

    /**
     * Loads a page of orders.
     *
     * @param type order type
     * @param isRefresh restart from the first page
     * @param loadingXml show the page loading layout instead of a dialog
     */
    fun getList(type: Int, isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            pageIndex = 1
        }
        // pageIndex is bumped only after await returns, so a failed request leaves it unchanged
        // and the next call asks for the same page again. For example, a refresh loads page 1 and
        // leaves pageIndex at 2.
        rxHttpRequest {
            onRequest = {
                listData.value = OrderRepository.getOrderList(pageIndex, type).await()
                pageIndex++
            }
            // Following the loadingXml parameter, 2 shows the page loading layout and 0 shows a
            // dialog.
            loadingType = if (loadingXml) 2 else 0
            requestCode = "order/getOrders"
            refreshRequest = isRefresh
        }
    }

    /**
     * Loads the details of an order.
     *
     * @param order_id order id
     */
    fun getOrderDetail(order_id: String) {
        rxHttpRequest {
            onRequest = {
                detailData.value = OrderRepository.getOrderDetail(order_id).await()
            }
            loadingType = 0
            requestCode = "order/getOrderDetail"
        }
    }

    /**
     * Submits a rating for an order.
     *
     * @param order_id order id
     * @param appraise_id appraisal id
     * @param score score
     * @param content comment text
     * @param tags selected tags
     */
    fun commentOrder(
        order_id: String,
        appraise_id: String,
        score: Float,
        content: String,
        tags: String
    ) {
        // The values have mixed types (score stays a Float), so the map is typed with Any values.
        val map = mapOf(
            "order_id" to order_id,
            "appraise_id" to appraise_id,
            "score" to score,
            "content" to content,
            "tags" to tags
        )
        rxHttpRequest {
            onRequest = {
                commentResultData.value = OrderRepository.commentOrder(map).await()
            }
            loadingType = 0
            requestCode = "order/evaluate"
        }
    }

    /**
     * Changes the status of an order.
     *
     * @param orderId order id
     * @param status new status
     */
    fun modifyOrder(orderId: String, status: String) {
        rxHttpRequest {
            onRequest = {
                modifyOrderData.value = ShareRespon.modifyOrder(orderId, status).await()
            }
            loadingType = 1
            // Only statuses "-1" and "3" set their own loading message; any other status leaves
            // loadingMessage unset here.
            when (status) {
                "-1" -> {
                    loadingMessage = "订单取消中....."
                }
                "3" -> {
                    loadingMessage = "订单删除中....."
                }
            }
            requestCode = "order/add"
        }
    }
}
