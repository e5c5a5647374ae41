/*
 * Shows one dialysis adequacy record, loaded by its id through DialysisAdequacyPresenter, and
 * implements the view callbacks the presenter uses. showSuccessData fills the content list and the
 * Kt/V list and shows the first result value as text, while showResultData fills the table. The
 * presenter reaches patient id, context and content rows through this view, and the save button
 * hands control to it.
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

public class AdequacyInfoActivity extends BaseActivity implements DialysisAdequacyView {
    private RecyclerView rvContent;
    private RecyclerView rvResult;
    private RecyclerView rvTable;
    private TextView tvResult;
    private NestedScrollView scrollView;
    private AdequacyListAdapter mContentAdapter;
    private AdequacyListAdapter mResultAdapter;
    private TxcfxListAdapter mListAdapter;
    private String patientId;
    private DialysisAdequacyPresenter presenter;
    private RoundTextView btnSave;
    private String patientName;
    private String item_id;
    private MatchBean intentMatchBean;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int initView() {
        return R.layout.activity_dialysis_info;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();

        presenter = new DialysisAdequacyPresenter();
        // The view must be attached before any presenter call, because the presenter answers
        // through these callbacks.
        presenter.setView(this);

        // Intent extras: patient id and name, and the record id used for loading.
        getIntent().getStringExtra("matchData");
        patientId = getIntent().getStringExtra("patient_id");
        patientName = getIntent().getStringExtra("patient_name");
        item_id = getIntent().getStringExtra("id");
        TextToolBarLayout toolBarLayout = findViewById(R.id.toolbar);
        rvContent = findViewById(R.id.rv_content);
        btnSave = findViewById(R.id.btn_save);
        rvResult = findViewById(R.id.rv_result);
        scrollView = findViewById(R.id.scroll_view);
        rvTable = findViewById(R.id.rv_table);
        tvResult = findViewById(R.id.tv_result);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is left to the presenter, which can read the edited rows through
                // getContentData().
                presenter.savePeritonealDialysis();
            }


        });
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

        });
        // The adapters are created before the load request because showSuccessData and
        // showResultData write straight into them.
        initContentAdapter();
        presenter.getPeritonealDialysisById(item_id);

    }

    /**
     * Always returns the fixed type "2".
     */
    public String getPatientType() {
        return "2";
    }

    public void initContentAdapter() {
        mContentAdapter = new AdequacyListAdapter(2);
        rvContent.setAdapter(mContentAdapter);

        mResultAdapter = new AdequacyListAdapter(2);
        rvResult.setAdapter(mResultAdapter);

        mListAdapter = new TxcfxListAdapter();
        rvTable.setAdapter(mListAdapter);

    }

    @Override
    public String getPatientId() {
        return patientId;
    }


    @Override
    public void showSuccessDateData(List<DateBean> data) {

    }


    @Override
    public void showSuccessData(AdequacyBean data) {
        mContentAdapter.setList(data.getData());
        mResultAdapter.setList(data.getKt_v());
        // Only the first result entry is displayed, and nothing is shown when the list is null or
        // empty.
        if(data.getResult()!=null&&data.getResult().size()>0){
            tvResult.setText(data.getResult().get(0).getValue());
        }

    }

    @Override
    public void showResultData(List<TxcfxBean> data) {
        mListAdapter.setList(data);
    }

    @Override
    public List<AdequacyBean.ResultBean> getContentData() {
        // Returns the adapter's own row list, so the presenter sees the rows as currently held by
        // mContentAdapter.
        return mContentAdapter.getData();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
