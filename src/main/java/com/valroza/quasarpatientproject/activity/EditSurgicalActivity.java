/*
 * Reads an existing operation record from the OPREATION_ADD JSON extra, if there is one, to
 * prefill the form and keep its id and doctor id. Tapping the doctor field opens
 * OperationDoctorActivity for a result, and onActivityResult replaces doctorId and the shown name.
 * save checks the date and type, collects the fields into a map and passes it to the presenter,
 * which reports back through requestSuccess; that posts the list refresh event and closes the
 * screen.
 */
package com.valroza.quasarpatientproject.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorBean;
import com.valroza.quasarpatientproject.bean.HealthNetMapBean;
import com.valroza.quasarpatientproject.bean.OperationEventBean;
import com.valroza.quasarpatientproject.bean.PatientOperationBean;
import com.valroza.quasarpatientproject.presenter.EditSurgicalPresenter;
import com.valroza.quasarpatientproject.view.EditSurgicalView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds an operation record for patient_id, or edits the one in OPREATION_ADD. patient_type "1"
 * (a living relative donor) also asks for the relative's name, ID number, phone and relation.
 * The operation doctor is picked in OperationDoctorActivity.
 */
public class EditSurgicalActivity extends BaseActivity implements EditSurgicalView {
    /**
     * Request code for the doctor picker, matched in onActivityResult.
     */
    private static final int SELECT_DOCTOR = 10003;
    private final EditSurgicalPresenter presenter = new EditSurgicalPresenter();
    private PatientOperationBean record;
    /**
     * The doctor id sent on save; it stays empty until a record or a pick sets it.
     */
    private String doctorId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_edit_surgical;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        String data = getIntent().getStringExtra("OPREATION_ADD");
        if (!TextUtils.isEmpty(data)) record = GsonConvertUtil.getInstance().strConvertObj(PatientOperationBean.class, data);
        // The relative fields are hidden for every patient_type other than "1", and save then
        // leaves them out of the map as well.
        if (!isKinship()) setViewGone(R.id.kinship_container);
        if (record != null) {
            doctorId = record.getOperation_doctor_id();
            setText(R.id.edt_date, record.getOperation_date());
            setText(R.id.edt_type, record.getTransplant_type());
            setText(R.id.edt_hospital, record.getHospital());
            setText(R.id.edt_source, record.getSource_type());
            setText(R.id.tv_doctor, record.getOperation_doctor_name());
            setText(R.id.edt_kinship_name, record.getKinship_name());
            setText(R.id.edt_kinship_idcard, record.getKinship_idcard());
            setText(R.id.edt_kinship_phone, record.getKinship_phone());
            setText(R.id.edt_kinship_relation, record.getKinship_relation());
        }
        findViewById(R.id.tv_doctor).setOnClickListener(v -> {
            Intent intent = new Intent(this, OperationDoctorActivity.class);
            intent.putExtra("SELCT_DOCTOR_TYPE", "SELCT_DOCTOR_OPERATION_TYPE");
            intent.putExtra("SELCT_DOCTOR_ID", doctorId);
            startActivityForResult(intent, SELECT_DOCTOR);
        });
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                // Back on the toolbar finishes without saving or asking.
                finish();
            }

            @Override
            public void onMenuTextClick() {
                save();
            }
        });
    }

    private boolean isKinship() {
        return "1".equals(getIntent().getStringExtra("patient_type"));
    }

    private void save() {
        String date = getTextById(R.id.edt_date);
        // The date must have the yyyy-MM-dd digit shape and the transplant type must be filled in;
        // otherwise only the hint shows.
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}") || TextUtils.isEmpty(getTextById(R.id.edt_type))) {
            showTextHint("请填写移植类型和手术日期(yyyy-MM-dd)");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The id key is added only when editing a record, so the map for a new record has no id.
        if (record != null) map.put("id", record.getId());
        map.put("patient_id", getIntent().getStringExtra("patient_id"));
        map.put("patient_type", getIntent().getStringExtra("patient_type"));
        map.put("operation_date", date);
        map.put("transplant_type", getTextById(R.id.edt_type));
        map.put("hospital", getTextById(R.id.edt_hospital));
        map.put("source_type", getTextById(R.id.edt_source));
        map.put("operation_doctor_id", doctorId);
        // The name is read back from the shown field, which holds either the record's doctor name
        // or the picked doctor's name.
        map.put("operation_doctor_name", getTextById(R.id.tv_doctor));
        if (isKinship()) {
            map.put("kinship_name", getTextById(R.id.edt_kinship_name));
            map.put("kinship_idcard", getTextById(R.id.edt_kinship_idcard));
            map.put("kinship_phone", getTextById(R.id.edt_kinship_phone));
            map.put("kinship_relation", getTextById(R.id.edt_kinship_relation));
        }
        presenter.saveOperation(map, isKinship());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful doctor pick with data counts; a cancelled pick keeps the earlier
        // doctor.
        if (requestCode == SELECT_DOCTOR && resultCode == Activity.RESULT_OK && data != null) {
            DoctorBean doctor = GsonConvertUtil.getInstance().strConvertObj(DoctorBean.class, data.getStringExtra("SELECT_DOCTOR_DATA"));
            if (doctor == null) return;
            // A picked doctor without an id sets doctorId to an empty string.
            doctorId = doctor.getDoctor_id() == null ? "" : doctor.getDoctor_id();
            setText(R.id.tv_doctor, doctor.getReal_name());
        }
    }

    @Override
    public List<HealthNetMapBean.OperationBean> getAllIntentData() {
        // Parsed from the OPREATION_ALL extra on every call; no copy is kept.
        return GsonConvertUtil.getInstance().strConvertArray(HealthNetMapBean.OperationBean.class, getIntent().getStringExtra("OPREATION_ALL"));
    }

    @Override
    public void requestSuccess(boolean isEdit) {
        showTextHint(isEdit ? "修改成功" : "添加成功");
        // The refresh event goes out before finish, for both an add and an edit.
        refreshOpeationDaya();
        finish();
    }

    /** The operation list (PatientOperationFragment) reloads on event "2". */
    @Override
    public void refreshOpeationDaya() {
        EventBus.getDefault().post(new OperationEventBean("2"));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
