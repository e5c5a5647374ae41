/*
 * Receives callbacks from the Tencent XG push SDK and turns them into broadcasts, logs and
 * activity launches. Pass-through messages and tag and account results are rebroadcast as
 * TEST_ACTION intents, with a step extra telling which callback fired. A shown notification whose
 * custom JSON marks a video invitation starts the video call screen at once. A clicked
 * notification is converted through GsonConvertUtil into a MsgTypeBean and, after a short delay on
 * a Handler, opens the screen matching its type code. Registration, unregistration and tag-query
 * results build a status text that is logged.
 */
package com.allaria.library.common.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.common.util.GsonConvertUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * Tag used for every Log call in this class.
     */
    public static final String LogTag = "xg.test";
    /**
     * Action of every status broadcast sent here. Listeners tell the callbacks apart by the int
     * extra step, 3 to 6, or by its absence for pass-through messages.
     */
    public static final String TEST_ACTION = "com.qq.xgdemo.activity.TEST_ACTION";
    /**
     * Second action, sent only together with TEST_ACTION when a pass-through message arrives.
     */
    public static final String UPDATE_LISTVIEW_ACTION = "com.shenmou.quasarpatientproject.service.ChatService";

    /**
     * 透传消息的处理
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // The message content is not read, and neither broadcast carries extras, so listeners only
        // learn that some message arrived.
        context.sendBroadcast(new Intent(TEST_ACTION));
        context.sendBroadcast(new Intent(UPDATE_LISTVIEW_ACTION));
    }

    /**
     * 通知展示回调
     *
     * @param context 上下文
     */
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult result) {
        // A null context or result ends the callback without logging.
        if (context == null || result == null) {
            return;
        }

        String title = "您有1条新消息";
        // content embeds the result's toString and push channel, and is used only in the log line
        // at the end.
        String content = "通知被展示 ， " + result.toString() + ", PushChannel:" + result.getPushChannel();
        String customContent = result.getCustomContent();
        // Custom JSON is parsed only when present; otherwise only the log line runs.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);

                // 获取自定义key-value
                String type = obj.getString("type");
                // getString throws JSONException when a key is missing, so a payload without type
                // or action falls to the catch and launches nothing; the log still runs
                // afterwards.
                String action = obj.getString("action");
                if (!TextUtils.isEmpty(type)) {
                    // Only type 100 with action 0 leads to a launch. For example, type 100 with
                    // action 1 passes this check but starts nothing.
                    if (type.equals("100")) {
                        /**
                         * 视频邀请
                         */
                        if (!TextUtils.isEmpty(action) && action.equals("0")) {
                            // All three receiver fields are read before the intent is built, so if
                            // any one is missing the catch skips the launch.
                            String sessionId = obj.getString("sessionId");
                            String receiveName = obj.getString("receiveName");
                            String receiveIcon = obj.getString("receiveIcon");

                            Intent intent = new Intent();
                            String userImActivity = "com.valroza.quasarpatientproject.activity.VideoCallActivity";
                            // The activity is addressed by class name inside this app's package,
                            // so that class must exist in the host app; otherwise startActivity
                            // throws ActivityNotFoundException, which the JSONException catch does
                            // not handle.
                            intent.setClassName(context.getPackageName(), userImActivity);
                            intent.putExtra("from_type", "receive");
                            intent.putExtra("intentUserId", sessionId);
                            intent.putExtra("intentUserImg", receiveIcon);
                            intent.putExtra("intentUserName", receiveName);
                            intent.putExtra("intentUserType", 1);
                            // NEW_TASK is required because the launch goes through the application
                            // instance, not an activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            BaseApplication.instance.startActivity(intent);
                        }


                    }
                }
            } catch (JSONException e) {
                // Malformed JSON is only printed, and the log line below still runs.
                e.printStackTrace();
            }
        }

        Log.d(LogTag, title + ", " + content);
    }

    /**
     * 反注册的回调
     *
     * @param context   上下文
     * @param errorCode 错误码。
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // As in the other callbacks that check it, 0 means success and any other code is appended
        // to the text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);

    }

    /**
     * 设置标签的回调
     *
     * @param context   上下文
     * @param errorCode 错误码。
     * @param tagName   设置的标签。
     */
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            // The tag name is quoted in the text. For example, tag vip failing with code 2 yields
            // a text containing "vip" and 2.
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
        // After logging, step 3 is broadcast whether or not the tag was set; the error code is not
        // passed on.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", 3);
        context.sendBroadcast(intent);

    }

    /**
     * 删除标签的回调
     *
     * @param context   上下文
     * @param errorCode 错误码。
     * @param tagName   删除的标签。
     */
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
        // Same broadcast as for a tag set, but with step 4, and again without the outcome.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", 4);
        context.sendBroadcast(intent);

    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attributeName) {

    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String attributeName) {

    }


    /**
     * 单设备设置xg_account的回调
     */
    @Override
    public void onSetAccountResult(Context context, int errorCode, String accountName) {
        // Broadcasts step 5 whatever errorCode is, without logging; accountName is not used.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", 5);
        context.sendBroadcast(intent);
    }

    /**
     * 单设备删除xg_account的回调
     */
    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String accountName) {
        // Mirrors the account-set callback with step 6.
        Intent intent = new Intent(TEST_ACTION);
        intent.putExtra("step", 6);
        context.sendBroadcast(intent);
    }

    /**
     * 单设备查询标签的回调
     */
    @Override
    public void onQueryTagsResult(Context context, int errorCode, String data, String operateName) {
        // Only logs the raw tag data; nothing is broadcast.
        Log.i(LogTag, "action - onQueryTagsResult, errorCode:" + errorCode + ", operateName:" + operateName + ", data: " + data);
    }

    /**
     * 通知点击回调
     *
     * @param context context
     * @param message 消息
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        if (context == null || message == null) {
            return;
        }
        // Only a click on the notification is handled; any other action type returns without a
        // log.
        if (message.getActionType() == NotificationAction.clicked.getType()) {
            //通知在通知栏被点击啦。。。。。
            //APP自己处理点击的相关动作
            String title = "通知被打开 :";
            String content = message + "";
            String customContent = message.getCustomContent();
            // Empty custom content, or content that does not convert to a MsgTypeBean, returns
            // before the closing log call, so such clicks leave no log entry.
            if (TextUtils.isEmpty(customContent)) {
                return;
            }
            MsgTypeBean msgBean = GsonConvertUtil.Companion.getInstance().strConvertObj(MsgTypeBean.class, customContent);
            if (msgBean == null) {
                return;
            }
            // Codes 1 to 7 each open one fixed screen. Any other code opens nothing but still
            // reaches the log.
            switch (msgBean.getType()) {
                case "1"://审核结果提示
                    // new Handler() binds to the looper of the thread running this callback, so
                    // the launch runs 300 ms later on that same thread.
                    new Handler().postDelayed(() -> {

                        Intent intent = new Intent();
                        intent.setClassName(context.getPackageName(), "com.valroza.quasarpatientproject.activity.ToPassFriendActivity");
                        // CLEAR_TOP brings an existing instance of the target forward and removes
                        // the activities above it. NEW_TASK is needed when starting from a context
                        // that is not an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }, 300);
                    break;
                // The chat case waits 500 ms instead of 300. Unlike the other cases, it passes the
                // peer's session id, name, user type and icon from the bean, and it adds NEW_TASK
                // without CLEAR_TOP.
                case "2"://IM聊天提示
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent();
                        String userImActivity = "com.valroza.quasarpatientproject.activity.ChatActivity";
                        intent.setClassName(context.getPackageName(), userImActivity);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("MESSAGE_ID", msgBean.getSessionId());
                        intent.putExtra("MESSAGE_NAME", msgBean.getReceiveName());
                        intent.putExtra("intentType", msgBean.getReceiveUserType());
                        intent.putExtra("intent_icon", msgBean.getReceiveIcon());
                        context.startActivity(intent);
                    }, 500);
                    break;
                case "3"://用药服药提醒
                    new Handler().postDelayed(() -> {

                        Intent intent = new Intent();
                        intent.setClassName(context.getPackageName(), "com.valroza.quasarpatientproject.activity.MedicineRecordsActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }, 300);
                    break;
                case "4"://今日服药记录提醒
                    new Handler().postDelayed(() -> {

                        Intent intent = new Intent();
                        intent.setClassName(context.getPackageName(), "com.valroza.quasarpatientproject.activity.TodayMedicineActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }, 300);
                    break;
                case "5"://签到结果提醒
                    new Handler().postDelayed(() -> {

                        Intent intent = new Intent();
                        // This target sits in a different class namespace from the others, but it
                        // is still resolved within this app's package name.
                        intent.setClassName(context.getPackageName(), "com.allaria.transplant.ui.activity.sign.SignInActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }, 300);
                    break;
                case "6"://腹透插管成功提醒
                    new Handler().postDelayed(() -> {

                        Intent intent = new Intent();
                        intent.setClassName(context.getPackageName(), "com.valroza.quasarpatientproject.activity.PeritonealDialysis2Activity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }, 300);
                    break;
                case "7"://复诊提醒
                    new Handler().postDelayed(() -> {

                        Intent intent = new Intent();
                        intent.setClassName(context.getPackageName(), "com.valroza.quasarpatientproject.activity.ReviewHintActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }, 300);
                    break;
                default:
                    break;
            }
            // Runs for every click that was parsed, before any delayed launch has happened, since
            // the posted runnables fire later.
            Log.d(LogTag, title + content);
            show(context, title + content);
        }
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // On success the text carries the device token returned by the SDK; on failure it prints
        // the whole result object together with the code.
        if (errorCode == 0) {
            text = "注册成功1. token：" + message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d(LogTag, text);
        show(context, text);
    }

    private void show(Context context, String text) {
    }
}
