/*
 * Loads paged feedback, submits identity details, and uploads ID card images to Tencent COS.
 * getList stores each page in listData and advances pageIndex. verifyIdCard posts the server's
 * string reply to commitData. uploadImage writes the returned object URL into idCardFrontData or
 * idCardBackData. The two URL fields change only when an upload reports success. The server calls
 * go through rxHttpRequest, which runs onRequest and uses loadingType, requestCode and
 * refreshRequest.
 */
package com.allaria.transplant.ui.viewmodel

import androidx.lifecycle.MutableLiveData

import com.valroza.quasarpatientproject.CosFileManager
import com.valroza.quasarpatientproject.bean.ComplaintBean
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferState
import com.tencent.cos.xml.transfer.TransferStateListener
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.core.databinding.StringObservableField
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.common.ext.showToast
import com.allaria.library.net.entity.base.ApiPagerResponse
import com.allaria.transplant.data.repository.UserRepository
import com.allaria.transplant.ui.activity.user.AuthenticationActivity

class FeedbackViewModel : BaseViewModel() {
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and goes up by one after
     * each page loads.
     */
    var pageIndex = 1


    /**请求的数据源*/
    var listData = MutableLiveData<ApiPagerResponse<ComplaintBean>>()
    val commitData = MutableLiveData<String>()
    val idCardFrontData = StringObservableField()
    val idCardBackData = StringObservableField()

    /**
     * 获取数据
     */

    fun getList(type: Int, isRefresh: Boolean, loadingXml: Boolean = false) {
        // After pages 1 and 2 have loaded, pageIndex is 3, and a refresh requests page 1 again.
        if (isRefresh) {
            pageIndex = 1
        }
        //通过rxHttp发起请求
        rxHttpRequest {
            // pageIndex is increased only after await returns, so a request that throws leaves the
            // same page to be requested next time.
            onRequest = {
                //同线程请求
                listData.value = UserRepository.getFeedList(pageIndex, type).await()
                //分页加1 下一页准备
                pageIndex++
            }
            //页面是否是加载LoadViewService 还是 dialog
            loadingType = if (loadingXml) 2 else 0
            //请求code
            requestCode = "feedback/getList"
            //是否是刷新
            refreshRequest = isRefresh
        }
    }

    fun verifyIdCard(
        real_name: String,
        sex: String,
        birthday: String,
        id_card: String,
        idcard_portrait_url: String,
        idcard_back_url: String
    ) {
        rxHttpRequest {
            // commitData gets whatever string the repository returns. loadingType 1 is a value
            // getList never uses, since getList picks 0 or 2.
            onRequest = {
                //同线程请求
                commitData.value = UserRepository.verifyIdCard(
                    real_name,
                    sex,
                    birthday,
                    id_card,
                    idcard_portrait_url,
                    idcard_back_url
                ).await()
            }
            //页面是否是加载LoadViewService 还是 dialog
            loadingType = 1
            loadingMessage = "正在修改中....."
            //请求code
            requestCode = "user/verifyIdCard"
        }
    }

    /**
     *  腾讯云上传身份证
     */

    fun uploadImage(file: String, type: Int) {
        var uploadId: String? = null
        val transferManager = BaseApplication.transferManager
        val bucket = "transportation-YOUR_APPID" //存储桶，格式：BucketName-APPID
        val cosPath = CosFileManager.getFileName(file) //对象在存储桶中的位置标识符，即称对象键
        //上传对象
        val cosxmlUploadTask = transferManager.upload(bucket, cosPath, file, uploadId)

        cosxmlUploadTask.setCosXmlProgressListener { complete, target ->
        }

        //获取上传结果
        cosxmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            // The cast expects the upload task to deliver a COSXMLUploadTaskResult, and its
            // accessUrl is the URL that gets stored.
            override fun onSuccess(
                request: CosXmlRequest,
                result: CosXmlResult
            ) {
                //上传成功
                val cOSXMLUploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                // type picks the field. Any value other than CHOOSE_FRONT or CHOOSE_BACK leaves
                // both fields unchanged.
                if (type == AuthenticationActivity.CHOOSE_FRONT) {
                    idCardFrontData.set(cOSXMLUploadTaskResult.accessUrl)
                } else if (type == AuthenticationActivity.CHOOSE_BACK) {
                    idCardBackData.set(cOSXMLUploadTaskResult.accessUrl)
                }
            }

            // On failure only a toast is shown, and each ID card field keeps whatever URL it held
            // before.
            override fun onFail(
                request: CosXmlRequest,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                //上传失败
                showToast("UPLOAD SERVER NOT WORKING...")
            }
        })
        //获取上传id
        cosxmlUploadTask.setTransferStateListener(object : TransferStateListener {
            override fun onStateChanged(state: TransferState) {
                uploadId = cosxmlUploadTask.uploadId
            }
        })
    }
}
