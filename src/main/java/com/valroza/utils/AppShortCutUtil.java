/*
 * Sends the badge count as a broadcast with this package's name and the class of its launch
 * activity.
 */
package com.valroza.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon, announced with the launcher badge broadcast.
 */
public class AppShortCutUtil {

    public static void setCount(int count, Context context) {
        // The launch activity's class name goes with the count; when the package has no launch
        // intent, an empty name is sent instead.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
