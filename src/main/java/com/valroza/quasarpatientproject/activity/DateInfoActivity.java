/*
 * Shows peritoneal dialysis dates, kt_v values, a result table and one result text for the patient
 * given in the "patient_id" extra, with DialysisAdequacyPresenter as the data source.
 * initDataLocal binds the presenter to this view, finds the widgets, creates the three adapters
 * and only then starts the date request, so every adapter exists before a callback fills it. The
 * presenter answers through showSuccessDateData, showSuccessData and showResultData, and reads the
 * patient id through getPatientId. The save button hands saving to the presenter's
 * savePeritonealDialysis.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.AdequacyListAdapter;
import com.valroza.quasarpatientproject.adapter.DateListAdapter;
import com.valroza.quasarpatientproject.adapter.TxcfxListAdapter;
import com.valroza.quasarpatientproject.bean.AdequacyBean;
import com.valroza.quasarpatientproject.bean.DateBean;
import com.valroza.quasarpatientproject.bean.MatchBean;
import com.valroza.quasarpatientproject.bean.TxcfxBean;
import com.valroza.quasarpatientproject.presenter.DialysisAdequacyPresenter;
import com.valroza.quasarpatientproject.view.DialysisAdequacyView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.base.BaseActivity;

import java.util.List;

/**
 * 技术参数-透析充分性
 */
public class DateInfoActivity extends BaseActivity implements DialysisAdequacyView {
    private RecyclerView rvContent;
    private DateListAdapter mContentAdapter;
    private DialysisAdequacyPresenter presenter;
    private String patientId;
    private String patientName;
    private RoundTextView btnSave;
    private TxcfxListAdapter mListAdapter;
    private String item_id;
    private MatchBean intentMatchBean;

    private RecyclerView rvResult;
    private RecyclerView rvTable;
    private NestedScrollView scrollView;
    private TextView tvResult;
    private AdequacyListAdapter mResultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_date_info;
    }


    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        // The presenter gets this activity as its view and reads patient data back through the
        // view methods below.
        presenter = new DialysisAdequacyPresenter();
        presenter.setView(this);
        getIntent().getStringExtra("matchData");
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        item_id = getIntent().getStringExtra("id");

        TextToolBarLayout toolBar = findViewById(R.id.toolbar);
        rvContent = findViewById(R.id.rv_content);
        btnSave = findViewById(R.id.btn_save);
        rvResult = findViewById(R.id.rv_result);
        scrollView = findViewById(R.id.scroll_view);
        rvTable = findViewById(R.id.rv_table);
        tvResult = findViewById(R.id.tv_result);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.savePeritonealDialysis();
            }
        });


        toolBar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onMenuTextClick() {
            }
        });

        // Adapters must exist before the request below, because its callbacks write straight into
        // them.
        initContentAdapter();

        presenter.getPeritonealDate();
    }

    public void initContentAdapter() {
        //构建adapter和recyclerview
        mContentAdapter = new DateListAdapter(2);
        // DateListAdapter and AdequacyListAdapter both take the argument 2 here, the same value
        // AdequacyListAdapter gets for the result list in DialysisAdequacyActivity.
        rvContent.setAdapter(mContentAdapter);

        //构建adapter和recyclerview
        mResultAdapter = new AdequacyListAdapter(2);
        rvResult.setAdapter(mResultAdapter);

        //构建adapter和recyclerview
        mListAdapter = new TxcfxListAdapter();
        rvTable.setAdapter(mListAdapter);
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void showSuccessData(AdequacyBean data) {
        // The kt_v list fills rv_result. Only the first result entry's value becomes the text, and
        // a null or empty result list leaves the text as it was.
        mResultAdapter.setList(data.getKt_v());
        if (data.getResult() != null && data.getResult().size() > 0) {
            tvResult.setText(data.getResult().get(0).getValue());
        }
    }

    @Override
    public void showSuccessDateData(List<DateBean> data) {
        // Date rows fill the top list, rv_content.
        mContentAdapter.setList(data);
    }

    @Override
    public void showResultData(List<TxcfxBean> data) {
        // Table rows fill rv_table.
        mListAdapter.setList(data);
    }

    @Override
    public List<AdequacyBean.ResultBean> getContentData() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Fixed at "2", whereas DialysisAdequacyActivity takes its type from the "patient_type" extra.
     */
    public String getPatientType() {
        return String.valueOf(2);
    }
}
