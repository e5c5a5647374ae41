/*
 * Fetches the user's score result from HomeRepository inside rxHttpRequest and publishes it to
 * scoreData for observers.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.transplant.data.repository.HomeRepository
import com.allaria.transplant.data.response.ScoreResultBean

class BannerResultViewModel : BaseViewModel() {
    /**
     * Holds only the latest result, since each getScoreResult call replaces the value.
     */
    var scoreData = MutableLiveData<ScoreResultBean>()

    fun getScoreResult() {
        rxHttpRequest {
            loadingType = 0
            onRequest = {
                scoreData.value = HomeRepository.getScoreResult().await()
            }
            requestCode = "rejectionTest/getByUser"
        }
    }

}
