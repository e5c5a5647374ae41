/*
 * Runs the blood-pressure entry screen: a form for date, time, systolic and diastolic values, a
 * calendar strip, a table of the day's records and a line chart of all readings. Taps on form rows
 * open calendar, time or ruler dialogs, and their results come back through calendarChange,
 * timeSelect and rulerSelect, which hand values to the presenter. The presenter answers through
 * the view callbacks (setCurrentDate, showCalendarData, submitSuccess, refreshDataList), and every
 * refresh rebuilds the chart from presenter.getChartData. currentDate is the shared state: the
 * form shows it, and requests for data, submits and deletes use it.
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
import com.valroza.quasarpatientproject.bean.BloodPressBean;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.presenter.BloodPressFragmentPresenter;
import com.valroza.quasarpatientproject.view.BloodPressFragmentView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.SelectBloodPressRulerDialog;
import com.valroza.quasarpatientproject.widget.line_chart.BloodPressMarker;
import com.valroza.quasarpatientproject.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 血压
 */

public class BloodPressFragment extends DailyFragment implements BloodPressFragmentView {
    /**
     * Kept after the first inflate so onCreateView returns the same view later, and form contents
     * and listeners survive view re-creation.
     */
    private View rootView;
    private TextView submitBtn;
    private ItemDataView timeView, dateView, highPressView, lowPressView;
    private RecyclerView recyclerView;
    private BloodPressFragmentPresenter presenter;
    private String currentDate;
    /**
     * The month last reported by the calendar when the user paged it. These are set only in
     * calendarChange, and the date-row tap reuses them to re-request warning marks; until then
     * cMaxDays is null and that request is skipped.
     */
    private String cYears, cMonth, cMaxDays;
    private TextView tableName, lineDoseView;
    /**
     * Read from the intent extra DAILY_TYPE, default 0, and used only to choose the table title.
     */
    private int pageType;
    private LineChart chartView;
    private ImageView openClosebtn;
    private View emptyContainer;

    //是否显示y轴值
    private boolean yLineShow = true;
    /**
     * Makes onResume open the systolic ruler automatically on the first resume only.
     */
    private boolean firstShowPager = true;

    /**
     * Create instances here, since this sets tag and connects presenter and view in both
     * directions. An instance from the plain constructor gets its presenter in onCreateView.
     */
    public static BloodPressFragment getInstance(String tag) {
        BloodPressFragment fragment = new BloodPressFragment();
        fragment.tag = tag;
        BloodPressFragmentPresenter presenter1 = new BloodPressFragmentPresenter();
        presenter1.setView(fragment);
        fragment.presenter = presenter1;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and wiring happen once; later calls skip straight to returning the cached
        // view.
        if (rootView == null) {
            // An instance made by the plain constructor, rather than getInstance, arrives here
            // without a presenter.
            if (presenter == null) {
                presenter = new BloodPressFragmentPresenter();
                presenter.setView(this);
            }
            rootView = inflater.inflate(R.layout.fragment_blood_press, null);
            initData();
        }
        return rootView;
    }

    private void initData() {
        dateView = rootView.findViewById(R.id.date_layout);
        timeView = rootView.findViewById(R.id.time_layout);
        highPressView = rootView.findViewById(R.id.high_press_layout);
        lowPressView = rootView.findViewById(R.id.low_press_layout);
        submitBtn = rootView.findViewById(R.id.btn_submit);
        recyclerView = rootView.findViewById(R.id.table_list);
        tableName = rootView.findViewById(R.id.table_name);
        lineDoseView = rootView.findViewById(R.id.dose_view);
        View line_title_1 = rootView.findViewById(R.id.title_1);
        line_title_1.setVisibility(View.GONE);
        View line_title_2 = rootView.findViewById(R.id.title_2);
        line_title_2.setVisibility(View.VISIBLE);
        chartView = rootView.findViewById(R.id.chart_view);
        openClosebtn = rootView.findViewById(R.id.open_close_btn);
        emptyContainer = rootView.findViewById(R.id.empty_container);
        openClosebtn.setOnClickListener(new ClickProxy(v -> {
            yLineShow = !yLineShow;
            changeYShow();
        }));
        submitBtn.setOnClickListener(onClick);
        dateView.setOnClickListener(onClick);
        timeView.setOnClickListener(onClick);
        highPressView.setOnClickListener(onClick);
        lowPressView.setOnClickListener(onClick);

        LinearLayout calendarLayout = rootView.findViewById(R.id.calendar_layout);
        initCalendarView(calendarLayout);

        // The launching activity may pass a date under DAILY_DATE; a missing or empty extra falls
        // back to the presenter's date.
        currentDate = getActivity().getIntent().getStringExtra("DAILY_DATE");
        if (TextUtils.isEmpty(currentDate)) {
            currentDate = presenter.getDate();
        }
        // Must follow the date lookup, because it writes currentDate into the date row.
        initViewData();

        pageType = getActivity().getIntent().getIntExtra("DAILY_TYPE", 0);
        setDailyTitle(pageType, tableName);
        presenter.initTableData(recyclerView, 3, presenter.getTableHeaderView(1));

        initDateNet();
        // Draws the chart with whatever the presenter holds now; refreshDataList redraws it once
        // the requested records arrive.
        initLineChart();
        lineDoseView.setText("mmHg");
        // Runs after the chart is configured so the label colour and unit visibility match
        // yLineShow from the start.
        changeYShow();
    }

    private void initDateNet() {
        presenter.requestDailyData(currentDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initPageType is inherited. When it is 0, the first resume simulates a tap on the
        // systolic row, which opens the ruler dialog with type 4.
        if (firstShowPager && initPageType == 0) {
            firstShowPager = false;
            onClick.onClick(highPressView);
        }
    }

    /**
     * Hides the values by making the labels transparent rather than disabling the axis. The axis
     * keeps its width, so the plot does not shift when toggled.
     */
    private void changeYShow() {
        openClosebtn.setSelected(yLineShow);

        YAxis leftAxis = chartView.getAxisLeft();
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            lineDoseView.setVisibility(View.VISIBLE);
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
            // INVISIBLE rather than GONE keeps the unit label's space in the layout.
            lineDoseView.setVisibility(View.INVISIBLE);
        }
        chartView.invalidate();
    }

    /**
     * 初始化数据
     */
    private void initViewData() {
        // Resets the form: the date becomes currentDate, the time becomes the current hour and
        // minute, and both pressure rows are blanked.
        dateView.setRightText(currentDate);
        timeView.setRightText(DateUtil.getHourAndMin(System.currentTimeMillis()));
        highPressView.setRightText("");
        lowPressView.setRightText("");
    }

    /**
     * One listener shared by the five form views, dispatched by view id.
     */
    private ClickProxy onClick = new ClickProxy(v -> {
        if (v.getId() == R.id.date_layout) {
            //日期选取
            showCalendarView(currentDate);
            // The month is known only after the calendar has reported one through calendarChange;
            // before that, no warning marks are requested here.
            if (!TextUtils.isEmpty(cMaxDays)) {
                presenter.requestDailyCalendar(cYears, cMonth, cMaxDays, "bp_warn_sign");
            }
        } else if (v.getId() == R.id.time_layout) {
            //时间选取
            showTimeDialog(dateView.getRightTextContent(), timeView.getRightTextContent());
        } else if (v.getId() == R.id.high_press_layout) {
            //高压
            showRulerDialog(4, highPressView.getRightTextContent().replace("mmHg", ""));
        } else if (v.getId() == R.id.low_press_layout) {
            //低压
            showRulerDialog(5, lowPressView.getRightTextContent().replace("mmHg", ""));
        } else if (v.getId() == R.id.btn_submit) {
            //提交
            presenter.submitDailyData(currentDate, timeView.getRightTextContent(), highPressView.getRightTextContent(), lowPressView.getRightTextContent(), 0, null);
        }
    });

    /**
     * Two cases. If a day was tapped, its parts are joined as year-month-day (this method adds no
     * zero padding), that day's records are requested, and currentDate moves to it. Otherwise the
     * calendar paged to a month: it is remembered and its warning marks are requested under the
     * key bp_warn_sign.
     */
    @Override
    void calendarChange(String year, String month, String day, String count, boolean isSelect) {
        //日历监听
        if (isSelect) {
            day = year + "-" + month + "-" + day;
            presenter.setDateSelect(dateView, day);
            presenter.requestDailyData(day);
            setCurrentDate(day);
        } else {
            cYears = year;
            cMonth = month;
            cMaxDays = count;
            presenter.requestDailyCalendar(year, month, count, "bp_warn_sign");
        }
    }

    @Override
    void timeSelect(String hour, String minute) {
        //选取时间
        presenter.setTimeData(timeView, hour, minute);
    }

    /**
     * Only codes 4 (systolic) and 5 (diastolic), the values passed to showRulerDialog, are
     * handled; other codes are ignored.
     */
    @Override
    void rulerSelect(int type, String result) {
        //尺子的变化
        if (type == 4) {
            //高压
            presenter.setPressData(highPressView, result);
        } else if (type == 5) {
            presenter.setPressData(lowPressView, result);
        }
    }

    /**
     * Returns the hosting activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Keeps the field, the date row and the calendar position in step; calendarChange and the
     * presenter both call it.
     */
    @Override
    public void setCurrentDate(String day) {
        currentDate = day;
        dateView.setRightText(currentDate);
        calendarScroll(currentDate);
    }

    @Override
    public void showCalendarData(List<DailyCalendarBean> calendarBeans) {
        setCalendarData(calendarBeans);
    }

    /**
     * Clears only the pressure rows, so the date and time stay for the next entry, then reloads
     * the day so the table and chart refresh through refreshDataList.
     */
    @Override
    public void submitSuccess() {
        highPressView.setRightText("");
        lowPressView.setRightText("");
        presenter.requestDailyData(currentDate);
    }

    /**
     * Called by the presenter and may arrive before the view exists, hence the rootView guard. The
     * list decides only whether the detail container shows; the chart is rebuilt from
     * presenter.getChartData, not from this list.
     */
    @Override
    public <T extends DailyTableView> void refreshDataList(List<T> list) {
        if (rootView == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            rootView.findViewById(R.id.table_detail_container).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.table_detail_container).setVisibility(View.VISIBLE);
        }
        initLineChart();
    }

    @Override
    public String getCurrentDate() {
        return currentDate;
    }

    /**
     * Passes the record to delete straight to the presenter.
     */
    @Override
    public void sureDelete(Object o) {
        presenter.removeData(o);
    }

    /**
     * Prefills the ruler dialog with the record's stored values. On confirm, the dialog closes and
     * the record is resubmitted in mode 1 with a null time, with "mmHg" appended so the values
     * match the row text format.
     */
    @Override
    public void showModifyPressDialog(BloodPressBean bloodPressBean) {
        SelectBloodPressRulerDialog rulerDialog = new SelectBloodPressRulerDialog(getActivity());
        rulerDialog.show();
        rulerDialog.setShowDefaultValue(bloodPressBean.getRecord_systolic(), bloodPressBean.getRecord_diastolic());
        rulerDialog.setClickSureListener((highBloodPress, lowBloodPress) -> {
            rulerDialog.cancel();
            presenter.submitDailyData(currentDate, null, highBloodPress + "mmHg", lowBloodPress + "mmHg", 1, bloodPressBean);
        });
    }

    /**
     * Gates the initial six-point window in setLineScrollStatus.
     */
    private boolean isFirst = true;

    /**
     * 初始化图表数据
     */
    private void initLineChart() {
        // Builds two series from the readings, systolic on top and diastolic below, with x set to
        // the reading's list position. Beans are placed directly into the Entry lists. The top
        // bean copies both values and the datetime, while the bottom bean carries only x and y.
        List<BloodPressBean> pressBeans = presenter.getChartData();
        List<BloodPressBean> arrayListTop = new ArrayList<>();
        List<BloodPressBean> arrayListBottom = new ArrayList<>();
        for (BloodPressBean pressBean : pressBeans) {

            //血压高压
            BloodPressBean bloodPressTopBean = new BloodPressBean();
            bloodPressTopBean.setRecord_diastolic(pressBean.getRecord_diastolic());
            bloodPressTopBean.setRecord_systolic(pressBean.getRecord_systolic());
            bloodPressTopBean.setRecord_datetime(pressBean.getRecord_datetime());
            bloodPressTopBean.setX(pressBeans.indexOf(pressBean));
            // A stored value that is not numeric throws here and stops the whole rebuild.
            bloodPressTopBean.setY(Float.parseFloat(pressBean.getRecord_systolic()));
            arrayListTop.add(bloodPressTopBean);

            //血压低压
            BloodPressBean bloodPressBottomBean = new BloodPressBean();
            bloodPressBottomBean.setX(pressBeans.indexOf(pressBean));
            bloodPressBottomBean.setY(Float.parseFloat(pressBean.getRecord_diastolic()));
            arrayListBottom.add(bloodPressBottomBean);
        }
        // The empty overlay depends only on whether the presenter returned any readings.
        if (pressBeans.size() <= 0) {
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.GONE);
        }
        chartView.setDrawBorders(false);
        List<Entry> entriesTop = new ArrayList<>();
        List<Entry> entriesBottom = new ArrayList<>();
        List<Integer> jobOutColorTop = new ArrayList<>();
        List<Integer> jobOutColorBottom = new ArrayList<>();
        for (int i = 0; i < pressBeans.size(); i++) {
            entriesTop.add(arrayListTop.get(i));
            entriesBottom.add(arrayListBottom.get(i));
            //超出点的颜色
            float systolic = Float.parseFloat(pressBeans.get(i).getRecord_systolic());
            // One circle colour per point, in entry order. Systolic 81–139 inclusive gets the line
            // colour, so 139 stays normal and 140 or 80 are marked unusual; diastolic uses the
            // range 41–89 the same way.
            if (systolic >= 81 && systolic <= 139) {
                jobOutColorTop.add(ContextCompat.getColor(getActivity(), R.color.theme_line_blue));
            } else {
                jobOutColorTop.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            }
            float diastolic = Float.parseFloat(pressBeans.get(i).getRecord_diastolic());
            if (diastolic >= 41 && diastolic <= 89) {
                jobOutColorBottom.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            } else {
                jobOutColorBottom.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            }
        }
        LineDataSet setTop = new LineDataSet(entriesTop, "");
        setTop.setColor(ContextCompat.getColor(getActivity(), R.color.theme_line_blue));
        setTop.setLineWidth(2.5f);
        setTop.setDrawCircles(true);
        setTop.setMode(LineDataSet.Mode.LINEAR);//设置Line的模式  默认是LINEAR
        setTop.setCircleColors(jobOutColorTop);//设置圆形的颜色，可视情况修改
        setTop.setCircleRadius(5f);
        setTop.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_line_blue));
        setTop.setDrawCircleHole(false);
        setTop.setDrawValues(true);
        // Only the systolic set can be highlighted (the diastolic one disables it below), so a tap
        // always selects a top entry, the one carrying the full record.
        setTop.setHighlightEnabled(true);
        setTop.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        setTop.setDrawHorizontalHighlightIndicator(false);
        setTop.setHighlightLineWidth(1f);
        chartView.setNoDataText("暂无数据");


        LineDataSet setBottom = new LineDataSet(entriesBottom, "");
        setBottom.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        setBottom.setLineWidth(2.5f);
        setBottom.setDrawCircles(true);
        setBottom.setMode(LineDataSet.Mode.LINEAR);//设置Line的模式  默认是LINEAR
        setBottom.setCircleColors(jobOutColorBottom);//设置圆形的颜色，可视情况修改
        setBottom.setCircleRadius(5f);
        setBottom.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        setBottom.setDrawCircleHole(false);
        setBottom.setDrawValues(true);
        setBottom.setHighlightEnabled(false);
        setBottom.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        setBottom.setDrawHorizontalHighlightIndicator(false);
        setBottom.setHighlightLineWidth(1f);
        // Systolic is dataset 0 and diastolic dataset 1.
        LineData lineData = new LineData(setTop, setBottom);
        //值显示
        lineData.setDrawValues(false);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15f);

        //x轴和border
        XAxis bottomAxis = chartView.getXAxis();
        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole x values, which match the list positions.
        bottomAxis.setGranularity(1f);
        bottomAxis.setLabelCount(4, false);
        bottomAxis.setDrawGridLines(false);
        bottomAxis.setTextSize(12f);
        bottomAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        bottomAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        bottomAxis.setLabelRotationAngle(0);
        // Maps an axis value to a reading index and formats its datetime together with the
        // previous reading's ("" for the first). For example, 2.0 uses readings 2 and 1. A value
        // past the end returns a blank, and a negative value throws inside the try and also
        // returns a blank.
        bottomAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int indext = (int) value;
                if (indext >= pressBeans.size()) {
                    return " ";
                }
                try {
                    String dateStr = pressBeans.get(indext).getRecord_datetime();
                    indext = indext - 1;
                    String lastDateStr;
                    if (indext >= 0) {
                        lastDateStr = pressBeans.get(indext).getRecord_datetime();
                    } else {
                        lastDateStr = "";
                    }
                    return DateUtil.getLineDateStr(lastDateStr, dateStr);
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        chartView.setXAxisRenderer(new CustomXAxisRenderer(chartView.getViewPortHandler(),
                chartView.getXAxis(),
                chartView.getTransformer(YAxis.AxisDependency.LEFT)));
        // Adds room below the axis for the labels the custom renderer draws.
        chartView.setExtraBottomOffset(24);
        //y轴
        YAxis leftAxis = chartView.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = chartView.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, false);
        // The range runs from 30 to the highest systolic value plus 50, for example a peak of 160
        // gives 210. Only systolic values are considered, and an empty list uses 300.
        leftAxis.setAxisMinimum(30);
        List<Float> yList = new ArrayList<>();
        for (BloodPressBean bloodPressBean : pressBeans) {
            yList.add(Float.valueOf(bloodPressBean.getRecord_systolic()));
        }
        if (yList.size() > 0) {
            Float max = Collections.max(yList);
            float maxVal = max + 50;
            leftAxis.setAxisMaximum(maxVal);
        } else {
            leftAxis.setAxisMaximum(300);
        }
        // Math.round yields a long, so dividing by 10 truncates to a whole number: 125.46 becomes
        // 1255, then 125, shown as "125  ". The trailing spaces pad the label away from the plot.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                //value为具体数字
                return (Math.round(value * 10) / 10) + "  ";
            }
        });
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
        }
        // A dashed reference line at 140, drawn as 15 units of dash and 10 of gap; a matching line
        // at 80 follows.
        LimitLine upLimitLine = new LimitLine(140f, "");
        upLimitLine.setLineWidth(1f);
        upLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        upLimitLine.setTextSize(9f);
        upLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));

        upLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        upLimitLine.enableDashedLine(15f, 10, 0f);

        LimitLine downLimitLine = new LimitLine(80f, "");
        downLimitLine.setLineWidth(1f);
        downLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        downLimitLine.setTextSize(9f);
        downLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        downLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        downLimitLine.enableDashedLine(15f, 10, 0f);
        // Every refresh rebuilds the chart, so earlier limit lines are removed first; otherwise
        // copies would pile up on the shared axis.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(upLimitLine);
        leftAxis.addLimitLine(downLimitLine);
        leftAxis.setSpaceTop(20);

        Legend legend = chartView.getLegend();
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        chartView.setDescription(description);

        //游标
        BloodPressMarker bloodPressMarker = new BloodPressMarker(getActivity());
        chartView.setMarker(bloodPressMarker);
        // 缩放
        chartView.setDragEnabled(true);
        chartView.setScaleEnabled(true);
        chartView.setPinchZoom(false);
        chartView.setScaleXEnabled(true);
        chartView.setScaleYEnabled(false);
        chartView.setDoubleTapToZoomEnabled(false);

        chartView.setHighlightPerDragEnabled(false);
        chartView.setHighlightPerTapEnabled(true);
        // The data is set before the visible range is adjusted, because the range settings act on
        // the loaded data.
        chartView.setData(lineData);
        setLineScrollStatus(pressBeans.size());
    }

    /**
     * 设置滚动的显示
     */
    private void setLineScrollStatus(int size) {
        // On the first call with data, the window is fixed at six points and scrolled to the
        // newest end. After that, the limits depend on the count: one reading allows a range of 1
        // to 2 with no horizontal zoom, up to 17 readings allow up to their count, and 18 or more
        // cap the range at 18.
        chartView.setDoubleTapToZoomEnabled(false);
        if (isFirst && (size > 0)) {
            chartView.setVisibleXRangeMaximum(6);
            chartView.setVisibleXRangeMinimum(6);
            chartView.moveViewToX(size);
        }

        if (size == 1) {
            chartView.setVisibleXRangeMaximum(size + 1);
            chartView.setVisibleXRangeMinimum(1);
            chartView.setScaleXEnabled(false);
        } else if (size < 6 * 3) {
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
