/*
 * Scans QR codes from the camera or from one gallery image and opens a profile page from the
 * scanned text. Camera preview and recognition follow onStart, onStop and onDestroy, but results
 * only reach this activity after the camera and storage permissions are granted and the delegate
 * is set. A valid code is split on '&', its last segment is read as JSON user info, and user_type
 * picks the doctor advisory page or the personal home page. When a code is unreadable, a toast is
 * shown and a delayed handler message restarts recognition after 2 seconds. Images picked from the
 * gallery are decoded through the same delegate callbacks.
 */
package com.allaria.transplant.ui.activity.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Vibrator
import android.text.TextUtils
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.valroza.utils.GsonConvertUtil
import com.tbruyelle.rxpermissions3.RxPermissions
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserInfo
import com.allaria.library.common.ext.showDialogMessage
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.toast
import com.allaria.library.common.util.GlideEngine
import com.allaria.share.business.personal.ui.PersenalHomeActivity
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityScanQrcodeBinding
import com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity
import com.allaria.transplant.ui.activity.user.MyQrcodeActivity
import com.allaria.transplant.ui.viewmodel.TestViewModel

/**
 * @desc 扫一扫
 */
class ScanQrcodeActivity : BaseDbActivity<TestViewModel, ActivityScanQrcodeBinding>(), QRCodeView.Delegate {
    /**
     * Lazy, so it is built on first use inside initView, after the activity exists.
     */
    private val rxPermissions by lazy { RxPermissions(this) }

    override fun initView(savedInstanceState: Bundle?) {
        // Lets the layout's data binding call back, person and photo.
        mDataBind.setClick(ClickProxy())
        //请求权限
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe{
                // The emitted value is true only when both permissions are granted; if either is
                // refused, no delegate is set, so scan results are never handled.
                if (it){
                    initScan()
                }else{
                    "请在设置中开启相机权限".showToast()
                }
            }
    }

    private fun initScan() {
        mDataBind.zxingview.setDelegate(this)
    }

    /**
     * Runs each time the screen becomes visible, so preview and recognition restart after
     * returning from another screen.
     */
    override fun onStart() {
        super.onStart()
        mDataBind.zxingview.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
        mDataBind.zxingview.startSpotAndShowRect()// 显示扫描框，并开始识别
    }

    override fun onStop() {
        mDataBind.zxingview.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        super.onStop()
    }

    override fun onDestroy() {
        mDataBind.zxingview.onDestroy() // 销毁二维码扫描控件
        super.onDestroy()
    }

    /**
     * For example, "abc&{...}" splits into two parts and the JSON in the last part is parsed. If
     * user_type is "1", the doctor advisory page opens with the id. If it is "2", the personal
     * home page opens with the id and 1. Any other value leaves the screen as it is.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        vibrate()
        if (!TextUtils.isEmpty(result)) {
            val strData = result!!.split("&")
            // split always returns at least one element, so a code without '&' gives size 1 and is
            // rejected here.
            if (strData.isEmpty() || strData.size == 1) {
                toast("此二维码无法识别")
                // The message's content is ignored; its arrival alone restarts recognition.
                handler.sendMessageDelayed(Message.obtain(), 2000)
                return
            }
            val lastStr = strData[strData.size - 1]
            if (!GsonConvertUtil.getInstance().isJson(lastStr)) {
                toast("此二维码无法识别")
                handler.sendMessageDelayed(Message.obtain(), 2000)
                return
            }
            val userInfo = GsonConvertUtil.getInstance().strConvertObj(UserInfo::class.java, lastStr)
            if (userInfo.user_type == "1") {
                val bundle = Bundle()
                bundle.putString("advisory_id", userInfo.id)
                toStartActivity(AdvisoryDoctorActivity::class.java, bundle)
            } else if (userInfo.user_type == "2") {
                PersenalHomeActivity.actionStart(this, userInfo.id, 1)
            }
        } else {
            toast("此二维码无法识别")
            handler.sendMessageDelayed(Message.obtain(), 2000)
        }

    }

    /**
     * Adds the dark-light warning line once, because of the contains check, and when light returns
     * cuts the tip text back to what came before that line. For example, "X" becomes "X\n环境过暗" and
     * later "X" again.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val tipText: String = mDataBind.zxingview.scanBoxView.tipText
        if (isDark) {
            if (!tipText.contains("\n环境过暗")) {
                mDataBind.zxingview.scanBoxView.tipText = "$tipText\n环境过暗"
            }
        } else {
            if (tipText.contains("\n环境过暗")) {
                val index = tipText.indexOf("\n环境过暗")
                val tipText1 = tipText.substring(0, index)
                mDataBind.zxingview.scanBoxView.tipText = tipText1
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        showDialogMessage("打开相机出错")
    }

    /*********************************************************  处理数据开始  ********************************************************/
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Restarts recognition for every result, including when the picker is cancelled.
        mDataBind.zxingview.startSpotAndShowRect()
        // CHOOSE_REQUEST matches forResult in photo(). SINGLE selection means index 0 is the only item.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            val localMedia = PictureSelector.obtainMultipleResult(data)
            val mCutPath = localMedia[0].realPath
            // The decoded text arrives through onScanQRCodeSuccess, so gallery images follow the
            // same checks as camera scans.
            mDataBind.zxingview.decodeQRCode(mCutPath)
        }
    }

    private fun vibrate() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 ms to confirm a scan.
        vibrator.vibrate(200)
    }

    /**
     * Created while the activity is constructed, so it uses that thread's looper. It handles any
     * message the same way.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            mDataBind.zxingview.startSpotAndShowRect() // 显示扫描框，并开始识别
        }
    }
    /*********************************************************  处理数据结束  ********************************************************/


    override fun initImmersionBar() {
        // Pads the top view for the status bar in full-screen mode. No toolbar is shown, because
        // the layout has its own back action.
        ImmersionBar.with(this).titleBar(mDataBind.viewTop).fullScreen(true).navigationBarColor(R.color.transparent)
            .init()
    }

    override fun showToolBar(): Boolean {
        return false
    }

    inner class ClickProxy {
        fun back() {
            finish()
        }

        fun person() {
            toStartActivity(MyQrcodeActivity::class.java)
        }

        /**
         * Single-image gallery selection without a camera entry. The result comes back to
         * onActivityResult with CHOOSE_REQUEST.
         */
        fun photo() {
            PictureSelector.create(this@ScanQrcodeActivity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .isOriginalImageControl(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
        }
    }
}
