/*
 * Handles an incoming chat payload on a background thread. doInBackground reads the first map
 * passed to execute, takes its "chat" string and, when non-empty, broadcasts it app-wide under a
 * fixed action with the text in the "new_chat_data" extra for any registered receiver. Private
 * helpers post a read-status update for a Chat to a chat server and build a new-message
 * notification with an unread badge. Three static helpers find the app's launch activity class and
 * set a launcher badge count through a content provider call.
 */
package com.valroza.quasarpatientproject.callback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.receiver.MsgNotificationReceiver;
import com.valroza.utils.AppShortCutUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.Chat;
import com.allaria.library.common.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：
 * 接收消息后的后续逻辑
 */
public class ChatAsyncTask extends AsyncTask<HashMap<String, String>, Void, Void> {

    /**
     * The channel created in sendNotification and both notification builders share this id. On API
     * 26+, changing it creates a separate channel and leaves the old channel's user settings
     * behind.
     */
    private final String chatChannelId = "com.shenmou.quasarpatientproject.CHAT_CHANNEL_ID";

    @Override
    protected Void doInBackground(HashMap<String, String>... loadDataChats) {
        // Only the first map is used, and execute must be given at least one or this indexing
        // throws.
        HashMap<String, String> hashMap = loadDataChats[0];
        String action = hashMap.get("type");
        String chat = hashMap.get("chat");
        // isEmpty covers both a missing key (null) and an empty string, so nothing is broadcast in
        // either case.
        if (!TextUtils.isEmpty(chat)) {
            Intent newIntent = new Intent("com.shenmou.quasarpatientproject.service.ChatService.INTENT_VIDEO_DIAGNOSE_NAME");
            Bundle bundle = new Bundle();
            bundle.putString("new_chat_data", chat);
            newIntent.putExtras(bundle);
            BaseApplication.instance.sendBroadcast(newIntent);
        }
        return null;
    }





    private void updateChatStatus(Chat chat) {
        Map map = new HashMap<>();
        // Messages the current user sent are skipped, so only incoming ones are reported; send_id
        // must be non-null here.
        if (chat.getSend_id().equals(DBManager.getInstance().getUserInfo().getUserId())) {
            return;
        } else {
            map.put("MESSAGE_ID", chat.getChatid());
            map.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
            map.put("send_datetime", chat.getSend_datetime());
            // The callback ignores the response, so this method gives no sign of whether the
            // update succeeded.
            HttpModel.requestData("https://chat.example:8181/update", map, (element, s) -> {
            });
        }
    }


    /**
     * 新消息的提示通知
     *
     * @param chat
     */
    private void sendNotification(Chat chat) {
        // 小圆点的颜色
        int color = 0xffff0000;
        int icon_indication_on = R.mipmap.icon_indication_on;
        int bitmap_icon = R.mipmap.logo_512_round;
        Bitmap bitmap = BitmapFactory.decodeResource(BaseApplication.instance.getResources(), bitmap_icon);
        NotificationManager notificationManager = (NotificationManager) BaseApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
        // A random id from 0 to 99999, so each message usually gets its own notification instead
        // of replacing the last one, though two can land on the same id by chance.
        int nid = (int) (Math.random() * 100000);
        // 判断系统版本,大于26安卓8以上就需要创建自己的channel，之前的就创建一个
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing id leaves most of its settings unchanged, so
            // the settings chosen here mostly take effect the first time.
            NotificationChannel chanel = new NotificationChannel(chatChannelId,
                    "星辰用户聊天通知", NotificationManager.IMPORTANCE_HIGH);
            chanel.setBypassDnd(true);
            chanel.canBypassDnd();
            chanel.enableLights(true);//设置通知出现时的闪灯（如果 android 设备支持的话）
            // VISIBILITY_SECRET hides these notifications on a secure lock screen.
            chanel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            chanel.setLightColor(color);
            chanel.setShowBadge(true);
            chanel.enableVibration(true);
            chanel.getAudioAttributes();
            chanel.getGroup();
            chanel.setBypassDnd(true);//设置绕过免打扰模式
            chanel.setVibrationPattern(new long[]{100, 100, 200});//设置振动模式
            chanel.shouldShowLights();
            notificationManager.createNotificationChannel(chanel);
            // 创建一个Notification,android 8.0后需要添加channelId
            Notification.Builder mBuilder = new Notification.Builder(BaseApplication.instance, chatChannelId);
            mBuilder.setContentTitle(chat.getSend_name())
                    .setContentText(chat.getMessage())
                    .setTicker(BaseApplication.instance.getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setLargeIcon(bitmap)
                    .setSmallIcon(icon_indication_on);
            // For one device brand the notification number is fixed at 1. Every other brand reads
            // the unread count from DBManager, pushes it to the launcher shortcut badge and puts
            // it on the notification.
            if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                mBuilder.setNumber(1);
            } else {
                int unReadCount = DBManager.getInstance().getUnReadCount();
                AppShortCutUtil.setCount(unReadCount, BaseApplication.instance);
                mBuilder.setNumber(unReadCount);
            }
            Intent notifyIntent = new Intent(BaseApplication.instance, MsgNotificationReceiver.class);
            // Request code 0 and no flags, so these notifications share one PendingIntent to
            // MsgNotificationReceiver whose intent carries no chat data.
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(BaseApplication.instance, 0, notifyIntent, 0);
            mBuilder.setContentIntent(mPendingIntent);
            Notification build = mBuilder.build();
            // Assigning flags replaces any flags the builder set, leaving only FLAG_AUTO_CANCEL so
            // a tap dismisses the notification.
            build.flags = Notification.FLAG_AUTO_CANCEL;
            // 显示通知
            notificationManager.notify(nid, build);
        } else {
            // 创建一个Notification
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(BaseApplication.instance, chatChannelId);
            mBuilder.setContentTitle(chat.getSend_name())
                    .setContentText(chat.getMessage())
                    .setTicker(BaseApplication.instance.getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_HIGH)//设置该通知优先级
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setLargeIcon(bitmap)
                    .setSmallIcon(icon_indication_on);
            if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
                mBuilder.setNumber(1);
            } else {
                int unReadCount = DBManager.getInstance().getUnReadCount();
                AppShortCutUtil.setCount(unReadCount, BaseApplication.instance);
                mBuilder.setNumber(unReadCount);
            }
            Intent notifyIntent = new Intent(BaseApplication.instance, MsgNotificationReceiver.class);
            PendingIntent mPendingIntent = PendingIntent.getBroadcast(BaseApplication.instance, 0, notifyIntent, 0);
            mBuilder.setContentIntent(mPendingIntent);
            Notification build = mBuilder.build();
            build.flags = Notification.FLAG_AUTO_CANCEL;
            // 显示通知
            notificationManager.notify(nid, build);
        }
    }

    /**
     * Returns false when no launch class is found or the provider call throws, and true once the
     * call returns. The count goes in "badgenumber" along with the package and class names.
     */
    private static boolean setHuaweiBadge(int count, Context context) {
        try {
            String launchClassName = ChatAsyncTask.getLauncherClassName(context);
            if (TextUtils.isEmpty(launchClassName)) {
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("package", context.getPackageName());
            bundle.putString("class", launchClassName);
            bundle.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String getLauncherClassName(Context context) {

        // Returns an empty string rather than null when there is no launch activity, which the
        // badge helper checks with isEmpty.
        ComponentName componentName = getLauncherComponentName(context);
        if (componentName == null) {
            return "";
        } else {
            return componentName.getClassName();
        }

    }

    private static ComponentName getLauncherComponentName(Context context) {
        // getLaunchIntentForPackage returns null when the package has no launcher entry, and then
        // this method returns null too.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            return intent.getComponent();
        }
        return null;
    }
}
