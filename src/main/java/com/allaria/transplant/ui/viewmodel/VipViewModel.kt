/*
 * Holds the state for the VIP doctor screens: a doctor list, one doctor's details, and friend,
 * follow and order actions. Each public method wraps one repository call in rxHttpRequest, awaits
 * it inside onRequest and writes the result into its own MutableLiveData. Observers react to one
 * field per action, and the class does not enforce any order between the calls.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.data.repository.AdvisoryRepository
import com.allaria.transplant.data.response.DoctorInfo

class VipViewModel : BaseViewModel (){

    //分页
    var pageIndex: Int = 1
    //VIP 医生列表
    var listData = MutableLiveData<List<DoctorInfo>>()
    //医生详情数据
    var detailData = MutableLiveData<DoctorInfo>()

    //省市过滤
    var province = MutableLiveData<String>()
    //科室过滤
    var department = MutableLiveData<String>()
    var sort = MutableLiveData<String>()
    /**
     * Receives the addFriends result. Like deleteStauts and validOrder, it is only written in this
     * class, for observers to read.
     */
    var addstauts = MutableLiveData<String>()
    var followData = MutableLiveData<ApiResponse<String>>()

    var deleteStauts = MutableLiveData<String>()
    var validOrder = MutableLiveData<String>()

    //VIP 医生列表
    fun getList() {
        // The list is assigned before pageIndex is incremented, so if await throws, the page
        // counter stays unchanged.
        rxHttpRequest {
            onRequest = {
                listData.value = AdvisoryRepository.getVipList().await()
                pageIndex++
            }
            loadingType = 0
            requestCode = "user/vipDoctors"
        }
    }

    //医生详情数据
    fun getDoctorDetail(ask_user: String) {
        rxHttpRequest {
            onRequest = {
                detailData.value = AdvisoryRepository.getDoctorDetail(ask_user).await()
            }
            // The detail request uses loadingType 1, while the list and friend requests pass 0.
            loadingType = 1
            requestCode = "user/user"
        }
    }

    fun addFriends(friend_id: String, type: String, content: String) {
        // 构造请求
        val map = mapOf("friend_id"  to friend_id, "type" to type , "content" to content ,"status" to 0)
        // The map mixes String values with a fixed status of 0, so its type is inferred as
        // Map<String, Any>.
        rxHttpRequest {
            onRequest = {
                addstauts.value = AdvisoryRepository.addFriends(map).await()
            }
            loadingType = 0
            requestCode = "user/relation"
        }
    }

    fun deleteFriends(friend_id: String) {
        // 构造请求
        val map = mapOf("friend_id"  to friend_id)
        rxHttpRequest {
            onRequest = {
                deleteStauts.value = AdvisoryRepository.deleteFriends(map).await()
            }
            loadingType = 0
            requestCode = "user/deleRelation"
        }
    }

    fun followUser(followId: String) {
        rxHttpRequest {
            onRequest = {
                followData.value = ShareRespon.followUser(followId).await()
            }
            // Neither this request nor getValidOrder sets loadingType, and their requestCode
            // strings start with a slash, unlike the other requests.
            requestCode = "/article/follow"
        }

    }

    fun getValidOrder(followId: String) {
        rxHttpRequest {
            onRequest = {
                validOrder.value = ShareRespon.getValidOrder(followId,"").await()
            }
            requestCode = "/order/getValidOrder"
        }

    }

}
