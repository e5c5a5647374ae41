// Stand-in for the carrier one-click-login SDK's com.sdk.base.framework.utils.app.AppUtils (class d,
// not served): the app's own version code, read from PackageManager.
package com.sdk.base.framework.utils.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /** The installed version code of this app, or 0 if it cannot be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
