/*
 * Tells whether the device manufacturer is Meizu, ignoring letter case.
 */
package com.valroza.utils;

import android.os.Build;

/**
 * Device maker checks.
 */
public class SystemUtils {

    public static boolean isMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
