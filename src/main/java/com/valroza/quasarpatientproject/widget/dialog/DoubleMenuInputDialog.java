/*
 * Centered form dialog for entering a doctor's name and a hospital, with confirm, cancel and a
 * tappable hospital row. initData binds the name field, the hospital text and the row after
 * setContentView. The confirm button and the row each call their listener if one is set and
 * otherwise dismiss, while the cancel button always cancels. The getters read the current text, so
 * the confirm listener can call them before closing the dialog itself. The setters ignore calls
 * made before onCreate.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

// Dialog样式
public class DoubleMenuInputDialog extends Dialog {

    protected Activity activity;

    private TextView sureBtn;
    private TextView doctorHospital;
    private EditText doctorName;
    private LinearLayout llHospitalContainer;

    private View.OnClickListener clickAgreeListener;
    private View.OnClickListener clickHospitalListener;

    public DoubleMenuInputDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_double_input);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.sure_btn);
        doctorName = findViewById(R.id.et_input_name);
        doctorHospital = findViewById(R.id.tv_hospital);
        llHospitalContainer = findViewById(R.id.ll_hospital_contaienr);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        // 点击事件
        sureBtn.setOnClickListener(view -> {
            // A set listener replaces the default dismiss, so it must close the dialog itself, for
            // example after reading the getters.
            if (clickAgreeListener != null) {
                clickAgreeListener.onClick(view);
            } else {
                dismiss();
            }
        });

        // Cancel has no callback hook and always closes the dialog.
        findViewById(R.id.cancel_btn).setOnClickListener(view -> cancel());

        // 点击事件
        llHospitalContainer.setOnClickListener(view -> {
            if (clickHospitalListener != null) {
                clickHospitalListener.onClick(view);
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
    public void setClickHospitalListener(View.OnClickListener clickHospitalListener) {
        this.clickHospitalListener = clickHospitalListener;
    }

    // 设置名字
    public void setDoctorName(String content) {
        if (null == doctorName) {
            return;
        }
        // null and "" both clear the field, since TextUtils.isEmpty covers both.
        if (TextUtils.isEmpty(content)) {
            doctorName.setText("");
        } else {
            doctorName.setText(content);
        }
    }

    // 设置名字提示语
    public void setDoctorNameHint(String content) {
        if (null == doctorName) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            // Clearing sets an empty hint, so no placeholder shows in the name field.
            doctorName.setHint("");
        } else {
            doctorName.setHint(content);
        }
    }

    // 设置医院
    public void setHospitalName(String content) {
        if (null == doctorHospital) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            doctorHospital.setText("");
        } else {
            doctorHospital.setText(content);
        }
    }

    // 设置医院名字提示语
    public void setHospitalNameHint(String content) {
        if (null == doctorHospital) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            doctorHospital.setHint("");
        } else {
            doctorHospital.setHint(content);
        }
    }

    // 获取名字
    public String getDoctorName() {
        // There is no null check: doctorName is assigned in initData, so these getters need
        // onCreate to have run. The result is the field's current text, possibly empty.
        return doctorName.getText().toString();
    }

    // 获取医院名字
    public String getDoctorHospitalName() {
        return doctorHospital.getText().toString();
    }
}
