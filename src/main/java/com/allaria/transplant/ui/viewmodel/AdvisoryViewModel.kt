/*
 * Holds state for a doctor list and doctor profile: a paged doctor list, a doctor's details,
 * friend add and delete, follow, and valid-order results, each exposed as LiveData. Every method
 * wraps one AdvisoryRepository or ShareRespon call in rxHttpRequest, whose onRequest block awaits
 * the result and assigns it to the matching LiveData. loadingType and requestCode configure that
 * wrapper for each call. Paging state lives in pageIndex, which getList resets and advances.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.response.DoctorInfo

class AdvisoryViewModel : BaseViewModel() {

    /**
     * The next page to fetch; it is incremented only after a page has been assigned, so a request
     * that throws leaves it unchanged.
     */
    var pageIndex = 1
    var listData = MutableLiveData<ApiPagerResponse<DoctorInfo>>()
    var detailData = MutableLiveData<DoctorInfo>()

    var province = MutableLiveData<String>()
    var department = MutableLiveData<String>()
    var sort = MutableLiveData<String>()

    /**
     * The department, province and sort parameters shadow the fields of the same names, so this
     * method never reads those LiveData fields.
     */
    fun getList(request: Boolean, isFromLocal: Boolean = false, searchStr: String = "",
                department: String? = "", province: String? = "", sort: String? = "") {
        val isRefresh = request; val loadingXml = isFromLocal; val search = searchStr
        // Null filters become empty strings; for example, department = null sends "" as office.
        // Province gets the same treatment inline below.
        val office = department ?: ""; val order = sort ?: ""
        // A refresh restarts at page 1. Otherwise the current pageIndex is fetched, so after two
        // loads it is 3.
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                listData.value =
                    AdvisoryRepository.getDoctorList(pageIndex, search, office, province ?: "", order).await()
                pageIndex++
            }
            // isFromLocal = true selects loadingType 2, and false selects 0.
            loadingType = when (loadingXml) {
                true -> 2
                else -> 0
            }

            requestCode = "user/doctorList"
            refreshRequest = isRefresh
        }
    }

    fun getDoctorDetail(ask_user: String) {
        rxHttpRequest {
            onRequest = {
                detailData.value =
                    AdvisoryRepository.getDoctorDetail(ask_user).await()
            }
            loadingType = 1
            requestCode = "user/user"
        }
    }

    var addstauts = MutableLiveData<String>()
    fun addFriends(friend_id: String, type: String, content: String) {
        // The map mixes types, with status sent as the integer 0 and the other values as strings,
        // so its type is Map<String, Any>.
        val map = mapOf(
            "friend_id" to friend_id, "type" to type, "content" to content, "status" to 0
        )
        rxHttpRequest {
            onRequest = {
                addstauts.value =
                    AdvisoryRepository.addFriends(map).await()
            }
            loadingType = 0
            requestCode = "user/relation"
        }
    }

    var deleteStauts = MutableLiveData<String>()
    fun deleteFriends(friend_id: String) {
        val map = mapOf(
            "friend_id" to friend_id
        )
        rxHttpRequest {
            onRequest = {
                deleteStauts.value =
                    AdvisoryRepository.deleteFriends(map).await()
            }
            loadingType = 0
            requestCode = "user/deleRelation"
        }
    }

    var followData = MutableLiveData<ApiResponse<String>>()
    fun followUser(followId: String) {
        rxHttpRequest {
            onRequest = {
                followData.value = ShareRespon.followUser(followId).await()
            }
            // No loadingType is set here, so the wrapper's default applies.
            requestCode = "/article/follow"
        }
    }

    var validOrder = MutableLiveData<String>()
    fun getValidOrder(followId: String, belongto: String) {
        rxHttpRequest {
            onRequest = {
                validOrder.value = ShareRespon.getValidOrder(followId, belongto).await()
            }
            requestCode = "/order/getValidOrder"
        }
    }

}
