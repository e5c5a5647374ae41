/*
 * Shows a centered dialog with a title, one input field and a clear icon. Button taps go to one
 * listener as codes 1 (cancel) and 2 (confirm), and dismissal is left to the caller. A text
 * watcher keeps the clear icon visible only while the field has non-space text, and tapping the
 * icon empties the field, which then hides the icon. Callers can switch the field to a capped
 * decimal number or a length limit, or reach it directly through getEditText. Outside touches do
 * not close the dialog; back cancels it and hides the keyboard.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.InputMaxNumberEditText;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.InputUtil;

public class InputWidgetDialog extends Dialog {
    protected Activity activity;
    private TextView cancelBtn;
    private TextView sureBtn;
    private TextView title;
    private InputMaxNumberEditText inputView;
    private DialogClickListener clickListener;
    private ImageView clearImg;

    public InputWidgetDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_widget_dialog);
        initData();
    }

    /**
     * Returns null until onCreate has bound the views.
     */
    public InputMaxNumberEditText getEditText() {
        return inputView;
    }

    protected void initData() {
        sureBtn = (TextView) findViewById(R.id.btn_sure);
        cancelBtn = (TextView) findViewById(R.id.btn_cancel);
        title = (TextView) findViewById(R.id.dialog_title);
        inputView = (InputMaxNumberEditText) findViewById(R.id.input_view);
        clearImg = (ImageView) findViewById(R.id.clear_img);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        // This later call overrides the earlier one, so touching outside never cancels the dialog.
        setCanceledOnTouchOutside(false);
        cancelBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(1);
            }
        });
        sureBtn.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(2);
            }
        });
        clearImg.setOnClickListener(new ClickProxy(v -> {
            inputView.setText("");
        }));
        setOnCancelListener(dialog -> {
            InputUtil.closeKeybord(inputView);
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. A text of only spaces such as "   " has length 0
                // after the replace, which hides the icon.
                if (inputView.getText().toString().replace(" ", "").length() == 0) {
                    clearImg.setVisibility(View.GONE);
                } else {
                    clearImg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setDialogTitle(String content) {
        title.setText(content == null ? "" : content);
    }

    public void setInputHint(String content) {
        inputView.setHint(content == null ? "" : content);
    }

    /**
     * Null becomes empty, and the cursor goes to the end, so "12" leaves it at index 2.
     */
    public void setDefaultInput(String content) {
        inputView.setText(content == null ? "" : content);
        inputView.setSelection(inputView.getText().length());
    }

    public String getInputContent() {
        return inputView.getText().toString();
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DialogClickListener {
        void onClick(int i);
    }

    /**
     * 关闭系统键盘
     */
    public void closeKeyBord() {
        InputUtil.closeKeybord(inputView);
    }

    /**
     * @param max 最大数值
     */
    public void setInputMaxNumberStyle(int max) {
        // Switches to a digits-and-decimal keyboard before passing the cap to the field.
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        inputView.setMaxNumber(max);
    }

    /**
     * @param max 最大输入长度
     */
    public void setInputLength(int max) {
        // Replaces every existing filter with one LengthFilter, so filters set earlier are
        // dropped. With max 10, input stops at 10 characters.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(max);
        inputView.setFilters(filters);
    }


}
