/*
 * Sends identity-card verification and uploads ID card photos to COS object storage. uploadImage
 * starts an upload of a local file through BaseApplication.transferManager. When the upload
 * succeeds, it writes the returned access URL into idCardFrontData or idCardBackData, chosen by a
 * type constant from AuthenticationActivity. verifyIdCard sends the entered identity fields and
 * two image URLs through UserRepository and posts the server response into commitData.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valroza.quasarpatientproject.CosFileManager
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferStateListener
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.common.ext.showToast
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.ui.activity.user.AuthenticationActivity

/**
 * 用户认证
 */
class UserAuthViewModel : BaseViewModel() {

    /**
     * Holds the response of verifyIdCard; it is assigned inside onRequest, so observers see it
     * only after the awaited repository call returns.
     */
    val commitData = MutableLiveData<String>()

    /**
     * Arguments go to UserRepository.verifyIdCard in the same order; the two URL parameters take
     * image URLs such as those uploadImage stores.
     */
    fun verifyIdCard(real_name:String,sex:String,birthday:String,id_card:String,idcard_portrait_url:String,idcard_back_url:String) = rxHttpRequest {
        onRequest = {
            commitData.value = UserRepository.verifyIdCard(  real_name, sex,birthday,id_card, idcard_portrait_url,idcard_back_url).await()
        }
        loadingType = 1
        loadingMessage = "正在修改中....."
        requestCode = "user/verifyIdCard"
    }

    /**
     * Filled asynchronously by uploadImage's success callback; each field stays unchanged until an
     * upload for that side succeeds.
     */
    val idCardFrontData = StringObservableField()
    val idCardBackData = StringObservableField()

    fun uploadImage(file:String,type:Int) {
        val imgList=file
        var taskId: String? = null
        // The object key is CosFileManager.getFileName of the local path, and that same path is
        // the upload source.
        val task: COSXMLUploadTask = BaseApplication.transferManager.upload(
                "transportation-YOUR_APPID",
                CosFileManager.getFileName(imgList), file, taskId)
        task.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                // The cast is needed to read accessUrl, which only the upload task's result type
                // carries.
                val uploadResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                // 333: 身份证正面, 666: 身份证反面
                when(type){
                    AuthenticationActivity.CHOOSE_FRONT->{
                        idCardFrontData.set(uploadResult.accessUrl)
                    }
                    // A type matching neither constant still uploads the file but stores its URL
                    // nowhere, because the when has no else branch.
                    AuthenticationActivity.CHOOSE_BACK->{
                        idCardBackData.set(uploadResult.accessUrl)
                    }
                }
            }

            override fun onFail(request: CosXmlRequest, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                // Failure only shows a toast and changes neither URL field, so a URL from an
                // earlier successful upload stays in place.
                showToast("UPLOAD SERVER NOT WORKING...")
            }
        })
        task.setTransferStateListener(TransferStateListener {
            taskId = task.uploadId
        })
    }

}
