/*
 * Shows one dialysis item as a table filled by the presenter and a line chart built from the same
 * data. The setters for patientId and pageName must run before the view is created, because
 * onCreateView hands both to the presenter straight away. When the data arrives, refreshListData,
 * the view callback, turns each numeric value into a chart point.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.presenter.DialusisDetailFragmentPresenter;
import com.valroza.quasarpatientproject.view.DailyDetailView;
import com.valroza.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One peritoneal dialysis item (page name) over the records: a table and a line of its values.
 */
public class DialysisDetailFragment extends BaseFragment implements DailyDetailView {
    private DialusisDetailFragmentPresenter<DailyTableView> presenter;
    private String patientId;
    private int pageType;
    private String pageName;
    private LineChart lineChart;

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    protected void initPresenter() {
        // onCreateView relies on this presenter already being set.
        presenter = new DialusisDetailFragmentPresenter<>();
        presenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialysis_detail, container, false);
        lineChart = view.findViewById(R.id.line_chart);
        RecyclerView table = view.findViewById(R.id.table_list);
        presenter.initTableData(table, pageName, view.findViewById(R.id.header_divider), view.findViewById(R.id.footer_divider));
        // Runs after lineChart is found, so a callback that draws the chart does not hit a null
        // field.
        presenter.requestDailyData(pageName, patientId);
        return view;
    }

    @Override
    public <T extends DailyTableView> void refreshListData(List<T> data) {
        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            try {
                // The list index is the x value, so skipped entries leave gaps: "3.2", "n/a" and
                // "4.0" give points at x 0 and x 2.
                entries.add(new Entry(i, Float.parseFloat(data.get(i).getValue())));
            } catch (Exception ignored) {
                // a value that is no number has no point
            }
        }
        // An empty entries list still replaces the data, leaving a chart with no points.
        lineChart.setData(new LineData(new LineDataSet(entries, pageName)));
        // The chart redraws only after invalidate, so new data would not show without this call.
        lineChart.invalidate();
    }

    @Override
    public Context getContext() {
        // getActivity is null while the fragment is detached, so callers must allow for a null
        // context.
        return getActivity();
    }
}
