/*
 * Shows a QR-code image fetched from a fixed URL and offers three actions on it: scan, save to
 * storage, and share. Each action reads the bitmap from ivAppQrcode's drawing cache, so it works
 * on the image as currently drawn on screen rather than on the downloaded file. Scanning decodes
 * on a background thread and then, on the main thread, either opens a browser chooser for a URL or
 * shows a toast. Saving hands the bitmap to CosFileManager, and its listener's saveLocalFinish
 * shows a toast and turns the drawing cache off again.
 */
package com.allaria.transplant.ui.activity.me

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valroza.quasarpatientproject.CosFileManager
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean
import com.valroza.quasarpatientproject.cos.CosFileLoadListener
import com.valroza.utils.ToastUtils
import com.tencent.cos.xml.utils.UrlUtil
import com.allaria.library.common.base.BaseApplication
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.ext.logD
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.setOnclickNoRepeat
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.share.common.showShareAppImage
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityDownloadAppBinding
import com.allaria.transplant.ui.viewmodel.FollowCollectionViewModel

class AppDownloadActivity :
    BaseDbActivity<FollowCollectionViewModel, ActivityDownloadAppBinding>() {

    /**
     * Source of the QR-code image; initView loads it into ivAppQrcode each time the activity is
     * created.
     */
    private val shareImageUrl = "https://images.example/sxdown.jpg"


    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("APP下载") {
            finish()
        }
        // Memory cache and disk cache are both skipped, so every visit fetches the image over the
        // network again.
        Glide.with(this).load(shareImageUrl).skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(mDataBind.ivAppQrcode)
    }

    override fun onLoadRetry() {
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
    }

    override fun onRequestSuccess() {
    }

    override fun onBindViewClick() {
        // One handler serves all three buttons and picks the action by the clicked view's id.
        setOnclickNoRepeat(
            mDataBind.btnScanQrcode,
            mDataBind.btnSaveLocal,
            mDataBind.btnShareWx,
        ) {
            when (it.id) {

                R.id.btn_scan_qrcode -> {
                    // Enabling the cache lets drawingCache return a bitmap of the view as it is
                    // currently drawn, which is then fed to the QR decoder.
                    mDataBind.ivAppQrcode.isDrawingCacheEnabled = true
                    val bitmap = mDataBind.ivAppQrcode.drawingCache
                    decode(bitmap, "解析二维码失败")
                }
                R.id.btn_save_local -> {
                    savePicToLocal()
                }
                R.id.btn_share_wx -> {
                    mDataBind.ivAppQrcode.isDrawingCacheEnabled = true
                    // Shares the same rendered bitmap that scanning and saving use.
                    showShareAppImage(this, mDataBind.ivAppQrcode.drawingCache)

                }
            }
        }

    }

    private fun savePicToLocal() {
        mDataBind.ivAppQrcode.isDrawingCacheEnabled = true
        val fileManager: CosFileManager = CosFileManager.getInstance(BaseApplication.getInstance())
        //保存本地
        fileManager.saveBitmapToLocal(
            mDataBind.ivAppQrcode.drawingCache,
            Environment.getExternalStorageDirectory().toString() + "/sx/",
            System.currentTimeMillis().toString() + ".png",
            null,
            true,
            fileLoadListener
        )
        // This toast appears as soon as the save is requested, before the listener reports
        // anything back.
        ToastUtils.showWidgetToast(this, 32)
    }

    /**
     * Callbacks from CosFileManager. Only saveLocalFinish does more than log.
     */
    private val fileLoadListener: CosFileLoadListener = object : CosFileLoadListener {
        override fun <T : BaseFileUploadBean?> fileLoadFinish(fileStr: List<T>) {
            logD("fileLoadFinish", "CosFileLoadListener")
        }

        override fun fileLoadStart() {
            logD("fileLoadStart", "CosFileLoadListener")
        }

        override fun <T : BaseFileUploadBean?> saveLocalFinish(fileUploadBean: BaseFileUploadBean?) {
            logD("saveLocalFinish", "CosFileLoadListener")
            ToastUtils.showWidgetToast(this@AppDownloadActivity, 32)
            // Only this path turns the cache off. Scan and share leave it enabled, and each click
            // enables it again before reading.
            mDataBind.ivAppQrcode.isDrawingCacheEnabled = false
        }
    }

    /**
     * The decode runs in doInBackground and the result is handled in onPostExecute on the main
     * thread, so the captured bitmap must stay valid until decoding ends.
     */
    private fun decode(bitmap: Bitmap, errorTip: String) {
        object : AsyncTask<Void?, Void?, String>() {
            override fun onPostExecute(result: String?) {
                // A null or empty result shows errorTip. Text that UrlUtil accepts as a URL opens
                // the browser chooser. Any other text shows a fixed "wrong content" toast.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showTextToast(this@AppDownloadActivity, errorTip)
                } else if (UrlUtil.isUrl(result)) {
                    openBrowser(this@AppDownloadActivity, result)
                } else {
                    ToastUtils.showTextToast(this@AppDownloadActivity, "识别内容有误")
                }
            }

            override fun doInBackground(vararg params: Void?): String? {
                return QRCodeDecoder.syncDecodeQRCode(bitmap)
            }
        }.execute()
    }

    /**
     * Builds a VIEW intent for the URL and opens a chooser only when some app can handle it.
     * Otherwise it does nothing.
     */
    fun openBrowser(context: Context?, url: String?) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.data = Uri.parse(url)
        if (intent.resolveActivity(context!!.packageManager) != null) {
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"))
        }
    }

}
