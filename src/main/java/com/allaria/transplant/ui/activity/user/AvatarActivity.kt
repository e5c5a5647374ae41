/*
 * Lets the user replace their avatar. The user detail from the view model fills the photo view. A
 * bottom menu opens the picture selector for a camera shot or a gallery image, cropped square. The
 * cropped file is uploaded through the application's COS transfer manager, and the returned access
 * URL is sent as the "icon" field to editUserInfo. The edit result calls onLoadRetry, which
 * fetches the user detail again; the detail observer then writes the icon into the local DB user
 * record and loads the image, which closes the pick, upload, edit, fetch, save and show loop.
 */
package com.allaria.transplant.ui.activity.user

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialog.interfaces.OnMenuItemClickListener
import com.kongzue.dialog.v3.BottomMenu
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.valroza.quasarpatientproject.CosFileManager
import com.valroza.utils.ToastUtils
import com.valroza.utils.db.DBManager
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityUserinfoAvatarBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel
import java.util.HashMap

class AvatarActivity : BaseDbActivity<UserViewModel, ActivityUserinfoAvatarBinding>() {

    private var cos: CosXmlService? = null

    override fun initView(savedInstanceState: Bundle?) {
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        // Asks for the current user's detail; no request is made when UserController has no
        // instance or no user id.
        onLoadRetry()
        UserController.instance?.user_id()?.let { mViewModel.getUserInfo(it) }
    }

    override fun onRequestSuccess() {
        // A successful edit shows widget toast 3 and fetches the detail again, so the new icon
        // reaches the DB and the image view only through the detailData observer below.
        mViewModel.edit_result.observe(this) {
            ToastUtils.showWidgetToast(BaseApplication.instance.applicationContext, 3)
            onLoadRetry()
        }

        mViewModel.detailData.observe(this) {
            // Copies the server icon into the stored user record and saves it before the image
            // view loads from the same URL.
            DBManager.getInstance().userInfo.apply {
                icon = it.icon
                save()
            }
            Glide.with(this).load(it.icon).into(mDataBind.ivPhoto)
        }
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only the user/edit request gets feedback here; a failure with any other request code,
        // such as the detail load, shows nothing.
        when (loadStatus.requestCode) {
            "user/edit" -> {
                ToastUtils.showWidgetToast(BaseApplication.instance.applicationContext, 4)
            }
        }
    }

    override fun onLoadRetry() {
        UserController.instance?.user_id()?.let { mViewModel.getUserInfo(it) }
    }

    inner class ClickProxy {
        // 返回
        fun back1() {
            finish()
        }

        fun menu() {
            /** 底部菜单展示 */
            BottomMenu.show(
                this@AvatarActivity,
                arrayOf("拍照", "从手机相册选择"),
                OnMenuItemClickListener { text, index ->
                    when (index) {
                        // Index 0 opens the camera for one image, cropped 1:1, and the result
                        // comes back to onActivityResult with CHOOSE_REQUEST.
                        0 -> {
                            PictureSelector.create(this@AvatarActivity)
                                .openCamera(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .theme(R.style.PictureStyle)
                                .isZoomAnim(true)
                                .enableCrop(true)
                                .withAspectRatio(1, 1)// 1比1 截图
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                        }
                        // Index 1 opens the gallery with its camera entry turned off, using the
                        // same single-image 1:1 crop and the same request code as the camera path.
                        1 -> {
                            PictureSelector.create(this@AvatarActivity)
                                .openGallery(PictureMimeType.ofImage())
                                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                                .theme(R.style.PictureStyle)
                                .isCamera(false)
                                .isZoomAnim(true)
                                .enableCrop(true)
                                .withAspectRatio(1, 1)// 1比1 截图
                                .imageEngine(GlideEngine.createGlideEngine())
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                        }
                    }
                })
        }
    }

    /**
     * Returning false hides the base activity's toolbar; the binding's own toolBar is used
     * instead, and initImmersionBar sets it below the status bar as the title bar.
     */
    override fun showToolBar(): Boolean {
        return false
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(mDataBind.toolBar)
            .statusBarColor(R.color.colorBlack)
            .navigationBarDarkIcon(false)
            .init()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, where resultCode is not RESULT_OK, and other request codes reach no
        // branch and are ignored.
        when (resultCode) {
            RESULT_OK ->  //图片选择
                when (requestCode) {
                    PictureConfig.CHOOSE_REQUEST -> {
                        // 图片选择结果回调
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        // Logs every path the selector filled in for each item; only the first
                        // item is used afterwards.
                        for (media in selectList) {
                            Log.i(
                                "TAG",
                                "是否压缩:" + media.isCompressed
                            )
                            Log.i(
                                "TAG",
                                "压缩:" + media.compressPath
                            )
                            Log.i(
                                "TAG",
                                "原图:" + media.path
                            )
                            Log.i(
                                "TAG",
                                "绝对路径:" + media.realPath
                            )
                            Log.i(
                                "TAG",
                                "是否裁剪:" + media.isCut
                            )
                            Log.i(
                                "TAG",
                                "裁剪:" + media.cutPath
                            )
                            Log.i(
                                "TAG",
                                "是否开启原图:" + media.isOriginal
                            )
                            Log.i(
                                "TAG",
                                "原图路径:" + media.originalPath
                            )
                        }
                        // Selection mode is SINGLE, so the list holds at most one picked item;
                        // cutPath is the cropped file because crop is on for both sources.
                        var localMedia = selectList[0]
                        uploadFile(localMedia.cutPath)
                    }
                }
        }
    }

    private fun uploadFile(file: String) {
        // Starts an upload of the local file under the object key from CosFileManager.getFileName,
        // passing null as the upload id.
        var cosXmlUploadTask = BaseApplication.transferManager.upload(
            "your-bucket-name-appid", CosFileManager.getFileName(file),
            file, null
        )
        cosXmlUploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(cosXmlRequest: CosXmlRequest, cosXmlResult: CosXmlResult) {
                // The upload task reports a COSXMLUploadTaskResult, whose accessUrl is the
                // uploaded object's URL and becomes the new icon value.
                val result = cosXmlResult as COSXMLUploadTask.COSXMLUploadTaskResult
                val param = HashMap<String, String>().apply {
                    put("icon", result.accessUrl)
                }
                // The edit response then drives edit_result, which fetches the detail again and
                // shows the new avatar.
                mViewModel.editUserInfo(param)
            }

            // Only one of the two exceptions is set on a failure
            override fun onFail(
                cosXmlRequest: CosXmlRequest?,
                clientException: CosXmlClientException?,
                serviceException: CosXmlServiceException?
            ) {
                "UPLOAD SERVER NOT WORKING...".showToast()
            }
        })
    }
}
