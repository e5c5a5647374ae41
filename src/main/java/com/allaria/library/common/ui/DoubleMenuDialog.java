/*
 * Shows a two-button confirmation dialog with a message, a sure button and a cancel button.
 * Callers set the click listeners and texts. Each button runs its listener if one is set, and
 * otherwise just dismisses the dialog. Views are looked up in onCreate, so the text setters only
 * take effect once the dialog has been created.
 */
package com.allaria.library.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.allaria.library.common.R;

public class DoubleMenuDialog extends Dialog {
    protected Activity activity;
    private TextView cancelBtn, sureBtn;
    private TextView dialogContent;
    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickDisagreeListener;

    public DoubleMenuDialog(Activity activity) {
        // Uses a rounded-background dialog theme, and keeps the activity in a protected field for
        // subclasses.
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_double_menu);
        // initData must come after setContentView, since it looks up views in the inflated layout.
        initData();
    }

    /**
     * This method is protected, so subclasses may override it. An override that does not call
     * super leaves the view fields null, and then the setters do nothing.
     */
    protected void initData() {
        sureBtn = (TextView) findViewById(R.id.sure_btn);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        dialogContent = (TextView) findViewById(R.id.dialog_content);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setGravity(Gravity.CENTER);
        // A set listener replaces the default dismiss, so it must close the dialog itself if that
        // is wanted.
        sureBtn.setOnClickListener(v -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
            } else dismiss();
        });
        cancelBtn.setOnClickListener(v -> {
            if (clickDisagreeListener != null) {
                clickDisagreeListener.onClick(v);
            } else dismiss();
        });
    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setClickDisagreeListener(View.OnClickListener clickDisagreeListener) {
        this.clickDisagreeListener = clickDisagreeListener;
    }

    /**
     * The view fields stay null until onCreate, which Dialog runs on the first show() or create().
     * Calls made before that return without effect.
     */
    public void setDialogContent(CharSequence dialogContent) {
        if (this.dialogContent == null)
            return;
        // Null or empty content clears the text instead of keeping the layout's default.
        if (TextUtils.isEmpty(dialogContent))
            this.dialogContent.setText("");
        else this.dialogContent.setText(dialogContent);
    }

    public void setCancelText(String str) {
        if (cancelBtn == null)
            return;
        if (TextUtils.isEmpty(str))
            cancelBtn.setText("");
        else cancelBtn.setText(str);
    }

    /**
     * Follows the same rules as setCancelText, but for the sure button.
     */
    public void setSurelText(String str) {
        if (sureBtn == null)
            return;
        if (TextUtils.isEmpty(str))
            sureBtn.setText("");
        else sureBtn.setText(str);
    }
}
