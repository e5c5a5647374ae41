/*
 * Collects a minimum and a maximum number in two decimal-keyboard fields and hands control to
 * caller-set listeners for confirm and cancel. Each button first hides the keyboard for both
 * fields. Without a listener the button just dismisses the dialog; with one, the listener decides
 * whether to dismiss. The min and max getters and setters are null-guarded because the fields are
 * bound only in onCreate, which runs on the first show(). Before that, getters return an empty
 * string and setters do nothing.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.AlterEditText;
import com.valroza.utils.InputUtil;

/**
 * 通过键盘输入最小值和最大值的弹出框
 */
public class InputMaxMinDialog extends Dialog {
    protected Activity activity;
    private TextView cancelBtn;
    private TextView sureBtn;
    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickDisagreeListener;
    private AlterEditText inputMin;
    private AlterEditText inputMax;

    public InputMaxMinDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_max_min);
        initData();
    }

    protected void initData() {
        sureBtn = (TextView) findViewById(R.id.sure_btn);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        inputMin = (AlterEditText) findViewById(R.id.input_min);
        inputMax = (AlterEditText) findViewById(R.id.input_max);
        setCanceledOnTouchOutside(true);

        // Digits plus a decimal point, with the same settings on both fields. The two limits
        // passed to setNumberFilter are handed to AlterEditText.
        inputMax.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputMax.setNumberFilter(3, 7);

        inputMin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputMin.setNumberFilter(3, 7);

        getWindow().setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(v -> {
            // Both fields are closed because either one may hold focus when a button is tapped.
            InputUtil.closeKeybord(inputMin);
            InputUtil.closeKeybord(inputMax);
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(v -> {
            InputUtil.closeKeybord(inputMin);
            InputUtil.closeKeybord(inputMax);
            if (clickDisagreeListener != null) {
                clickDisagreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setClickDisagreeListener(View.OnClickListener clickDisagreeListener) {
        this.clickDisagreeListener = clickDisagreeListener;
    }

    public String getMinStr() {
        if (inputMin == null) return "";
        // Spaces are stripped, so " 1 2.5" comes back as "12.5". Parsing the number is left to the
        // caller.
        return inputMin.getText().toString().replace(" ", "");
    }

    public void setMinStr(String min) {
        if (inputMin == null || min == null) return;
        inputMin.setText(min);
        // The cursor goes to the end of the new text, so "12" leaves it at index 2.
        inputMin.setSelection(min.length());
    }

    public String getMaxStr() {
        if (inputMax == null) return "";
        return inputMax.getText().toString().replace(" ", "");
    }

    public void setMaxStr(String max) {
        if (inputMax == null || max == null) return;
        inputMax.setText(max);
        inputMax.setSelection(max.length());
    }

    /**
     * 手动设置否定按钮文字
     */
    public void setCancelText(String cancel) {
        if (cancelBtn == null) {
            return;
        }
        // Null and empty both clear the label, so the button can be left blank.
        if (TextUtils.isEmpty(cancel)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(cancel);
        }
    }

    /**
     * 手动设置确定按钮文字
     */
    public void setSurelText(String sure) {
        if (sureBtn == null) {
            return;
        }
        // Same rule as the cancel label, applied to the confirm button.
        if (TextUtils.isEmpty(sure)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(sure);
        }
    }
}
