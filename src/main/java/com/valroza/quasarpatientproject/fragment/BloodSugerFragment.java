/*
 * Shows and records blood sugar readings for one day, with a form of date, time, value and
 * time-of-day label rows, a detail table and a line chart of the day's readings. Each form row
 * opens a picker from DailyFragment, and the result comes back through its callbacks and is
 * written into the row by the presenter. The presenter loads data for currentDate and calls
 * refreshDataList, which rebuilds the chart from presenter.getChartData(). submitSuccess reloads
 * the same day. The view tree is built once and kept in rootView, so initData and its listeners
 * are set up only on the first onCreateView.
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
import com.valroza.quasarpatientproject.bean.BloodSugerBean;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.presenter.BloodSugerFragmentPresenter;
import com.valroza.quasarpatientproject.view.BloodSugerFragmentView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.line_chart.BloodSugerMarker;
import com.valroza.quasarpatientproject.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.SugerLableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BloodSugerFragment extends DailyFragment implements BloodSugerFragmentView {

    /**
     * Built on the first onCreateView and returned again on later calls, so initData runs only
     * once; refreshDataList ignores results that arrive while it is still null.
     */
    private View rootView;
    /**
     * Day that the form, the data request and submits refer to; it comes from the activity's
     * DAILY_DATE extra, from presenter.getDate() when that extra is empty, or from the calendar as
     * years-month-day text.
     */
    private String currentDate;


    private ItemDataView dateView,timeView, sugerView,lableView;
    private TextView submitBtn;
    private BloodSugerFragmentPresenter presenter;
    private ImageView openClosebtn;

    private RecyclerView recyclerView;
    private LineChart chartView;
    private TextView tableName;
    private int pageType;
    /**
     * Whether the left-axis labels and the unit text are visible; openClosebtn flips it, and
     * initLineChart reads it again, so a chart rebuild keeps the user's choice.
     */
    private boolean yLineShow = true;
    /**
     * Lets onResume open the value dialog only on the first resume of this instance.
     */
    private boolean firstShowPager = true;
    private View emptyContainer;

    /**
     * Month last scrolled to in the calendar; cMaxDays stays null until the first scroll, and the
     * date row reloads calendar marks only once it is set.
     */
    private String cYears, cMonth, cMaxDays;
    private TextView lineDoseView;

    /**
     * Instances made here get a presenter at once, others in onCreateView. initData, onClick and every callback call it
     * without a null check.
     */
    public static BloodSugerFragment getInstance(String tag){
        BloodSugerFragment bloodSugerFragment = new BloodSugerFragment();
        bloodSugerFragment.tag = tag;
        bloodSugerFragment.presenter = new BloodSugerFragmentPresenter();
        bloodSugerFragment.presenter.setView(bloodSugerFragment);
        return bloodSugerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null){
            // A fragment the system recreates skips getInstance, so the presenter is made here,
            // before initData uses it.
            if (presenter == null){
                presenter = new BloodSugerFragmentPresenter();
                presenter.setView(this);
            }
            rootView = inflater.inflate(R.layout.fragment_blood_suger,null);
            initData();
        }
        return rootView;
    }

    private void initData() {
        dateView = rootView.findViewById(R.id.date_layout);
        timeView = rootView.findViewById(R.id.time_layout);
        sugerView = rootView.findViewById(R.id.suger_layout);
        lableView = rootView.findViewById(R.id.lable_layout);
        submitBtn = rootView.findViewById(R.id.btn_submit);
        recyclerView = rootView.findViewById(R.id.table_list);
        tableName = rootView.findViewById(R.id.table_name);
        lineDoseView = rootView.findViewById(R.id.dose_view);

        chartView = rootView.findViewById(R.id.chart_view);
        openClosebtn = rootView.findViewById(R.id.open_close_btn);
        emptyContainer = rootView.findViewById(R.id.empty_container);
        // Flips yLineShow and applies it at once; the next chart rebuild reads the same flag.
        openClosebtn.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                yLineShow = !yLineShow;
                changeYShow();
            }
        }));


        submitBtn.setOnClickListener(onClick);//这里将提交按钮的点击事件直接设置了
        dateView.setOnClickListener(onClick);
        timeView.setOnClickListener(onClick);
        sugerView.setOnClickListener(onClick);
        lableView.setOnClickListener(onClick);

        //日历控件
        initCalendarView(rootView.findViewById(R.id.calendar_layout));

        // A date passed by the opening activity takes precedence; otherwise the presenter supplies
        // the day.
        currentDate = getActivity().getIntent().getStringExtra("DAILY_DATE");
        if (TextUtils.isEmpty(currentDate)){
            currentDate = presenter.getDate();
        }
        // Needs currentDate set above, because it writes that date into the date row.
        initViewData();

        //表格
        pageType = getActivity().getIntent().getIntExtra("DAILY_TYPE",0);
        setDailyTitle(pageType,tableName);
        // The table is set up before the first data request, so the loaded rows have a list to
        // fill.
        presenter.initTableData(recyclerView, 4, presenter.getTableHeaderView(2));

        initDateNet();//获取数据
        //曲线图
        initLineChart(chartView,presenter.getChartData());

        lineDoseView.setText("mmol/L");
        // Runs after the chart is built, so the toggle button, axis text and unit label all match
        // yLineShow.
        changeYShow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When initPageType is 0, the value ruler opens once without a tap, through the same click
        // path a tap on the value row takes.
        if (firstShowPager && initPageType == 0){
            firstShowPager = false;
            onClick.onClick(sugerView);
        }
    }

    private void changeYShow() {
        openClosebtn.setSelected(yLineShow);
        // Only the label colour changes and the axis stays enabled, so label space is still
        // reserved when the labels are hidden.
        YAxis yLeftAxis = chartView.getAxisLeft();
        if (yLineShow) { //显示Y坐标轴
            yLeftAxis.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color));
            lineDoseView.setVisibility(View.VISIBLE);
        } else {//隐藏Y坐标轴
            yLeftAxis.setTextColor(Color.TRANSPARENT);
            lineDoseView.setVisibility(View.INVISIBLE);
        }
        // Needed so the chart repaints with the new label colour.
        chartView.invalidate();
    }

    private void initDateNet() {
        presenter.requestDailyData(currentDate);
    }

    private void initViewData() {
        dateView.setRightText(currentDate);
        timeView.setRightText(DateUtil.getHourAndMin(System.currentTimeMillis()));
        sugerView.setRightText("");
        // The default label comes from the hour before the colon, e.g. 07:30 splits to 07 and
        // parses to 7. The time text must start with digits before a colon, or parseInt throws.
        String timeLable = SugerLableUtils.getTimeLable(Integer.parseInt(timeView.getRightTextContent().split(":")[0]));
        lableView.setRightText(timeLable);
    }

    /**
     * One handler serves the form rows and the submit button. Each row opens its own picker, whose
     * result returns through calendarChange, timeSelect, rulerSelect or selectSugerLable. Submit
     * sends the row texts with flag 0, while showModifySugerDialog uses flag 1.
     */
    private ClickProxy onClick = new ClickProxy(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.date_layout){
                showCalendarView(currentDate);
                // Warning marks are reloaded only for a month already scrolled to; before any
                // scroll there is no month to request.
                if (!TextUtils.isEmpty(cMaxDays)){
                    presenter.requestDailyCalendar(cYears,cMonth,cMaxDays,"bs_warn_sign");
                }
            }else if (v.getId() == R.id.time_layout){
                // The date is passed so the time dialog can reject a time later than now on that
                // day.
                showTimeDialog(dateView.getRightTextContent(),timeView.getRightTextContent());
            }else if (v.getId() == R.id.suger_layout){
                // The row text may carry the unit, so it is stripped to leave a number the ruler
                // can parse; an empty row gives no default.
                showRulerDialog(6,sugerView.getRightTextContent().replace("mmol/L",""));
            }else if (v.getId() == R.id.lable_layout){
                // The label dialog preselects a label from the hour in the time row.
                showSugerLableDialog(timeView.getRightTextContent());
            }else if (v.getId() == R.id.btn_submit) {
                //这里直接提交
                presenter.submitDailyData(currentDate,timeView.getRightTextContent(),lableView.getRightTextContent(),sugerView.getRightTextContent(),0);
            }
        }
    });

    /**
     * Read by setLineScrollStatus to open the chart on the newest six readings.
     */
    private boolean isFirst = true;
    @Override
    void calendarChange(String years, String month, String day,String maxDays, boolean isSelect) {
        // isSelect true means a day was tapped; false means the calendar was scrolled to another
        // month.
        if (isSelect){//选择日期
            String chooseDate = years+"-"+
                    month+"-"+
                    day;
            presenter.setDateSelect(dateView,chooseDate);
            // Loads the chosen day; setCurrentDate then moves currentDate, the date row and the
            // calendar scroll to it.
            presenter.requestDailyData(chooseDate);
            setCurrentDate(chooseDate);//设置当前日期，取值用
        }else {//滑动日历
            // Kept so that reopening the calendar from the date row can request marks for this
            // month again.
            cYears = years;
            cMonth = month;
            cMaxDays = maxDays;
            presenter.requestDailyCalendar(years,month,maxDays,"bs_warn_sign");
        }
    }

    @Override
    protected void selectSugerLable(String labelName) {
        // A label picked by hand lasts only until the next time pick, which recomputes the label
        // from the hour.
        lableView.setRightText(labelName);
    }

    @Override
    void timeSelect(String hour, String min) {
        presenter.setTimeData(timeView,hour,min);
        // The label follows the new hour and replaces any label chosen by hand.
        String timeLable = SugerLableUtils.getTimeLable(Integer.parseInt(hour));
        lableView.setRightText(timeLable);
    }

    @Override
    void rulerSelect(int rulerType, String value) {
        // Only the value ruler is used on this page, so rulerType is not checked.
        presenter.setSugerData(sugerView,value);
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void setCurrentDate(String dateStr) {
        currentDate = dateStr;
        dateView.setRightText(currentDate);
        // Does nothing before initCalendarView has stored the calendar container.
        calendarScroll(dateStr);
    }

    @Override
    public void showCalendarData(List<DailyCalendarBean> list) {
        setCalendarData(list);
    }

    @Override
    public void submitSuccess() {
        // Clears only the value, so the same date, time and label can be reused; then reloads the
        // day to show the new record.
        sugerView.setRightText("");
        presenter.requestDailyData(currentDate);
    }

    @Override
    public <T extends DailyTableView> void refreshDataList(List<T> list) {
        if (rootView == null)return;
        // A null or empty list hides the detail section. The chart is rebuilt from
        // presenter.getChartData() in either case, not from list.
        if (list == null || list.size() ==0){
            rootView.findViewById(R.id.table_detail_container).setVisibility(View.GONE);
        }else {
            rootView.findViewById(R.id.table_detail_container).setVisibility(View.VISIBLE);
        }
        initLineChart(chartView,presenter.getChartData());
    }

    @Override
    public String getCurrentDate() {
        return currentDate;
    }

    @Override
    public void sureDelete(Object object) {
        presenter.removeData(object);
    }

    @Override
    public void showModifySugerDialog(BloodSugerBean sugerBean) {

        SelectRulerDialog selectRulerDialog = new SelectRulerDialog(getActivity(),6);
        selectRulerDialog.show();
        // The bean's current value becomes the ruler default; it must be empty or parse as a
        // float.
        if (!TextUtils.isEmpty(sugerBean.getValue())){
            selectRulerDialog.setShowDefaultValue(Float.parseFloat(sugerBean.getValue()));
        }
        selectRulerDialog.setClickSureListener(value -> {
            selectRulerDialog.cancel();
            // The new value is written into the bean itself. The submit passes no time, label or
            // value of its own and uses flag 1.
            sugerBean.setRecord_value(value);
            presenter.submitDailyData(currentDate,null,null,null,1);
        });
    }

    private void initLineChart(LineChart chartView, final List<BloodSugerBean> chartStepBeans) {
        // With no data, the placeholder is shown, but the chart is still configured and given an
        // empty data set.
        if (chartStepBeans.size() <= 0 ) { //空数据处理
            emptyContainer.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.GONE);
        }
        chartView.setDrawBorders(false);
        List<Entry> entries = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();
        for (int i = 0; i < chartStepBeans.size(); i++) {
            // Each bean is itself a chart entry, so its x and y come from the bean.
            entries.add(chartStepBeans.get(i));
            // Builds one circle colour per entry, in entry order: warning readings get the unusual
            // colour, all others the theme colour.
            if (chartStepBeans.get(i).isWarning()){
                colorList.add(ContextCompat.getColor(getActivity(),R.color.color_unusual));
            }else {
                colorList.add(ContextCompat.getColor(getActivity(),R.color.theme_color));
            }

        }
        LineDataSet dataSet = new LineDataSet(entries, "");

        dataSet.setColor(ContextCompat.getColor(getActivity(),R.color.theme_color));
        dataSet.setLineWidth(2.5f);
        dataSet.setDrawCircles(true);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setCircleColors(colorList);
        dataSet.setCircleRadius(5f);
        dataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(),R.color.theme_color));
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(true);
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ContextCompat.getColor(getActivity(),R.color.theme_color));//高亮线颜色
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1f);

        LineData lineData = new LineData(dataSet);
        //以上是对dataSet的配置

        chartView.setNoDataText("暂无数据");
        // This setting applies to every data set in lineData, so values are not drawn despite the
        // data set setting above.
        lineData.setDrawValues(false);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15f);
        //筛选x轴坐标
        XAxis xAxis = chartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // 设置x轴显示的增量
        xAxis.setLabelCount(4, false);
        xAxis.setDrawGridLines(false); //是否显示网格线，false则无X轴竖线
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(),R.color.text_color_gray));//x轴
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f); //旋转角度，避免重叠时使用
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The label for point index i joins the previous reading's time with this one's.
                // For example, value 3 uses beans 2 and 3, and value 0 uses an empty string and
                // bean 0; --index runs after the current bean is read. Values past the end, or a
                // negative index that makes get throw, give a blank label.
                int index = (int) value;
                if (index >= chartStepBeans.size()) { //防止出现x轴显示不完整
                    return " ";
                }
                try {
                    String currentDateTime = chartStepBeans.get(index).getRecord_datetime();
                    return DateUtil.getLineDateStr(--index >= 0 ? chartStepBeans.get(index).getRecord_datetime() : "", currentDateTime);
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        // A custom renderer draws the x labels, and the extra bottom offset leaves room below the
        // axis for them.
        chartView.setXAxisRenderer(new CustomXAxisRenderer(chartView.getViewPortHandler(),
                chartView.getXAxis(),
                chartView.getTransformer(YAxis.AxisDependency.LEFT)));
        chartView.setExtraBottomOffset(24f);
        //以上是筛选x轴坐标

        //以下设置Y轴坐标
        YAxis leftYAxis = chartView.getAxisLeft();
        leftYAxis.setEnabled(true);

        YAxis yAxisRight = chartView.getAxisRight();
        yAxisRight.setEnabled(false);

        leftYAxis.setDrawGridLines(false); //是否显示网格线，false则无Y轴横线
        leftYAxis.setGranularity(1); // 设置间隔 1 个格子
        leftYAxis.setLabelCount(6, false); //设置Y轴显示几个刻度，

        // The range runs from 0 to the highest reading plus 5, e.g. readings 6.1 and 12.4 give a
        // top of 17.4; with no readings the top is 43. Each record_value must parse as a float.
        leftYAxis.setAxisMinimum(0f); //设置y轴最小值

        List<Float> list = new ArrayList<>();
        for (BloodSugerBean bean : chartStepBeans) {
            list.add(Float.valueOf(bean.getRecord_value()));
        }
        if (list.size() > 0) {
            float tempMax = Collections.max(list);
            leftYAxis.setAxisMaximum(tempMax+5);//y轴最大值 5 防止最大值折线显示不完全
        } else {
            leftYAxis.setAxisMaximum(43); //y轴最大值 默认
        }
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Rounds to one decimal, then truncates to a whole number: 7.96 becomes 8.0 and
                // shows 8, while 7.94 becomes 7.9 and shows 7. The two trailing spaces keep labels
                // off the plot.
                int showVakue = (int) (Math.round(value*10)/(float)10);
                return  showVakue+ "  ";
            }
        });
        // Hides the axis line but keeps its labels.
        leftYAxis.setAxisLineColor(Color.TRANSPARENT);//Y轴。通过设置透明显示不出来。
        if (yLineShow) {
            //显示Y坐标轴
            leftYAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            //隐藏Y坐标轴
            leftYAxis.setTextColor(Color.TRANSPARENT);
        }


        LimitLine ll1 = new LimitLine(10.9f, "");//参考线，最大值
        ll1.setLineWidth(1f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(9f);
        ll1.setTextColor(ContextCompat.getColor(getActivity(),R.color.line_color));
        ll1.setLineColor(ContextCompat.getColor(getActivity(),R.color.text_color));
        ll1.enableDashedLine(15f,10f,0f);//虚线

        //设置y轴参考线。 最小值参考线
        LimitLine ll2 = new LimitLine(2.8f, "");//参考, 最小值
        ll2.setLineWidth(1f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(9f);
        ll2.setTextColor(ContextCompat.getColor(getActivity(),R.color.line_color));
        ll2.setLineColor(ContextCompat.getColor(getActivity(),R.color.text_color));
        ll2.enableDashedLine(15f,10f,0f);//虚线

        // The same axis object is reused on every rebuild, so old limit lines must be cleared or
        // they pile up.
        leftYAxis.removeAllLimitLines(); //重画前清除一下参考线

        leftYAxis.addLimitLine(ll1);
        leftYAxis.addLimitLine(ll2);
        leftYAxis.setSpaceTop(20f);//y轴顶部留白

        Legend legend = chartView.getLegend();
        legend.setEnabled(false);//不显示左下角
        Description description = new Description();
        description.setEnabled(false);
        chartView.setDescription(description);//不显示右下角描述
        // Tapping a point highlights it and shows this marker; drag highlighting is off, so
        // scrolling does not move the highlight.
        chartView.setMarker(new BloodSugerMarker(getActivity()));
        chartView.setDragEnabled(true);//可滑动
        chartView.setScaleEnabled(true);//可放大缩小

        chartView.setPinchZoom(false);
        chartView.setScaleXEnabled(true);
        chartView.setScaleYEnabled(false);
        chartView.setDoubleTapToZoomEnabled(false); //禁止x轴双击放大缩小
        chartView.setHighlightPerDragEnabled(false);
        chartView.setHighlightPerTapEnabled(true);

        chartView.setData(lineData);

        // Window limits depend on the point count, so they are set after the data.
        setLineScrollStatus(chartStepBeans.size());
    }

    private void setLineScrollStatus(int dataSize) {
        chartView.setDoubleTapToZoomEnabled(false);
        // Applies only with data and while isFirst holds. It fixes the window at six units and
        // scrolls to the end so the newest readings show; the limits below then widen the window
        // again.
        if (isFirst && dataSize > 0) { //首次默认显示最新的6条数据
            chartView.setVisibleXRangeMaximum(6); //初始化默认显示6个刻度以内
            chartView.setVisibleXRangeMinimum(6);
            chartView.moveViewToX(dataSize);
        }
        // A single point gets a window of 1 to 2 units and no horizontal zoom.
        if (dataSize == 1) {
            //只有一条数据时，x轴不缩放
            chartView.setVisibleXRangeMaximum(dataSize + 1);
            chartView.setVisibleXRangeMinimum(1);
            chartView.setScaleXEnabled(false);
        }else {
            // The window maximum is the point count, capped at 18. For example, 10 points allow 6
            // to 10 units and 25 points allow 6 to 18.
            if (dataSize < 18) { //少于18条时最多显示全部数据
                chartView.setVisibleXRangeMaximum(dataSize);
                chartView.setVisibleXRangeMinimum(6);
                chartView.setScaleXEnabled(true);
            } else {
                chartView.setVisibleXRangeMaximum(18); //18条数据一页显示
                chartView.setVisibleXRangeMinimum(6);
                chartView.setScaleXEnabled(true);
            }
        }
        // Repaints with the new window.
        chartView.invalidate();

    }
}
