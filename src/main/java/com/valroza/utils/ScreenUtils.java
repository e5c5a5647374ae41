/*
 * Reads the screen width and height from the resources' DisplayMetrics, and the status bar height
 * from the framework's dimension resource.
 */
package com.valroza.utils;

import android.content.Context;

/**
 * Screen and status bar sizes in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The status bar height the system declares; 0 when it declares none. */
    public static int getStatusBarHeight(Context context) {
        // The resource is looked up by name at runtime; getIdentifier returns 0 when it does not
        // exist.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
