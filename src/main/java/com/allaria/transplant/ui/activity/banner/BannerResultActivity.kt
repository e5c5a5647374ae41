/*
 * Shows the result of a self-test questionnaire and lets the user retake it, open a detailed
 * explanation or share a picture of the result. initView sets up the toolbar share menu and the
 * two buttons, starts building a QR code off the main thread and requests the score from the view
 * model. onRequestSuccess observes scoreData and fills two copies of the result: the views on
 * screen and includeLayout. includeLayout also holds the QR code and is drawn to a bitmap when
 * sharing. The score range picks the colours and icons for both copies, and onActivityResult
 * passes share results on to UMShareAPI.
 */
package com.allaria.transplant.ui.activity.banner

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.baiiu.filter.util.CommonUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.allaria.library.common.base.BaseDbActivity
import com.allaria.library.common.core.user.UserController
import com.allaria.library.common.ext.gone
import com.allaria.library.common.ext.initBack
import com.allaria.library.common.ext.showToast
import com.allaria.library.common.ext.toStartActivity
import com.allaria.library.common.ext.visible
import com.allaria.library.common.util.ActivityControl
import com.allaria.share.common.ShareBottomSheetDialog
import com.allaria.transplant.R
import com.allaria.transplant.databinding.ActivityBannerResultBinding
import com.allaria.transplant.ui.viewmodel.BannerResultViewModel

class BannerResultActivity :
    BaseDbActivity<BannerResultViewModel, ActivityBannerResultBinding>() {

    //自测表问卷
    private val BANNER_QUESTION = "https://cdn.example/WEB/ZCB/banner_home.html"
    private val BANNER_QUESTION_DETAIL = "https://cdn.example/WEB/ZCB/summary.html"

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack("自测表结果") {
            finish()
        }
        mToolbar.setMenuTitle("分享",)
        mToolbar.apply {
            initBack("自测表结果") {
                finish()
            }
            setMenuTitle("分享")
            // The share sheet draws includeLayout at the moment a button is tapped, so it shows
            // whatever the latest score emission has put there.
            setOnMenuClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    showInvitedDialog(this@BannerResultActivity)
                }

            })
        }
        mDataBind.tvTestAgain.setOnClickListener {
            // Both values come from the cached login result and may be null. A null is written
            // into the URL as the text "null".
            val phone = UserController.getInstance()?.loginResultCache?.phone
            val sex = UserController.getInstance()?.loginResultCache?.sex
            // The sex parameter is 1 only when sex equals "男". Any other value, including null,
            // gives 2, for example "...?phone=null&sex=2&entryMode=1".
            val url = "$BANNER_QUESTION?phone=${phone}&sex=${
                if ("男" == sex) {
                    1
                } else {
                    2
                }
            }&entryMode=1"

            toStartActivity(BannerQuestionActivity::class.java, bundleOf(
                "pageUrl" to url,
                "pageTitle" to "自测表"
            ))
        }
        mDataBind.tvLookDetail.setOnClickListener {
            goScoreDetail()
        }
        // The QR code encodes the bare questionnaire URL, without phone or sex. Only the share
        // image shows it.
        createEnglishQRCode(BANNER_QUESTION)
        mViewModel.getScoreResult()

    }

    /**
     * Requests the score again so that an existing instance brought forward by a new intent
     * refreshes its result.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        mViewModel.getScoreResult()
    }

    private fun showInvitedDialog(
        context: Activity
    ) {
        // findViewById is nullable here. If share_bottom3 lacks one of these ids, that button
        // simply gets no listener.
        val dialog = ShareBottomSheetDialog(context)
        dialog.setContentView(R.layout.share_bottom3)

        dialog.findViewById<TextView?>(R.id.tv_cancle)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }

        })
        dialog.findViewById<ImageView?>(R.id.share_wechat)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap renders rlRoot twice, once for the image and once for the thumbnail, so
                // two separate RGB_565 bitmaps are made. This button targets WEIXIN_CIRCLE and
                // passes a null callback.
                val image = UMImage(context, loadBitmapFromViewByCanvas(mDataBind.includeLayout.rlRoot))
                image.setThumb(UMImage(context, loadBitmapFromViewByCanvas(mDataBind.includeLayout.rlRoot)))
                ShareAction(context).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(null).share()
                dialog.dismiss()
            }

        })
        dialog.findViewById<ImageView?>(R.id.iv_app_friend)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                val image = UMImage(context, loadBitmapFromViewByCanvas(mDataBind.includeLayout.rlRoot))
                image.setThumb(UMImage(context, loadBitmapFromViewByCanvas(mDataBind.includeLayout.rlRoot)))
                // Same capture as above, but sent to SHARE_MEDIA.WEIXIN, and no callback is set.
                ShareAction(context).withMedia(image).setPlatform(SHARE_MEDIA.WEIXIN).share()

                dialog.dismiss()
            }

        })

        dialog.show()
    }

    override fun onRequestSuccess() {
        // Each emission rewrites both the on-screen views and the includeLayout copy, so the two
        // stay in step.
        mViewModel.scoreData.observe(this, Observer {
            mDataBind.tvScore.text = it.score
            mDataBind.tvScoreResult.text = it.conclusion
            // The marker "查看详解" has four characters, so the span covers [i, i+4). For example, i =
            // 10 makes characters 10 to 13 clickable. Only the first occurrence is linked.
            val i = it.content.indexOf("查看详解")
            if (-1 != i) {
                // ClickableSpan receives taps only when the TextView uses LinkMovementMethod, so
                // it is set before the spanned text.
                mDataBind.tvSuggest.setMovementMethod(LinkMovementMethod.getInstance())
                mDataBind.tvSuggest.text = toClickSpan(it.content, i, i + 4, true, object : OnSpanClickListener {
                    override fun onClick() {
                        goScoreDetail()
                    }
                })
            } else {
                mDataBind.tvSuggest.text = it.content
            }

            mDataBind.includeLayout.tvScore.text = it.score
            mDataBind.includeLayout.tvScoreResult.text = it.conclusion
            // The share copy gets plain text without the clickable span, because it is only ever
            // drawn into a bitmap.
            mDataBind.includeLayout.tvSuggest.text = it.content

            // Both buttons stay hidden until a score has arrived.
            mDataBind.tvTestAgain.visible()
            mDataBind.tvLookDetail.visible()

            //25分以下低风险  25~70分中风险 大于70分高风险
            val score = it.score.toInt()
            if (score <= 25) {
                mDataBind.tvScore.setTextColor(Color.parseColor("#3B70ED"))
                mDataBind.tvScoreUnit.setTextColor(Color.parseColor("#3B70ED"))
                mDataBind.ivIcon.setImageResource(R.mipmap.home_fxb_dfx_icon)
                mDataBind.tvScoreResult.setBackgroundResource(R.mipmap.home_fxb_bg_dfx)

                mDataBind.includeLayout.tvScore.setTextColor(Color.parseColor("#3B70ED"))
                mDataBind.includeLayout.tvScoreUnit.setTextColor(
                    Color.parseColor("#3B70ED")
                )
                mDataBind.includeLayout.ivIcon.setImageResource(R.mipmap.home_fxb_dfx_icon)
                mDataBind.includeLayout.tvScoreResult.setBackgroundResource(R.mipmap.home_fxb_bg_dfx)

                // At exactly 0 the detail button is hidden and the retake button is centred. The
                // cast requires the button's parent to be a RelativeLayout. Nothing here undoes
                // this when a later emission carries a higher score.
                if (it.score.toInt() == 0) {
                    mDataBind.tvLookDetail.gone()
                    val params = mDataBind.tvTestAgain.layoutParams as RelativeLayout.LayoutParams
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    params.leftMargin = 0
                    mDataBind.tvTestAgain.layoutParams = params
                }
            } else if (it.score.toInt() <= 70) {
                mDataBind.tvScore.setTextColor(Color.parseColor("#F75801"))
                mDataBind.tvScoreUnit.setTextColor(
                    Color.parseColor("#F75801")
                )
                mDataBind.ivIcon.setImageResource(R.mipmap.home_fxb_zfx_icon)
                mDataBind.tvScoreResult.setBackgroundResource(R.mipmap.home_fxb_bg_zfx)

                mDataBind.includeLayout.tvScore.setTextColor(Color.parseColor("#F75801"))
                mDataBind.includeLayout.tvScoreUnit.setTextColor(
                    Color.parseColor("#F75801")
                )
                mDataBind.includeLayout.ivIcon.setImageResource(R.mipmap.home_fxb_zfx_icon)
                mDataBind.includeLayout.tvScoreResult.setBackgroundResource(R.mipmap.home_fxb_bg_zfx)
            } else {
                mDataBind.tvScore.setTextColor(Color.parseColor("#F03218"))
                mDataBind.tvScoreUnit.setTextColor(
                    Color.parseColor("#F03218")
                )
                mDataBind.ivIcon.setImageResource(R.mipmap.home_fxb_gfx_icon)
                mDataBind.tvScoreResult.setBackgroundResource(R.mipmap.home_fxb_bg_two)

                mDataBind.includeLayout.tvScore.setTextColor(Color.parseColor("#F03218"))
                mDataBind.includeLayout.tvScoreUnit.setTextColor(
                    Color.parseColor("#F03218")
                )
                mDataBind.includeLayout.ivIcon.setImageResource(R.mipmap.home_fxb_gfx_icon)
                mDataBind.includeLayout.tvScoreResult.setBackgroundResource(R.mipmap.home_fxb_bg_two)
            }
        })
    }

    /**
     * Uses the view's current size. If it has not been laid out yet, a width or height of 0 makes
     * Bitmap.createBitmap throw. RGB_565 has no alpha, so the white fill becomes the background
     * behind transparent areas. layout() places the view at the origin so it draws from the canvas
     * corner.
     */
    fun loadBitmapFromViewByCanvas(view: View): Bitmap {
        val width = view.width
        val height = view.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.layout(0, 0, width, height)
        view.draw(canvas)
        return bitmap
    }

    /**
     * Holds the last QR code result, or null. It is written only in onPostExecute.
     */
    private var mBitmap: Bitmap?=null
    //生成带logo的二维码并显示
    private fun createEnglishQRCode(msg: String) {
        // doInBackground runs the encoding and the logo decoding on a worker thread. onPostExecute
        // runs on the main thread, where touching views is allowed.
        object : AsyncTask<Void, Void, Bitmap?>() {
            override fun doInBackground(vararg voids: Void?): Bitmap? {
                // The side length is 87dp converted to pixels for this device. The code is black
                // on white, with yz_hzd_logo placed in it.
                return QRCodeEncoder.syncEncodeQRCode(
                    msg,
                    BGAQRCodeUtil.dp2px(this@BannerResultActivity, 87.0f),
                    Color.BLACK,
                    Color.WHITE,
                    BitmapFactory.decodeResource(resources, R.mipmap.yz_hzd_logo)
                )
            }

            override fun onPostExecute(bitmap: Bitmap?) {
                mBitmap = bitmap
                if (bitmap != null) {
                    mDataBind.includeLayout.ivQrcodeInclude.setImageBitmap(
                        bitmap
                    )
                } else {
                    // A null result means encoding failed. The user sees a toast, and the QR image
                    // view keeps whatever it had before.
                    showToast("生成二维码失败")
                }
            }
        }.execute()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the Umeng share SDK finish share flows that come back through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Minimum gap between accepted span clicks, in milliseconds.
     */
    private val TIME_INTERVAL = 500
    /**
     * string中的部分文字点击事件
     *
     * @param charSequence 完整的文字内容
     * @param start        需要实现点击事件的开始位置
     * @param end          需要实现点击事件的结束位置
     * @param needUnderLine 是否需要下划线
     */
    fun toClickSpan(charSequence: CharSequence, start: Int, end: Int, needUnderLine:Boolean, listener: OnSpanClickListener?): CharSequence {
        // start and end index into charSequence, with end exclusive. With
        // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at start would join the span, but text inserted
        // at end would not.
        val ss = SpannableString(charSequence)
        ss.setSpan(
            object : ClickableSpan() {
                // Styles the linked text bold and orange, with an underline only when
                // needUnderLine is true.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = needUnderLine// 设置下划线
                    ds.isFakeBoldText = true//设置粗体
                    ds.color = Color.parseColor("#FB6628")
                }

                override fun onClick(widget: View) {
                    if (listener != null) {
                        // The timestamp lives in CommonUtil, so clicks handled elsewhere through
                        // it also count. For example, after an accepted tap at 1000 ms, a tap at
                        // 1300 is ignored and one at 1500 is accepted. The time is updated only
                        // when a tap passes.
                        if (System.currentTimeMillis() - CommonUtil.mLastClickTime >= TIME_INTERVAL) {
                            listener.onClick()
                            CommonUtil.mLastClickTime = System.currentTimeMillis()
                        }
                    }
                }
            },
            start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    fun goScoreDetail(){
        // closeAll is called before the detail page starts.
        ActivityControl.getInstance().closeAll()
        // The query begins with "?&". If UserController.getInstance() returns null, the id is
        // written as "null".
        val url = "${BANNER_QUESTION_DETAIL}?&user_id=${UserController.getInstance()?.user_id()}"
        toStartActivity(BannerQuestionActivity::class.java, bundleOf(
            "pageUrl" to url,
            "pageTitle" to "自测表结果详解"
        ))

    }


    /**
     * 自定义监听接口
     */
    interface OnSpanClickListener {
        /**
         * Called with no arguments when the debounced span tap is accepted.
         */
        fun onClick()
    }
}
