/*
 * Shows a single text field that takes focus and the soft keyboard when the dialog is created and
 * again on every start. A confirm button passes control to a caller listener, and a cancel button
 * cancels the dialog. Each closing path ends in the overridden dismiss(), which also hides the
 * keyboard, because Dialog.cancel() itself calls dismiss(). Callers set text, hint, keyboard type
 * and labels after show(), because the views are bound in onCreate and the unguarded methods
 * dereference them.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.InputUtil;

/**
 * 消息输入窗口
 */

public class InputMsgDialog extends Dialog {
    protected Activity activity;
    private TextView cancelBtn;
    private TextView sureBtn;
    private View.OnClickListener clickAgreeListener;
    private EditText inputContent;

    public InputMsgDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_msg);
        initData();
        // Opened here and again in onStart, so the keyboard also returns when the same dialog is
        // shown again later.
        openSoftKeyboard();
    }

    protected void initData() {
        sureBtn = (TextView) findViewById(R.id.sure_btn);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        inputContent = (EditText) findViewById(R.id.input_content);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(v -> {
            // The keyboard is hidden before the listener runs. Without a listener the dialog just
            // dismisses.
            InputUtil.closeKeybord(inputContent);
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(v -> {
            cancel();
        });
    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void initInputData(String info) {
        inputContent.setText(info);
        // The selection is set only for non-empty text. Null or empty leaves the field blank with
        // the cursor at the start.
        if (!TextUtils.isEmpty(info)) {
            inputContent.setSelection(info.length());
        }
    }

    public void initHintData(String info) {
        inputContent.setHint(info);
    }

    /**
     * 手动设置否定按钮文字
     */
    public void setCancelText(String cancel) {
        if (cancelBtn == null) {
            return;
        }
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
        if (TextUtils.isEmpty(sure)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(sure);
        }
    }

    public String getInputContent() {
        return inputContent.getText().toString();
    }

    /**
     * 设置为数字键盘
     *
     **/

    public void setInputNumber(boolean number) {
        // true gives digits with a decimal point. false switches back to plain text, so the call
        // can be reversed.
        if (number) {
            inputContent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            inputContent.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        openSoftKeyboard();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void openSoftKeyboard() {
        inputContent.requestFocus();
        inputContent.setFocusableInTouchMode(true);
        // Focus is requested first so the input method has a target. The ALWAYS_VISIBLE window
        // mode keeps the keyboard up when the window gains focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(inputContent, 1);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 关闭软键盘
     */
    private void closeSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputContent.getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        closeSoftKeyboard();
    }
}
