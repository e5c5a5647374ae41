/*
 * Shows a patient's dialysis history (primary disease, dialysis way and dialysis start date) in
 * three editable fields, and saves it. initView gives the layout. initDataLocal binds the fields
 * and the toolbar, whose back button leaves and whose menu text saves. initDataNet loads the
 * stored values. The load and the save both send the patient_id extra, and each acts only on a
 * reply code of "0".
 */
package com.valroza.quasarpatientproject.activity.hemodialysis.minehealthinfo;

import android.text.TextUtils;
import android.widget.EditText;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PatientHealthInfo;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.base.BaseView;

import java.util.HashMap;

/**
 * The patient's dialysis history (primary disease, dialysis way and start date) that the
 * haemodialysis record shows; loaded with patient/getHealths and saved with user/editOther for the
 * patient_id extra.
 */
public class MineHealthInfoActivity extends BaseActivity implements BaseView {
    private EditText primaryDisease;
    private EditText dialysisWay;
    private EditText dialysisDate;

    @Override
    protected int initView() {
        return R.layout.activity_mine_health_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        primaryDisease = findViewById(R.id.edt_primary_disease);
        dialysisWay = findViewById(R.id.edt_dialysis_way);
        dialysisDate = findViewById(R.id.edt_dialysis_date);
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                save();
            }
        });
    }

    @Override
    protected void initDataNet() {
        super.initDataNet();
        HashMap<String, Object> map = new HashMap<>();
        // Both keys get the same patient_id extra, so the record is asked for on the patient's own
        // behalf; a missing extra puts null under both keys.
        map.put("patient_id", getIntent().getStringExtra("patient_id"));
        map.put("ask_user_id", getIntent().getStringExtra("patient_id"));
        HttpModel.requestDataNew("https://api.patient-service.example/patient/getHealths", map, (data, code) -> {
            // Any other code leaves the fields as they were, empty on first load, and shows
            // nothing.
            if ("0".equals(code)) {
                PatientHealthInfo info = GsonConvertUtil.getInstance().jsonConvertObj(PatientHealthInfo.class, data);
                // When conversion gives null or the reply has no "other" part, the fields are left
                // untouched rather than cleared.
                if (info != null && info.getOther() != null) {
                    primaryDisease.setText(info.getOther().getPrimary_disease());
                    dialysisWay.setText(info.getOther().getDialysis_way());
                    dialysisDate.setText(info.getOther().getDialysis_date());
                }
            }
        });
    }

    /**
     * BaseView's context is the activity itself.
     */
    @Override
    public android.content.Context getContext() {
        return this;
    }

    private void save() {
        String date = dialysisDate.getText().toString().trim();
        // An empty date passes and is sent empty. Only the digit shape is checked, not whether the
        // month or day exist, so a one-digit month is refused but month 13 is not.
        if (!TextUtils.isEmpty(date) && !date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            showTextHint("开始透析日期格式为 yyyy-MM-dd");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("patient_id", getIntent().getStringExtra("patient_id"));
        // Every value is trimmed, and an empty field is sent as an empty string rather than left
        // out.
        map.put("primary_disease", primaryDisease.getText().toString().trim());
        map.put("dialysis_way", dialysisWay.getText().toString().trim());
        map.put("dialysis_date", date);
        HttpModel.requestDataNew("https://api.patient-service.example/user/editOther", map, (data, code) -> {
            // Only a success code shows the hint and closes the screen; on any other code the
            // screen stays open with the edits kept.
            if ("0".equals(code)) {
                showHintView(32);
                finish();
            }
        });
    }
}
