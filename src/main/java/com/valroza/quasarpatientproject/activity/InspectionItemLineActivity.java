/*
 * Shows how one lab item changes across records up to today, as a line chart plus a date/value
 * table. The presenter sets up the table and fetches values by title, then hands them back through
 * showLineData, and it reads the range from startDate and endDate. It differs from the follow-up
 * twin only in the request and the end date.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.NetInspectionItemBean;
import com.valroza.quasarpatientproject.presenter.InspectionItemLinePresenter;
import com.valroza.quasarpatientproject.view.InspectionItemLineView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One lab item (INSPECTION_TITLE, unit INSPECTION_DOSE) over the lab records up to today: its
 * values as a line and as a date/value table. The follow-up twin is FollowInspectionItemLineActivity.
 */
public class InspectionItemLineActivity extends BaseActivity implements InspectionItemLineView {
    private InspectionItemLinePresenter presenter;
    private LineChart lineChart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is bound before super.onCreate because initDataLocal already uses it.
        presenter = new InspectionItemLinePresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        // Uses the same layout as the follow-up version.
        return R.layout.activity_follow_inspection_item_line;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        String title = getIntent().getStringExtra("INSPECTION_TITLE");
        TextToolBarLayout toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleContent(title);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.item_dose)).setText(getIntent().getStringExtra("INSPECTION_DOSE"));
        lineChart = findViewById(R.id.line_chart);
        RecyclerView table = findViewById(R.id.line_table);
        // The table is bound before the request, so the reply has somewhere to go.
        presenter.initLineTable(table, title);
        // Asks for the lab records, not the follow-up ones.
        presenter.requestLineData(title);
    }

    @Override
    public void showLineData(List<NetInspectionItemBean.InspectionItemsBean> list) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            NetInspectionItemBean.InspectionItemsBean item = list.get(i);
            // The items are chart entries themselves, and x is the list position. So four records
            // sit at x 0 to 3 whatever their dates.
            item.setX(i);
            item.setY(item.getValue());
            entries.add(item);
        }
        // Replaces any earlier data; invalidate redraws the chart with it.
        lineChart.setData(new LineData(new LineDataSet(entries, getIntent().getStringExtra("INSPECTION_TITLE"))));
        lineChart.invalidate();
    }

    /** All earlier records. */
    @Override
    public String startDate() {
        return "";
    }

    @Override
    public String endDate() {
        // Today is the upper bound of the range.
        return CalendarUtil.getDate();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
