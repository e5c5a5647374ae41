/*
 * Runs a daily fluid-volume screen: the user picks a date and time, enters intake, daytime urine
 * and night urine in ml through ruler dialogs, and submits them through the presenter. The
 * presenter reports back through the view callbacks (setCurrentDate, refreshDataList,
 * submitSuccess, showCalendarData), and each refresh rebuilds the bar chart from
 * presenter.getChartData(). The chart groups records by day into one plain intake bar and one
 * stacked output bar. currentDate is shared by click handling, calendar callbacks, reloads and
 * submissions, and the root view is inflated only once and reused.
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

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.BarCharBean;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.bean.VolumePostBean;
import com.valroza.quasarpatientproject.presenter.VolumeFragmentPresenter;
import com.valroza.quasarpatientproject.view.VolumeFragmentView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.line_chart.BarChartInViewPager;
import com.valroza.quasarpatientproject.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class VolumeFragment extends DailyFragment implements VolumeFragmentView {

    private View rootView;
    private VolumeFragmentPresenter presenter;
    /**
     * Date shown in dateView and used for every data request and submission. It comes from the
     * "DAILY_DATE" intent extra, or from presenter.getDate() when that extra is empty.
     */
    private String currentDate;

    /**
     * cYears, cMonth and cMaxDays hold the calendar month last reported by calendarChange.
     * cMaxDays stays null until then, so a date click only asks for calendar marks after some
     * month has been reported.
     */
    private String cYears;
    private String cMonth;
    private String cMaxDays;

    private ItemDataView dateView;
    private ItemDataView timeView;
    private TextView submitBtn;
    private RecyclerView recyclerView;
    private ItemDataView allInView;
    private ItemDataView todayView;
    private ItemDataView nightView;
    private TextView doseView;
    private TextView tableName;
    private ImageView openClosebtn;

    /**
     * Toggled by openClosebtn; changeYShow reads it to show or hide the left-axis labels and the
     * "ml" unit label.
     */
    private boolean yLineShow = true;
    /**
     * Makes onResume open the intake dialog automatically at most once per fragment instance.
     */
    private boolean firstShowPager = true;

    /**
     * Holds the "DAILY_TYPE" intent extra (default 0), which is also passed to setDailyTitle.
     */
    private int pageType;

    private BarChartInViewPager chartView;

    private View emptyContainer;

    /**
     * The presenter is linked to the fragment here, before any view exists; tag is a field of
     * DailyFragment.
     */
    public static VolumeFragment getInstance(String tag) {
        VolumeFragment fragment = new VolumeFragment();
        fragment.tag = tag;
        fragment.presenter = new VolumeFragmentPresenter();
        fragment.presenter.setView(fragment);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment built without getInstance has no presenter, so one is created and linked
        // here.
        if (presenter == null) {
            presenter = new VolumeFragmentPresenter();
            presenter.setView(this);
        }
        // The root view is cached, so later calls return the same view and initData runs only
        // once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_volume, null);
            initData();
        }
        return rootView;
    }

    private void initData() {
        // initId must run first because every later step uses the views it looks up. currentDate
        // must be set before initViewData displays it and before initDateNet requests data.
        initId();

        currentDate = getActivity().getIntent().getStringExtra("DAILY_DATE");
        if(TextUtils.isEmpty(currentDate)){
            currentDate = presenter.getDate();
        }

        initViewData();

        setDailyTitle(pageType = getActivity().getIntent().getIntExtra("DAILY_TYPE",0),tableName);
        presenter.initTableData(recyclerView,3, presenter.getTableHeaderView(4));

        initDateNet();

        // Draws the chart from whatever chart data the presenter holds now; refreshDataList
        // redraws it when new data arrives.
        initLineChart(chartView,presenter.getChartData());

        // Runs after initLineChart because it recolours the chart's left axis and then invalidates
        // the chart.
        changeYShow();

    }

    private void initId() {
        dateView = rootView.findViewById(R.id.date_layout);
        timeView = rootView.findViewById(R.id.time_layout);
        submitBtn = rootView.findViewById(R.id.btn_submit);
        recyclerView = rootView.findViewById(R.id.table_list);
        tableName = rootView.findViewById(R.id.table_name);
        allInView = rootView.findViewById(R.id.all_in_layout);
        todayView = rootView.findViewById(R.id.today_layout);
        nightView = rootView.findViewById(R.id.night_layout);
        doseView = rootView.findViewById(R.id.dose_view);
        chartView = rootView.findViewById(R.id.chart_view);
        emptyContainer = rootView.findViewById(R.id.empty_container);
        openClosebtn = rootView.findViewById(R.id.open_close_btn);
        rootView.findViewById(R.id.bar_container).setVisibility(View.VISIBLE);
        // Unit label shown beside the chart's value axis; changeYShow toggles its visibility.
        doseView.setText("ml");
        submitBtn.setOnClickListener(onClick);
        dateView.setOnClickListener(onClick);
        timeView.setOnClickListener(onClick);
        allInView.setOnClickListener(onClick);
        todayView.setOnClickListener(onClick);
        nightView.setOnClickListener(onClick);
        // The axis toggle has its own listener, so it does not go through the shared onClick
        // dispatcher.
        openClosebtn.setOnClickListener(new ClickProxy(view ->{
            yLineShow = !yLineShow;
            changeYShow();
        }));

        initCalendarView((LinearLayout) rootView.findViewById(R.id.calendar_layout));
    }

    private void initDateNet() {
        presenter.requestDailyData(currentDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initPageType comes from DailyFragment. When it is 0, the first resume simulates a tap on
        // the intake row, which opens its ruler dialog.
        if(firstShowPager && initPageType == 0){
            firstShowPager = false;
            onClick.onClick(allInView);
        }
    }

    private void initViewData(){
        dateView.setRightText(currentDate);
        // The time row defaults to the current hour and minute. The three value rows start blank
        // so the user has to fill them in.
        timeView.setRightText(DateUtil.getHourAndMin(System.currentTimeMillis()));
        allInView.setRightText("");
        todayView.setRightText("");
        nightView.setRightText("");
    }


    /**
     * Dispatches by view id. The ruler types 8, 9 and 10 used here are the same codes that
     * rulerSelect maps back to the intake, daytime and night rows.
     */
    private ClickProxy onClick = new ClickProxy(v ->{
        if(v.getId() == R.id.date_layout) {
            showCalendarView(currentDate);
            // cMaxDays is only set once calendarChange has reported a month, so the first date
            // click may show the calendar without requesting its marks.
            if(!TextUtils.isEmpty(cMaxDays)){
                presenter.requestDailyCalendar(cYears,cMonth,cMaxDays,"ur_warn_sign");
            }
        }else if(v.getId() == R.id.time_layout) {
            showTimeDialog(dateView.getRightTextContent(),timeView.getRightTextContent());
        }else if(v.getId() == R.id.all_in_layout) {
            // The row text carries an "ml" suffix, which is stripped so the dialog gets only the
            // number as its starting value.
            showRulerDialog(8,allInView.getRightTextContent().replace("ml",""));
        }else if(v.getId() == R.id.today_layout) {
            showRulerDialog(9,todayView.getRightTextContent().replace("ml",""));
        }else if(v.getId() == R.id.night_layout) {
            showRulerDialog(10,nightView.getRightTextContent().replace("ml",""));
        }else if(v.getId() == R.id.btn_submit) {
            // Sends the row texts as shown, with mode 0. showModifyWaterDialog uses mode 1 and
            // null fields to edit an existing record.
            presenter.submitDailyData(currentDate, timeView.getRightTextContent(), allInView.getRightTextContent(), todayView.getRightTextContent(), nightView.getRightTextContent(),0);
        }
    });

    @Override
    void calendarChange(String years, String month, String day, String dayCount,boolean needSelected) {
        // needSelected marks a picked day. The date is built as years-month-day from the parts as
        // given, then dateView, the data request and currentDate are all updated to match.
        // Otherwise only the visible month changed, so the month is stored for the next date click
        // and its calendar marks are requested.
        if(needSelected){
            String date = years + "-" + month + "-" + day;
            presenter.setDateSelect(dateView,date);
            presenter.requestDailyData(date);
            setCurrentDate(date);
        }else {
            cYears = years;
            cMonth = month;
            cMaxDays = dayCount;
            presenter.requestDailyCalendar(cYears,cMonth,cMaxDays,"ur_warn_sign");
        }

    }

    @Override
    void timeSelect(String date, String time) {
        // The presenter writes the chosen time into timeView, together with the date it was picked
        // for.
        presenter.setTimeData(timeView,date,time);
    }

    @Override
    void rulerSelect(int type, String value) {
        // Any type other than 8, 9 or 10 is ignored, so no row changes.
        if(type == 8){
            presenter.setOutInData(allInView,value);
        }else if(type == 9){
            presenter.setOutInData(todayView,value);
        }else if(type == 10){
            presenter.setOutInData(nightView,value);
        }
    }


    @Override
    public Context getContext() {
        // Returns the hosting activity, which the presenter uses as its context.
        return getActivity();
    }


    @Override
    public void setCurrentDate(String date) {
        currentDate = date;
        dateView.setRightText(date);
        // Also scrolls the calendar so the newly selected day is in view.
        calendarScroll(date);
    }


    @Override
    public void showCalendarData(List<DailyCalendarBean> beanList) {
        setCalendarData(beanList);
    }

    @Override
    public void submitSuccess() {
        // Clears the inputs after a successful submit and reloads the day, so the table and chart
        // show the new records.
        allInView.setRightText("");
        todayView.setRightText("");
        nightView.setRightText("");
        presenter.requestDailyData(currentDate);
    }

    @Override
    public <T extends DailyTableView> void refreshDataList(List<T> list) {
        // Guards against a presenter callback arriving before the view was inflated. The list is
        // used only to show or hide the table. The chart is rebuilt from presenter.getChartData()
        // rather than from the list.
        if(rootView == null) return;
        if(list == null || list.size() == 0){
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
    public void sureDelete(Object obj) {
        presenter.removeData(obj);
    }

    @Override
    public void showModifyWaterDialog(VolumePostBean data) {
        SelectRulerDialog dialog;
        // The record name selects the ruler type: "入量" gives 8, "白天尿量" gives 9, and any other name
        // falls to 10.
        switch (data.getRecord_name()){
            case "入量":
                dialog = new SelectRulerDialog(getActivity(), 8);
                break;
            case "白天尿量":
                dialog = new SelectRulerDialog(getActivity(), 9);
                break;
            default:
                dialog = new SelectRulerDialog(getActivity(), 10);
                break;
        }
        // The dialog is shown before its default value is set. A non-numeric value would make
        // Float.parseFloat throw here.
        dialog.show();
        if(!TextUtils.isEmpty(data.getValue())) {
            dialog.setShowDefaultValue(Float.parseFloat(data.getValue()));
        }
        // The confirmed value is written into the same bean with setRecord_value, and the submit
        // uses mode 1 with null form fields instead of the values in the rows.
        dialog.setClickSureListener(s -> {
            dialog.cancel();
            data.setRecord_value(s);
            presenter.submitDailyData(currentDate, null, null, null, null,1);
        });
    }

    /**
     * Hides the axis labels by making them transparent rather than disabling the axis. The axis
     * stays enabled and only the label colour changes.
     */
    private void changeYShow(){
        openClosebtn.setSelected(yLineShow);
        YAxis leftAxis = chartView.getAxisLeft();
        if(yLineShow){
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_color));
            doseView.setVisibility(View.VISIBLE);
        }else {
            leftAxis.setTextColor(Color.TRANSPARENT);
            doseView.setVisibility(View.INVISIBLE);
        }
        chartView.invalidate();
    }


    private void initLineChart(BarChartInViewPager mBarChartPager,List<VolumePostBean> dataList){

        // An empty list only reveals the empty placeholder; the chart is still configured with
        // zero bars.
        if(dataList.size() <= 0){
            emptyContainer.setVisibility(View.VISIBLE);
        }else{
            emptyContainer.setVisibility(View.GONE);
        }

        List<BarCharBean> reallyDateList = new ArrayList<>();

        // one bar group per day, sorted by date
        Map<String,BarCharBean> barDateMap = new TreeMap<>();
        for(VolumePostBean bean:dataList){
            // Records without a datetime are skipped, so they never create a day.
            if(bean == null || bean.getRecord_datetime() == null) continue;
            String tem = null;
            if(bean.getRecord_datetime() != null){
                // The first ten characters of the datetime are the day key. For zero-padded dates,
                // the TreeMap's string order is also chronological order.
                tem = bean.getRecord_datetime().substring(0,10);
            }
            if(barDateMap.get(tem) == null){
                BarCharBean barCharBean = new BarCharBean();
                // The day's recordDate is copied from the first record seen for that day, and the
                // x-axis labels read it later.
                barCharBean.setRecordDate(bean.getRecord_datetime());
                if("入量".equals(bean.getRecord_name())) {
                    barCharBean.setAllIn((int)Float.parseFloat(bean.getRecord_value()));
                }
                if("夜尿量".equals(bean.getRecord_name())) {
                    barCharBean.setNightOut((int)Float.parseFloat(bean.getRecord_value()));
                }
                if("白天尿量".equals(bean.getRecord_name())) {
                    // Every value is truncated to int before summing. For example, two daytime
                    // records of "200.8" and "150" on one day give allOut 350.
                    barCharBean.setAllOut(barCharBean.getAllOut() + (int) Float.parseFloat(bean.getRecord_value()));
                }
                barDateMap.put(tem,barCharBean);
            }else {
                BarCharBean barCharBean = barDateMap.get(tem);
                if("入量".equals(bean.getRecord_name())) {
                    barCharBean.setAllIn(barCharBean.getAllIn() + (int)Float.parseFloat(bean.getRecord_value()));
                }
                if("夜尿量".equals(bean.getRecord_name())) {
                    barCharBean.setNightOut(barCharBean.getNightOut() + (int)Float.parseFloat(bean.getRecord_value()));
                }
                if("白天尿量".equals(bean.getRecord_name())) {
                    barCharBean.setAllOut(barCharBean.getAllOut() + (int) Float.parseFloat(bean.getRecord_value()));
                }
                barDateMap.put(tem,barCharBean);
            }
        }
        // Values come out in key order, so list index i is the i-th day in date order.
        for (BarCharBean bean:barDateMap.values()){
            reallyDateList.add(bean);
        }

        ArrayList<BarEntry> yValues = new ArrayList<>();
        ArrayList<BarEntry> yValues2 = new ArrayList<>();

        for (int i = 0; i < reallyDateList.size(); i++) {
            // Each day's x position is its index. The second entry is stacked, with nightOut at
            // the bottom and allOut on top.
            float x = i;
            yValues.add(new BarEntry(x, reallyDateList.get(i).getAllIn()));
            yValues2.add(new BarEntry(x, new float[]{reallyDateList.get(i).getNightOut(), reallyDateList.get(i).getAllOut()}));
        }

        XAxis xAxis = mBarChartPager.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1);
        xAxis.setLabelCount(3,false);
        // The axis spans 0 to the number of days because groupBars gives each day exactly one
        // x-unit.
        xAxis.setAxisMaximum(reallyDateList.size());
        xAxis.setAxisMinimum(0);
        xAxis.setTextSize(12);

        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));

        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String s;
                // At the axis maximum, for example value 3 with three days, there is no day to
                // label, so a blank label is returned.
                if((int)value >= reallyDateList.size()) return " ";
                try {
                    String s1 = reallyDateList.get((int)value).getRecordDate();
                    // Turns a record date of the form YYYY-MM-DD into "MM月DD日". A date too short
                    // to slice falls into the catch and gets a blank label.
                    s = s1.substring(5,7) + "月" + s1.substring(8,10) + "日";
                }catch (Exception e){
                    return " ";
                }
                return s;
            }
        });

        // Only the left axis is used; the right axis is turned off.
        YAxis yAxis = mBarChartPager.getAxisRight();
        yAxis.setEnabled(false);

        YAxis leftAxis = mBarChartPager.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1);
        leftAxis.setLabelCount(6,false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        leftAxis.setTextSize(12);
        leftAxis.setSpaceTop(10);

        // Overrides the colour set a few lines above, so the left axis line is hidden while its
        // labels stay visible.
        leftAxis.setAxisLineColor(Color.TRANSPARENT);

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)value);
            }
        });
        // The custom renderer uses the left-axis transformer to place the x labels. The extra
        // bottom offset leaves room below the axis for them.
        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(mBarChartPager.getViewPortHandler(),
                mBarChartPager.getXAxis(),
                mBarChartPager.getTransformer(YAxis.AxisDependency.LEFT));


        mBarChartPager.setXAxisRenderer(xAxisRenderer);
        mBarChartPager.setExtraBottomOffset(24);

        Legend legend = mBarChartPager.getLegend();
        legend.setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);

        mBarChartPager.setDescription(description);
        mBarChartPager.setDragEnabled(true);

        // Only horizontal scaling is allowed, so the user can zoom across days without stretching
        // values. Tap and drag highlighting are turned off.
        mBarChartPager.setScaleEnabled(true);
        mBarChartPager.setPinchZoom(false);
        mBarChartPager.setScaleXEnabled(true);
        mBarChartPager.setScaleYEnabled(false);

        mBarChartPager.setHighlightPerDragEnabled(false);
        mBarChartPager.setHighlightPerTapEnabled(false);

        BarDataSet set1 = new BarDataSet(yValues,"总入量");
        set1.setColor(ContextCompat.getColor(getActivity(),R.color.bar_color));

        BarDataSet set2 = new BarDataSet(yValues2,"总出量/夜尿量");
        // The colours follow the stack order, so theme_color is the night part and violet_color is
        // the daytime part.
        set2.setColors(new int[]{ContextCompat.getColor(getActivity(),R.color.theme_color),ContextCompat.getColor(getActivity(),R.color.violet_color)});


        BarData barData = new BarData(set1,set2);
        barData.setDrawValues(true);
        barData.setValueTextColor(Color.BLACK);
        barData.setValueTextSize(9f);
        barData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                // Zero values print nothing, so an empty part of a stack or a missing intake shows
                // no "0".
                int i = (int)v;
                if(i == 0) return "";
                return String.valueOf(i);
            }
        });
        float barWidth = 0.3f;
        barData.setBarWidth(barWidth);

        //设置数据
        mBarChartPager.setData(barData);
        mBarChartPager.setDoubleTapToZoomEnabled(false);
        mBarChartPager.getXAxis().setAxisMinimum(0);
        // Group width is 0.36 + 2 × (0.3 + 0.02) = 1 x-unit, so each day's pair of bars starts
        // at its index from x = 0 and fills one unit. This is why the x axis runs from 0
        // to the number of days and the labels are centred.
        mBarChartPager.groupBars(0, 0.36f, 0.02f);
        mBarChartPager.invalidate();

        // This method runs on every refresh, so fitScreen first clears any earlier zoom. With
        // fewer than three days, the chart shows everything from the start. Otherwise it zooms
        // four times on x and moves toward the last day; for ten days, about two and a half days
        // stay in view, ending at the latest.
        mBarChartPager.fitScreen();
        if(yValues.size() < 3){
            mBarChartPager.moveViewToX(0);
        }else{
            mBarChartPager.zoom(4f, 1f, 0, 0);
            mBarChartPager.moveViewToX(yValues.size()-1);
        }

    }
}
