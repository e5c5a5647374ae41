/*
 * A centred confirm-or-cancel dialog. The cancel button always closes it. The confirm button
 * either hands the click to a registered listener, which then has to close the dialog itself, or
 * closes it directly. The text setters work only after the first show has built the views.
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

public class MedicineAllUseDialog extends Dialog {
    protected Activity activity;
    private TextView sureBtn;
    private TextView cancelBtn;
    /**
     * When this is set, the confirm button runs only this listener and does not dismiss the
     * dialog.
     */
    private View.OnClickListener clickAgreeListener;

    public MedicineAllUseDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_medicine_all_use);
        initData();
    }

    protected void initData() {

        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        // Touching outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        //确定使用监听
        sureBtn.setOnClickListener(v -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
                // Returning here keeps the dialog open, so the listener decides whether to dismiss
                // it.
                return;
            }
            dismiss();
        });

        //取消
        cancelBtn.setOnClickListener(v -> dismiss());


    }

    public void setClickAgreeListener(View.OnClickListener clickListener) {
        this.clickAgreeListener = clickListener;
    }


    public void setCancelText(String text) {
        // This stays null until onCreate has run, so a call made before the first show is dropped.
        if (cancelBtn == null) {
            return;
        }
        // Null or empty text clears the label instead of keeping the layout text.
        if (TextUtils.isEmpty(text)) {
            cancelBtn.setText("");
            return;
        }
        cancelBtn.setText(text);
    }

    /**
     * Follows the same rules as setCancelText: nothing happens before the first show, and null or
     * empty text clears the label.
     */
    public void setSurelText(String text) {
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
