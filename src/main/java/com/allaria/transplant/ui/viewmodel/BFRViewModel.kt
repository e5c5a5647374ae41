/*
 * Holds the state behind the BFR ordering and doctor screens. Each public method starts one
 * request through rxHttpRequest and awaits a BFRRepository or OrderRepository call inside
 * onRequest. It then stores the result in a matching LiveData, so callers trigger a method and
 * react to that field instead of a return value. The two paged loaders, getOrderList and
 * getBFRList, share the single pageIndex counter: each resets it to 1 on refresh and advances it
 * after storing a page. Only some calls set loadingType, requestCode or refreshRequest, and the
 * others keep the values rxHttpRequest starts with.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valroza.quasarpatientproject.bean.FriendBaseBean
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.BooleanObservableField
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.BFRRepository
import com.allaria.transplant.data.repository.OrderRepository
import com.allaria.transplant.data.response.BFRChildInfo
import com.allaria.transplant.data.response.BFRInfo
import com.allaria.transplant.data.response.BFROrderDetail
import com.allaria.transplant.data.response.BFROrderInfo
import com.allaria.transplant.data.response.BFRPayData
import com.allaria.transplant.data.response.DoctorInfo
import com.allaria.transplant.data.response.GiveNumInfo

class BFRViewModel : BaseViewModel() {
    // Next page to load; reset on refresh and advanced after each loaded page
    private var pageIndex = 1
    /**
     * Holds only the latest page from getBFRList, since each load replaces the value rather than
     * adding to an accumulated list.
     */
    var bfrData = MutableLiveData<ApiPagerResponse<DoctorInfo>>()
    /**
     * Like bfrData, this is replaced by each getOrderList page rather than appended to.
     */
    var orderData = MutableLiveData<ApiPagerResponse<BFROrderInfo>>()
    var addCartModel = MutableLiveData<BFRChildInfo>()
    var listData = MutableLiveData<List<BFRInfo>>()
    var carData = MutableLiveData<List<BFRChildInfo>>()
    var mineDoctorData = MutableLiveData<FriendBaseBean>()
    var patientData = MutableLiveData<UserInfo>()
    var detailData = MutableLiveData<BFROrderDetail>()
    var commentResultData = MutableLiveData<String>()
    var sendResultData = MutableLiveData<String>()
    val orderStautsData = StringObservableField()
    val orderStautsDesc = StringObservableField()
    val modifyOrderData = MutableLiveData<String>()
    val payOrderData = MutableLiveData<BFRPayData>()
    val putOrderData = MutableLiveData<String>()
    val cancleOrderData = MutableLiveData<String>()
    val addCartData = MutableLiveData<String>()
    val downloadInvokeData = MutableLiveData<String>()
    val downloadReportData = MutableLiveData<String>()
    val giveNumData = MutableLiveData<GiveNumInfo>()
    val haveReportStatus = BooleanObservableField(false)
    val orderDelStatus = BooleanObservableField(false)

    fun getList() {
        rxHttpRequest {
            onRequest = {
                listData.value = BFRRepository.getBFRInfoList().await()
            }
        }
    }

    /**
     * Example: getOrderList(t, true) requests page 1 and leaves pageIndex at 2, and a following
     * getOrderList(t, false) then requests page 2.
     */
    fun getOrderList(type: Int, isRefresh: Boolean, loadingXml: Boolean = false) {
        // getBFRList uses the same counter, so a refresh here also restarts its paging, and a page
        // loaded there moves this list's next page too.
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            // The increment sits after the assignment, so pageIndex advances only once a page has
            // been received and stored. A request that stops at await leaves the counter as it
            // was, so the same page is asked for again.
            onRequest = {
                orderData.value = BFRRepository.getBFROrderList(pageIndex, type).await()
                pageIndex++
            }
            // With the default loadingXml = false this sends loadingType 0, and passing true sends
            // 2.
            loadingType = if (loadingXml) 2 else 0
            requestCode = "bfrtest/getBfrOrders"
            // Passes the same flag that reset pageIndex above, so rxHttpRequest is told whether
            // this load starts over.
            refreshRequest = isRefresh
        }
    }

    fun getPatientDetail(patient_id: String) {
        rxHttpRequest {
            onRequest = {
                patientData.value = BFRRepository.getPatientDetail(patient_id).await()
            }
        }
    }

    fun getOrderDetail(order_id: String) {
        rxHttpRequest {
            onRequest = {
                detailData.value = OrderRepository.getBFROrderDetail(order_id).await()
            }
        }
    }

    fun commentOrder(order_id: String, appraise_id: String, score: Float, content: String, tags: String) {
        // score stays a Float beside the String values, so the map is inferred as Map<String, Any>
        // and the repository receives mixed value types.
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
            requestCode = "user/user"
        }
    }

    /**
     * The caller builds the whole parameter map, which may hold null values, and this method
     * passes it through unchanged.
     */
    fun addBfrOrder(map: Map<String, Any?>) {
        rxHttpRequest {
            onRequest = {
                modifyOrderData.value = BFRRepository.addBfrOrder(map).await()
            }
        }
    }

    fun payOrder(order_id: String) {
        rxHttpRequest {
            onRequest = {
                payOrderData.value = BFRRepository.payOrder(order_id).await()
            }
        }
    }

    /**
     * Pages exactly like getOrderList, with pageControl as the refresh flag and realName passed
     * straight into the doctor query.
     */
    fun getBFRList(pageControl: Boolean, isLoading: Boolean = false, realName: String = "") {
        if (pageControl) pageIndex = 1
        rxHttpRequest {
            onRequest = {
                bfrData.value = BFRRepository.getDoctorList(pageIndex, realName).await()
                pageIndex++
            }
            loadingType = if (isLoading) 2 else 0
            requestCode = "user/getDoctorListOrder"
            refreshRequest = pageControl
        }
    }

    fun cancleOrder(order_id: String, status: String) {
        rxHttpRequest {
            onRequest = {
                cancleOrderData.value = BFRRepository.cancleBFROrder(order_id, status).await()
            }
        }
    }

    fun putBfrOrder(order_id: String, logistics: String) {
        rxHttpRequest {
            onRequest = {
                putOrderData.value = BFRRepository.putBfrOrder(order_id, logistics).await()
            }
        }
    }

    fun addToCart(order_id: String) {
        rxHttpRequest {
            onRequest = {
                addCartData.value = BFRRepository.addCar(order_id).await()
            }
        }
    }

    /**
     * Writes into addCartData, the same field addToCart uses, so an observer of that field sees
     * results from both adding and deleting.
     */
    fun delToCart(order_id: String) {
        rxHttpRequest {
            onRequest = {
                addCartData.value = BFRRepository.delCar(order_id).await()
            }
        }
    }

    fun getBFRCartList() {
        rxHttpRequest {
            onRequest = {
                carData.value = BFRRepository.getCartList().await()
            }
        }
    }

    fun getAllFriends() {
        rxHttpRequest {
            onRequest = {
                mineDoctorData.value = BFRRepository.getAllFriends().await()
            }
        }
    }

    fun sendBfrReport(order_id: String, submitDoctors: String) {
        rxHttpRequest {
            onRequest = {
                sendResultData.value = BFRRepository.sendBfrReport(order_id, submitDoctors).await()
            }
        }
    }

    fun downloadInvoke(order_num: String) {
        rxHttpRequest {
            onRequest = {
                downloadInvokeData.value = BFRRepository.downloadInvoke(order_num).await()
            }
        }
    }

    fun downloadReport(id: String) {
        rxHttpRequest {
            onRequest = {
                downloadReportData.value = BFRRepository.downloadReport(id).await()
            }
        }
    }

    fun getGiveNum() {
        rxHttpRequest {
            onRequest = {
                giveNumData.value = BFRRepository.giveNum().await()
            }
            // Sets loadingType and requestCode explicitly, where most methods here leave
            // rxHttpRequest's own values.
            loadingType = 0
            requestCode = "bfrtest/giveNum"
        }
    }

}
