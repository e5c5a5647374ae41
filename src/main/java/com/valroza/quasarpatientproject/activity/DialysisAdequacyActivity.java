/*
 * Edits and reviews peritoneal dialysis adequacy for the patient in the intent extras through
 * DialysisAdequacyPresenter. Two tabs switch between a scroll view and a history table. The scroll
 * view holds editable content rows, kt_v results and a result radio group; the table shows past
 * results. initDataLocal binds the presenter, sets up the widgets and adapters, then requests the
 * current data, which returns through showSuccessData. Choosing the second tab requests the table
 * through showResultData, and tapping a table row opens AdequacyInfoActivity for that row. The
 * save button hands saving to the presenter, which can read the edited rows through
 * getContentData.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundTextView;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.AdequacyListAdapter;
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
 * 技术参数-透析充分性--腹透版
 */
public class DialysisAdequacyActivity extends BaseActivity implements DialysisAdequacyView {
    private RecyclerView rvContent;
    private AdequacyListAdapter mContentAdapter;
    private DialysisAdequacyPresenter presenter;
    private String patientId;
    private String patientName;
    private RoundTextView btnSave;
    private TxcfxListAdapter mListAdapter;
    private MatchBean intentMatchBean;

    private RecyclerView rvResult;
    private RecyclerView rvTable;
    private NestedScrollView scrollView;
    private RadioGroup rgTab;
    private RadioGroup rgResult;
    private AdequacyListAdapter mResultAdapter;
    private String patientType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_dialysis_adequacy;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        presenter = new DialysisAdequacyPresenter();
        presenter.setView(this);
        getIntent().getStringExtra("matchData");
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        // Unlike DateInfoActivity, the patient type comes from the "patient_type" extra and is
        // null if the caller leaves it out.
        patientType = getIntent().getStringExtra("patient_type");

        TextToolBarLayout toolBar = findViewById(R.id.toolbar);
        rvContent = findViewById(R.id.rv_content);
        btnSave = findViewById(R.id.btn_save);
        rvResult = findViewById(R.id.rv_result);
        rgTab = findViewById(R.id.rg_type);
        scrollView = findViewById(R.id.scroll_view);
        rvTable = findViewById(R.id.rv_table);
        rgResult = findViewById(R.id.radioGroup);

        // The first tab is checked before the change listener is attached, so the first tab shows
        // without fetching the result table.
        rgTab.check(R.id.rb_tab1);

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
        });

        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each switch to the second tab requests the table again; switching back only
                // changes visibility.
                if (checkedId == R.id.rb_tab1) {
                    scrollView.setVisibility(View.VISIBLE);
                    rvTable.setVisibility(View.GONE);
                } else {
                    scrollView.setVisibility(View.GONE);
                    rvTable.setVisibility(View.VISIBLE);
                    presenter.getPeritonealDialysisResult();
                }
            }
        });

        initContentAdapter();

        // The first load fills the content list, the kt_v results and the radio group through
        // showSuccessData.
        presenter.getPeritonealDialysis();
    }

    public void initContentAdapter() {
        //构建adapter和recyclerview
        mContentAdapter = new AdequacyListAdapter(1);
        // The content and result lists use AdequacyListAdapter with different arguments, 1 and 2.
        rvContent.setAdapter(mContentAdapter);

        //构建adapter和recyclerview
        mResultAdapter = new AdequacyListAdapter(2);
        rvResult.setAdapter(mResultAdapter);

        //构建adapter和recyclerview
        mListAdapter = new TxcfxListAdapter();
        rvTable.setAdapter(mListAdapter);

        mListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(DialysisAdequacyActivity.this, AdequacyInfoActivity.class);
                intent.putExtra("patient_id", patientId);
                intent.putExtra("patient_name", patientName);
                // The tapped row's id goes to AdequacyInfoActivity as "id", along with the patient
                // id and name.
                intent.putExtra("id", mListAdapter.getItem(position).getId());
                goNext(intent);
            }
        });
    }

    public String getPatientType() {
        return patientType;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void showSuccessData(AdequacyBean data) {
        // data.getData() fills the editable content list and the kt_v list fills the results.
        mContentAdapter.setList(data.getData());

        mResultAdapter.setList(data.getKt_v());

        if (data.getResult() != null && data.getResult().size() > 0) {
            String result = data.getResult().get(0).getValue();
            // Only the first result value picks a button: 充分 checks rb1, 不充分 checks rb2, and any
            // other value leaves the group unchanged.
            if (result.equals("充分")) {
                rgResult.check(R.id.rb1);
            } else if (result.equals("不充分")) {
                rgResult.check(R.id.rb2);
            }
        }

    }

    /**
     * Date data is not shown on this screen.
     */
    @Override
    public void showSuccessDateData(List<DateBean> data) {

    }

    @Override
    public void showResultData(List<TxcfxBean> data) {
        mListAdapter.setList(data);
    }

    @Override
    public List<AdequacyBean.ResultBean> getContentData() {
        // Returns the content adapter's own list, which starts as the rows set by showSuccessData.
        return mContentAdapter.getData();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
