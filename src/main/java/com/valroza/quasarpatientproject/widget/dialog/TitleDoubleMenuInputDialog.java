/*
 * Views are bound in onCreate, which Dialog runs on the first show(). The text and input setters
 * dereference those fields and would throw if called earlier. setClickAgreeListener only stores a
 * field that is read at click time, so it works before or after show().
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

/**
 * A titled dialog with one input and cancel/confirm. Confirm calls the agree listener (which
 * closes the dialog itself), else dismisses; cancel dismisses. Setters work after show().
 */
public class TitleDoubleMenuInputDialog extends Dialog {
    protected Activity activity;
    private TextView sureBtn;
    private TextView cancelBtn;
    private TextView dialogTitle;
    private EditText inputContent;
    private View.OnClickListener clickAgreeListener;

    public TitleDoubleMenuInputDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_title_double_menu_input);
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        dialogTitle = findViewById(R.id.dialog_title);
        inputContent = findViewById(R.id.input_content);
        // A tap outside closes the dialog the same way as a cancel.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // When an agree listener is set, confirm does not dismiss; the dialog stays open until the
        // listener closes it, for example after checking the input.
        sureBtn.setOnClickListener(view -> {
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(view -> dismiss());
    }

    public void setClickAgreeListener(View.OnClickListener clickAgreeListener) {
        this.clickAgreeListener = clickAgreeListener;
    }

    public void setDialogTitle(String content) {
        // A null or empty value clears the text instead of leaving the layout's default. The same
        // rule holds for both button labels.
        dialogTitle.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    public void setCancelText(String content) {
        cancelBtn.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    public void setSurelText(String content) {
        sureBtn.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    /** Limits the input to max characters. */
    public void setInputLength(int max) {
        // This replaces every filter on the field, including any set in the layout. A max of 0
        // lets no character in.
        inputContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
    }

    /** 1: whole numbers only; any other value: plain text. */
    public void setDialogInputStyle(int style) {
        inputContent.setInputType(style == 1 ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
    }

    public String getInputContent() {
        // The text is returned raw: not trimmed, and possibly empty.
        return inputContent.getText().toString();
    }
}
