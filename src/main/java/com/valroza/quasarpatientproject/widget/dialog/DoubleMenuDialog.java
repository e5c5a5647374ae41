/*
 * Centered two-button dialog with a content text. Each button calls its own View.OnClickListener
 * when one is set and otherwise dismisses the dialog, so a caller that supplies a listener takes
 * over closing it. The text setters write straight to views found in initData. They silently do
 * nothing before onCreate has run, so they should be called after show().
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

// Dialog样式
public class DoubleMenuDialog extends Dialog {

    protected Activity activity;

    private TextView sureBtn;
    private TextView cancelBtn;
    private TextView dialogContent;

    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickDisagreeListener;

    public DoubleMenuDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_double_menu);
        initData();
    }

    /**
     * Runs after setContentView so the lookups find the inflated views; the click handlers and
     * setters all depend on them.
     */
    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogContent = findViewById(R.id.dialog_content);
        // Outside touches cancel. setCancelable is not called here, so back-press handling stays
        // at the Dialog default.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // 点击事件
        sureBtn.setOnClickListener(view -> {
            // When a listener is set the dialog stays open; the listener receives the button view
            // and must dismiss the dialog itself.
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                dismiss();
            }
        });

        // 点击事件
        cancelBtn.setOnClickListener(view -> {
            // Same rule for the cancel button: a supplied listener replaces the default dismiss
            // entirely.
            if (clickDisagreeListener != null) {
                clickDisagreeListener.onClick(view);
            } else {
                dismiss();
            }
        });
    }

    // 点击事件监听接口
    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    // 点击事件监听接口
    public void setClickDisagreeListener(View.OnClickListener clickDisagreeListener) {
        this.clickDisagreeListener = clickDisagreeListener;
    }

    // 设置内容
    public void setDialogContent(CharSequence content) {
        if (null == dialogContent) {
            return;
        }
        // TextUtils.isEmpty is true for both null and empty, so either one clears the text instead
        // of passing null to setText.
        if (TextUtils.isEmpty(content)) {
            dialogContent.setText("");
        } else {
            dialogContent.setText(content);
        }
    }

    // 设置内容
    public void setCancelText(String content) {
        // Same pattern for the cancel label: before onCreate the text is not kept for later.
        if (null == cancelBtn) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(content);
        }
    }

    // 设置内容
    public void setSurelText(String content) {
        if (null == sureBtn) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(content);
        }
    }

}
