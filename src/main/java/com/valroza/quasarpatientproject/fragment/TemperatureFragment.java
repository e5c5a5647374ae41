/*
 * Lets the patient record a body temperature for a chosen date and time, and shows that day's
 * records as a table and a line chart. The calendar, time picker and ruler dialog come from
 * DailyFragment and answer through calendarChange, timeSelect and rulerSelect. Those callbacks and
 * the row clicks hand values to TemperatureFragmentPresenter, which loads and submits records and
 * calls back through TemperatureFragmentView. currentDate is the shared state: it comes from the
 * launching intent or the presenter, is replaced by calendar picks, and is used for each reload
 * and submit. Each refreshDataList call rebuilds the chart from the presenter's chart data.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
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
import com.valroza.quasarpatientproject.bean.TemptureBean;
import com.valroza.quasarpatientproject.presenter.TemperatureFragmentPresenter;
import com.valroza.quasarpatientproject.view.TemperatureFragmentView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.line_chart.CustomXAxisRenderer;
import com.valroza.quasarpatientproject.widget.line_chart.TemperatureMarker;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * desc   : 体温记录
 */

public class TemperatureFragment extends DailyFragment implements TemperatureFragmentView {

    private TextView lineDoseView;
    private LineChart chartView;
    private View rootView;
    private View emptyContainer;
    private ItemDataView dateView, timeView, templateView;
    private TextView submitBtn;
    private TemperatureFragmentPresenter presenter;
    /**
     * Date of the records being shown and submitted, as text. It starts as DAILY_DATE from the
     * intent or the presenter's default, and then follows each day picked in the calendar.
     */
    private String currentDate;
    /**
     * Year, month and day count of the calendar month last reported. cMaxDays stays empty until
     * the first month callback.
     */
    private String cYears, cMonth, cMaxDays;
    private TextView tableName;
    private RecyclerView recyclerView;
    /**
     * Whether the Y-axis labels and the unit text are visible. It starts true and is flipped by
     * openClosebtn.
     */
    private boolean yLineShow = true;
    private ImageView openClosebtn;
    /**
     * When true and there is data, the chart layout fixes a 6-point window and scrolls to the end.
     */
    private boolean isFirst = true;
    /**
     * DAILY_TYPE from the intent, default 0, used to choose the table title.
     */
    private int pageType;

    /**
     * Guards the automatic opening of the ruler dialog on the first qualifying resume.
     */
    private boolean firstShowPager = true;

    /**
     * Use this factory. The presenter is set here, or created in onCreateView when the system
     * re-creates the fragment, and initData calls it straight away.
     */
    public static TemperatureFragment getInstance(String tag) {
        TemperatureFragment fragment = new TemperatureFragment();
        fragment.tag = tag;
        fragment.presenter = new TemperatureFragmentPresenter();
        fragment.presenter.setView(fragment);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused, so the widgets, listeners and first requests
        // in initData run only once per instance.
        if (rootView == null) {
            if (presenter == null) {
                presenter = new TemperatureFragmentPresenter();
                presenter.setView(this);
            }
            // Inflated without a parent, so no layout parameters from the container are applied to
            // the root.
            rootView = inflater.inflate(R.layout.layout_temperature, null);
            initData();
        }
        return rootView;
    }


    /**
     * desc   : 初始化控件
     */
    private void initData() {
        dateView = rootView.findViewById(R.id.date_layout);
        timeView = rootView.findViewById(R.id.time_layout);
        templateView = rootView.findViewById(R.id.template_layout);
        submitBtn = rootView.findViewById(R.id.btn_submit);
        recyclerView = rootView.findViewById(R.id.table_list);
        tableName = rootView.findViewById(R.id.table_name);
        lineDoseView = rootView.findViewById(R.id.dose_view);
        chartView = rootView.findViewById(R.id.chart_view);
        emptyContainer = rootView.findViewById(R.id.empty_container);
        openClosebtn = rootView.findViewById(R.id.open_close_btn);
        dateView.setOnClickListener(onClick);
        timeView.setOnClickListener(onClick);
        templateView.setOnClickListener(onClick);
        submitBtn.setOnClickListener(onClick);
        openClosebtn.setOnClickListener(new ClickProxy(v -> {
            yLineShow = !yLineShow;
            changeYShow();
        }));
        initCalendarView((LinearLayout) rootView.findViewById(R.id.calendar_layout));
        // The launching intent may preset the date; otherwise the presenter supplies one.
        currentDate = getActivity().getIntent().getStringExtra("DAILY_DATE");
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = presenter.getDate();
        }
        // The table is set up before the first data request is made.
        presenter.initTableData(recyclerView, 3, presenter.getTableHeaderView(0));
        pageType = getActivity().getIntent().getIntExtra("DAILY_TYPE", 0);
        // Order matters: the rows need currentDate before the day's records are requested, and
        // changeYShow runs last so the label colour matches yLineShow after the chart is built.
        initViewData();
        initDateNet();
        setDailyTitle(pageType, tableName);
        initLineChart(chartView, presenter.getChartData());
        lineDoseView.setText("°C");
        changeYShow();
    }


    /**
     * One click handler serves all four rows, wrapped in ClickProxy like the toggle button.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        if (v.getId() == R.id.date_layout) {
            showCalendarView(currentDate);
            //同步日历打点信息
            if (!TextUtils.isEmpty(cMaxDays)) {
                presenter.requestDailyCalendar(cYears, cMonth, cMaxDays, "t_warn_sign");
            }
        } else if (v.getId() == R.id.time_layout) {
            showTimeDialog(dateView.getRightTextContent(), timeView.getRightTextContent());
        } else if (v.getId() == R.id.template_layout) {
            // The unit suffix is stripped so the ruler gets a bare number as its start value, e.g.
            // '36.8°C' becomes '36.8'.
            showRulerDialog(3, templateView.getRightTextContent().replace("°C", ""));
        } else if (v.getId() == R.id.btn_submit) {
            // New readings are submitted with flag 0. The edit dialog below submits with flag 1
            // and null time and value.
            presenter.submitDailyData(currentDate, timeView.getRightTextContent(), templateView.getRightTextContent(), 0);
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        // When the inherited initPageType is 0, the first resume opens the ruler dialog as if the
        // value row were tapped. The flag is cleared only in that case, so other page types keep
        // checking on every resume.
        if (firstShowPager) {
            if (initPageType == 0) {
                firstShowPager = false;
                onClick.onClick(templateView);
            }
        }
    }

    private void changeYShow() {
        openClosebtn.setSelected(yLineShow);
        YAxis axisLeft = chartView.getAxisLeft();
        // Labels are hidden by making them transparent rather than disabling the axis. The unit
        // text goes INVISIBLE, not GONE, so it keeps its space.
        if (yLineShow) {
            axisLeft.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            lineDoseView.setVisibility(View.VISIBLE);
        } else {
            axisLeft.setTextColor(Color.TRANSPARENT);
            lineDoseView.setVisibility(View.INVISIBLE);
        }
        chartView.invalidate();
    }


    /**
     * desc   : 初始化数据
     */
    private void initViewData() {
        dateView.setRightText(currentDate);
        // The time defaults to now, formatted by DateUtil, and the value starts empty.
        timeView.setRightText(DateUtil.getHourAndMin(System.currentTimeMillis()));
        templateView.setRightText("");
    }

    /**
     * desc   : 初始化接口
     */
    private void initDateNet() {
        presenter.requestDailyData(currentDate);
    }


    @Override
    public Context getContext() {
        return getActivity();
    }


    /**
     * desc   : 日历回调
     */
    @Override
    void calendarChange(String cYears, String cMonth, String day, String cMaxDays, boolean isDaySelected) {
        // A tapped day joins the three parts with hyphens, updates the date row, loads that day
        // and scrolls the calendar to it. A month change only stores the month and fetches its
        // marks.
        if (isDaySelected) {
            String date = cYears + "-" + cMonth + "-" + day;
            presenter.setDateSelect(dateView, date);
            presenter.requestDailyData(date);
            setCurrentDate(date);
        } else {
            this.cYears = cYears;
            this.cMonth = cMonth;
            this.cMaxDays = cMaxDays;
            presenter.requestDailyCalendar(cYears, cMonth, cMaxDays, "t_warn_sign");
        }
    }

    /**
     * desc   : 时间选择回调
     */
    @Override
    void timeSelect(String hour, String min) {
        // Hands the chosen hour and minute to the presenter, which fills the time row.
        presenter.setTimeData(timeView, hour, min);
    }

    @Override
    void rulerSelect(int type, String value) {
        // type is ignored; the value always goes to the temperature row.
        presenter.setTemplateData(templateView, value);
    }


    /**
     * desc   : 当前选中的日期
     */
    @Override
    public void setCurrentDate(String date) {
        // Keeps the field, the row text and the calendar position in step.
        currentDate = date;
        dateView.setRightText(date);
        calendarScroll(date);
    }

    /**
     * desc   : 刷新打点数据
     */
    @Override
    public void showCalendarData(List<DailyCalendarBean> data) {
        setCalendarData(data);
    }

    /**
     * desc   : 保存成功之后刷新
     */
    @Override
    public void submitSuccess() {
        // Clears the entered value and reloads the day so the saved record can appear.
        templateView.setRightText("");
        presenter.requestDailyData(currentDate);
    }

    /**
     * desc   : 刷新当前列表
     */
    @Override
    public <T extends DailyTableView> void refreshDataList(List<T> data) {
        // Does nothing until the view has been inflated.
        if (rootView == null) {
            return;
        }
        if (data == null || data.size() == 0) {
            rootView.findViewById(R.id.table_detail_container).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.table_detail_container).setVisibility(View.VISIBLE);
        }
        // The chart is rebuilt from the presenter's chart data, not from the list passed in.
        initLineChart(chartView, presenter.getChartData());
    }

    @Override
    public String getCurrentDate() {
        return currentDate;
    }


    @Override
    public void sureDelete(Object data) {
        // The object from the delete confirmation goes straight to the presenter.
        presenter.removeData(data);
    }

    @Override
    public void showModifyTempertureDialog(TemptureBean temptureBean) {
        SelectRulerDialog dialog = new SelectRulerDialog(getActivity(), 3);
        dialog.show();
        // The ruler starts at the stored value, parsed as a float, only when one is stored.
        if (!TextUtils.isEmpty(temptureBean.getValue())) {
            dialog.setShowDefaultValue(Float.parseFloat(temptureBean.getValue()));
        }
        dialog.setClickSureListener(value -> {
            dialog.cancel();
            // The new value is written into the existing bean in place. The day is then
            // resubmitted with flag 1 and no time or new value.
            temptureBean.setRecord_value(value);
            presenter.submitDailyData(currentDate, null, null, 1);
        });
    }


    /**
     * desc   : 初始化折线图
     */
    private void initLineChart(LineChart chart, List<TemptureBean> chartStepBeans) {
        // An empty list still configures the chart, but the empty placeholder is shown.
        if (chartStepBeans.size() <= 0) {
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.GONE);
        }

        chart.setDrawBorders(false);
        List<Entry> yValueList = new ArrayList<>();
        List<Integer> circleColor = new ArrayList<>();
        // Each bean is itself a chart Entry, so its x and y come from the bean. A parallel colour
        // list holds one colour per point in the same order: the unusual colour for warning
        // points, the theme colour for the rest.
        for (int i = 0; i < chartStepBeans.size(); i++) {
            yValueList.add(chartStepBeans.get(i));
            if (chartStepBeans.get(i).isWarning()) {
                //异常的
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                circleColor.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }
        LineDataSet set1;
        set1 = new LineDataSet(yValueList, "");
        set1.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        set1.setLineWidth(2.5f);
        set1.setDrawCircles(true);
        set1.setMode(LineDataSet.Mode.LINEAR);
        set1.setCircleColors(circleColor);
        set1.setCircleRadius(5f);
        set1.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        set1.setDrawCircleHole(false);
        set1.setDrawValues(true);

        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setHighlightEnabled(true);

        //点击亮显的颜色
        set1.setHighlightEnabled(true);
        set1.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        //关闭横向指示器
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighlightLineWidth(1);
        LineData data = new LineData(set1);
        chart.setNoDataText("暂无数据");
        // The data-level setting turns point labels off for the set, even though the set enabled
        // them above.
        data.setDrawValues(false);
        data.setValueTextColor(Color.BLACK);
        data.setValueTextSize(15f);
        XAxis xAxis = chart.getXAxis();
        //设置x坐标轴出现的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置坐标轴间隔
        xAxis.setGranularity(1f);
        //设置标签的个数
        xAxis.setLabelCount(4, false);
        //标签tag
        Description description = new Description();
        description.setEnabled(false);
        //不显示网格
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        //字体颜色
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        //标签倾斜
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is truncated to a list index, and indices past the end get a
                // blank label; with 3 points, x=3.0 shows ' '. Otherwise the label comes from
                // DateUtil.getLineDateStr with the previous point's time and this point's time.
                // The first point has no previous one, and any exception gives a blank label.
                int position = (int) value;
                if (position >= chartStepBeans.size()) {
                    return " ";
                }
                try {
                    String curTime = chartStepBeans.get(position).getRecord_datetime();
                    String lastTime = "";
                    if (--position >= 0) {
                        lastTime = chartStepBeans.get(position).getRecord_datetime();
                    }
                    return DateUtil.getLineDateStr(lastTime, curTime);
                } catch (Exception e) {
                    return " ";
                }

            }
        });

        // A custom renderer draws the X labels, and the extra bottom offset of 24 adds space below
        // the chart area.
        chartView.setXAxisRenderer(new CustomXAxisRenderer(chartView.getViewPortHandler(), chartView.getXAxis(),chartView.getTransformer(YAxis.AxisDependency.LEFT)));

        chartView.setExtraBottomOffset(24);

        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        YAxis axisRight = chart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setGranularity(1f);
        axisLeft.setLabelCount(7, false);
        // The Y range runs from 30 to the largest recorded value plus 5; a top reading of 38.5
        // gives 43.5. With no records the top is 45.
        axisLeft.setAxisMinimum(30f);
        List<Float> list = new ArrayList<>();
        for (TemptureBean data1 : chartStepBeans) {
            list.add(Float.valueOf(data1.getRecord_value()));
        }
        if (list.size() > 0) {
            axisLeft.setAxisMaximum(Collections.max(list) + 5);
        } else {
            axisLeft.setAxisMaximum(45f);
        }

        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Math.round returns an int, so dividing by 10 is integer division: 37.3 becomes
                // 373, then 37. Labels therefore show whole degrees followed by two spaces.
                return (Math.round(value * 10f) / 10) + "  ";
            }
        });

        axisLeft.setAxisLineColor(Color.TRANSPARENT);
        if (yLineShow) {
            axisLeft.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            axisLeft.setTextColor(Color.TRANSPARENT);
        }


        // Two dashed reference lines are drawn at 37.3 and 35.7, with empty label text.
        LimitLine limitLine = new LimitLine(37.3f, "");
        //限制线的宽度
        limitLine.setLineWidth(1f);
        //标签的位置
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(9f);
        limitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        limitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        limitLine.enableDashedLine(15f, 10f, 0f);

        LimitLine limitLine1 = new LimitLine(35.7f, "");
        //限制线的宽度
        limitLine1.setLineWidth(1f);
        //标签的位置
        limitLine1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        limitLine1.setTextSize(9f);
        limitLine1.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        limitLine1.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        limitLine1.enableDashedLine(15f, 10f, 0f);

        // Existing limit lines are removed first, so repeated rebuilds do not stack them.
        axisLeft.removeAllLimitLines();
        axisLeft.addLimitLine(limitLine);
        axisLeft.addLimitLine(limitLine1);

        axisLeft.setSpaceTop(20);
        //去掉底部图例
        chart.getLegend().setEnabled(false);
        chart.setDescription(description);
        TemperatureMarker marker = new TemperatureMarker(getActivity());
        chart.setMarker(marker);
        //设置可以拖拽
        chart.setDragEnabled(true);
        // Only horizontal zoom and drag are allowed. Taps highlight a point; drags do not.
        chart.setScaleEnabled(true);
        //如果设置为true，则图表将始终强制缩放相同的数量。

        chart.setPinchZoom(false);
        //禁止双击时缩放
        chart.setDoubleTapToZoomEnabled(false);
        // 允许x轴的缩放
        chart.setScaleXEnabled(true);
        // 取消Y轴的缩放
        chart.setScaleYEnabled(false);
        //点击后是否移动
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        //设置引用
        chart.setData(data);
        chart.invalidate();

        // Visible-range limits depend on the point count, so they are reset after the data is set.
        setLineScrollStatus(chartStepBeans.size());
    }

    /**
     * desc   : 坐标轴刷新设置
     */
    private void setLineScrollStatus(int dataSize) {
        //禁止双击时缩放
        chartView.setDoubleTapToZoomEnabled(false);
        // The first load with data fixes a 6-point window and scrolls to x = dataSize, the right
        // end. The branches below then replace the range limits but not the scroll position.
        if (isFirst && dataSize > 0) {
            chartView.setVisibleXRangeMaximum(6);
            chartView.setVisibleXRangeMinimum(6);
            chartView.moveViewToX(dataSize);
        }
        // Range by count: 1 point allows up to 2 units with zoom off; 10 points allow 6 to 10; 25
        // points allow 6 to 18, with zoom on.
        if (dataSize == 1) {
            chartView.setVisibleXRangeMaximum(dataSize + 1);
            chartView.setVisibleXRangeMinimum(1);
            chartView.setScaleXEnabled(false);
        } else if (dataSize < 18) {
            chartView.setVisibleXRangeMaximum(dataSize);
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
