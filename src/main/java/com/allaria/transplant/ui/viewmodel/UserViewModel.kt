/*
 * Holds user account data for the screens that observe it. Each public method starts one
 * rxHttpRequest whose onRequest block awaits a UserRepository call and assigns the result to a
 * dedicated LiveData field. Observers read results from those fields, not from return values. Each
 * field is shared by every call of its method and holds the most recently completed response. No
 * method in this class writes phoneCode, smsCode, stautsString or isShowInfo.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.BooleanObservableField
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.CancleAccountInfo
import com.allaria.transplant.data.response.HealthPrice
import com.allaria.transplant.data.response.InviteInfo
import com.allaria.transplant.data.response.NotifyKeyInfo
import com.allaria.transplant.data.response.ThirdLoginInfo

/**
 * 描述　　:用户信息
 */
class UserViewModel : BaseViewModel() {

    /**
     * Assigned by getUserInfo with the user detail the repository returns.
     */
    var  detailData = MutableLiveData<UserInfo>()
    //编辑成功
    var  edit_result =MutableLiveData<Any>()
    var  thirdBindData = MutableLiveData<MutableList<ThirdLoginInfo>>()

    val smsData = MutableLiveData<String>()

    val commitData = MutableLiveData<String>()

    val cancleData = MutableLiveData<String>()

    val cancleStatusData = MutableLiveData<CancleAccountInfo>()

    val phoneCode = StringObservableField()
    val smsCode = StringObservableField()
    val stautsString = StringObservableField()
    val isShowInfo = BooleanObservableField()

    var userFeeData = MutableLiveData<HealthPrice>()
    var shareData = MutableLiveData<InviteInfo>()
    var signSettingData = MutableLiveData<Any>()
    var notifyInfo = MutableLiveData<NotifyKeyInfo>()
    /**
     * order_id is passed as the only argument to UserRepository.getUserDetail.
     */
    fun getUserInfo(order_id: String) = rxHttpRequest {
        onRequest = {
            detailData.value = UserRepository.getUserDetail(order_id).await()
        }
    }

    /**
     * The map goes to editUserDetail unchanged; the response is stored untyped, as Any, in
     * edit_result.
     */
    fun editUserInfo(map: MutableMap<String,String>) = rxHttpRequest {
        onRequest = {
            edit_result.value = UserRepository.editUserDetail(map).await()
        }
    }
    fun userThirdInfo() = rxHttpRequest {
        onRequest = {
            thirdBindData.value = UserRepository.userThirdInfo().await()
        }
    }

    /**
     * 获取验证码
     */
    fun sendSms(phoneNumber: String) = rxHttpRequest {
        onRequest = {
            smsData.value = UserRepository.sendSms(phoneNumber).await()
        }
        // Only sendSms sets a loading type and message in this class; the other requests leave
        // them as rxHttpRequest sets them.
        loadingType = 1
        loadingMessage = "正在获取中....."
        // cancleAccount is the only other method here that sets a requestCode.
        requestCode = "user/sendSms"
    }

    /**
     * The response goes to commitData, which is kept separate from smsData, so observers of the
     * code request and of the phone change do not mix.
     */
    fun editPhone(phoneNumber: String, sms: String) = rxHttpRequest {
        onRequest = {
            commitData.value = UserRepository.editPhone(phoneNumber, sms).await()
        }
    }



    /**
     * The SMS code is the only argument, and the response lands in cancleData; cancleAccountStatus
     * reads the account's cancellation state separately into cancleStatusData.
     */
    fun cancleAccount(sms: String) = rxHttpRequest {
        onRequest = {
            cancleData.value = UserRepository.cancleAccount(sms).await()
        }
        requestCode = "user/postTermination"
    }

    fun cancleAccountStatus() = rxHttpRequest {
        onRequest = {
            cancleStatusData.value = UserRepository.cancleAccountStatus().await()
        }
    }

    /**
     * type is forwarded unchanged, and results for different types share userFeeData, so whichever
     * request completes last overwrites the value.
     */
    fun getUserFee(type:String)= rxHttpRequest {
        onRequest = {
            userFeeData.value = UserRepository.getUserFee(type).await()
        }
    }
    fun getInvitedData()= rxHttpRequest {
        onRequest = {
            shareData.value = UserRepository.getInvitedData().await()
        }
    }
    /**
     * The type string is forwarded unchanged; the response is stored untyped, as Any, in
     * signSettingData.
     */
    fun noNotifySetting(type:String)= rxHttpRequest {
        onRequest = {
            signSettingData.value = UserRepository.noNotifySetting(type).await()
        }
    }
    /**
     * Calls UserRepository.getUseNotifyDetail and stores the NotifyKeyInfo it returns in
     * notifyInfo.
     */
    fun getNotifyStatus()= rxHttpRequest {
        onRequest = {
            notifyInfo.value = UserRepository.getUseNotifyDetail().await()
        }
    }
}
