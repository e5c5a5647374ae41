/*
 * Thin wrappers over android.util.Log at error and debug level that turn the message into text
 * with String.valueOf before logging it.
 */
package com.valroza.utils;

import android.util.Log;

/**
 * Log lines under a tag; null messages are written as "null".
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
