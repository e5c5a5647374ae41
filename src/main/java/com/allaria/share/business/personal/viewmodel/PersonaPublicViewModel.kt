/*
 * Holds the LiveData that a personal page observes, and fills each one from its own ShareRespon
 * request. Each public method builds its arguments and hands a private HttpRequestDsl extension to
 * rxHttpRequest. That extension sets onRequest to await the response and write it into one
 * LiveData, and sets requestCode. The two reads, user info and message count, also set
 * LOADING_NULL as their loadingType. Observers see a new value only after the awaited call
 * returns, and the six LiveData fields are the only state the methods share.
 */
package com.allaria.share.business.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.base.LoadingType
import com.allaria.library.common.ext.HttpRequestDsl
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.share.http.ShareRespon
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.bean.MsgCount
import com.allaria.share.bean.PersonalUserInfo

class PersonaPublicViewModel : BaseViewModel() {

    var userInfoData = MutableLiveData<PersonalUserInfo>()
    var signatureData = MutableLiveData<ApiResponse<String>>()
    var countData = MutableLiveData<MsgCount>()
    var addstauts = MutableLiveData<String>()
    val followData = MutableLiveData<ApiResponse<String>>()
    var delete_stauts = MutableLiveData<String>()

    fun getUserInfo(visitorId: String, visitorType: Int) {
        rxHttpRequest { getUserInfoCallback(visitorId, visitorType) }
    }

    /**
     * 修改个性签名
     */
    fun updateSignature(signature: String) {
        rxHttpRequest {
            updateSignatureCallback(signature)
        }
    }


    /**
     * 获取消息统计
     */
    fun getMsgCount() {
        rxHttpRequest { getMsgCountCallback() }
    }

    /**
     * 加好友
     */
    fun addFriends(friend_id: String, type: String, content: String) {
        // status is fixed at 0 while the other values are strings, so the map is typed Map<String,
        // Any> when passed to addFriendsCallback.
        val ref = mapOf(
            "friend_id" to friend_id,
            "type" to type,
            "content" to content,
            "status" to 0
        )
        rxHttpRequest { addFriendsCallback(ref) }
    }

    /**
     * 关注
     */
    fun followUser(followId: String) {
        rxHttpRequest { followUserCallback(followId) }
    }

    /**
     * 删除好友
     */
    fun deleteFriends(friend_id: String) {
        // The !! throws a NullPointerException when UserController.instance is null, before any
        // request is started.
        val ref = mapOf(
                "friend_id" to friend_id,
                "myId" to UserController.instance!!.user_id()
        )

        rxHttpRequest {
            deleteFriendsCallback(ref)
        }
    }

    // The requests the functions above start; requestCode is the path onRequestError matches.

    private fun HttpRequestDsl.getUserInfoCallback(visitorId: String, visitorType: Int) {
        // LiveData.value may only be set on the main thread, so this block must resume there after
        // await.
        onRequest = { userInfoData.value = ShareRespon.getUserInfo(visitorId, visitorType).await() }
        loadingType = LoadingType.LOADING_NULL
        requestCode = "/fontpage/userInfo"
    }

    private fun HttpRequestDsl.updateSignatureCallback(signature: String) {
        onRequest = { signatureData.value = ShareRespon.updateSignature(signature).await() }
        requestCode = "/fontpage/editSignature"
    }

    private fun HttpRequestDsl.getMsgCountCallback() {
        onRequest = { countData.value = ShareRespon.getMsgCount().await() }
        loadingType = LoadingType.LOADING_NULL
        requestCode = "/messageCenter/messageCount"
    }

    private fun HttpRequestDsl.addFriendsCallback(ref: Map<String, Any>) {
        onRequest = { addstauts.value = ShareRespon.addFriends(ref).await() }
        requestCode = "user/relation"
    }

    private fun HttpRequestDsl.followUserCallback(followId: String) {
        onRequest = { followData.value = ShareRespon.followUser(followId).await() }
        requestCode = "/article/follow"
    }

    private fun HttpRequestDsl.deleteFriendsCallback(ref: Map<String, String?>) {
        // Null values are sent as empty strings before the call; e.g. {friend_id="7", myId=null}
        // becomes {friend_id="7", myId=""}.
        onRequest = { delete_stauts.value = ShareRespon.deleteFriends(ref.mapValues { it.value ?: "" }).await() }
        requestCode = "user/deleRelation"
    }
}
