/*
 * Shows one week's summary as a list. The summary is decoded from the JSON in the "data" intent
 * extra into an FMTXBean, and a three-button radio group switches the list among the bean's three
 * week-summary lists. Tapping a row flips its select flag between "1" and "0". The toolbar's menu
 * text hands the whole bean to FMTXPresenter.savePeritonealDialysisWeek. The same mFMTXBean feeds
 * the radio listener, the first list shown and the save call. As the presenter's FMTXView, only
 * getPatientId and getPatientType return real values, both taken from the intent; the other
 * getters return null and the two show callbacks do nothing.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.WeekListAdapter;
import com.valroza.quasarpatientproject.bean.FMTXBean;
import com.valroza.quasarpatientproject.bean.FMTXCalendarBean;
import com.valroza.quasarpatientproject.bean.MatchBean;
import com.valroza.quasarpatientproject.fragment.FMTXFragment;
import com.valroza.quasarpatientproject.fragment.TreatmentPlanFragment;
import com.valroza.quasarpatientproject.presenter.FMTXPresenter;
import com.valroza.quasarpatientproject.view.FMTXView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.List;

public class WeekJieActivity extends  BaseActivity implements FMTXView {

    private RecyclerView recyclerView;
    private TreatmentPlanFragment planFragment;
    private FMTXFragment fmtxFragment;
    private WeekListAdapter mContentAdapter;
    private FMTXBean mFMTXBean;
    private FMTXPresenter presenter;
    private RadioGroup radioGroup;
    private int selectType = 1;
    private String patientId;
    private String patientName;
    private String patientType;
    private MatchBean intentMatchBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_week_end;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        presenter=new FMTXPresenter();
        presenter.setView(this);
        String data = getIntent().getStringExtra("data");
        patientId=getIntent().getStringExtra("patient_id");
        patientName=getIntent().getStringExtra("patient_name");
        patientType=getIntent().getStringExtra("patient_type");

        // A missing or empty extra skips decoding and leaves mFMTXBean null.
        if (!TextUtils.isEmpty(data)){
            mFMTXBean = GsonConvertUtil.getInstance().strConvertObj(FMTXBean.class, data);
        }
        // The caller's bean is null until the day's record has loaded: then there is no week to show.
        if (mFMTXBean == null) {
            finish();
            // Returning here skips the view setup and the setList call at the end, which would
            // otherwise call getWeek_summary on a null bean.
            return;
        }
        TextToolBarLayout textToolBarLayout=findViewById(R.id.toolbar);
        recyclerView= findViewById(R.id.rv_list);
        radioGroup = findViewById(R.id.rg_type);
        // rb1 is checked before the listener is attached, so this call does not fire
        // onCheckedChanged while mContentAdapter is still null; the adapter is only created in
        // initContentAdapter below.
        radioGroup.check(R.id.rb1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb1, rb2 and rb3 show getDataOne, getDataTwo and getDataThe respectively; any
                // other id leaves the list as it is.
                if (checkedId==R.id.rb1){
                    selectType=1;
                    mContentAdapter.setList(mFMTXBean.getWeek_summary().getDataOne());
                }else if (checkedId==R.id.rb2){
                    selectType=2;
                    mContentAdapter.setList(mFMTXBean.getWeek_summary().getDataTwo());
                }else if (checkedId==R.id.rb3){
                    selectType=3;
                    mContentAdapter.setList(mFMTXBean.getWeek_summary().getDataThe());
                }
            }
        });

        textToolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                presenter.savePeritonealDialysisWeek(mFMTXBean);
            }
        });
        // The adapter must exist before the first list is set on the next line and before any
        // radio change, since both call mContentAdapter.
        initContentAdapter();
        mContentAdapter.setList(mFMTXBean.getWeek_summary().getDataOne());
    }

    public void initContentAdapter() {
        mContentAdapter = new WeekListAdapter();
        recyclerView.setAdapter(mContentAdapter);
            // Flips the tapped row's select flag: "1" becomes "0", and any other value becomes
            // "1". setData then puts the same item back at that position so the row is redrawn
            // with the new flag.
            mContentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    FMTXBean.WeekSummaryBean.DataOneBean item = mContentAdapter.getItem(position);
                    if (item.getSelect().equals("1")){
                        item.setSelect("0");
                    }else{
                        item.setSelect("1");
                    }
                    mContentAdapter.setData(position,item);
                }
            });
    }

    /**
     * Returns null, like the daily-entry getters that follow: this screen supplies no content
     * list, date, blood pressure, week sign or weight to the presenter.
     */
    @Override
    public List<FMTXBean.ContentBean> getContentData() {
        return null;
    }
    @Override
    public String getDateStr() {
        return null;
    }

    @Override
    public String getDiastole() {
        return null;
    }

    @Override
    public String getSystolic() {
        return null;
    }

    @Override
    public String getWeekSign() {
        return null;
    }

    @Override
    public String getWeight() {
        return null;
    }

    public String getPatientType() {
        return patientType;
    }

    /**
     * Returns null rather than this activity, so a caller asking the view for a Context gets none.
     */
    @Override
    public Context getContext() {
        return null;
    }

    /**
     * Left empty: data the presenter passes back is not displayed on this screen.
     */
    @Override
    public void showSuccessData(FMTXBean data) {
       }

    @Override
    public void showCalendarData(List<FMTXCalendarBean> data) {
    }

    @Override
    public String getPatientId() {
        return patientId;
    }
}
