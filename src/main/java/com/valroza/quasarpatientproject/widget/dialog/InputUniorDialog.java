/*
 * Asks for one value in an AlterEditText that is passed 5000 through setMaxInput, with an optional
 * title and caller-set button labels. Confirm hides the keyboard and always dismisses, then calls
 * the listener if one is set, so the listener runs after the dialog has closed and reads the value
 * with getInputContent. Cancel goes through cancel(). The setters dereference views bound in
 * onCreate, so they must be called after show().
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
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.view.IPSectionFilter;
import com.valroza.quasarpatientproject.widget.AlterEditText;
import com.valroza.utils.InputUtil;

public class InputUniorDialog extends Dialog {
    protected Activity activity;
    private TextView sureBtn;
    private TextView cancelBtn;
    private AlterEditText inputContent;
    private View.OnClickListener clickAgreeListener;
    private TextView titleText;

    public InputUniorDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_urine);
        initData();
    }

    protected void initData() {
        sureBtn = (TextView) findViewById(R.id.sure_btn);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        titleText = (TextView) findViewById(R.id.tv_title);
        inputContent = (AlterEditText) findViewById(R.id.input_content);
        setCanceledOnTouchOutside(true);
        inputContent.setMaxInput(5000.0F);
        getWindow().setGravity(Gravity.CENTER);
        sureBtn.setOnClickListener(v -> {
            InputUtil.closeKeybord(inputContent);
            if (clickAgreeListener != null) {
                // Dismiss comes before the callback, so a listener that opens another dialog does
                // so with this one already closed.
                dismiss();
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
        // info must be non-null, because its length places the cursor at the end.
        inputContent.setSelection(info.length());
    }

    public void initTtitleData(String info) {
        // The title view is made visible here, so a title appears only after this is called.
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(info);
    }

    public void setBorderData() {
        // setFilters replaces every filter on the field with the single IPSectionFilter. The
        // keyboard becomes digits only, without a decimal point.
        inputContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputContent.setFilters(new InputFilter[]{new IPSectionFilter()});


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
        // Null or empty clears the confirm label.
        if (TextUtils.isEmpty(sure)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(sure);
        }
    }

    public String getInputContent() {
        return inputContent.getText().toString();
    }


}
