/*
 * Holds a view model that fetches medication, home-page, date, membership and room-reminder data
 * through rxHttpRequest and publishes each result into its own MutableLiveData for observers. Each
 * public method builds one request block whose onRequest awaits a repository call and assigns the
 * value, while requestCode labels the request and some blocks also set loadingType. The methods
 * share no state beyond their LiveData fields and can be called in any order.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valroza.quasarpatientproject.bean.MedicineTodayBean
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.data.repository.HomeRepository
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.data.response.HealthHomePageBean
import com.allaria.transplant.data.response.HomeInfo

class TestViewModel : BaseViewModel() {
    var listData = MutableLiveData<List<MedicineTodayBean>>()
    var homeData = MutableLiveData<HealthHomePageBean>()
    var medData = MutableLiveData<Any>()
    var dateData = MutableLiveData<String>()
    var oldHomeData = MutableLiveData<HomeInfo>()
    var vipStatusData = MutableLiveData<Boolean>()
    /**
     * Typed Any, so observers must cast whatever ShareRespon.setRoomMind resolves to.
     */
    var mindData = MutableLiveData<Any>()

    fun getDoctorDetail() {
        //处理请求参数
        //请求接口数据
        var map = mutableMapOf(
            "prescription_date" to "2021-12-08",
            "patient_id" to UserController.instance?.user_id())
        rxHttpRequest(this) {
            onRequest = {
                listData.value = UserRepository.getTodayMed(map).await()//将获取的数据赋值给LiveData
            }
            requestCode = "prescription/getdose"
            loadingType = 0
        }
    }

    fun getHealthHomeData() {
        rxHttpRequest(this) {
            // Assignment happens only after await returns a value, so homeData keeps its previous
            // value until then.
            onRequest = {
                homeData.value = HomeRepository.homePage().await()
            }
            requestCode = "patient/dynamicmessage"
        }
    }

    fun getHlaDate() {
        rxHttpRequest(this) {
            onRequest = {
                dateData.value = HomeRepository.getHlaDate().await()
            }
            requestCode = "organ/getLastDate"
        }
    }

    fun getOldHomeData(loadingXml:Boolean= false) {
        rxHttpRequest(this) {
            onRequest = {
                oldHomeData.value = HomeRepository.fontpage_patientpage().await()
            }
            loadingType = 0
            requestCode = "fontpage/patientPage"
        }
    }

    fun getVipStatus() {
        rxHttpRequest(this) {
            onRequest = {
                vipStatusData.value = HomeRepository.getVipStatus().await()
            }
            loadingType = 0
            requestCode = "user/aMember"
        }
    }

    fun setRoomMind(roomId: String, status: String) {
        rxHttpRequest(this) {
            onRequest = {
                mindData.value = ShareRespon.setRoomMind(roomId,status).await()
            }
            loadingType = 0
            requestCode = "room/setRoomMind"
        }
    }
}
