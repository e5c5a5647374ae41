/*
 * Shows the signed-in user's QR card. onLoadRetry asks UserViewModel for the user's details.
 * Observers on detailData fill in the age, city and sex icon. After a successful request, the code
 * turns a share URL that carries the user's id and type into a QR bitmap on a background task. It
 * displays the bitmap and keeps it so the save click can write it to the gallery.
 */
package com.allaria.transplant.ui.activity.user

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.kongzue.dialog.v3.TipDialog
import com.valroza.utils.DateUtil
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.util.FileUtils
import com.allaria.library.common.util.GsonConvertUtil
import com.allaria.library.net.entity.base.LoadStatusEntity
import com.allaria.transplant.R
import com.allaria.transplant.data.request.QrcodeUser
import com.allaria.transplant.databinding.ActivityMyQrcodeBinding
import com.allaria.transplant.ui.viewmodel.UserViewModel

/**
 * 我的名片
 */
class MyQrcodeActivity : BaseDbActivity<UserViewModel, ActivityMyQrcodeBinding>() {
    /**
     * Set only in onPostExecute, so it stays null until encoding finishes; savebit does nothing
     * while it is null.
     */
    private var mBitmap: Bitmap? = null
    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("我的二维码") {
            finish()
        }
        mDataBind.viewModel = mViewModel
        mDataBind.click = ClickProxy()
        // Starts the user-info request; if UserController gives no user id, no request is made and
        // nothing is shown.
        onLoadRetry()
        // The age/city text is built in two steps: birthday age plus "岁 ", then the city appended.
        // For example, age 30 in city X gives "30岁 X". An empty birthday leaves just the city.
        mViewModel.detailData.observe(this, Observer {
            if (android.text.TextUtils.isEmpty(it.birthday)) {
                mDataBind.mTextViewAgeCity.text = ""
            } else {
                mDataBind.mTextViewAgeCity.text = "${DateUtil.getAge(it.birthday)}岁 "
            }
            if (it.city != null) {
                mDataBind.mTextViewAgeCity.text = "${mDataBind.mTextViewAgeCity.text}${it.city}"
            }
            // Any non-null sex other than "男" shows the girl icon; a null sex leaves the image as
            // it is.
            if (it.sex != null) {
                if ("男" == it.sex) {
                    mDataBind.ivSex.setImageResource(R.drawable.mine_wdewm_boy)
                } else {
                    mDataBind.ivSex.setImageResource(R.drawable.mine_wdewm_girl)
                }
            }
        })
    }

    override fun onRequestSuccess() {
        mViewModel.detailData.observe(this, Observer {
            // The id and user_type are serialised to JSON and appended raw to the query string; if
            // conversion yields null, no QR code is made.
            val userJson = GsonConvertUtil.getInstance()?.beanConvertJson(QrcodeUser(it.id, it.user_type))
            if (userJson != null) {
                createEnglishQRCode("https://share.example/WEB/pt_share_index.html?user_id=0&doctor_id=&visitor_id=${it.id}&user_type=2&$userJson")
            }
        })
    }

    override fun onRequestError(loadStatus: LoadStatusEntity) {
        // Only errors from "user/edit" show a dialog; other request codes are ignored here.
        when (loadStatus.requestCode) {
            "user/edit" -> {
                TipDialog.show(
                    this, loadStatus.errorMessage,
                    TipDialog.TYPE.ERROR
                )
            }
        }
    }


    override fun onLoadRetry() {
        UserController.getInstance()?.user_id()?.let {
            mViewModel.getUserInfo(
                it
            )
        }
    }

    inner class ClickProxy {
        fun savebit() {
            if (mBitmap != null) {
                FileUtils.saveImageToGallery(this@MyQrcodeActivity, mBitmap!!)
            }
        }
    }

    private fun createEnglishQRCode(msg: String) {
        object : AsyncTask<Void, Void, Bitmap>() {
            /**
             * Runs off the main thread. It decodes the logo and encodes a 254dp (converted to
             * pixels) black-on-white code with the logo in the centre.
             */
            protected override fun doInBackground(vararg params: Void?): Bitmap? {
                // 正中间添加 logo 小图标
                val logo = BitmapFactory.decodeResource(
                    resources, R.mipmap.yz_hzd_logo
                )

                // 根据 url 生成二维码
                return QRCodeEncoder.syncEncodeQRCode(
                    msg,
                    BGAQRCodeUtil.dp2px(this@MyQrcodeActivity, 254f), Color.BLACK, Color.WHITE, logo
                )
            }

            protected override fun onPostExecute(bitmap: Bitmap?) {
                // Assigned even when null, so a failed encode also clears any earlier bitmap and
                // blocks saving.
                mBitmap = bitmap
                if (bitmap != null) {
                    mDataBind.ivMyQrcode.setImageBitmap(bitmap)
                } else {
                    "生成二维码失败".showToast()
                }
            }
        }.execute()
    }

}
