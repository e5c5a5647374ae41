/*
 * Shows a centred tip dialog with a message, a confirm button and a cancel button. The views are
 * looked up in initData, which onCreate runs after setting the layout, so setDialogContent and
 * setSurelText do nothing until the dialog has been created, typically by its first show. The
 * confirm button hands the click to the listener if one is set and otherwise just closes the
 * dialog.
 */
package com.valroza.quasarpatientproject.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

public class InspectionTipDialog extends Dialog {
    /**
     * 当前Activity
     */
    protected Activity activity;
    private TextView sureBtn;
    private TextView dialogContent,cancelBtn;
    private View.OnClickListener clickAgreeListener;

    public InspectionTipDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tip_menu);
        initData();
    }

    protected void initData() {
        sureBtn = (TextView) findViewById(R.id.sure_btn);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        dialogContent = (TextView) findViewById(R.id.dialog_content);
        // A tap outside the window closes the dialog, like the cancel button.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        //同意
        sureBtn.setOnClickListener(view -> {
            // With a listener set the dialog stays open, and the listener must dismiss it itself.
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                dismiss();
            }
        });

        //关闭
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setDialogContent(CharSequence content) {
        if (dialogContent == null) {
            return;
        }
        // Null and empty content both clear the text.
        if (TextUtils.isEmpty(content)) {
            dialogContent.setText("");
        } else {
            dialogContent.setText(content);
        }
    }

    public void setSurelText(String text) {
        if (sureBtn == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(text);
        }
    }

}
