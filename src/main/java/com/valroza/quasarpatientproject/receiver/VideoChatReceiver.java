/*
 * Listens for broadcasts carrying a chat record as JSON and, when that chat starts a video or
 * voice call, opens the call screen. The chat is parsed twice: first into a Chat, then its
 * json_message_content into a VideoDiagnoseBean holding the call type and operation. Only
 * operation "0" (start a call) under type "1" or "2" does anything, and every other combination is
 * ignored. The activity is started from the application context in a new task, with the sender's
 * id and name and the whole extras bundle.
 */
package com.valroza.quasarpatientproject.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valroza.quasarpatientproject.activity.VideoCallActivity;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseBean;
import com.valroza.quasarpatientproject.service.ChatService;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.allaria.library.common.base.BaseApplication;

/**
 * 广播 监听视频 语音 呼叫
 */
public class VideoChatReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, final Intent intent) {
        // ChatAsyncTask puts the chat on the broadcast's own extras.
        Bundle bundle= intent.getExtras();
        // This is the key ChatService.NEW_CHAT_DATA under which the chat JSON arrives, and
        // getString returns null when the key is absent.
        String chat = bundle.getString(ChatService.NEW_CHAT_DATA);
        Chat chatBean = GsonConvertUtil.getInstance().strConvertObj(Chat.class, chat);
        // The call details are a JSON string nested inside the chat's json_message_content field,
        // so they need a second parse of their own.
        VideoDiagnoseBean videoDiagnoseBean = GsonConvertUtil.getInstance().strConvertObj(VideoDiagnoseBean.class, chatBean.getJson_message_content());

        LogUtil.e("ReceiveChat", GsonConvertUtil.getInstance().beanConvertJson(chatBean));
        // Putting the literal first means a null type falls through to the next branch instead of
        // throwing.
        if ("1".equals(videoDiagnoseBean.getType())) {
            //0:发起呼叫
            switch (videoDiagnoseBean.getOperation_type()) {
                // Only "0" (start a call) has a case, so any other operation type reaches the end
                // with no action.
                case "0":
                    // Comparing the sender with the locally stored user stops a call this user
                    // sent from ringing back on their own device.
                    if (chatBean.getSend_id().equals(DBManager.getInstance().getUserInfo().getUserId())) {//自己发起的呼叫不处理
                        return;
                    }
                    // The context is BaseApplication's, not the receiver's, and a non-Activity
                    // context can only start an activity with FLAG_ACTIVITY_NEW_TASK, which is
                    // added below.
                    Intent callIntent = new Intent(BaseApplication.instance, VideoCallActivity.class);
                    // The whole extras bundle is forwarded, so VideoCallActivity can read the chat
                    // JSON again under NEW_CHAT_DATA.
                    callIntent.putExtra("bundle", bundle);
                    callIntent.putExtra("from_type", "receive");
                    callIntent.putExtra("intentUserId", chatBean.getSend_id());
                    callIntent.putExtra("intentUserName", chatBean.getSend_name());
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.instance.startActivity(callIntent);
                    break;
            }
        } else if ("2".equals(videoDiagnoseBean.getType())) {
            switch (videoDiagnoseBean.getOperation_type()) {
                // Unlike type "1", this branch has no sender check, so a type "2" start message
                // opens the call screen even when the current user sent it.
                case "0":
                    Intent callIntent = new Intent(BaseApplication.instance, VideoCallActivity.class);
                    callIntent.putExtra("from_type", "receive");
                    callIntent.putExtra("intentUserId", chatBean.getSend_id());
                    callIntent.putExtra("intentUserName", chatBean.getSend_name());
                    callIntent.putExtra("bundle", bundle);
                    callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.instance.startActivity(callIntent);

                    break;
            }
        }
    }
}
