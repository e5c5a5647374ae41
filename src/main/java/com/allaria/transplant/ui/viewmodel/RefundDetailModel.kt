/*
 * Fetches one order's details for a refund screen: getOrderDetail runs
 * OrderRepository.getOrderDetail inside rxHttpRequest and puts the awaited result into detailData.
 * The string fields beside it are bindable text holders that this class never fills.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.data.repository.OrderRepository
import com.allaria.transplant.data.response.HealthOrderInfo

class RefundDetailModel : BaseViewModel(){

    var detailData = MutableLiveData<HealthOrderInfo>()
    val orderStautsData = StringObservableField()
    var refundReasonData = StringObservableField()
    var refundNo = StringObservableField()
    var refundTime = StringObservableField()
    var refundPrice = StringObservableField()

    fun getOrderDetail(order_id:String) {
        rxHttpRequest {
            // The result is assigned through detailData.value, which LiveData only allows on the
            // main thread.
            onRequest = {

                detailData.value = OrderRepository.getOrderDetail(order_id).await()
            }
            requestCode = "order/getOrderDetail"
            loadingType = 0
        }
    }
}
