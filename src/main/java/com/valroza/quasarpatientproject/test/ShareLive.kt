/*
 * Builds and shows a bottom-sheet share menu for a live room. Every button closes the sheet after
 * its action. Cancel and the iv_yizhi_share button only close it. The forward button packs the
 * room into an article chat message and opens RecentChatActivity. The two WeChat buttons share a
 * web link through the share SDK, with the room title and start time.
 */
package com.valroza.quasarpatientproject.test

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.valroza.quasarpatientproject.R
import com.valroza.quasarpatientproject.activity.RecentChatActivity
import com.valroza.quasarpatientproject.bean.ForwardBean
import com.valroza.quasarpatientproject.bean.LiveRoomBean
import com.valroza.quasarpatientproject.widget.live.ui.dialog.ShareLiveBottomSheetDialog
import com.valroza.utils.GsonConvertUtil
import com.valroza.utils.db.table.MsgContent
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/**
 * @Description: 分享
 */

fun showShareDialog(context: Activity, url: String, bean: LiveRoomBean) {
    val shareLiveBottomSheetDialog = ShareLiveBottomSheetDialog(context)
    // Must come before the findViewById calls, which search this content. A missing id yields
    // null, and ?. then skips that listener.
    shareLiveBottomSheetDialog.setContentView(R.layout.live_share_bottom)
    shareLiveBottomSheetDialog.findViewById<TextView>(R.id.tv_cancle)?.setOnClickListener {
        shareLiveBottomSheetDialog.dismiss()
    } //取消
    shareLiveBottomSheetDialog.findViewById<ImageView>(R.id.iv_yizhi_friend)?.setOnClickListener {
        val intent = Intent(shareLiveBottomSheetDialog.context, RecentChatActivity::class.java)
        val msgBean = MsgContent.MessagesBean.MsgItemBean()
        // Fills the message bean that RecentChatActivity receives under FORWARD_CHAT.
        msgBean.message = "[文章]"//构建消息传递所需的bean
        msgBean.message_type = "article"
        // The whole LiveRoomBean is serialized to JSON and carried in the message.
        msgBean.json_message_content = GsonConvertUtil.getInstance().beanConvertJson(bean)
        intent.putExtra("FORWARD_CHAT", msgBean)
        intent.putExtra("FORWARD_DATA", ForwardBean(10, msgBean.message))
        context.startActivity(intent)
        shareLiveBottomSheetDialog.dismiss()
    } //转发给医知好友
    shareLiveBottomSheetDialog.findViewById<ImageView>(R.id.iv_yizhi_share)?.setOnClickListener {
        shareLiveBottomSheetDialog.dismiss()
    } //分享给诊家好友
    shareLiveBottomSheetDialog.findViewById<ImageView>(R.id.iv_friends)?.setOnClickListener {
        // Both WeChat targets get the same link card; only the platform passed to ShareAction
        // differs.
        val micro = UMWeb(url)
        micro.description = "开播时间：${bean.live_time}"
        micro.title = bean.title
        ShareAction(context).withMedia(micro)
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
        shareLiveBottomSheetDialog.dismiss()
    } //朋友圈
    shareLiveBottomSheetDialog.findViewById<ImageView>(R.id.iv_wechat_friend)?.setOnClickListener {
        val micro = UMWeb(url)
        micro.description = "开播时间：${bean.live_time}"
        micro.title = bean.title
        ShareAction(context).withMedia(micro)
            .setPlatform(SHARE_MEDIA.WEIXIN).share()
        shareLiveBottomSheetDialog.dismiss()
    } //微信好友
    // Shown only after all listeners are attached.
    shareLiveBottomSheetDialog.show()
}
