/*
 * Lists the logged-in user's medical records, with a drop-down filter that picks a reason or a
 * custom date range. MedicalRecordPresenter sets up both lists and loads records through
 * createRequestDataParams. This activity supplies the patient id and the chosen range through the
 * MedicalRecordView getters. Records reload on setup, on every onResume, after a preset reason is
 * picked, and after a custom range is confirmed. The toolbar menu text and the back key first
 * close the open filter. Otherwise the menu text opens EditMedicalActivity for a new record and
 * back leaves the screen.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.MedicalRecordBean;
import com.valroza.quasarpatientproject.presenter.MedicalRecordPresenter;
import com.valroza.quasarpatientproject.view.MedicalRecordView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.SlectTimeDoubleDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

public class MedicalRecordActivity extends BaseActivity implements MedicalRecordView {

    private TextToolBarLayout toolBarLayout;
    private TextView searchTitle;
    private LinearLayout searchContainer;
    private RecyclerView recordList, searchList;
    private LinearLayout searchListContainer;
    private TextView tvReason;
    private MedicalRecordPresenter presenter;
    private String patientId;
    /**
     * Null until a custom range is confirmed. It is later reused as the dialog default and is
     * expected to hold the year at characters 0 to 3, the month at 5 to 6 and the day from 8 on.
     */
    private String widgetStartTime;
    private String widgetEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new MedicalRecordPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_medical_record;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // The patient id comes from the stored user info and is passed to EditMedicalActivity as
        // "patient_id".
        patientId = DBManager.getInstance().getUserInfo().getUserId();

        toolBarLayout = findViewById(R.id.toolbar);
        searchTitle = findViewById(R.id.search_title);

        searchContainer = findViewById(R.id.search_container);
        recordList = findViewById(R.id.medical_record_list);
        searchList = findViewById(R.id.search_list);
        searchListContainer = findViewById(R.id.search_list_container);
        tvReason = findViewById(R.id.tv_reason);

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onMenuTextClick() {
                // While the filter is open, the menu text acts as a close button instead of
                // opening the editor.
                if (searchListContainer.getVisibility() == View.VISIBLE) {
                    changeSearchStatus(false);
                } else {
                    Intent intent = new Intent(getContext(), EditMedicalActivity.class);
                    intent.putExtra("patient_id", patientId);
                    startActivity(intent);
                }
            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        searchContainer.setOnClickListener(new ClickProxy(view -> {
            if (searchListContainer.getVisibility() == View.VISIBLE) {
                changeSearchStatus(false);
            } else {
                changeSearchStatus(true);
            }
        }));

        // An empty listener still makes the container clickable, so taps on its blank area are
        // consumed instead of reaching views behind it.
        searchListContainer.setOnClickListener(view -> {

        });


        presenter.initSearchList(searchList);
        presenter.initRecordList(recordList);
        // The first load runs once both lists are set up.
        presenter.createRequestDataParams();
    }


    /**
     * Shows the chosen reason as the label. The custom entry keeps the filter open and asks for a
     * date range. Any other reason closes the filter and reloads at once.
     */
    @Override
    public void changeSearchData(String reason) {
        tvReason.setText(reason);
        switch (reason) {
            case "自定义":
                showSelectTimeDialog();
                break;
            default:
                changeSearchStatus(false);
                presenter.createRequestDataParams();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so changes made in
        // EditMedicalActivity show up.
        presenter.createRequestDataParams();
    }

    public void showSelectTimeDialog() {
        SlectTimeDoubleDialog dialog = new SlectTimeDoubleDialog(this);
        dialog.show();

        // The last confirmed start date is split by position to preset the picker's year, month
        // and day.
        if (!TextUtils.isEmpty(widgetStartTime))
            dialog.setDefaultDate(widgetStartTime.substring(0, 4), widgetStartTime.substring(5, 7), widgetStartTime.substring(8));
        dialog.setClickListener((startTime, endTime) -> {
            widgetStartTime = startTime;
            widgetEndTime = endTime;
            changeSearchStatus(false);
            // The label shows the range as "start~end", and the filter closes before the reload.
            tvReason.setText(startTime + "~" + endTime);
            presenter.createRequestDataParams();
        });
    }

    private void changeSearchStatus(boolean show) {
        if (show){
            searchListContainer.setVisibility(View.VISIBLE);
            searchTitle.setSelected(true);
        }else {
            searchListContainer.setVisibility(View.GONE);
            searchTitle.setSelected(false);
        }
    }

    /**
     * Back closes the filter first; the screen is left only when the filter is already hidden.
     */
    @Override
    public void onBackPressed() {
        if (searchListContainer.getVisibility() == View.VISIBLE)
            changeSearchStatus(false);
        else
            super.onBackPressed();
    }

    @Override
    public String getBeginDate() {
        return widgetStartTime;
    }

    @Override
    public String getEndDate() {
        return widgetEndTime;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    /**
     * Opens the same editor as for a new record, but adds the record as JSON under "DATA".
     */
    @Override
    public void editRecord(MedicalRecordBean bean) {
        Intent intent = new Intent(getContext(), EditMedicalActivity.class);
        intent.putExtra("patient_id", patientId);
        intent.putExtra("DATA", GsonConvertUtil.getInstance().beanConvertJson(bean));
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
