/*
 * Lets the user pick images, uploads each chosen file to object storage, then submits the text
 * plus the uploaded URLs through ShareRespon.addTrend and publishes the response in sendData.
 * uploadAndSend resets the shared upload state, keeps the text and starts one upload per picture;
 * every success or failure callback increments uploadCount, whose observer sends the post once the
 * count equals uploadTotal. Failed uploads are counted but add no URL, so the post goes out with
 * only the successful images. With no pictures the post is sent at once.
 */
package com.allaria.transplant.ui.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.net.entity.base.ApiResponse
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.R
import kotlin.properties.Delegates

class RefundApplayModel : BaseViewModel() {
    /**
     * Number of uploads started by the latest uploadAndSend; the observer's check that it is above
     * 0 keeps the reset to 0 from triggering a send.
     */
    private var uploadTotal = 0
    private val sendData = MutableLiveData<ApiResponse<String>>()
    private val uploadPicUrls: MutableList<String> = mutableListOf()
    private var content: String = ""

    // 所有图片上传结束（成功或失败）后提交
    private var uploadCount: Int by Delegates.observable(0) { _, _, new ->
        if (new == uploadTotal && uploadTotal > 0) {
            addTrend(content, uploadPicUrls.toTypedArray())
        }
    }

    /**
     * Returns the LiveData itself, so callers can observe or set it.
     */
    fun getSendData(): MutableLiveData<ApiResponse<String>> = sendData

    /**
     * 添加图片
     */
    fun addPicture(activity: Activity, maxSelect:Int) {
        // The selection is returned to the activity with request code CHOOSE_REQUEST.
        PictureSelector.create(activity) //选择类型
            .openGallery(PictureMimeType.ofImage())
            //多选
            .selectionMode(PictureConfig.MULTIPLE)
            //主题样式设置
            .theme(R.style.share_pictureStyle)
            //最大选择数量
            .maxSelectNum(maxSelect)
            //图片列表样式(默认3列)
            .imageSpanCount(3)
            //拍照
            .isCamera(true)
            .isZoomAnim(true)
            .isOriginalImageControl(true)
            .enableCrop(false)
            .isZoomAnim(false)
            .withAspectRatio(1, 1) //裁剪比例
            .freeStyleCropEnabled(false) //是否自由裁剪
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .isOriginalImageControl(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 添加动态
     */

    fun uploadAndSend(pictures: List<String>, content: String) {
        // Resetting before any upload starts matters because the callbacks append to this list and
        // compare the count with this total.
        uploadPicUrls.clear()
        uploadTotal = pictures.size
        uploadCount = 0
        // Kept in a field because the observer that sends the post has no access to this
        // parameter.
        this.content = content
        if (pictures.isEmpty()) {
            addTrend(content)
            return
        }
        // Each picture gets its own upload; URLs are appended in callback order, which need not
        // match the order of pictures.
        pictures.forEach { uploadPic(it) }
    }

    private fun uploadPic(pic: String) {
        // Takes the text after the last dot as the extension, e.g. "a/b.jpg" gives "jpg"; a path
        // with no dot gets "png".
        val suffix = if (pic.split(".").size > 1) {
            pic.split(".")[pic.split(".").size - 1]
        } else {
            "png"
        }
        BaseApplication.transferManager.upload(
            "YOUR_COS_BUCKET",
            System.currentTimeMillis().toString() + "_" + java.util.UUID.randomUUID().toString() + "." + suffix,
            pic,
            System.currentTimeMillis().toString()
        )
            .setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
                    // The cast gives access to accessUrl, the address that is later sent with the
                    // post.
                    val uploadTaskResult = result as COSXMLUploadTask.COSXMLUploadTaskResult
                    uploadPicUrls.add(uploadTaskResult.accessUrl)
                    // The URL is added before the count is raised, so when the last increment
                    // triggers the send the list already holds it.
                    uploadCount++
                }

                override fun onFail(
                    request: CosXmlRequest,
                    clientException: CosXmlClientException?,
                    serviceException: CosXmlServiceException?
                ) {
                    // A failure still counts toward the total; without it the post would never be
                    // sent.
                    uploadCount++
                }
            })
    }

    /**
     * Defaults to an empty array for the no-picture path.
     */
    private fun addTrend(content: String, pictures: Array<String> = arrayOf()) {
        rxHttpRequest {
            onRequest = {
                sendData.value = ShareRespon.addTrend(content,pictures).await()
            }
            loadingType = 1
            requestCode = "/share/add"
        }
    }
}
