/*
 * Loads a paged questionnaire list, fetches one user's health record and saves edited health
 * fields, each through an rxHttpRequest call to UserRepository whose awaited result is posted to a
 * LiveData for observers. The list paging relies on pageIndex, which getList resets on refresh and
 * advances after each completed load.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.adapter.HealthInfoBean
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.UserHealthInfo

class HealthInformationViewModel : BaseViewModel() {
    private var pageIndex = 1
    var listData = MutableLiveData<ApiPagerResponse<String>>()
    var userHealthData = MutableLiveData<UserHealthInfo>()
    var userOtherData = MutableLiveData<String>()

    /**
     * 用户信息
     */
    val stageField = StringObservableField()
    val bloodField = StringObservableField()
    val disableField = StringObservableField()
    val dateField = StringObservableField()

    /**
     * A refresh requests page 1 and moves pageIndex to 2, so the next non-refresh call requests
     * page 2.
     */
    fun getList(isRefresh: Boolean, loadingXml: Boolean = false) {
        if (isRefresh) {
            pageIndex = 1
        }
        rxHttpRequest {
            onRequest = {
                listData.value = UserRepository.getList(pageIndex).await()
                pageIndex++
            }
            loadingType = if (loadingXml) 2 else 0
            requestCode = "questionnaire/getUserQues"
            isRefreshRequest = isRefresh
        }
    }

    fun getHealths(ask_user: String) {
        rxHttpRequest {
            onRequest = {
                userHealthData.value = UserRepository.getHealths(ask_user).await()
            }
            loadingType = 1
            requestCode = "patient/getHealths"
        }
    }

    fun editOtherInfo(data: List<HealthInfoBean>, type: Int) {
        // Each bean's type becomes a key, so a duplicate type keeps the last value. Any bean with
        // type "stage" is overwritten by the type argument below.
        val map = mutableMapOf<String, Any?>("ask_user_id" to UserController.instance!!.user_id())
        data.forEach {
            map[it.type] = it.value
        }
        map["stage"] = type.toString()

        rxHttpRequest {
            onRequest = {
                userOtherData.value = UserRepository.editOtherInfo(map).await()
            }
            loadingType = 1
            loadingMessage = "数据保存中....."
            requestCode = "user/editOther"
        }
    }
}
