// Stand-in for DialogV3 (com.kongzue.dialog): base of the dialogs, a plain platform Dialog on the
// given activity.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;

public abstract class BaseDialog {

    public enum ALIGN { DEFAULT }

    protected final Context context;
    protected final Dialog dialog;

    protected BaseDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context);
    }

    public void doDismiss() {
        dialog.dismiss();
    }

    protected int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
