/*
 * Lets the user record and review heart-rate readings for one day, using a form (date, time and
 * value rows plus submit), a table and a line chart. Every row click goes through one ClickProxy
 * to the base class's calendar, time and ruler pickers, whose callbacks (calendarChange,
 * timeSelect, rulerSelect) pass the choices to the presenter. The presenter answers through the
 * view methods (setCurrentDate, showCalendarData, refreshDataList, submitSuccess), and each
 * refresh rebuilds the chart from presenter.getChartData(). currentDate is the shared state: it is
 * read from the launching intent or the presenter, changed by the calendar, and used for every
 * request and submission.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.bean.HeartRateBean;
import com.valroza.quasarpatientproject.presenter.HeartRateFragmentPresenter;
import com.valroza.quasarpatientproject.view.HeartRateFragmentView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.line_chart.CustomXAxisRenderer;
import com.valroza.quasarpatientproject.widget.line_chart.HeartRateMarker;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HeartRateFragment extends DailyFragment implements HeartRateFragmentView {
    /**
     * Month being browsed, saved by calendarChange when the month changes; a date-row click
     * re-requests that month's warning marks only once cMaxDays is set.
     */
    private String cMaxDays;
    private String cMonth;
    private String cYears;
    private View rootView;
    private TextView submitBtn;
    private ItemDataView heartView;
    private ItemDataView dateView;
    private ItemDataView timeView;
    private RecyclerView recyclerView;
    private TextView tableName;
    private TextView lineDoseView;
    private LineChart chartView;
    private HeartRateFragmentPresenter presenter;
    /**
     * Day whose records are loaded and to which new readings are submitted; calendar picks set it
     * as years, month and day joined by hyphens.
     */
    private String currentDate;
    /**
     * Controls whether the left Y-axis labels and the unit label are visible; toggled by
     * openClosebtn and read by both changeYShow and initLineChart.
     */
    private boolean yLineShow = true;
    private ImageView openClosebtn;
    private int pageType;
    private View emptyContainer;

    /**
     * Makes onResume open the value picker automatically on the first resume only.
     */
    private boolean firstShowPager = true;
    /**
     * The presenter is created and bound here; instances recreated by the system get one in
     * onCreateView instead.
     */
    public static HeartRateFragment getInstance(String title) {
        HeartRateFragment instance = new HeartRateFragment();
        instance.tag = title;
        instance.presenter = new HeartRateFragmentPresenter();
        instance.presenter.setView(instance);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment recreated by the system skips getInstance, so the presenter is built and
        // bound here instead.
        if (presenter == null) {
            presenter = new HeartRateFragmentPresenter();
            presenter.setView(this);
        }
        // The inflated view is cached, so initData runs once per instance and later calls return
        // the same populated view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_heart_rate, null);
            initData();
        }
        return rootView;
    }

    private ClickProxy onClick = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the calendar at currentDate; the month's warning marks are fetched here only
            // if a month was already reported by calendarChange.
            if (v.getId() == R.id.date_layout) {
                showCalendarView(currentDate);
                if (!TextUtils.isEmpty(cMaxDays)) {
                    presenter.requestDailyCalendar(cYears, cMonth, cMaxDays, "ht_warn_sign");
                }
            } else if (v.getId() == R.id.time_layout) {
                showTimeDialog(dateView.getRightTextContent(), timeView.getRightTextContent());
            } else if (v.getId() == R.id.heart_layout) {
                // Seeds the picker with the row text minus its unit suffix, so "72次/分钟" becomes
                // "72"; 7 is the same ruler tag that showModifHeartDialog gives SelectRulerDialog.
                showRulerDialog(7, heartView.getRightTextContent().replace("次/分钟",""));
            } else if (v.getId() == R.id.btn_submit) {
                // New-record submit: date, time text and value text with flag 0; edits from
                // showModifHeartDialog pass nulls and flag 1 instead.
                presenter.submitDailyData(currentDate,
                        timeView.getRightTextContent(),
                        heartView.getRightTextContent(),0);
            }
        }
    });

    /**
     * Order matters: views are looked up first, currentDate is resolved before initViewData shows
     * it, and the table is set up before the day's data is requested and the chart is drawn.
     */
    private void initData() {
        heartView = rootView.findViewById(R.id.heart_layout);
        dateView = rootView.findViewById(R.id.date_layout);
        timeView = rootView.findViewById(R.id.time_layout);
        submitBtn = rootView.findViewById(R.id.btn_submit);
        recyclerView = rootView.findViewById(R.id.table_list);
        tableName = rootView.findViewById(R.id.table_name);
        lineDoseView = rootView.findViewById(R.id.dose_view);
        chartView = rootView.findViewById(R.id.chart_view);
        openClosebtn = rootView.findViewById(R.id.open_close_btn);
        emptyContainer = rootView.findViewById(R.id.empty_container);
        // Flips the Y-label visibility and reapplies it at once.
        openClosebtn.setOnClickListener(new ClickProxy(view -> {
            yLineShow = !yLineShow;
            changeYShow();
        }));
        submitBtn.setOnClickListener(onClick);
        submitBtn.setOnClickListener(onClick);
        dateView.setOnClickListener(onClick);
        timeView.setOnClickListener(onClick);
        heartView.setOnClickListener(onClick);

        LinearLayout calendarView = rootView.findViewById(R.id.calendar_layout);
        initCalendarView(calendarView);

        // An explicit DAILY_DATE extra wins; a missing or empty one falls back to the presenter's
        // date.
        currentDate = getActivity().getIntent().getStringExtra("DAILY_DATE");
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = presenter.getDate();
        }
        initViewData();
        // DAILY_TYPE defaults to 0 and only selects the title text here.
        pageType = getActivity().getIntent().getIntExtra("DAILY_TYPE", 0);
        setDailyTitle(pageType, tableName);
        // 3 is passed both to set up the table and to pick its header view.
        presenter.initTableData(recyclerView, 3, presenter.getTableHeaderView(3));
        initDateNet();
        // Draws the chart from whatever the presenter already holds (possibly empty);
        // refreshDataList redraws it after the request returns.
        initLineChart(chartView, presenter.getChartData());
        lineDoseView.setText("次/分钟");
        // Applied after the chart setup so the toggle button's selected state matches yLineShow
        // from the start.
        changeYShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only on the first resume and only when the inherited initPageType is 0: simulates a
        // click on the value row so the ruler picker opens right away.
        if (firstShowPager && initPageType == 0) {
            firstShowPager = false;
            onClick.onClick(heartView);
        }
    }

    /**
     * Hides the Y labels by making their text transparent instead of disabling the axis, so the
     * axis keeps its space and the plot does not shift; the unit label goes INVISIBLE for the same
     * reason.
     */
    private void changeYShow() {
        openClosebtn.setSelected(yLineShow);
        YAxis axisLeft = chartView.getAxisLeft();
        if (yLineShow) {
            axisLeft.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            lineDoseView.setVisibility(View.VISIBLE);
        } else {
            axisLeft.setTextColor(Color.TRANSPARENT);
            lineDoseView.setVisibility(View.INVISIBLE);
        }
        chartView.invalidate();
    }

    private void initDateNet() {
        presenter.requestDailyData(currentDate);
    }

    private void initViewData() {
        dateView.setRightText(currentDate);
        timeView.setRightText(DateUtil.getHourAndMin(System.currentTimeMillis()));
        heartView.setRightText("");
    }

    @Override
    void calendarChange(String cYears, String cMonth, String day, String cMaxDays, boolean isRequestDaily) {
        // true means a day was picked: the date string is built, shown, loaded and stored, and
        // setCurrentDate also scrolls the calendar to it.
        if (isRequestDaily) {
            String currentData = cYears + "-" + cMonth + "-" + day;
            presenter.setDateSelect(dateView, currentData);
            presenter.requestDailyData(currentData);
            setCurrentDate(currentData);
        } else {
            // false means the visible month changed: it is remembered for later date-row clicks
            // and its warning marks are requested.
            this.cYears = cYears;
            this.cMonth = cMonth;
            this.cMaxDays = cMaxDays;
            presenter.requestDailyCalendar(cYears, cMonth, cMaxDays, "ht_warn_sign");
        }
    }

    @Override
    void timeSelect(String hour, String min) {
        presenter.setTimeData(timeView, hour, min);
    }

    @Override
    void rulerSelect(int rulerTag, String unit) {
        // rulerTag is ignored; any ruler result is written to the value row.
        presenter.setHeartData(heartView, unit);
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
        dateView.setRightText(currentDate);
        calendarScroll(currentDate);
    }

    @Override
    public void showCalendarData(List<DailyCalendarBean> list) {
        setCalendarData(list);
    }

    @Override
    public void submitSuccess() {
        // Clears the value so the same reading is not sent twice, then reloads the day so the
        // table and chart show the new record.
        heartView.setRightText("");
        presenter.requestDailyData(currentDate);
    }

    @Override
    public <T extends DailyTableView> void refreshDataList(List<T> daliy) {
        // The presenter can call back before onCreateView has run; there is nothing to update
        // then.
        if (rootView == null) {
            return;
        }
        // The table container is hidden for a null or empty list, but the chart is always rebuilt
        // from presenter.getChartData(), not from this argument.
        if (daliy == null || daliy.size() == 0) {
            rootView.findViewById(R.id.table_detail_container).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.table_detail_container).setVisibility(View.VISIBLE);
        }
        initLineChart(chartView, presenter.getChartData());
    }

    @Override
    public String getCurrentDate() {
        return currentDate;
    }


    @Override
    public void sureDelete(Object item) {
        presenter.removeData(item);
    }

    @Override
    public void showModifHeartDialog(HeartRateBean data) {
        // Uses the same ruler tag 7 as the value row in the form.
        SelectRulerDialog rulerDialog = new SelectRulerDialog(getActivity(), 7);
        rulerDialog.show();
        // Preselects the stored value when present; a non-numeric value makes parseFloat throw.
        if (!TextUtils.isEmpty(data.getValue())) {
            rulerDialog.setShowDefaultValue(Float.parseFloat(data.getValue()));
        }
        // The edited value reaches the presenter only through the bean, since time and value are
        // passed as null with flag 1.
        rulerDialog.setClickSureListener(value -> {
            rulerDialog.cancel();
            data.setRecord_value(value);
            presenter.submitDailyData(currentDate,
                    null,
                    null,1);
        });
    }


    /**
     * Reconfigures the whole chart on each call; the empty-state view is shown when the list is
     * empty.
     */
    private void initLineChart(LineChart chartView, List<HeartRateBean> chartStepBeans) {
        if (chartStepBeans.size() <= 0) {
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.GONE);
        }
        chartView.setDrawBorders(false);
        // 设置数据
        List<Entry> entries = new ArrayList<>();
        // Parallel to entries: the point at index i is drawn in color_unusual when that bean is
        // flagged as a warning, otherwise in theme_color.
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < chartStepBeans.size(); i++) {
            // Each HeartRateBean is itself an Entry, so its own x and y place the point.
            entries.add(chartStepBeans.get(i));
            if (chartStepBeans.get(i).isWarning()) {
                colors.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                colors.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }
        LineDataSet set = new LineDataSet(entries, "");

        // 设置线条颜色和宽度
        set.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        set.setLineWidth(2.5f); // 设置线条宽度
        // 自定义数据点样式
        set.setDrawCircles(true); // 显示数据点
        set.setMode(LineDataSet.Mode.LINEAR); // 设置线性模式
        set.setCircleColors(colors); // 设置数据点颜色
        set.setCircleRadius(5f); // 设置数据点半径
        set.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color)); // 设置数据点中心颜色
        set.setDrawCircleHole(false); // 不显示数据点中心

        set.setDrawValues(true);
        // 设置高亮线条
        set.setHighlightEnabled(true); // 允许选择高亮线条
        set.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color)); // 设置高亮线条颜色
        set.setDrawHorizontalHighlightIndicator(false); // 只显示垂直高亮线条
        set.setHighlightLineWidth(1); // 高亮线条宽度
        LineData lineData = new LineData(set);
        // 设置图表显示参数
        chartView.setNoDataText("暂无数据");
        // LineData.setDrawValues applies to every data set, so this overrides
        // set.setDrawValues(true) and point values stay hidden.
        lineData.setDrawValues(false);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15f);
        XAxis xAxis = chartView.getXAxis(); // 获取X轴对象
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 将X轴放置在底部
        xAxis.setGranularity(1f); // 设置X轴值的颗粒度（最小间隔）
        xAxis.setLabelCount(4, false); // 设置X轴标签数量
        xAxis.setDrawGridLines(false); // 设置X轴线是否显示网格线
        xAxis.setTextSize(12);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f); // 设置标签旋转角度

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is used as a list index; the cast truncates, so 2.7 reads bean 2,
                // and -0.5 reads bean 0 as well.
                int lastIndex = (int) value;
                if (lastIndex >= chartStepBeans.size()) {
                    return " ";
                }
                try {
                    // The label is built from this point's time and the previous one's, with ""
                    // for the first point; an index past the end, a negative index or any
                    // exception gives " ".
                    String currentTime = chartStepBeans.get(lastIndex).getRecord_datetime();
                    lastIndex--;
                    String lastTime = lastIndex >= 0 ? chartStepBeans.get(lastIndex).getRecord_datetime() : "";
                    return DateUtil.getLineDateStr(lastTime, currentTime);
                } catch (Exception e) {
                }
                return " ";
            }
        }); // 设置轴对象的值格式于
        // The custom renderer draws X labels against the left-axis transformer; the 24-pixel extra
        // bottom offset leaves room for them.
        chartView.setXAxisRenderer(new CustomXAxisRenderer(chartView.getViewPortHandler(), chartView.getXAxis(), chartView.getTransformer(YAxis.AxisDependency.LEFT)));
        chartView.setExtraBottomOffset(24f);

        YAxis leftAxis = chartView.getAxisLeft(); // 获取左侧Y轴对象
        leftAxis.setEnabled(true); // 启用左侧Y轴
        chartView.getAxisRight().setEnabled(false); // 禁用右侧Y轴
        leftAxis.setDrawGridLines(false); // 不显示网格线
        leftAxis.setGranularity(1f); // 设置Y轴值的颗粒度（最小间隔）
        leftAxis.setLabelCount(6, false); // 设置Y轴标签数量
        leftAxis.setAxisMinimum(0f);

        List<Float> yCharData = new ArrayList<>();
        for (HeartRateBean bean : chartStepBeans) {
            // Record values are parsed as floats; a non-numeric value throws here and stops the
            // chart setup.
            yCharData.add(Float.valueOf(bean.getRecord_value()));
        }
        if (yCharData.size() > 0) {
            // The top is the highest reading plus 30, so readings 72, 95 and 130 give 160; with no
            // readings it is fixed at 200.
            leftAxis.setAxisMaximum(Collections.max(yCharData) + 30f);
        } else {
            leftAxis.setAxisMaximum(200f);
        }
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Math.round returns a long, so dividing by 10 is integer division and drops the
                // decimal: 72.5 becomes 725 and then 72; the two spaces pad the label away from
                // the plot.
                return Math.round(value * 10) / 10 + "  ";

            }
        });
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
        }
        // 创建上限虚线
        LimitLine upperLimitLine = new LimitLine(100f, "");
        upperLimitLine.setLineWidth(1f);
        upperLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upperLimitLine.setTextSize(9f);
        upperLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        upperLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        // Dash pattern: 15 drawn, 10 skipped, starting at phase 0; the 60 line below uses the same
        // pattern.
        upperLimitLine.enableDashedLine(15f, 10f, 0f);

        // 创建下限虚线
        LimitLine lowerLimitLine = new LimitLine(60f, "");
        lowerLimitLine.setLineWidth(1f);
        lowerLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lowerLimitLine.setTextSize(9f);
        lowerLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        lowerLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        lowerLimitLine.enableDashedLine(15f, 10f, 0f);

        // 移除所有限制线
        leftAxis.removeAllLimitLines();

        // 将限制线添加到Y轴
        leftAxis.addLimitLine(upperLimitLine);
        leftAxis.addLimitLine(lowerLimitLine);

        leftAxis.setSpaceTop(20f);


        Legend legend = chartView.getLegend(); // 获取图例对象
        legend.setEnabled(false); // 隐藏图例
        Description description = new Description();
        description.setEnabled(false); // 隐藏描述标签
        chartView.setDescription(description);
        HeartRateMarker mv = new HeartRateMarker(getActivity());

        // 设置点标记
        chartView.setMarker(mv);

        chartView.setDragEnabled(true); // 允许拖动

        chartView.setScaleEnabled(true); // 启用缩放
        chartView.setPinchZoom(false); // 禁用双指缩放
        chartView.setScaleXEnabled(true); // 启用X轴缩放
        chartView.setScaleYEnabled(false);
        chartView.setDoubleTapToZoomEnabled(false);
        // Only taps select a point and show the HeartRateMarker, so dragging pans the chart
        // without moving the highlight.
        chartView.setHighlightPerDragEnabled(false);
        chartView.setHighlightPerTapEnabled(true);

        // 设置数据到图表
        chartView.setData(lineData);

        // Window limits are set after setData because they depend on the loaded x range.
        setLineScrollStatus(chartStepBeans.size());
    }

    /**
     * Gates the jump to the newest point when data is first loaded.
     */
    private boolean isFirst = true;//是否第一次写入数据

    /**
     * Fixes the window to 6 points and scrolls to the end first, then sets the limits by count: 1
     * point allows a range of 1 to 2 with X scaling off; 10 points allow up to 10; 40 points cap
     * the window at 18, with a minimum of 6 in both of the latter cases.
     */
    private void setLineScrollStatus(int size) {
        chartView.setDoubleTapToZoomEnabled(false);
        // 有数据时移动到最新的数据处
        if (isFirst && size > 0) {
            chartView.setVisibleXRangeMaximum(6);
            chartView.setVisibleXRangeMinimum(6);
            chartView.moveViewToX(size);
        }
        if (size == 1) {
            chartView.setVisibleXRangeMaximum(size + 1);
            chartView.setVisibleXRangeMinimum(1);
            chartView.setScaleXEnabled(false);
        } else if (size < 18) {
            chartView.setVisibleXRangeMaximum(size);
            chartView.setVisibleXRangeMinimum(6);
            chartView.setScaleXEnabled(true);
        } else {
            chartView.setVisibleXRangeMaximum(18);
            chartView.setVisibleXRangeMinimum(6);
            chartView.setScaleXEnabled(true);
        }
        chartView.invalidate();
    }
}
