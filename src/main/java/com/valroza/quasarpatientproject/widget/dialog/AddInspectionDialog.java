/*
 * Collects six text values (name, item, result, maximum, minimum and dose) through input fields in
 * a centred dialog. Confirm and cancel both close the keyboard for every field and then pass the
 * tap to the caller's listener. That listener reads the entered values through the getters and
 * decides when to dismiss; without a listener, the dialog just closes. Fields are found in
 * onCreate, so the getters return empty strings until the dialog has been shown.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.AlterEditText;
import com.valroza.utils.InputUtil;

/**
 * 添加检验单dialog
 *
 */
public class AddInspectionDialog extends Dialog {
    protected Activity activity;
    private TextView sureBtn;
    private TextView cancelBtn;
    /**
     * These are plain text fields; only name and item get a length rule below, and dose gets none.
     */
    private EditText name,item,dose;
    /**
     * The three numeric fields use the project's AlterEditText because they need its
     * setNumberFilter.
     */
    private AlterEditText max,min,value;

    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickDisagreeListener;

    public AddInspectionDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_inspection);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        name = findViewById(R.id.inspection_name);
        item = findViewById(R.id.inspection_item);
        value = findViewById(R.id.inspection_result);
        max = findViewById(R.id.inspection_max);
        min = findViewById(R.id.inspection_min);
        dose = findViewById(R.id.inspection_dose);

        this.setCanceledOnTouchOutside(true);
        this.getWindow().setGravity(Gravity.CENTER);
        //允许输入小数
        value.setInputType(8194);
        // Result, max and min each get the same input type and the same filter arguments, with the
        // input type applied before the filter.
        value.setNumberFilter(3,7);
        max.setInputType(8194);
        max.setNumberFilter(3,7);
        min.setInputType(8194);
        min.setNumberFilter(3,7);

        // Name and item share the same helper with a limit of 15.
        InputUtil.editNoSpaceAndEnterMaxLength(name, 15);
        InputUtil.editNoSpaceAndEnterMaxLength(item, 15);
        sureBtn.setOnClickListener(v -> {
            // Each of the six fields is closed one by one, because any of them may hold focus when
            // the button is tapped.
            InputUtil.closeKeybord(name);
            InputUtil.closeKeybord(item);
            InputUtil.closeKeybord(value);
            InputUtil.closeKeybord(max);
            InputUtil.closeKeybord(min);
            InputUtil.closeKeybord(dose);
            // When a listener is set, the dialog stays open so the listener can read the getters
            // first, and the listener must dismiss it.
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(v);
            } else {
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(v -> {
            InputUtil.closeKeybord(name);
            InputUtil.closeKeybord(item);
            InputUtil.closeKeybord(value);
            InputUtil.closeKeybord(max);
            InputUtil.closeKeybord(min);
            InputUtil.closeKeybord(dose);
            // Cancel mirrors confirm, including leaving dismissal to clickDisagreeListener when
            // one is set.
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

    public void setCancelText(String text) {
        if (cancelBtn == null) return;
        if (TextUtils.isEmpty(text)) {
            cancelBtn.setText("");
        } else {
            cancelBtn.setText(text);
        }
    }

    public void setSurelText(String text) {
        if (sureBtn == null) return;
        if (TextUtils.isEmpty(text)) {
            sureBtn.setText("");
        } else {
            sureBtn.setText(text);
        }
    }

    /**
     * Getters return the raw text without trimming, and an empty string before the fields exist.
     */
    public String getInspectionName() {
        if (name == null) return "";
        return name.getText().toString();
    }

    public String getInspectionItem() {
        if (item == null) return "";
        return item.getText().toString();
    }

    public String getInspectionValue() {
        if (value == null) return "";
        return value.getText().toString();
    }

    public String getInspectionMax() {
        if (max == null) return "";
        return max.getText().toString();
    }

    public String getInspectionMin() {
        if (min == null) return "";
        return min.getText().toString();
    }

    public String getInspectionDose() {
        if (dose == null) return "";
        return dose.getText().toString();
    }

    /**
     * Unlike the other setters, this one has no null check, so call it only after show(). A
     * non-empty name also makes the field unfocusable and hides its cursor so it cannot be edited;
     * a later empty value clears the text but leaves the field locked.
     */
    public void setInspectionName(String inspectionName) {
        if (TextUtils.isEmpty(inspectionName)) {
            name.setText("");
        } else {
            name.setText(inspectionName);
            name.setFocusable(false);
            name.setFocusableInTouchMode(false);
            name.setCursorVisible(false);
        }
    }
}
