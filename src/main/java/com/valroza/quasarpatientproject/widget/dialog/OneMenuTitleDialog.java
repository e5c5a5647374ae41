/*
 * A centred dialog with a title, a message and one button. The button either passes its click to a
 * registered listener, which must then close the dialog if needed, or dismisses the dialog itself.
 * The title, content and button setters find their views only after the first show and are dropped
 * before it.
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

public class OneMenuTitleDialog extends Dialog {
    protected Activity activity;
    private TextView sureBtn;
    private TextView dialogContent;
    private TextView dialogTitle;
    /**
     * When set, the button runs only this listener and the dialog stays open.
     */
    private View.OnClickListener clickAgreeListener;

    public OneMenuTitleDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_one_menu_title);
        initData();
    }

    protected void initData() {

        sureBtn = findViewById(R.id.sure_btn);
        dialogContent = findViewById(R.id.dialog_content);
        dialogTitle = findViewById(R.id.dialog_title);
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        sureBtn.setOnClickListener(v -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
                // Returning here skips the dismiss, so closing the dialog is left to the listener.
                return;
            }
            dismiss();
        });


    }

    public void setClickAgreeListener(View.OnClickListener clickListener) {
        this.clickAgreeListener = clickListener;
    }


    public void setDialogContent(CharSequence text) {
        // Dropped before the first show. Null or empty text clears the message, and styled
        // CharSequence text keeps its spans.
        if (dialogContent == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            dialogContent.setText("");
            return;
        }
        dialogContent.setText(text);
    }

    public void setDialogTitle(CharSequence text) {
        // Follows the same rules as setDialogContent, but for the title view.
        if (dialogTitle == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            dialogTitle.setText("");
            return;
        }
        dialogTitle.setText(text);
    }

    public void setSurelText(String text) {
        // Dropped before the first show. Null or empty text clears the button label.
        if (sureBtn == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            sureBtn.setText("");
            return;
        }
        sureBtn.setText(text);
    }


}
