// Stand-in for Tencent TPNS's XGPushBaseReceiver. A test delivers a push by sending the app's
// receiver a broadcast with action PUSH_MESSAGE and extras "kind" ("text", "showed" or
// "clicked"), "title", "content" and "custom_content"; it reaches the matching callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    public static final String FEEDBACK = "com.tencent.android.xg.vip.action.FEEDBACK";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is not checked, so any broadcast is routed by kind, and a missing or unknown
        // kind goes to onTextMessage. This stub never calls onRegisterResult or the other result
        // callbacks.
        if (intent == null) return;
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String custom = intent.getStringExtra("custom_content");
        String kind = intent.getStringExtra("kind");
        if ("showed".equals(kind)) {
            onNotificationShowedResult(context, new XGPushShowedResult(title, content, custom));
        } else if ("clicked".equals(kind)) {
            onNotificationClickedResult(context,
                    new XGPushClickedResult(title, content, custom, NotificationAction.clicked.getType()));
        } else {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onSetAccountResult(Context context, int errorCode, String accountName);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String accountName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String data, String operateName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
