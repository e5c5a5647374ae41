/*
 * Shows the follow-up reminders for one patient and opens a reminder's doctor. initDataLocal wires
 * the toolbar and hands the list to the presenter. initDataNet then asks the presenter to load the
 * reminders. The presenter calls goDoctorDetail back when a row is picked.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ReviewHintBean;
import com.valroza.quasarpatientproject.presenter.ReviewHintPresenter;
import com.valroza.quasarpatientproject.view.ReviewHintView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

/**
 * The follow-up visit reminders doctors set for a patient ("patient_id", else the user); a
 * reminder opens its doctor's page.
 */
public class ReviewHintActivity extends BaseActivity implements ReviewHintView {

    private ReviewHintPresenter presenter;

    @Override
    protected int initView() {
        return R.layout.activity_review_hint;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        presenter = new ReviewHintPresenter();
        presenter.setView(this);
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent("复诊提醒");
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // The presenter takes the RecyclerView itself, so the adapter and the row taps live there,
        // not here.
        presenter.initList(findViewById(R.id.review_list));
    }

    @Override
    protected void initDataNet() {
        String patientId = getIntent().getStringExtra("patient_id");
        // A missing or empty patient_id extra falls back to the stored user's id, so opening the
        // screen without the extra shows the user's own reminders.
        presenter.requestReviewHis(TextUtils.isEmpty(patientId) ? DBManager.getInstance().getUserInfo().getUserId() : patientId);
    }

    @Override
    public void goDoctorDetail(ReviewHintBean bean) {
        Intent intent = new Intent();
        intent.putExtra("advisory_id", bean.getDoctor_id());
        // The screen is started by class name inside this app's package, and the doctor id travels
        // as advisory_id.
        intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity");
        startActivity(intent);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
