/*
 * Holds the screen state for home-page data, a follow action, community headlines and VIP status,
 * each as LiveData that a repository result is written into. Those four calls all go through
 * rxHttpRequest: the onRequest block awaits the request and assigns the LiveData, while
 * loadingType and requestCode are set alongside it. Download and upload do not use LiveData. They
 * run in rxLifeScope and report progress, success and failure to caller-supplied lambdas instead.
 */
package com.allaria.transplant.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.rxLifeScope
import com.allaria.library.common.base.BaseViewModel
import com.allaria.library.common.base.appContext
import com.allaria.library.common.ext.rxHttpRequest
import com.allaria.library.net.util.Android10DownloadFactory
import com.allaria.share.http.ShareRespon
import com.allaria.transplant.data.repository.HomeRepository
import com.allaria.transplant.data.response.HomeInfo
import com.allaria.transplant.data.response.NewHomeBean
import kotlinx.coroutines.Dispatchers
import rxhttp.awaitString
import rxhttp.toDownload
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.entity.ProgressT
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.upload

class TransplantViewModel : BaseViewModel() {
    /**
     * These LiveData fields are assigned only inside the onRequest blocks below, so observers see
     * a value only after that request succeeds.
     */
    var homeData = MutableLiveData<HomeInfo>()
    var followUserData = MutableLiveData<Any>()
    var newsData = MutableLiveData<NewHomeBean>()
    var vipStatusData = MutableLiveData<Boolean>()
    fun getHomeData(loadingXml: Boolean = false) {
        rxHttpRequest {
            onRequest = {
                homeData.value = HomeRepository.fontpage_patientpage().await()
            }
            loadingType = 0
            requestCode = "fontpage/patientPage"
        }
    }

    fun downLoad(
        downLoadData: (ProgressT<Uri>) -> Unit = {},
        downLoadSuccess: (uploadJson: String) -> Unit,
        downLoadError: (Throwable) -> Unit = {}
    ) {
        // The second lambda passed to launch receives any exception thrown by the request or
        // await, so downLoadSuccess runs only after a completed download.
        rxLifeScope.launch({
            // Naming the file with the current millisecond timestamp gives each download a new
            // file name. Progress is delivered on Dispatchers.Main so that downLoadData can update
            // views.
            val param = RxHttp.get("https://update.9158.com/miaolive/Miaolive.apk")
                .toDownload(
                    Android10DownloadFactory(
                        appContext,
                        "${System.currentTimeMillis()}.apk"
                    ),
                    Dispatchers.Main
                ) {
                    downLoadData(it)
                }

            val result = param.await()
            // The awaited result is a Uri, and it is passed to the caller as its string form.
            downLoadSuccess(result.toString())

        }, {
            downLoadError(it) //异常,回调给UI层处理
        })
    }

    /**
     * 上传文件
     */
    fun upload(
        filePath: String,
        uploadData: (Progress) -> Unit = {},
        uploadSuccess: (uploadJson: String) -> Unit,
        uploadError: (Throwable) -> Unit = {}
    ) {
        rxLifeScope.launch({
            val param = RxHttp.postForm("http://t.xinhuo.com/index.php/Api/Pic/uploadPic")
                .addPart(appContext, "apkFile", Uri.parse(filePath))
            val result = param.upload(this) {
                uploadData(it)
            }.awaitString()
            uploadSuccess(result)
        }, {
            uploadError(it) //异常,回调给UI层处理
        })
    }

    // 关注用户:
    fun followUser(followId: String) {
        rxHttpRequest {
            onRequest = {
                followUserData.value = ShareRespon.followUser(followId).await()
            }
            // Follow uses loadingType 1, while the other requests here use 0 or 2.
            loadingType = 1
            requestCode = "/article/follow"
        }
    }

    // 获取社区首页头条信息
    fun getHeadNews(loadingXml: Boolean = false) {
        rxHttpRequest {
            onRequest = {
                newsData.value = HomeRepository.getHeadNews().await()
            }
            // For example, getHeadNews(true) gives loadingType 2, and the default false gives 0.
            loadingType = if (loadingXml) 2 else 0
            requestCode = "/fontpage/headlines"
        }
    }

    /**
     * 获取VIP状态
     */
    fun getVipStatus() {
        rxHttpRequest {
            onRequest = {
                vipStatusData.value = HomeRepository.getVipStatus().await()
            }
            loadingType = 0
            requestCode = "user/aMember"
        }
    }
}
