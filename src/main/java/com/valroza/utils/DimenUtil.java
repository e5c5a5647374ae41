/*
 * Converts dp and sp to pixels with the system display metrics, so no Context is needed, and reads
 * the screen width from a context's metrics.
 */
package com.valroza.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/sp to pixels with the display's density.
 */
public class DimenUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds non-negative values to nearest: 3 dp at density 2.75
        // is 8.25, and adding 0.5 then truncating gives 8 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(int dp) {
        return dp2px((float) dp);
    }

    public static int sp2px(float sp) {
        // scaledDensity also includes the user's font size setting.
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenPxWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenDpWidth(Context context) {
        // The cast truncates: 1080 px at density 2.75 is 392.7, giving 392 dp.
        return (int) (getScreenPxWidth(context) / context.getResources().getDisplayMetrics().density);
    }
}
