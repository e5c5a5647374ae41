// Stand-in for Toaster's com.hjq.toast.ToastUtils: shows texts as plain Android toasts at the
// gravity set, on the main thread.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Application application;
    private static int gravity = -1;
    private static int xOffset;
    private static int yOffset;

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        ToastUtils.gravity = gravity;
        ToastUtils.xOffset = xOffset;
        ToastUtils.yOffset = yOffset;
    }

    public static void show(Object object) {
        show(object == null ? "null" : object.toString());
    }

    public static void show(CharSequence text) {
        // Here a call made before init, or with null text, is silently dropped; the real
        // ToastUtils throws IllegalStateException when it has not been initialised.
        if (application == null || text == null) return;
        Runnable r = () -> {
            Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
