// Stand-in for Tencent Bugly's CrashReport: a plain stand-in that records only that it was set up.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;

    /**
     * Only keeps the id here; no crash capture starts, unlike Bugly.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.appId = appId;
    }

    /** The app id given at set-up, or null before it. */
    public static String getAppId() {
        return appId;
    }
}
