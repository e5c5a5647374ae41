// Stand-in for Tencent TPNS's XGPushConfig: plain; keeps the settings and the badge number.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * All badge calls only set this one field here; TPNS changes the launcher badge on the device.
 */
public class XGPushConfig {
    private static boolean debug;
    private static boolean otherPush;
    private static int badgeNum;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }

    public static void setBadgeNum(Context context, int num) {
        badgeNum = num;
    }

    public static void setHuaweiBadgeNum(Context context, int num) {
        badgeNum = num;
    }

    public static void changeHuaweiBadgeNum(Context context, int num) {
        badgeNum = num;
    }

    public static void resetBadgeNum(Context context) {
        badgeNum = 0;
    }

    public static void resetHuaweiBadgeNum(Context context) {
        badgeNum = 0;
    }

    public static int getBadgeNum() {
        return badgeNum;
    }
}
