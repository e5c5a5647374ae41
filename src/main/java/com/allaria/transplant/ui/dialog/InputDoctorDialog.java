/*
 * Collects a doctor's name, hospital, department and phone in a centred dialog and passes them as
 * a DoctorInfo to a DialogClickListener when confirm is pressed. The views are looked up only in
 * onCreate, so setDialogTitle and getInputContent work only after the dialog has been created, for
 * example by show. Confirming does not dismiss the dialog, so the listener decides when to close
 * it.
 */
package com.allaria.transplant.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.allaria.transplant.R;
import com.allaria.transplant.data.response.DoctorInfo;

import java.util.ArrayList;

/**
 * Desc { 手动填写医生信息}
 */
public class InputDoctorDialog extends Dialog {
    private EditText inputName,inputHosiptal,inputSubject,inputPhone;
    private TextView title,sureBtn,cancelBtn;
    private ImageView clearImg;
    protected Activity activity;

    private DialogClickListener clickListener;

    public InputDoctorDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_doctor_dialog);
        initData();
    }

    protected void initData() {
        sureBtn = findViewById(R.id.btn_sure);
        cancelBtn = findViewById(R.id.btn_cancel);
        title = findViewById(R.id.dialog_title);
        inputName = findViewById(R.id.input_name);
        inputHosiptal = findViewById(R.id.input_hosiptal);
        inputSubject = findViewById(R.id.input_subject);
        inputPhone = findViewById(R.id.input_phone);
        clearImg = findViewById(R.id.clear_img);


        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        cancelBtn.setOnClickListener(v -> dismiss());
        // The listener gets null when a required field is empty, because getInputContent has
        // already shown a toast, so it must check for null before use.
        sureBtn.setOnClickListener(v -> {
            if(clickListener != null)
                clickListener.onClick(getInputContent());
        });



        // Cancelling by back or by touching outside closes the soft keyboard. The cancel button
        // calls dismiss, which does not fire this listener.
        setOnCancelListener(dialog -> InputUtil.closeKeybord());
    }

    public void setDialogTitle(String title){
        // A null title is shown as empty text.
        this.title.setText(title == null ? "" : title);
    }


    public DoctorInfo getInputContent() {
        // Name, hospital and department are checked in that order, and only the first empty one
        // gets a toast. The phone has no check and may be empty.
        if(TextUtils.isEmpty(inputName.getText().toString())){
            ToastUtils.showTextToast(activity,"请输入医生姓名");
            return null;
        }
        if(TextUtils.isEmpty(inputHosiptal.getText().toString())){
            ToastUtils.showTextToast(activity,"请输入所在医院");
            return null;
        }
        if(TextUtils.isEmpty(inputSubject.getText().toString())){
            ToastUtils.showTextToast(activity,"请输入所在科室");
            return null;
        }
        // Every other constructor argument gets an empty string, an empty list, false or "0", so
        // only the four typed fields carry data.
        DoctorInfo bean = new DoctorInfo("", "", "", false, "",
                "", "", "", new ArrayList(), new ArrayList()
                , new ArrayList(), "", new ArrayList(), "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", new ArrayList(), "", "",false,"0","","",false,new ArrayList(),"","","");
        bean.setReal_name(inputName.getText().toString());
        bean.setHospital(inputHosiptal.getText().toString());
        bean.setOfficed(inputSubject.getText().toString());
        bean.setPhone(inputPhone.getText().toString());

        return bean;
    }

    public void setInputHint(String standText) {
    }

    public void setInputContent(String operate) {
    }

    public void setClickListener(DialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface DialogClickListener{
        void onClick(DoctorInfo doctorInfo);
    }
}
