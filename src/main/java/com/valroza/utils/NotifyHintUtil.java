/*
 * Clears the app's status bar notifications through the system NotificationManager.
 */
package com.valroza.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notifications in the status bar.
 */
public class NotifyHintUtil {

    /** Removes all of the app's notifications, e.g. once no message is unread. */
    public static void clearAllNotify(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service lookup can return null, and then there is nothing to cancel.
        if (nm != null) {
            nm.cancelAll();
        }
    }
}
