/*
 * ImmersionBar wrappers that make the status bar transparent and choose dark or light status bar
 * text. Each call configures the bar and applies it with init().
 */
package com.allaria.library.common.util;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/** Content drawn under a transparent status bar, with dark or light status bar text. */
public class StatusBarUtils {
    public static void setFullScreenBlackText(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
    }

    public static void setFullScreenWhiteText(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(false).init();
    }
}
