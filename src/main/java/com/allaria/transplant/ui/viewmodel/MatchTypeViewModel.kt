/*
 * Exposes three HLA typing operations to a screen: uploading a file, saving the edited typing, and
 * fetching it for a date. Each method wraps a repository call in rxHttpRequest with loadingType 1
 * and its own request code. It awaits the result inside onRequest and writes it into its own
 * SafeMutableLiveData field, where observers read it. The fields are independent of each other,
 * and no call order is required.
 */
package com.allaria.transplant.ui.viewmodel

import android.text.TextUtils
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.common.util.DateUtils
import com.allaria.transplant.data.repository.MatchTypeRepository
import com.allaria.transplant.data.request.HLABaseBean
import com.allaria.transplant.data.request.HLARequestBean
import com.allaria.transplant.data.response.MatchTypeHLAResponse
import com.allaria.transplant.util.SafeMutableLiveData
import java.io.File

class MatchTypeViewModel : BaseViewModel() {

    //上传类型
    var uploadHlaFileData = SafeMutableLiveData<MatchTypeHLAResponse>()

    //保存类型
    var editHlaData = SafeMutableLiveData<String>()

    //获取类型
    var getHlaData = SafeMutableLiveData<HLABaseBean>()

    fun uploadHlaFile(file: File, type: Int) {
        rxHttpRequest {
            onRequest = {
                uploadHlaFileData.value = MatchTypeRepository.uploadHlaFile(file, type).await()
            }
            loadingType = 1
            requestCode = "organ/uploadHlaFile"
        }
    }


    /**
     * url defaults to an empty string and recordId to null. position is passed to the repository
     * alongside the bean and is not stored in it.
     */
    fun saveFlaData(detail: MatchTypeHLAResponse, reportDate: String, url: String? = "", position: Int, recordId: String? = null) {
        val hlaRequestBean = HLARequestBean()
        hlaRequestBean.detail = detail
        // The !! throws if UserController.instance is null, so the request is never started in
        // that case.
        hlaRequestBean.patientId = UserController.instance!!.user_id()
        hlaRequestBean.reportDate = reportDate
        hlaRequestBean.url = url
        hlaRequestBean.recordId = recordId
        rxHttpRequest {
            onRequest = {
                editHlaData.value = MatchTypeRepository.saveHlaData(hlaRequestBean, position).await()
            }
            loadingType = 1
            requestCode = "organ/editPatient"
        }
    }

    /**
     * Each call replaces the current value of getHlaData with the fetched bean.
     */
    fun getFlaData(reportDate: String) {
        rxHttpRequest {
            onRequest = {
                // 未传日期时取当天
                getHlaData.value = MatchTypeRepository.getHlaData(
                    if (TextUtils.isEmpty(reportDate)) {
                        DateUtils.getCurrentDate()
                    } else {
                        reportDate
                    }
                ).await()
            }
            loadingType = 1
            requestCode = "organ/getPatient"
        }
    }


}
