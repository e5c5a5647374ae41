/*
 * Places plain text on the system clipboard through the application context.
 */
package com.valroza.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.allaria.library.common.base.BaseApplication;

/**
 * Puts text on the system clipboard.
 */
public class ClipbordUtil {

    public static void copyToBord(String text) {
        ClipboardManager cm = (ClipboardManager) BaseApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip carries the label "text" and replaces whatever the clipboard held.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
