/*
 * Backs a login screen: each request method starts an rxHttpRequest whose onRequest awaits a
 * repository call and writes the result into a LiveData that observers watch. All four login
 * routes publish to the shared loginData, so one observer handles every way of signing in. SMS
 * sending, profile edits and version checks each publish to their own LiveData. downApkFile hands
 * an update URL to the download manager.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.valroza.quasarpatientproject.bean.UpdateVersionBean
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.appContext
import com.allaria.library.common.core.databinding.BooleanObservableField
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.R
import com.allaria.transplant.data.repository.HomeRepository
import com.allaria.transplant.data.repository.UserRepository

class LoginViewModel : BaseViewModel() {
    /**
     * The result goes to versionData, which is declared after this method but is set at
     * construction, so it exists before any call.
     */
    fun getAppVsrsion() {
        rxHttpRequest {
            onRequest = {
                versionData.value = HomeRepository.getAppVersion().await()
            }
        }
    }
    var versionData: MutableLiveData<UpdateVersionBean> = MutableLiveData()

    fun login_sms(phoneNumber: String, verify_code: String) {
        rxHttpRequest {
            onRequest = {
                loginData.value = UserRepository.login_sms(phoneNumber, verify_code).await()
            }
        }
    }
    fun login_third(open_id: String) {
        rxHttpRequest {
            onRequest = {
                loginData.value = UserRepository.login_third(open_id).await()
            }
            requestCode = "user/login"
        }
    }
    /**
     * nick and icon are passed by name; the other five arguments go by position, so their order
     * must match the repository's parameter order.
     */
    fun login_third_bind(open_id: String, u_id: String, third_type: String, phone: String, sms: String, nick: String, icon: String) {
        rxHttpRequest {
            onRequest = {
                loginData.value = UserRepository.login_third_bind(open_id,u_id,third_type,phone,sms,nick = nick,icon = icon).await()
            }
            loadingType = 1
            loadingMessage = "正在登录中....."
            requestCode = "user/login"
        }
    }

    /**
     * Like the other login methods, this writes to loginData, so observers cannot tell which route
     * produced the user.
     */
    fun login_onekey(clicklogin_token: String, clicklogin_accessToken: String) {
        rxHttpRequest {
            onRequest = {
                loginData.value = UserRepository.login_onekey(clicklogin_token, clicklogin_accessToken).await()
            }
        }
    }

    fun sendSms(phoneNumber: String) {
        rxHttpRequest {
            onRequest = {
                smsData.value = UserRepository.sendSms(phoneNumber).await()
            }
        }
    }
    fun editUserInfo(map: Map<String, String>) {
        rxHttpRequest {
            onRequest = {
                edit_result.value = UserRepository.editUserDetail(map).await()
            }
            loadingType = 1
            requestCode = "user/user"
        }
    }

    val phoneOneKey = StringObservableField()
    val phoneCode = StringObservableField()
    val smsCode = StringObservableField()
    val password = StringObservableField()
    var isShowPwd = BooleanObservableField()
    val loginData = MutableLiveData<UserInfo>()
    val smsData = MutableLiveData<String>()

    //是否可以点击一键登录
    var isShowOneKey = BooleanObservableField()
    val captcha = StringObservableField()
    /**
     * Typed Any so it can hold whatever editUserDetail returns; observers must cast it.
     */
    var edit_result: MutableLiveData<Any> = MutableLiveData()


    fun downApkFile(path: String) {
        // A default configuration with no options changed.
        val configuration = UpdateConfiguration()
        DownloadManager.getInstance(appContext).apply {
            // Appending the current millisecond time gives each download its own file name, so a
            // new download does not reuse an earlier APK's name.
            setApkName("PATIENT_" + System.currentTimeMillis() + ".apk")
                .setApkUrl(path)
                .setSmallIcon(R.mipmap.yz_hzd_logo)
                .setConfiguration(configuration) //个性化配置
                .download()
        }
    }
}
