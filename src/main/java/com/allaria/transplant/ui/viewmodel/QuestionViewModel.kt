/*
 * Loads questionnaire data through QuestionRepository and publishes each result into its own
 * MutableLiveData for the screen to observe. Each public method wraps one repository call in
 * rxHttpRequest, awaits it inside onRequest and assigns the value, and may also set loadingType,
 * requestCode and isRefreshRequest for that request. The only state shared between calls is
 * pageIndex, which getList reads and advances for paging.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.QuestionRepository
import com.allaria.transplant.data.response.QuestionBean
import com.allaria.transplant.data.response.QuestionHomeInfo
import com.allaria.transplant.data.response.QuestionnaireInfo

class QuestionViewModel : BaseViewModel() {
    var questionnaireData = MutableLiveData<List<QuestionnaireInfo>>() //问卷选项数据
    var saveData = MutableLiveData<String>() //提交问卷数据问题
    var cancleData = MutableLiveData<String>() //撤销问卷数据
    var questionListData = MutableLiveData<QuestionHomeInfo>() //首页数据
    var quesListData = MutableLiveData<ApiPagerResponse<QuestionBean>>() //分页数据
    var questionInfoData = MutableLiveData<QuestionBean>() //问卷详情

    /**
     * Starts at 1, is reset to 1 by a refresh, and is advanced only after a page has been stored.
     */
    private var pageIndex = 1 //当前页

    /**
     * 首页数据
     */
    fun getQuestionIndex(){
        rxHttpRequest {
            onRequest = {
                questionListData.value = QuestionRepository.getQuestionIndex().await()
            }
            loadingType = 0
            requestCode = "questionnaire/quesIndex"
        }
    }

    /**
     * 调查问卷选项
     */
    fun getQuestionnaire() {
        rxHttpRequest {
            onRequest = {
                questionnaireData.value = QuestionRepository.getQuestionnaire().await()
            }
        }
    }

    /**
     * Example: getList(true) resets pageIndex to 1, requests page 1, then sets it to 2; a
     * following getList(false) requests page 2. If the awaited call throws, the increment is
     * skipped, so the same page is requested on the next call.
     */
    fun getList(isRefresh: Boolean,loadingXml:Boolean = false) {
        if (isRefresh) pageIndex = 1
        rxHttpRequest {
            onRequest = {
                quesListData.value = QuestionRepository.getList(pageIndex).await()
                pageIndex++
            }
            // A loadingXml of true selects loadingType 2; otherwise 0, the same value
            // getQuestionIndex uses.
            loadingType = if (loadingXml) 2 else 0
            // Passes the caller's refresh flag into the request configuration with the paged
            // result.
            isRefreshRequest = isRefresh
            requestCode = "questionnaire/getUserQues"
        }
    }

    /**
     * 撤销问卷
     */
    fun cancleQues(id: String) {
        rxHttpRequest {
            onRequest = {
                cancleData.value = QuestionRepository.cancleQues(id).await()
            }
            requestCode = "questionnaire/saveQues"
        }
    }

    /**
     * 问卷详情
     */
    fun getQuesInfo(id: String) {
        rxHttpRequest {
            onRequest = {
                questionInfoData.value = QuestionRepository.getQuesInfo(id).await()
            }
            requestCode = "questionnaire/getQuesDetail"
        }
    }
}
