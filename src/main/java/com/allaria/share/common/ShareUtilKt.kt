/*
 * Builds the share bottom-sheet dialogs and a centred custom toast used to share articles, invite
 * links and images. Each of the three dialog functions creates a ShareBottomSheetDialog, sets a
 * layout, attaches click listeners to views looked up by id, and then shows it. Lookups use `?.`,
 * so a view missing from the layout gets no listener and no error. Outgoing shares are wrapped as
 * UMWeb or UMImage media and sent through ShareAction to WeChat chat (WEIXIN) or Moments
 * (WEIXIN_CIRCLE). The functions keep no shared state between calls.
 */
package com.allaria.share.common

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.valroza.quasarpatientproject.activity.RecentChatActivity
import com.valroza.quasarpatientproject.bean.ForwardBean
import com.valroza.utils.ClipbordUtil
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.db.table.MsgContent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.allaria.library.common.ext.CommExtKt
import com.allaria.share.R
import com.allaria.share.ShareApplication
import com.allaria.share.bean.ArticleBean
import com.allaria.share.business.home.ui.ArticleForwardActviity
import org.jsoup.Jsoup

/**
 * 分享工具类
 */

fun showToastTip(icon:Int=R.drawable.ic_back,text: String) {

    val toast: Toast
    // Inflates with the application instance rather than an Activity, so this works from any
    // caller; with a null root, the root layout params from the XML are not applied.
    val view: View = LayoutInflater.from(ShareApplication.instance).inflate(R.layout.share_toast_tips, null)

    val toast_text: TextView = view.findViewById(R.id.tv_toast)
    toast_text.text = text
    view.findViewById<ImageView>(R.id.iv_icon).setImageResource(icon)
    toast = Toast(ShareApplication.instance)
    // Setting a custom view is what makes the toast show the inflated icon and text instead of a
    // plain message.
    toast!!.view = view
    // Centred on screen with zero x/y offsets.
    toast!!.setGravity(Gravity.CENTER, 0, 0)
    toast!!.duration = Toast.LENGTH_LONG
    toast!!.show()
}

/**
 * `url` should already carry a query string, because the WeChat buttons append "&type=1" directly,
 * e.g. ".../a?id=5" becomes ".../a?id=5&type=1".
 */
fun showShareDialog(context: Activity, url: String, title: String,bean:ArticleBean ) {
    val dialog2 = ShareBottomSheetDialog(context)
    dialog2.setContentView(R.layout.share_bottom)


    dialog2.findViewById<TextView>(R.id.tv_cancle)?.apply {
        setOnClickListener { dialog2?.dismiss() }
    }
    // Forwards inside the app: RecentChatActivity receives a message bean under FORWARD_CHAT and a
    // ForwardBean under FORWARD_DATA, and the sheet closes once the activity is started.
    dialog2.findViewById<ImageView>(R.id.iv_yizhi_friend)?.setOnClickListener {
        context.startActivity(Intent(dialog2.context, RecentChatActivity::class.java).apply {
            putExtra("FORWARD_CHAT", MsgContent.MessagesBean.MsgItemBean().apply {
                message="[文章]"
                message_type="article"
                // The whole ArticleBean travels as JSON inside the message, so the receiver can
                // rebuild it.
                json_message_content = GsonConvertUtil.getInstance().beanConvertJson(bean)
            })
            putExtra("FORWARD_DATA", ForwardBean(10,"[文章]"))


        })
        dialog2.dismiss()
    }
    dialog2.findViewById<ImageView>(R.id.iv_yizhi_share)?.setOnClickListener {
        ArticleForwardActviity.actionStart(dialog2.context,bean)
        dialog2.dismiss()
    }
    dialog2.findViewById<ImageView>(R.id.iv_friends)?.setOnClickListener {
        // The link title comes from bean.title, not from the `title` parameter.
        val web = UMWeb(url+"&type=1")
        web.setTitle(bean.title)//标题
        // Jsoup strips markup from the article HTML, e.g. "<p>Hi <b>you</b></p>" gives "Hi you".
        web.setDescription(Jsoup.parse(bean.content).text());//描述

        ShareAction(context)
            .withMedia(web)
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .share()
        dialog2.dismiss()
    }

    // Same link as the Moments button above, but sent to a WeChat chat.
    dialog2.findViewById<ImageView>(R.id.iv_wechat_friend)?.setOnClickListener {
        val web = UMWeb(url+"&type=1")
        web.setTitle(bean.title)//标题
        web.setDescription(Jsoup.parse(bean.content).text());//描述

        ShareAction(context)
            .withMedia(web)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .share()
        dialog2.dismiss()
    }


    dialog2.show()
}






/**
 * Link-sharing sheet for invites, where title and description are passed in directly rather than
 * read from a bean.
 */
fun showInvitedDialog(context: Activity, url: String, title: String, description: String) {
    val dialog2 = ShareBottomSheetDialog(context)
    dialog2.setContentView(R.layout.share_bottom2)


    dialog2.findViewById<TextView>(R.id.tv_cancle)?.apply {
        setOnClickListener { dialog2?.dismiss() }
    }

    // Copies the raw url and confirms with a toast; the sheet stays open.
    dialog2.findViewById<ImageView>(R.id.iv_friends)?.setOnClickListener {
        ClipbordUtil.copyToBord(url)
        CommExtKt.toast("复制成功")

    }

    // Only shows a toast; nothing is shared and the sheet stays open.
    dialog2.findViewById<TextView>(R.id.tv_yizhi_share)?.setOnClickListener {
        CommExtKt.toast("肾行分享")
    }

    // This id sends the link to Moments, while iv_app_friend below sends the same link to a chat.
    dialog2.findViewById<ImageView>(R.id.share_wechat)?.setOnClickListener {
        val web = UMWeb(url)
        web.title = title
        web.description=description
        ShareAction(context)
            .withMedia(web)
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .share()
        dialog2.dismiss()
    }

    dialog2.findViewById<ImageView>(R.id.iv_app_friend)?.setOnClickListener {
        val web = UMWeb(url)
        web.title = title
        web.description=description
        ShareAction(context)
            .withMedia(web)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .share()
        dialog2.dismiss()
    }

    dialog2.show()
}


/**
 * Uses the same layout as the invite sheet, but the WeChat button treats `url` as an image source
 * rather than a link.
 */
fun showShareImageDialog(context: Activity, url: String, title: String, description: String) {
    val dialog2 = ShareBottomSheetDialog(context)
    dialog2.setContentView(R.layout.share_bottom2)


    dialog2.findViewById<TextView>(R.id.tv_cancle)?.apply {
        setOnClickListener { dialog2?.dismiss() }
    }

    dialog2.findViewById<ImageView>(R.id.iv_friends)?.setOnClickListener {
        ClipbordUtil.copyToBord( url)
        CommExtKt.toast("复制成功")

    }

    dialog2.findViewById<TextView>(R.id.tv_yizhi_share)?.setOnClickListener {
        CommExtKt.toast("肾行分享")
    }

    dialog2.findViewById<ImageView>(R.id.share_wechat)?.setOnClickListener {
        val image = UMImage(context, url)

        // The thumbnail is always the bundled ic_back drawable, whatever image is shared.
        image.setThumb(UMImage(context, R.drawable.ic_back))

        // The callback reports success, error (with the throwable's message) or cancel as a long
        // toast; onStart does nothing.
        ShareAction(context)
            .withMedia(image)
            .setPlatform(SHARE_MEDIA.WEIXIN)
            .setCallback(object : UMShareListener{
                override fun onResult(platform: SHARE_MEDIA) {

                    Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show()
                }

                override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                    Toast.makeText(context, "失败" + t.message, Toast.LENGTH_LONG).show()
                }

                override fun onCancel(platform: SHARE_MEDIA) {
                    Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show()
                }

                override fun onStart(platform: SHARE_MEDIA) {

                }

            }).share()
        dialog2.dismiss()
    }

    dialog2.findViewById<ImageView>(R.id.iv_app_friend)?.setOnClickListener {
        // Shares the bundled bg_image resource to Moments, not `url`, and sets no result callback.
        val image = UMImage(context, R.mipmap.bg_image)
        image.setThumb(UMImage(context, R.drawable.ic_back))
        ShareAction(context)
            .withMedia(image)
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .share()
        dialog2.dismiss()
    }

    dialog2.show()
}

/**
 * Shares an in-memory bitmap straight to a WeChat chat without showing a sheet; the same bitmap
 * also serves as its own thumbnail, and the result toasts match the image sheet above.
 */
fun showShareAppImage(context: Activity,url:Bitmap){
    val image = UMImage(context, url)
    image.setThumb(UMImage(context,url))

    ShareAction(context).withMedia(image)
        .setPlatform(SHARE_MEDIA.WEIXIN)
        .setCallback(object : UMShareListener{
            override fun onResult(platform: SHARE_MEDIA) {
                Toast.makeText(context, "成功了", Toast.LENGTH_LONG).show()
            }

            override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                Toast.makeText(context, "失败" + t.message, Toast.LENGTH_LONG).show()
            }

            override fun onCancel(platform: SHARE_MEDIA) {
                Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show()
            }

            override fun onStart(platform: SHARE_MEDIA) {

            }

        })
        .share()

}
