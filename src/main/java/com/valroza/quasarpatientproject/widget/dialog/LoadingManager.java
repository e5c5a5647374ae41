/*
 * Keeps one shared loading dialog in a static field. Each show method first cancels the dialog on
 * screen, then builds, configures and shows a new one. The cancel and dismiss methods close it and
 * clear the field, and they act only while it is showing.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.content.Context;

import java.lang.ref.WeakReference;

public class LoadingManager {
    private static LoadingDialog loadingDialog;
    private static final long DELAY_TIME = 10000;

    public static void showLoading(Context context) {
        calcelLoading();
        WeakReference<Context> weakReference = new WeakReference<>(context);
        // The caller still holds the context, so get() returns it here. This returns early only
        // when a null context is passed.
        if (weakReference.get() == null)
            return;
        loadingDialog = new LoadingDialog(weakReference.get());
        // The dialog is not cancelable, so the back key cannot close it; only this class's cancel
        // and dismiss methods can.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void showAutoDismissDialog(Context context) {
        calcelLoading();
        WeakReference<Context> weakReference = new WeakReference<>(context);
        if (weakReference.get() == null)
            return;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.show(DELAY_TIME);
    }


    public static void showAutoTextDismissDialog(Context context, String msg) {
        calcelLoading();
        WeakReference<Context> weakReference = new WeakReference<>(context);
        if (weakReference.get() == null)
            return;
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.show(DELAY_TIME);
        // The hint is set after show because the text view exists only once onCreate has run.
        loadingDialog.setHintMsg(msg);
    }

    /**
     * 取消dialog
     */
    public static void calcelLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    public static void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // Unlike cancel, dismiss does not call the cancel override or fire the cancel
            // listener, so the timer and animation cleanup in LoadingDialog is skipped.
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

}
