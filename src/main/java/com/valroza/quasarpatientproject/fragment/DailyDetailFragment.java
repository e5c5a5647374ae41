/*
 * Shows one kind of daily health record in detail. The kind comes from the hosting activity's
 * "DAILY_TYPE" extra. The view has a title, a table filled by the presenter, and either a line
 * chart or a stacked bar chart. onCreateView inflates the layout once, and initData binds the
 * views, hands the table and chart containers to the presenter, sets the title and units, and asks
 * for data. The presenter answers through refreshListData, which toggles the empty states, skips a
 * list whose JSON matches the last one drawn, and sends the records to the chart builder for the
 * page type. yLineShow is shared by both charts and keeps y-axis labels shown or hidden across
 * rebuilds. isFirst lets only the first non-empty line chart jump to its newest point.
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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.BarCharBean;
import com.valroza.quasarpatientproject.bean.BloodPressBean;
import com.valroza.quasarpatientproject.bean.BloodSugerBean;
import com.valroza.quasarpatientproject.bean.DailyOtherBean;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.quasarpatientproject.bean.HeartRateBean;
import com.valroza.quasarpatientproject.bean.TemptureBean;
import com.valroza.quasarpatientproject.bean.VolumePostBean;
import com.valroza.quasarpatientproject.presenter.DailyDetailFragmentPresenter;
import com.valroza.quasarpatientproject.view.DailyDetailView;
import com.valroza.quasarpatientproject.widget.line_chart.BarChartInViewPager;
import com.valroza.quasarpatientproject.widget.line_chart.BloodPressMarker;
import com.valroza.quasarpatientproject.widget.line_chart.BloodSugerMarker;
import com.valroza.quasarpatientproject.widget.line_chart.CustomXAxisRenderer;
import com.valroza.quasarpatientproject.widget.line_chart.HeartRateMarker;
import com.valroza.quasarpatientproject.widget.line_chart.OtherDailyMarker;
import com.valroza.quasarpatientproject.widget.line_chart.TemperatureMarker;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Implements DailyDetailView so the presenter can push record lists back through refreshListData.
 * The calendar, time and ruler hooks inherited from DailyFragment are left empty, so this screen
 * reacts only to its own data requests.
 */
public class DailyDetailFragment extends DailyFragment implements DailyDetailView {

    /**
     * Besides showing the table, this field tells refreshListData whether the views have been
     * bound yet.
     */
    private RecyclerView recyclerView;

    /**
     * -1 means no type was passed. Values 0 to 10 choose the title, the unit text and the chart
     * builder, and refreshData sends no request while the value is still -1.
     */
    private int pageType = -1;


    /**
     * Line-chart group, looked up inside the line_include layout; the bar group below repeats the
     * same child ids inside bar_include.
     */
    private TextView tableName;
    private LineChart lineChartView;
    private ImageView lineOpenClosebtn;
    private View lineEmptyContainer;
    private TextView lineDoseView;
    private View lineContainer;

    private BarChartInViewPager barChart;
    private ImageView barOpenCloseBtn;
    private View barEmptyContainer;
    private TextView barDoseView;
    private View barContainer;

    /**
     * Normally set by getInstance, but initData creates one if the fragment was built some other
     * way, so the field is non-null before the first request.
     */
    private DailyDetailFragmentPresenter presenter;

    /**
     * Shared by both charts and both open/close buttons; it starts true. Every chart builder reads
     * it when styling the left axis, so a rebuilt chart keeps the user's current choice.
     */
    private boolean yLineShow = true;
    /**
     * Cleared by setLineScrollStatus the first time it sees at least one point, so the jump to the
     * newest data happens once per fragment instance.
     */
    private boolean isFirst = true;

    private LinearLayout tableContainer;
    /**
     * Cached so that a second onCreateView returns the same hierarchy and initData, with its data
     * request, runs only once per instance.
     */
    private View rootView;
    /**
     * One listener serves both buttons, so tapping either flips the shared flag and restyles both
     * charts together.
     */
    private ClickProxy clickProxy = new ClickProxy(v -> {
        yLineShow = !yLineShow;
        changeYShow();
    });


    /**
     * Builds the fragment and links it to a new presenter in both directions. The page type is not
     * set here; onCreate reads it from the activity's intent.
     */
    public static DailyDetailFragment getInstance(String flag) {
        DailyDetailFragment instance = new DailyDetailFragment();
        instance.tag = flag;
        instance.presenter = new DailyDetailFragmentPresenter<>();
        instance.presenter.setView(instance);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads from the hosting activity's intent, so every instance in the same activity gets
        // the same type. It falls back to -1 when the extra is missing.
        pageType = getActivity().getIntent().getIntExtra("DAILY_TYPE", -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call; later calls return the cached view with its charts and
        // table as they were. Inflating with a null parent means the root's XML layout params are
        // not applied here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.layout_daily_detail, null);
            initData();
        }
        return rootView;
    }

    /**
     * Order matters: every view must be bound before the presenter receives the containers.
     * initTitle writes into the dose views, and initDateNet triggers a request whose answer lands
     * in refreshListData, which needs the charts and containers.
     */
    private void initData() {
        recyclerView = rootView.findViewById(R.id.table_list);
        tableName = rootView.findViewById(R.id.table_name);
        tableContainer = rootView.findViewById(R.id.table_detail_container);

        // Both chart blocks use the same child ids, so each lookup first finds the include and
        // then searches inside it; looking up chart_view directly from rootView could return the
        // wrong chart.
        lineChartView = rootView.findViewById(R.id.line_include).findViewById(R.id.chart_view);
        lineOpenClosebtn = rootView.findViewById(R.id.line_include).findViewById(R.id.open_close_btn);
        lineEmptyContainer = rootView.findViewById(R.id.line_include).findViewById(R.id.empty_container);
        lineDoseView = rootView.findViewById(R.id.line_include).findViewById(R.id.dose_view);
        lineContainer = rootView.findViewById(R.id.line_include);

        barChart = rootView.findViewById(R.id.bar_include).findViewById(R.id.chart_view);
        barOpenCloseBtn = rootView.findViewById(R.id.bar_include).findViewById(R.id.open_close_btn);
        barEmptyContainer = rootView.findViewById(R.id.bar_include).findViewById(R.id.empty_container);
        barDoseView = rootView.findViewById(R.id.bar_include).findViewById(R.id.dose_view);
        barContainer = rootView.findViewById(R.id.bar_include);

        // Both buttons share clickProxy, and their selected state mirrors yLineShow so they always
        // show the same toggle state.
        lineOpenClosebtn.setOnClickListener(clickProxy);
        barOpenCloseBtn.setOnClickListener(clickProxy);
        lineOpenClosebtn.setSelected(yLineShow);
        barOpenCloseBtn.setSelected(yLineShow);
        // Uses INVISIBLE rather than GONE so the unit label keeps its space and the layout does
        // not shift when toggled.
        if (yLineShow) {
            lineDoseView.setVisibility(View.VISIBLE);
            barDoseView.setVisibility(View.VISIBLE);
        } else {
            lineDoseView.setVisibility(View.INVISIBLE);
            barDoseView.setVisibility(View.INVISIBLE);
        }

        // Fallback for an instance that did not come through getInstance; the request made below
        // would otherwise have no presenter.
        if (presenter == null) {
            presenter = new DailyDetailFragmentPresenter<>();
            presenter.setView(this);
        }
        // The presenter gets the table list, the page type and both chart containers before any
        // data arrives.
        presenter.initTableData(recyclerView, pageType, lineContainer, barContainer);

        initTitle();

        initDateNet();
    }

    /**
     * Hides y-axis labels by making their text transparent instead of disabling the axis. That way
     * the axis keeps its width and the plot area does not jump sideways when the button is tapped.
     * Both charts are restyled even though a page shows only one of them.
     */
    private void changeYShow() {
        lineOpenClosebtn.setSelected(yLineShow);
        barOpenCloseBtn.setSelected(yLineShow);

        YAxis leftAxis = lineChartView.getAxisLeft();
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            lineDoseView.setVisibility(View.VISIBLE);
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
            lineDoseView.setVisibility(View.INVISIBLE);
        }
        // Axis style changes do not redraw by themselves, so each chart is invalidated after its
        // colors change.
        lineChartView.invalidate();

        YAxis barLeftAxis = barChart.getAxisLeft();

        if (yLineShow) {
            barLeftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
            barDoseView.setVisibility(View.VISIBLE);
        } else {
            barLeftAxis.setTextColor(Color.TRANSPARENT);
            barDoseView.setVisibility(View.INVISIBLE);
        }
        barChart.invalidate();
    }


    /**
     * Maps pageType to a title suffix and to the unit text on both dose views. For example, type 1
     * gives the title "详细血压" and the unit "mmHg". Unknown types get a generic title and leave the
     * unit text as it is in the layout.
     */
    private void initTitle() {
        String targetName = "";
        switch (pageType) {
            case 0:
                targetName = "体温";
                barDoseView.setText("°C");
                lineDoseView.setText("°C");
                break;
            case 1:
                targetName = "血压";
                barDoseView.setText("mmHg");
                lineDoseView.setText("mmHg");
                break;
            case 2:
                targetName = "血糖";
                barDoseView.setText("mmol/L");
                lineDoseView.setText("mmol/L");
                break;
            case 3:
                targetName = "心率";
                barDoseView.setText("次/分钟");
                lineDoseView.setText("次/分钟");
                break;
            case 4:
                targetName = "出入量";
                barDoseView.setText("ml");
                lineDoseView.setText("ml");
                break;
            case 5:
                targetName = "身高";
                barDoseView.setText("cm");
                lineDoseView.setText("cm");
                break;
            case 6:
                targetName = "体重";
                barDoseView.setText("Kg");
                lineDoseView.setText("Kg");
                break;
            case 7:
                targetName = "BMI";
                barDoseView.setText("Kg/㎡");
                lineDoseView.setText("Kg/㎡");
                break;
            case 8:
                targetName = "睡眠时间";
                barDoseView.setText("小时");
                lineDoseView.setText("小时");
                break;
            case 9:
                targetName = "运动量";
                barDoseView.setText("km");
                lineDoseView.setText("km");
                break;
            case 10:
                targetName = "引流量";
                barDoseView.setText("ml");
                lineDoseView.setText("ml");
                break;
            default:
                targetName = "日常记录";
                break;
        }
        tableName.setText("详细" + targetName);
    }

    private void initDateNet() {
        refreshData();
    }

    /**
     * Public so a caller can reload the data; it sends no request when no page type was passed.
     */
    public void refreshData() {
        if (-1 != pageType) {
            presenter.requestDailyData(pageType);
        }
    }


    /**
     * JSON of the last list that passed the duplicate check in refreshListData; used to skip
     * rebuilding charts for an identical list.
     */
    private String oldData = "";


    /**
     * Callback from the presenter. The empty/data containers are toggled on every call, even for a
     * repeated list. After that, an identical list stops here, and a new list has its JSON stored
     * and is sent to the chart builder chosen by pageType.
     */
    @Override
    public <T extends DailyTableView> void refreshListData(List<T> tableViewList) {

        // Skips the visibility toggle until initData has bound the views.
        if (recyclerView != null) {
            if (tableViewList == null || tableViewList.size() == 0) {
                tableContainer.setVisibility(View.GONE);
                rootView.findViewById(R.id.all_empty_container).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.data_container).setVisibility(View.GONE);
            } else {
                tableContainer.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.all_empty_container).setVisibility(View.GONE);
                rootView.findViewById(R.id.data_container).setVisibility(View.VISIBLE);
            }
        }

        // Comparing the serialized list compares contents, not references, so a second delivery of
        // equal records rebuilds nothing. oldData is updated before the builders run.
        String json = GsonConvertUtil.getInstance().beanConvertJson(tableViewList);
        if (!oldData.equals(json)) {
            oldData = json;
        } else {
            return;
        }

        // Shared line-chart interaction settings are applied for every page type, including the
        // volume page, which draws the bar chart.
        setLinePlugin();

        // Types 5, 6, 8, 9 and 10 share the generic builder, which picks its axis range by
        // pageType; 4 is the only bar chart; any other value draws no chart.
        switch (pageType) {
            case 0: {
                initTempLineChart(tableViewList);
                break;
            }
            case 1: {
                initBPLineChart(tableViewList);
                break;
            }
            case 2: {
                initBsLineChart(tableViewList);
                break;
            }
            case 3: {
                initHbLineChart(tableViewList);
                break;
            }
            case 4: {
                initVolumeChart(tableViewList);
                break;
            }
            case 5: {
                initOtherLineChart(tableViewList);
                break;
            }
            case 6: {
                initOtherLineChart(tableViewList);
                break;
            }
            case 7: {
                initBMILineChart(tableViewList);
                break;
            }
            case 8: {
                initOtherLineChart(tableViewList);
                break;
            }
            case 9: {
                initOtherLineChart(tableViewList);
                break;
            }
            case 10: {
                initOtherLineChart(tableViewList);
                break;
            }
        }

    }

    /**
     * Returns the hosting activity rather than the fragment's own context, so it is null once the
     * fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Common line-chart setup: no border, legend or description. Only horizontal drag and zoom are
     * allowed, and a tap, not a drag, highlights a point so its marker appears.
     */
    private void setLinePlugin() {
        lineChartView.setDrawBorders(false);
        lineChartView.getLegend().setEnabled(false);

        Description description = new Description();
        description.setEnabled(false);
        lineChartView.setDescription(description);

        lineChartView.setDragEnabled(true);
        lineChartView.setScaleEnabled(true);
        lineChartView.setPinchZoom(false);
        lineChartView.setScaleXEnabled(true);
        lineChartView.setScaleYEnabled(false);
        lineChartView.setHighlightPerDragEnabled(false);
        lineChartView.setHighlightPerTapEnabled(true);
    }

    /**
     * Temperature chart. Every element must be a TemptureBean, or the cast throws
     * ClassCastException. The beans themselves serve as chart entries, so setX and setY change the
     * objects the caller passed in.
     */
    private <T extends DailyTableView> void initTempLineChart(List<T> tableViewList) {
        List<TemptureBean> temptureBeans = new ArrayList<>();
        for (T tableView : tableViewList) {
            TemptureBean bean = (TemptureBean) tableView;
            temptureBeans.add(bean);
        }
        for (TemptureBean temptureBean : temptureBeans) {
            // x is the bean's list position, so points are evenly spaced however far apart the
            // readings are, and the x formatter can map x straight back to this list. parseFloat
            // throws on a null or non-numeric value.
            temptureBean.setX(temptureBeans.indexOf(temptureBean));
            temptureBean.setY(Float.parseFloat(temptureBean.getRecord_value()));
        }


        // The empty overlay covers the chart when nothing is plotted; it is cleared again once a
        // later list has points.
        if (temptureBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        List<Entry> entries = new ArrayList<>();

        // One color per point, kept in the same order as entries: color_unusual for beans flagged
        // as warnings, theme_color otherwise.
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < temptureBeans.size(); i++) {
            entries.add(temptureBeans.get(i));
            if (temptureBeans.get(i).isWarning()) {
                colors.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                colors.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }

        LineDataSet dataSet = new LineDataSet(entries, "");


        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setLineWidth(2.5f);

        dataSet.setDrawCircles(true);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        // Circle colors are applied by point index, which is why colors is filled in the same loop
        // as entries.
        dataSet.setCircleColors(colors);

        dataSet.setCircleRadius(5f);
        dataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setDrawCircleHole(false);

        // The LineData call further down turns values off for every set it holds, so point values
        // are not drawn despite this setting.
        dataSet.setDrawValues(true);

        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1f);


        LineData lineData = new LineData(dataSet);


        lineChartView.setNoDataText("暂无数据");

        lineData.setDrawValues(false);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15f);

        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps labels on whole x values, which are the only positions that map to a
        // record.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4, false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        // Turns an x value into a date label. The value is truncated to a list index, and indexes
        // past the end give a blank. The record before it is passed along so
        // DateUtil.getLineDateStr can shape the label relative to the previous point; the first
        // point gets "" as its previous date. For example, x 3.0 labels beans[3] with beans[2] as
        // the previous record. A negative index, or any other exception, also gives a blank.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index >= temptureBeans.size()) {
                    return " ";
                }
                try {
                    TemptureBean temptureBean = temptureBeans.get(index);
                    String curDate = temptureBean.getRecord_datetime();
                    String lastDate = --index >= 0 ? temptureBeans.get(index).getRecord_datetime() : "";
                    return DateUtil.getLineDateStr(lastDate, curDate);
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        // Installs the custom x-axis renderer built on this chart's viewport and left-axis
        // transformer. The extra bottom offset adds 24dp under the plot for the x labels.
        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(), lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);

        lineChartView.setExtraBottomOffset(24f);

        YAxis leftAxis = lineChartView.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = lineChartView.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, false);
        // The range runs from 30 to the highest reading plus 5, or to 45 when there are no
        // readings. For example, a highest value of 38.6 gives a top of 43.6.
        leftAxis.setAxisMinimum(30f);

        List<Float> temps = new ArrayList<>();
        for (TemptureBean bean : temptureBeans) {
            temps.add(Float.valueOf(bean.getRecord_value()));
        }
        if (temps.size() > 0) {
            leftAxis.setAxisMaximum(Collections.max(temps) + 5f);
        } else {
            leftAxis.setAxisMaximum(45f);
        }
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Math.round on a float returns an int, so the division by 10 is integer division
                // and labels show whole numbers. For example, 37.46 rounds to 375 and prints as
                // 37. The two trailing spaces pad the label away from the plot.
                return (Math.round(value * 10) / 10) + "  ";
            }
        });


        // The axis line is hidden, and the label color follows yLineShow, so a rebuild keeps the
        // user's show/hide choice.
        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
        }

        // Dashed reference lines at 37.3 and 35.7 with empty labels, so only the lines themselves
        // are drawn.
        LimitLine maxLimitLine = new LimitLine(37.3f, "");
        maxLimitLine.setLineWidth(1f);
        maxLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        maxLimitLine.setTextSize(9f);
        maxLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        maxLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        maxLimitLine.enableDashedLine(15f, 10f, 0);

        LimitLine minLimitLine = new LimitLine(35.7f, "");
        minLimitLine.setLineWidth(1f);
        minLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        minLimitLine.setTextSize(9f);
        minLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        minLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        minLimitLine.enableDashedLine(15f, 10f, 0);

        // The left axis object survives rebuilds, so existing limit lines are cleared first;
        // otherwise every refresh would add another pair.
        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(maxLimitLine);
        leftAxis.addLimitLine(minLimitLine);

        leftAxis.setSpaceTop(20f);


        // The marker draws when a point is highlighted by a tap, as enabled in setLinePlugin.
        TemperatureMarker marker = new TemperatureMarker(getActivity());
        lineChartView.setMarker(marker);

        // Data is set after the axes and formatters are configured, so the first draw uses them.
        lineChartView.setData(lineData);

        // Runs after setData because the visible-range calls apply to the data now in the chart.
        setLineScrollStatus(temptureBeans.size());
    }

    /**
     * Blood sugar chart, built like the temperature chart. It differs in bean type, axis range,
     * limit lines and marker. Every element must be a BloodSugerBean.
     */
    private <T extends DailyTableView> void initBsLineChart(List<T> tableViewList) {

        List<BloodSugerBean> bsBeans = new ArrayList<>();
        for (T tableView : tableViewList) {
            BloodSugerBean sugerBean = (BloodSugerBean) tableView;
            bsBeans.add(sugerBean);
        }

        for (BloodSugerBean bloodSugerBean : bsBeans) {
            // x is the list position and y the parsed record value, written into the shared bean;
            // a non-numeric value throws.
            bloodSugerBean.setX(bsBeans.indexOf(bloodSugerBean));
            bloodSugerBean.setY(Float.parseFloat(bloodSugerBean.getRecord_value()));
        }

        if (bsBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        List<Entry> entries = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < bsBeans.size(); i++) {
            entries.add(bsBeans.get(i));
            if (bsBeans.get(i).isWarning()) {
                colors.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                colors.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }

        LineDataSet dataSet = new LineDataSet(entries, "");


        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setLineWidth(2.5f);

        dataSet.setDrawCircles(true);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setCircleColors(colors);

        dataSet.setCircleRadius(5f);
        dataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setDrawCircleHole(false);

        dataSet.setDrawValues(true);

        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1f);


        LineData lineData = new LineData(dataSet);


        lineChartView.setNoDataText("暂无数据");

        lineData.setDrawValues(false);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15f);

        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4, false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        // Same labelling rule as the temperature chart: the current record's datetime is combined
        // with the previous record's, and out-of-range or failing lookups give a blank.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index >= bsBeans.size()) {
                    return " ";
                }
                try {
                    BloodSugerBean sugerBean = bsBeans.get(index);
                    String curDate = sugerBean.getRecord_datetime();
                    String lastDate = --index >= 0 ? bsBeans.get(index).getRecord_datetime() : "";
                    return DateUtil.getLineDateStr(lastDate, curDate);
                } catch (Exception e) {
                    return " ";
                }

            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(), lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);

        lineChartView.setExtraBottomOffset(24f);

        YAxis leftAxis = lineChartView.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = lineChartView.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, false);
        // The axis starts at 0 and tops out at the highest reading plus 5, or 43 when the list is
        // empty. For example, a highest value of 12 gives a top of 17.
        leftAxis.setAxisMinimum(0);

        List<Float> bss = new ArrayList<>();
        for (BloodSugerBean bean : bsBeans) {
            bss.add(Float.valueOf(bean.getRecord_value()));
        }
        if (bss.size() > 0) {
            leftAxis.setAxisMaximum(Collections.max(bss) + 5f);
        } else {
            leftAxis.setAxisMaximum(43f);
        }
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (Math.round(value * 10) / 10) + "  ";
            }
        });


        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
        }

        // Dashed reference lines at 10.9 and 2.8; the empty labels mean no text beside them.
        LimitLine maxLimitLine = new LimitLine(10.9f, "");
        maxLimitLine.setLineWidth(1f);
        maxLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        maxLimitLine.setTextSize(9f);
        maxLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        maxLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        maxLimitLine.enableDashedLine(15f, 10f, 0);

        LimitLine minLimitLine = new LimitLine(2.8f, "");
        minLimitLine.setLineWidth(1f);
        minLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        minLimitLine.setTextSize(9f);
        minLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        minLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        minLimitLine.enableDashedLine(15f, 10f, 0);

        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(maxLimitLine);
        leftAxis.addLimitLine(minLimitLine);

        leftAxis.setSpaceTop(20f);


        BloodSugerMarker marker = new BloodSugerMarker(getActivity());
        lineChartView.setMarker(marker);

        lineChartView.setData(lineData);

        setLineScrollStatus(bsBeans.size());
    }


    /**
     * Heart-rate chart, built like the temperature chart with a wider axis margin. Every element
     * must be a HeartRateBean.
     */
    private <T extends DailyTableView> void initHbLineChart(List<T> tableViewList) {

        List<HeartRateBean> hrBeans = new ArrayList<>();
        for (T tableView : tableViewList) {
            HeartRateBean rateBean = (HeartRateBean) tableView;
            hrBeans.add(rateBean);
        }

        for (HeartRateBean bean : hrBeans) {
            bean.setX(hrBeans.indexOf(bean));
            bean.setY(Float.parseFloat(bean.getRecord_value()));
        }

        if (hrBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        // Also set in setLinePlugin; repeated here with no other effect.
        lineChartView.setDrawBorders(false);

        List<Entry> entries = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < hrBeans.size(); i++) {
            entries.add(hrBeans.get(i));
            if (hrBeans.get(i).isWarning()) {
                colors.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                colors.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }

        LineDataSet dataSet = new LineDataSet(entries, "");


        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setLineWidth(2.5f);

        dataSet.setDrawCircles(true);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setCircleColors(colors);

        dataSet.setCircleRadius(5f);
        dataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setDrawCircleHole(false);

        dataSet.setDrawValues(true);

        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1f);


        LineData lineData = new LineData(dataSet);


        lineChartView.setNoDataText("暂无数据");

        lineData.setDrawValues(false);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15f);

        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4, false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index >= hrBeans.size()) {
                    return " ";
                }
                try {
                    HeartRateBean rateBean = hrBeans.get(index);
                    String curDate = rateBean.getRecord_datetime();
                    String lastDate = --index >= 0 ? hrBeans.get(index).getRecord_datetime() : "";
                    return DateUtil.getLineDateStr(lastDate, curDate);
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(), lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);

        lineChartView.setExtraBottomOffset(24f);

        YAxis leftAxis = lineChartView.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = lineChartView.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, false);

        // The axis runs from 0 to the highest reading plus 30, or to 200 with no data. For
        // example, a peak of 110 gives a top of 140.
        leftAxis.setAxisMinimum(0);


        List<Float> hrs = new ArrayList<>();
        for (HeartRateBean bean : hrBeans) {
            hrs.add(Float.valueOf(bean.getRecord_value()));
        }

        if (hrs.size() > 0) {
            leftAxis.setAxisMaximum(Collections.max(hrs) + 30f);
        } else {
            leftAxis.setAxisMaximum(200f);
        }

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (Math.round(value * 10) / 10) + "  ";
            }
        });


        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
        }

        // Dashed reference lines at 100 and 60.
        LimitLine maxLimitLine = new LimitLine(100f, "");
        maxLimitLine.setLineWidth(1f);
        maxLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        maxLimitLine.setTextSize(9f);
        maxLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        maxLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        maxLimitLine.enableDashedLine(15f, 10f, 0);

        LimitLine minLimitLine = new LimitLine(60f, "");
        minLimitLine.setLineWidth(1f);
        minLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        minLimitLine.setTextSize(9f);
        minLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        minLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        minLimitLine.enableDashedLine(15f, 10f, 0);

        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(maxLimitLine);
        leftAxis.addLimitLine(minLimitLine);

        leftAxis.setSpaceTop(20f);


        HeartRateMarker marker = new HeartRateMarker(getActivity());
        lineChartView.setMarker(marker);

        lineChartView.setData(lineData);

        setLineScrollStatus(hrBeans.size());
    }

    /**
     * Generic chart for height, weight, sleep, exercise and drainage (types 5, 6, 8, 9, 10). Both
     * title rows above the chart are hidden. No warning colors or limit lines are applied, and the
     * axis range is chosen by pageType further down.
     */
    private <T extends DailyTableView> void initOtherLineChart(List<T> tableViewList) {

        rootView.findViewById(R.id.title_1).setVisibility(View.GONE);
        rootView.findViewById(R.id.title_2).setVisibility(View.GONE);

        List<DailyOtherBean> otherBeans = new ArrayList<>();
        for (T tableView : tableViewList) {
            // Records with a null or empty value are left off the chart, so x positions count only
            // the charted records.
            if (tableView.getValue() == null||TextUtils.isEmpty(tableView.getValue())){
                continue;
            }
            // The cast comes after the empty-value filter, so only records that will be plotted
            // must be DailyOtherBean.
            DailyOtherBean otherBean = (DailyOtherBean) tableView;
            otherBeans.add(otherBean);
        }

        for (DailyOtherBean bean : otherBeans) {
            // x counts only the kept records. For example, if the second of three records is
            // empty, the third gets x 1, and the x formatter below reads the same filtered list,
            // so labels still match.
            bean.setX(otherBeans.indexOf(bean));
            bean.setY(Float.parseFloat(bean.getRecord_value()));
        }

        if (otherBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        lineChartView.setDrawBorders(false);

        List<Entry> entries = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();
        // Every point uses theme_color; this chart has no warning highlighting.
        for (int i = 0; i < otherBeans.size(); i++) {
            entries.add(otherBeans.get(i));
            colors.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
        }

        LineDataSet dataSet = new LineDataSet(entries, "");


        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setLineWidth(2.5f);

        dataSet.setDrawCircles(true);
        dataSet.setMode(LineDataSet.Mode.LINEAR);

        dataSet.setCircleColors(colors);
        dataSet.setCircleRadius(5f);
        dataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setDrawCircleHole(false);

        dataSet.setDrawValues(true);

        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1f);


        LineData lineData = new LineData(dataSet);


        lineChartView.setNoDataText("暂无数据");

        lineData.setDrawValues(false);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15f);

        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4, false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        // Builds "MM月dd日" from character positions 5 to 7 and 8 to 10, which assumes the datetime
        // starts with yyyy-MM-dd. Unlike the vital-sign charts, the previous record is not
        // consulted. A shorter string throws inside the try and gives a blank.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;

                if (index >= otherBeans.size()) {
                    return " ";
                }
                try {
                    DailyOtherBean otherBean = otherBeans.get(index);
                    String curDate = otherBean.getRecord_datetime();
                    return curDate.substring(5, 7) + "月" + curDate.substring(8, 10) + "日";
                } catch (Exception e) {
                    return " ";
                }

            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(), lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);

        lineChartView.setExtraBottomOffset(24f);

        YAxis leftAxis = lineChartView.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = lineChartView.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, false);

        List<Float> otherRecords = new ArrayList<>();
        for (DailyOtherBean bean : otherBeans) {
            otherRecords.add(Float.valueOf(bean.getRecord_value()));
        }

        // Axis range per page type; each top is the highest value plus a margin, with a fixed top
        // when nothing is plotted. For example, weight (6) with a peak of 70 gets 0 to 100, and
        // sleep (8) with a peak of 9 gets 0 to 11. Height (5) starts at 50 instead of 0.
        switch (pageType) {
            case 5:
                leftAxis.setAxisMinimum(50);
                if (otherRecords.size() > 0) {
                    leftAxis.setAxisMaximum(Collections.max(otherRecords) + 30f);
                } else {
                    leftAxis.setAxisMaximum(300f);
                }
                break;
            case 6:
                leftAxis.setAxisMinimum(0);
                if (otherRecords.size() > 0) {
                    leftAxis.setAxisMaximum(Collections.max(otherRecords) + 30f);
                } else {
                    leftAxis.setAxisMaximum(250f);
                }
                break;
            case 8:
                leftAxis.setAxisMinimum(0);
                if (otherRecords.size() > 0) {
                    leftAxis.setAxisMaximum(Collections.max(otherRecords) + 2f);
                } else {
                    leftAxis.setAxisMaximum(24f);
                }
                break;
            case 9:
                leftAxis.setAxisMinimum(0);
                if (otherRecords.size() > 0) {
                    leftAxis.setAxisMaximum(Collections.max(otherRecords) + 3f);
                } else {
                    leftAxis.setAxisMaximum(30f);
                }
                break;
            case 10:
                leftAxis.setAxisMinimum(0);
                if (otherRecords.size() > 0) {
                    leftAxis.setAxisMaximum(Collections.max(otherRecords) + 100f);

                } else {
                    leftAxis.setAxisMaximum(10000f);
                }
                break;
        }

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (Math.round(value * 10) / 10) + "  ";
            }
        });


        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
        }

        // The marker class is shared with the BMI chart.
        leftAxis.setSpaceTop(20f);


        OtherDailyMarker marker = new OtherDailyMarker(getActivity());
        lineChartView.setMarker(marker);

        lineChartView.setData(lineData);

        setLineScrollStatus(otherBeans.size());
    }

    /**
     * BMI chart. It filters out empty values like the generic chart but keeps warning colors and
     * limit lines. It leaves the title rows as they are. Kept records must be DailyOtherBean.
     */
    private <T extends DailyTableView> void initBMILineChart(List<T> tableViewList) {

        List<DailyOtherBean> bmiBeans = new ArrayList<>();
        for (T tableView : tableViewList) {
            if (tableView.getValue() == null||TextUtils.isEmpty(tableView.getValue())) {
                continue;
            }
            DailyOtherBean otherBean = (DailyOtherBean) tableView;
            bmiBeans.add(otherBean);
        }

        for (DailyOtherBean dailyOtherBean : bmiBeans) {
            // x counts only kept records, matching the list the x formatter reads.
            dailyOtherBean.setX(bmiBeans.indexOf(dailyOtherBean));
            dailyOtherBean.setY(Float.parseFloat(dailyOtherBean.getRecord_value()));
        }

        if (bmiBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        lineChartView.setDrawBorders(false);

        List<Entry> entries = new ArrayList<>();

        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < bmiBeans.size(); i++) {
            entries.add(bmiBeans.get(i));
            if (bmiBeans.get(i).isWarning()) {
                colors.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            } else {
                colors.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            }
        }

        LineDataSet dataSet = new LineDataSet(entries, "");


        dataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setLineWidth(2.5f);

        dataSet.setDrawCircles(true);
        dataSet.setMode(LineDataSet.Mode.LINEAR);

        dataSet.setCircleColors(colors);
        dataSet.setCircleRadius(5f);
        dataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setDrawCircleHole(false);

        dataSet.setDrawValues(true);

        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighlightLineWidth(1f);


        LineData lineData = new LineData(dataSet);


        lineChartView.setNoDataText("暂无数据");

        lineData.setDrawValues(false);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15f);

        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4, false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        // Uses the same month/day substring label as the generic chart, with a blank on a short
        // string or an out-of-range index.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;

                if (index >= bmiBeans.size()) {
                    return " ";
                }
                try {
                    DailyOtherBean otherBean = bmiBeans.get(index);
                    String curDate = otherBean.getRecord_datetime();
                    return curDate.substring(5, 7) + "月" + curDate.substring(8, 10) + "日";
                } catch (Exception e) {
                    return " ";
                }

            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(), lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);

        lineChartView.setExtraBottomOffset(24f);

        YAxis leftAxis = lineChartView.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = lineChartView.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, false);

        // The axis runs from 0 to the highest BMI plus 5, or to 30 with no data. For example, a
        // peak of 24.2 gives a top of 29.2.
        leftAxis.setAxisMinimum(0);


        List<Float> bmis = new ArrayList<>();
        for (DailyOtherBean bean : bmiBeans) {
            bmis.add(Float.valueOf(bean.getRecord_value()));
        }

        if (bmis.size() > 0) {
            leftAxis.setAxisMaximum(Collections.max(bmis) + 5f);
        } else {
            leftAxis.setAxisMaximum(30f);
        }

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (Math.round(value * 10) / 10) + "  ";
            }
        });


        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
        }

        // Dashed reference lines at 23.9 and 18.5.
        LimitLine maxLimitLine = new LimitLine(23.9f, "");
        maxLimitLine.setLineWidth(1f);
        maxLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        maxLimitLine.setTextSize(9f);
        maxLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        maxLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        maxLimitLine.enableDashedLine(15f, 10f, 0);

        LimitLine minLimitLine = new LimitLine(18.5f, "");
        minLimitLine.setLineWidth(1f);
        minLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        minLimitLine.setTextSize(9f);
        minLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        minLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        minLimitLine.enableDashedLine(15f, 10f, 0);

        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(maxLimitLine);
        leftAxis.addLimitLine(minLimitLine);

        leftAxis.setSpaceTop(20f);


        OtherDailyMarker marker = new OtherDailyMarker(getActivity());
        lineChartView.setMarker(marker);

        lineChartView.setData(lineData);

        setLineScrollStatus(bmiBeans.size());
    }


    /**
     * Blood-pressure chart with two lines, one for systolic and one for diastolic readings. It
     * shows the second title row and hides the first. Every element must be a BloodPressBean, and
     * both readings must parse as numbers.
     */
    private <T extends DailyTableView> void initBPLineChart(List<T> tableViewList) {

        rootView.findViewById(R.id.title_1).setVisibility(View.GONE);
        rootView.findViewById(R.id.title_2).setVisibility(View.VISIBLE);

        List<BloodPressBean> pressBeans = new ArrayList<>();
        for (T tableView : tableViewList) {
            BloodPressBean pressBean = (BloodPressBean) tableView;
            pressBeans.add(pressBean);
        }

        // shou: 收缩压, shu: 舒张压
        List<BloodPressBean> shouBeans = new ArrayList<>();
        List<BloodPressBean> shuBeans = new ArrayList<>();
        // Each record yields two new beans sharing the same x, so the record objects passed in are
        // not modified. The systolic copy also carries both readings and the datetime, so the
        // entry reached by a highlight has the whole record for the marker. The diastolic copy
        // holds only x and y.
        for (BloodPressBean bean : pressBeans) {
            BloodPressBean shou = new BloodPressBean();
            shou.setRecord_diastolic(bean.getRecord_diastolic());
            shou.setRecord_systolic(bean.getRecord_systolic());
            shou.setRecord_datetime(bean.getRecord_datetime());
            shou.setX(pressBeans.indexOf(bean));
            shou.setY(Float.parseFloat(bean.getRecord_systolic()));
            shouBeans.add(shou);

            BloodPressBean shu = new BloodPressBean();
            shu.setX(pressBeans.indexOf(bean));
            shu.setY(Float.parseFloat(bean.getRecord_diastolic()));
            shuBeans.add(shu);
        }

        // The empty overlay follows the record count, not the number of entries in either line.
        if (pressBeans.size() <= 0) {
            lineEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            lineEmptyContainer.setVisibility(View.GONE);
        }

        lineChartView.setDrawBorders(false);

        List<Entry> shouEntries = new ArrayList<>();
        List<Entry> shuEntries = new ArrayList<>();

        List<Integer> shouColors = new ArrayList<>();
        List<Integer> shuColors = new ArrayList<>();

        // Both entry lists and both color lists are filled in one pass, so index i refers to the
        // same record in all four.
        for (int i = 0; i < pressBeans.size(); i++) {
            shouEntries.add(shouBeans.get(i));
            shuEntries.add(shuBeans.get(i));

            float shou = Float.parseFloat(pressBeans.get(i).getRecord_systolic());
            // Systolic is normal only from 81 to 139 inclusive and gets theme_line_blue; anything
            // else is flagged. For example, 139 is normal while 139.5 and 140 are flagged.
            if (shou >= 81 && shou <= 139) {
                shouColors.add(ContextCompat.getColor(getActivity(), R.color.theme_line_blue));
            } else {
                shouColors.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            }

            float shu = Float.parseFloat(pressBeans.get(i).getRecord_diastolic());
            // Diastolic is normal from 41 to 89 inclusive and gets theme_color; for example, 90 is
            // flagged.
            if (shu >= 41 && shu <= 89) {
                shuColors.add(ContextCompat.getColor(getActivity(), R.color.theme_color));
            } else {
                shuColors.add(ContextCompat.getColor(getActivity(), R.color.color_unusual));
            }
        }

        LineDataSet shouDataSet = new LineDataSet(shouEntries, "");


        shouDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_line_blue));
        shouDataSet.setLineWidth(2.5f);

        shouDataSet.setDrawCircles(true);
        shouDataSet.setMode(LineDataSet.Mode.LINEAR);
        shouDataSet.setCircleColors(shouColors);

        shouDataSet.setCircleRadius(5f);
        shouDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_line_blue));
        shouDataSet.setDrawCircleHole(false);

        shouDataSet.setDrawValues(true);

        // Only the systolic set can be highlighted, so a tap always selects a systolic entry,
        // which is the copy that carries both readings.
        shouDataSet.setHighlightEnabled(true);
        shouDataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        shouDataSet.setDrawHorizontalHighlightIndicator(false);
        shouDataSet.setHighlightLineWidth(1f);


        lineChartView.setNoDataText("暂无数据");


        LineDataSet shuDataSet = new LineDataSet(shuEntries, "");


        shuDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        shuDataSet.setLineWidth(2.5f);

        shuDataSet.setDrawCircles(true);
        shuDataSet.setMode(LineDataSet.Mode.LINEAR);
        shuDataSet.setCircleColors(shuColors);

        shuDataSet.setCircleRadius(5f);
        shuDataSet.setCircleHoleColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        shuDataSet.setDrawCircleHole(false);

        shuDataSet.setDrawValues(true);

        // Highlighting is off for the diastolic line, so taps near it still resolve to the
        // systolic set.
        shuDataSet.setHighlightEnabled(false);
        shuDataSet.setHighLightColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        shuDataSet.setDrawHorizontalHighlightIndicator(false);
        shuDataSet.setHighlightLineWidth(1f);


        // The systolic set is added first, so it is data set index 0.
        LineData lineData = new LineData(shouDataSet, shuDataSet);

        lineData.setDrawValues(false);
        lineData.setValueTextColor(Color.BLACK);
        lineData.setValueTextSize(15f);

        XAxis xAxis = lineChartView.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(4, false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.text_color_gray));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        xAxis.setLabelRotationAngle(0f);
        // Labels come from the record list itself, which has the same x positions as both lines.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index >= pressBeans.size()) {
                    return " ";
                }
                try {
                    BloodPressBean pressBean = pressBeans.get(index);
                    String curDate = pressBean.getRecord_datetime();
                    String lastDate = --index >= 0 ? pressBeans.get(index).getRecord_datetime() : "";
                    return DateUtil.getLineDateStr(lastDate, curDate);
                } catch (Exception e) {
                    return " ";
                }

            }
        });

        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(lineChartView.getViewPortHandler(), lineChartView.getXAxis(), lineChartView.getTransformer(YAxis.AxisDependency.LEFT));
        lineChartView.setXAxisRenderer(xAxisRenderer);

        lineChartView.setExtraBottomOffset(24f);

        YAxis leftAxis = lineChartView.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = lineChartView.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, false);
        // The axis runs from 30 to the highest systolic reading plus 50, or to 300 with no data.
        // Diastolic readings are not considered because they sit below systolic. For example, a
        // peak of 150 gives a top of 200.
        leftAxis.setAxisMinimum(30f);

        List<Float> systolics = new ArrayList<>();
        for (BloodPressBean bean : pressBeans) {
            systolics.add(Float.valueOf(bean.getRecord_systolic()));
        }
        if (systolics.size() > 0) {
            leftAxis.setAxisMaximum(Collections.max(systolics) + 50f);
        } else {
            leftAxis.setAxisMaximum(300f);
        }
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (Math.round(value * 10) / 10) + "  ";
            }
        });


        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
        }

        // Dashed reference lines at 140 and 80.
        LimitLine maxLimitLine = new LimitLine(140f, "");
        maxLimitLine.setLineWidth(1f);
        maxLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        maxLimitLine.setTextSize(9f);
        maxLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        maxLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        maxLimitLine.enableDashedLine(15f, 10f, 0);

        LimitLine minLimitLine = new LimitLine(80f, "");
        minLimitLine.setLineWidth(1f);
        minLimitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        minLimitLine.setTextSize(9f);
        minLimitLine.setTextSize(ContextCompat.getColor(getActivity(), R.color.line_color));
        minLimitLine.setLineColor(ContextCompat.getColor(getActivity(), R.color.text_color));
        minLimitLine.enableDashedLine(15f, 10f, 0);

        leftAxis.removeAllLimitLines();
        leftAxis.addLimitLine(maxLimitLine);
        leftAxis.addLimitLine(minLimitLine);

        leftAxis.setSpaceTop(20f);

        // Repeats the legend, description and interaction settings from setLinePlugin; the final
        // values are the same.
        Legend legend = lineChartView.getLegend();
        legend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChartView.setDescription(description);

        BloodPressMarker marker = new BloodPressMarker(getActivity());
        lineChartView.setMarker(marker);

        lineChartView.setDragEnabled(true);
        lineChartView.setScaleEnabled(true);
        lineChartView.setPinchZoom(false);
        lineChartView.setScaleXEnabled(true);
        lineChartView.setScaleYEnabled(false);
        lineChartView.setHighlightPerDragEnabled(false);
        lineChartView.setHighlightPerTapEnabled(true);

        lineChartView.setData(lineData);

        setLineScrollStatus(pressBeans.size());
    }


    /**
     * Intake and output bar chart for page type 4. Records are grouped by calendar day in sorted
     * order. Each day gets a plain intake bar and a stacked output bar of night and daytime
     * volume. Every element must be a VolumePostBean. Each datetime must be at least 10
     * characters, or substring throws.
     */
    private <T extends DailyTableView> void initVolumeChart(List<T> tableViewList) {
        // Removes the previous data so each call starts from an empty chart.
        barChart.clear();

        // The overlay checks the raw list size, before null records are skipped.
        if (tableViewList.size() <= 0) {
            barEmptyContainer.setVisibility(View.VISIBLE);
        } else {
            barEmptyContainer.setVisibility(View.GONE);
        }
        List<BarCharBean> beans = new ArrayList<>();
        // Keyed by the first 10 characters of the datetime, so records from the same day merge.
        // The TreeMap also orders days by that string, which is chronological for a yyyy-MM-dd
        // prefix.
        TreeMap<String, BarCharBean> treeMaps = new TreeMap<>();
        for (T t : tableViewList) {
            VolumePostBean base = (VolumePostBean) t;

            if (base == null || base.getRecord_datetime() == null) {
                continue;
            }
            // The date part becomes the grouping key; the full datetime is kept on the bean for
            // labelling.
            String date = base.getRecord_datetime() == null ? null : base.getRecord_datetime().substring(0, 10);
            // The first record of a day creates the bucket, and later records add to it. Values
            // are parsed as floats and truncated to ints, and record names outside the three known
            // ones only create or touch the bucket. For example, 入量 500, 白天尿量 300 and 夜尿量 200 on
            // one day give in 500, night 200, day 300.
            if (treeMaps.get(date) == null) {
                BarCharBean bean = new BarCharBean();
                bean.setRecordDate(base.getRecord_datetime());
                if ("入量".equals(base.getRecord_name())) {
                    bean.setAllIn((int) Float.parseFloat(base.getRecord_value()));
                }
                if ("夜尿量".equals(base.getRecord_name())) {
                    bean.setNightOut((int) Float.parseFloat(base.getRecord_value()));
                }
                if ("白天尿量".equals(base.getRecord_name())) {
                    bean.setAllOut(bean.getAllOut() + (int) Float.parseFloat(base.getRecord_value()));
                }
                treeMaps.put(date, bean);
            } else {
                BarCharBean bean = treeMaps.get(date);
                // Each record overwrites the stored datetime, so the bucket keeps the datetime of
                // the last record read for that day.
                bean.setRecordDate(base.getRecord_datetime());
                if ("入量".equals(base.getRecord_name())) {
                    bean.setAllIn(bean.getAllIn() + (int) Float.parseFloat(base.getRecord_value()));
                }
                if ("夜尿量".equals(base.getRecord_name())) {
                    bean.setNightOut(bean.getNightOut() + (int) Float.parseFloat(base.getRecord_value()));
                }
                if ("白天尿量".equals(base.getRecord_name())) {
                    bean.setAllOut(bean.getAllOut() + (int) Float.parseFloat(base.getRecord_value()));
                }
                treeMaps.put(date, bean);
            }
        }
        for (BarCharBean bean : treeMaps.values()) {
            beans.add(bean);
        }

        ArrayList<BarEntry> barsIn = new ArrayList<>();
        ArrayList<BarEntry> barsOut = new ArrayList<>();

        // Day i sits at x = i. The output entry is a stack with night volume at the bottom and
        // daytime volume on top, matching the two colors given to set2.
        for (int i = 0; i < beans.size(); i++) {
            float x = i;
            BarEntry inEntry = new BarEntry(x, beans.get(i).getAllIn());
            barsIn.add(inEntry);
            BarEntry outEntry = new BarEntry(x, new float[]{beans.get(i).getNightOut(), beans.get(i).getAllOut()});
            barsOut.add(outEntry);
        }


        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//控制X轴显示的位置
        xAxis.setDrawGridLines(false);//设置为true，绘制该轴上每个标签对应的垂直网格线。
        xAxis.setGranularity(1f);//x轴的粒度
        xAxis.setLabelCount(3, false);//设置X轴上最多存在的label数量
        // The x range runs from 0 to the number of days, one unit per day group as laid out by
        // groupBars.
        xAxis.setAxisMaximum(beans.size());
        xAxis.setAxisMinimum(0 - 0f);

        xAxis.setTextSize(12f);
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));

        // Centered labels put each label in the middle of a group. The formatter truncates that
        // center to the day index; for example, 0.5 labels day 0.
        xAxis.setCenterAxisLabels(true);

        // Label is "MM月dd日" cut from the stored datetime, which assumes a yyyy-MM-dd start. A
        // missing index or a short string gives a blank.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index >= beans.size()) {
                    return " ";
                }
                try {
                    BarCharBean bean = beans.get(index);
                    String curDate = bean.getRecordDate();
                    return curDate.substring(5, 7) + "月" + curDate.substring(8, 10) + "日";
                } catch (Exception e) {
                    return " ";
                }

            }
        });


        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);//右侧Y轴是否显示,false为不显示

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setEnabled(true);//左侧Y轴是否显示
        leftAxis.setDrawGridLines(false);//setDrawGridLines 是否绘制网格线
        leftAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, false);//设置y轴上最多存在的label数量
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        leftAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_font_gray40));
        leftAxis.setTextSize(12f);

        leftAxis.setSpaceTop(10f);

        leftAxis.setAxisLineColor(Color.TRANSPARENT);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Integer-only labels, since all bar values are whole numbers after truncation.
                return ((int) value) + "  ";
            }
        });


        CustomXAxisRenderer xAxisRenderer = new CustomXAxisRenderer(barChart.getViewPortHandler(), barChart.getXAxis(), barChart.getTransformer(YAxis.AxisDependency.LEFT));
        barChart.setXAxisRenderer(xAxisRenderer);

        barChart.setExtraBottomOffset(24f);


        Legend legend = barChart.getLegend();
        legend.setEnabled(false);//不显示图例

        Description description = new Description();
        description.setEnabled(false);//不显示描述
        barChart.setDescription(description);

        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(true);
        barChart.setPinchZoom(false);
        barChart.setScaleXEnabled(true);
        barChart.setScaleYEnabled(false);
        barChart.setHighlightPerDragEnabled(false);
        // Unlike the line chart, tapping does not highlight bars, and no marker is set.
        barChart.setHighlightPerTapEnabled(false);


        BarDataSet set1;
        BarDataSet set2;
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) barChart.getData().getDataSetByIndex(1);
        } else {
            // set1 holds one intake bar per day. set2 holds the stacked output bars; its two
            // colors apply to the stack positions in order, theme_color for night and violet_color
            // for daytime.
            set1 = new BarDataSet(barsIn, "总入量");
            set1.setColor(ContextCompat.getColor(getActivity(), R.color.bar_color));
            set2 = new BarDataSet(barsOut, "总出量/夜尿量");
            set2.setColors(new int[]{ContextCompat.getColor(getActivity(), R.color.theme_color), ContextCompat.getColor(getActivity(), R.color.violet_color)});

        }

        // Set order fixes the order within each group: intake bar first, output stack second.
        BarData data = new BarData(set1, set2);
        //是否显示柱状图顶部值
        data.setDrawValues(true);
        //柱状图顶部值的颜色
        data.setValueTextColor(Color.BLACK);
        //柱状图顶部值的大小
        data.setValueTextSize(9f);
        // Zero values print nothing, so an empty stack segment or a day with no intake shows no
        // "0" label.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int num = (int) value;
                if (num == 0) return "";
                return String.valueOf(num);
            }
        });
        //设置一个柱形的宽度
        data.setBarWidth(0.3f);
        barChart.setData(data);

        //禁止双击
        barChart.setDoubleTapToZoomEnabled(false);

        // The axis minimum is set to 0 again after setData, so the range starts where groupBars
        // places the first group.
        barChart.getXAxis().setAxisMinimum(0);

        // This must run after setData, because groupBars repositions the bars already in the
        // chart's data. Each group spans 2 × (0.3 bar + 0.02 space) + 0.36 group space = 1
        // x-unit, and the first group starts at x = 0.
        barChart.groupBars(0f, 0.36f, 0.02f);

        barChart.invalidate();
        // With fewer than 3 days the view stays at the start. Otherwise it moves to the last day's
        // index so the newest days are in view.
        if (barsIn.size() < 3) {
            barChart.moveViewToX(0);
        } else {
            barChart.moveViewToX(barsIn.size() - 1);
        }
    }

    /**
     * No-op: this screen does not respond to calendar changes; the time-range and ruler hooks
     * below are empty as well.
     */
    @Override
    void calendarChange(String year, String month, String day, String date, boolean isDay) {
    }

    @Override
    void timeSelect(String start, String end) {
    }

    @Override
    void rulerSelect(int type, String ruler) {
    }

    /**
     * Sets the visible x window from the number of plotted points. The first non-empty call fixes
     * the window at 6 points and jumps toward the newest point; a call with 0 points leaves
     * isFirst set, so that jump waits for real data. After that, 1 point gets a window of up to 2
     * with x-zoom off, fewer than 18 allow zooming out to all points, and 18 or more cap the
     * window at 18. For example, 25 points open on the newest six and zoom out to at most 18.
     */
    private void setLineScrollStatus(int count) {
        // Double-tap zoom is turned off so only pinch gestures change the horizontal scale.
        lineChartView.setDoubleTapToZoomEnabled(false);
        if (isFirst && count > 0) {
            lineChartView.setVisibleXRangeMaximum(6);
            lineChartView.setVisibleXRangeMinimum(6);
            lineChartView.moveViewToX(count);
            isFirst = false;
        }
        if (count == 1) {
            lineChartView.setVisibleXRangeMaximum(count + 1);
            lineChartView.setVisibleXRangeMinimum(1);
            lineChartView.setScaleXEnabled(false);
        } else if (count < 18) {
            lineChartView.setVisibleXRangeMaximum(count);
            lineChartView.setVisibleXRangeMinimum(6);
            lineChartView.setScaleXEnabled(true);
        } else {
            lineChartView.setVisibleXRangeMaximum(18);
            lineChartView.setVisibleXRangeMinimum(6);
            lineChartView.setScaleXEnabled(true);

        }
        // Redraws so the new visible range and view position take effect immediately.
        lineChartView.invalidate();
    }
}
