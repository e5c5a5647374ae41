/*
 * Runs a real-name verification screen where the user picks photos of both sides of an ID card,
 * enters a name and ID number, and submits them through UserAuthViewModel. The two request codes
 * route each gallery or camera pick back to onActivityResult, which hands the image path to the
 * view model together with its code. The front photo also goes to OCR, which fills in the name and
 * ID number rows; initView requests the OCR token when the screen opens, before any photo can be
 * picked. On a successful submit the global user status becomes "1" and the screen closes.
 */
package com.allaria.transplant.ui.activity.user

import android.content.Intent
import android.os.Bundle
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.kongzue.dialog.v3.TipDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.util.CardUtil
import com.allaria.library.common.util.GlideEngine
import com.allaria.library.common.util.ValidatorUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.databinding.ActivityAuthenticationBinding
import com.allaria.transplant.ui.viewmodel.UserAuthViewModel
import java.io.File

class AuthenticationActivity : BaseDbActivity<UserAuthViewModel, ActivityAuthenticationBinding>() {

    companion object {
        /**
         * Request codes for the picker; onActivityResult tells front from back only by these, so
         * the two values must stay distinct.
         */
        const val CHOOSE_FRONT = 333
        const val CHOOSE_BACK = 666
    }

    inner class ClickProxy {
        fun idFront() {
            chooseImage(CHOOSE_FRONT)
        }

        fun idBack() {
            chooseImage(CHOOSE_BACK)
        }

        fun logout() {
            // Checks run in order and only the first failing one shows a dialog; with an empty
            // name and a malformed ID number, only the name message appears.
            if (mDataBind.idvRealName.rightTextContent.trim().isEmpty()) {
                this@AuthenticationActivity.showDialogMessage("真实姓名不能为空")
            } else if (mDataBind.idvIdCard.rightTextContent.trim().isEmpty()) {
                this@AuthenticationActivity.showDialogMessage("身份证号码不能为空")
            } else if (!ValidatorUtil.isIDCard(mDataBind.idvIdCard.rightTextContent.trim())) {
                this@AuthenticationActivity.showDialogMessage("身份证格式不正确")
            } else if (mViewModel.idCardFrontData.get().isEmpty()) {
                this@AuthenticationActivity.showDialogMessage("上传身份证人像面照片")
            } else if (mViewModel.idCardBackData.get().isEmpty()) {
                this@AuthenticationActivity.showDialogMessage("上传身份证国徽面照片")
            } else {
                // Sex and birthday are derived from the trimmed ID number rather than typed in, so
                // they always match the number that is sent.
                val carInfo = CardUtil.getCarInfo(mDataBind.idvIdCard.rightTextContent.trim())
                // The name is sent as typed, untrimmed, while the ID number is trimmed; the
                // emptiness check above trims only for the test.
                mViewModel.verifyIdCard(
                    mDataBind.idvRealName.rightTextContent,
                    carInfo["sex"].toString(),
                    carInfo["birthday"].toString(),
                    mDataBind.idvIdCard.rightTextContent.trim(),
                    mViewModel.idCardFrontData.get(),
                    mViewModel.idCardBackData.get()
                )
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("实名认证") {
            finish()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        // Fetching the token here lets recognizeIDCard run later; a failure is reported in a
        // dialog but does not stop the screen.
        initAccessToken()
    }

    override fun onLoadRetry() {
        // 错误页面点击重新刷新回调
    }

    override fun onStart() {
        super.onStart()
        // onLoadRetry has an empty body, so this call in onStart currently does nothing.
        onLoadRetry()
    }

    /**
     * 请求回调成功处理页
     */
    override fun onRequestSuccess() {
        // Each value emitted by commitData shows the tip, marks the user as submitted with status
        // "1" and closes the screen.
        mViewModel.commitData.observe(this) {
            TipDialog.show(this, "提交成功！", TipDialog.TYPE.SUCCESS)
            BaseApplication.instance.userStatus = "1"
            finish()
        }
    }

    /**
     * 请求回调失败处理页
     */
    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors from the verify request are shown; failures of any other request code pass
        // silently.
        when (loadStatus.requestCode) {
            "user/verifyIdCard" -> {
                TipDialog.show(this, loadStatus.errorMessage, TipDialog.TYPE.ERROR)
            }
        }
    }

    private fun initAccessToken() {
        OCR.getInstance(applicationContext).initAccessToken(object : OnResultListener<AccessToken> {
            override fun onResult(accessToken: AccessToken) {
                val token = accessToken.accessToken
            }

            override fun onError(error: OCRError) {
                error.printStackTrace()
                showDialogMessage("licence方式获取token失败" + error.message)
            }
        }, applicationContext)
    }


    fun chooseImage(type: Int) {
        // Single selection with the camera allowed; the side code is passed as the request code so
        // the result comes back labelled.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(true)
            .isZoomAnim(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .isOriginalImageControl(true)
            .forResult(type)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored, leaving any earlier photo in place.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                CHOOSE_FRONT -> {
                    // In single selection mode the first entry is the chosen image.
                    val list = PictureSelector.obtainMultipleResult(data)
                    mViewModel.uploadImage(list[0].realPath, CHOOSE_FRONT)
                    // Only the front side is sent to OCR, and its result overwrites whatever the
                    // user typed in the name and number rows.
                    recIDCard("front", list[0].realPath)
                }
                CHOOSE_BACK -> {
                    val list = PictureSelector.obtainMultipleResult(data)
                    mViewModel.uploadImage(list[0].realPath, CHOOSE_BACK)
                }
            }
        }
    }

    /**
     * 调用ocr识别
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        val param = IDCardParams()
        param.imageFile = File(filePath)

        // 设置身份证正反面
        param.idCardSide = idCardSide

        // 设置方向检测
        param.isDetectDirection = true

        // 设置图像压缩质量
        param.imageQuality = 20

        OCR.getInstance(this).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(result: IDCardResult?) {
                if (null != result) {
                    // Any exception is swallowed, so a failure after the name is set leaves only
                    // the name filled.
                    try {
                        mDataBind.idvRealName.setRightText(result.name.toString())
                        mDataBind.idvIdCard.setRightText(result.idNumber.toString())
                    } catch (e: Exception) {
                    }
                }
            }

            // OCR failures are ignored; the user simply types the fields by hand.
            override fun onError(error: OCRError) {
                runOnUiThread {
                }

            }
        })
    }
}
