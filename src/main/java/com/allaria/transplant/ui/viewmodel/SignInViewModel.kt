/*
 * Wraps four SignRepository calls, each run through rxHttpRequest with its own requestCode,
 * loadingType and loadingMessage. Each awaited result goes to a separate LiveData for observers.
 * The calls share no state and need no set order.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.data.repository.SignRepository
import com.allaria.transplant.data.response.SignInfo

class SignInViewModel : BaseViewModel(){

    var signData = MutableLiveData<SignInfo>()
    var signSettingData = MutableLiveData<Any>()
    var signStringData = MutableLiveData<SignInfo>()

    val rewardData=MutableLiveData<Any>()

    fun getSign() {
        rxHttpRequest {
            onRequest = {

                signData.value = SignRepository.getSign().await()
            }
            requestCode = "sign/getSign"
            loadingType = 0
            loadingMessage = "加载中....."
        }
    }

    /**
     * type is passed unchanged to SignRepository.sign_setting, and the reply replaces
     * signSettingData.value.
     */
    fun sign_setting(type:String) {
        rxHttpRequest {
            onRequest = {

                signSettingData.value = SignRepository.sign_setting(type).await()
            }
            requestCode = "sign/setting"
            loadingType = 0
            loadingMessage = "签到设置中....."
        }
    }

    /**
     * The reply goes to signStringData, not signData, so observers of getSign's result never see
     * it; loadingType is 1 here rather than 0.
     */
    fun sign() {
        rxHttpRequest {
            onRequest = {

                signStringData.value = SignRepository.sign().await()
            }
            requestCode = "sign/sign"
            loadingType = 1
            loadingMessage = "签到中....."
        }
    }

    /**
     * id and type go to SignRepository.rewardTask in that order, and the reply lands in
     * rewardData.
     */
    fun getReward(id: String,type:String) {
        rxHttpRequest {
            onRequest = {

                rewardData.value = SignRepository.rewardTask(id,type).await()
            }
            requestCode = "sign/getReward"
            loadingType = 1
            loadingMessage = "任务领取中..."
        }
    }
}
