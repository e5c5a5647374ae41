/*
 * Fetches a patient's step records and shows them twice: as a list in a RecyclerView and as a line
 * chart inside that list's header row. initList must run first, because it creates the two lists,
 * the adapter and the header view that the network callback and the chart code use later. When a
 * request returns code "0", convertDailyData refills both lists from the "step" array. The chart
 * list is filled in reverse, and each chart entry gets its x and y. The method then notifies the
 * adapter and rebuilds the chart from chartStepBeans.
 */
package com.valroza.quasarpatientproject.presenter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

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
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.StepAdapter;
import com.valroza.quasarpatientproject.bean.StepBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.StepRecordView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.adapter.manager.CrashLinearLayoutManager;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class StepRecordPresenter extends BasePresenter<StepRecordView> {

    /**
     * Chart copy of the records, in the reverse of the server order. Each bean is also a chart
     * Entry, with x set to its position and y to its step value.
     */
    private List<StepBean> chartStepBeans;
    /**
     * Adapter over stepBeans, with the chart header and a footer row added in initList.
     */
    private StepAdapter stepAdatpter;
    /**
     * Header row that holds the chart. refreshChartData looks the chart up in this view, so it
     * must be inflated before any refresh.
     */
    private View topView;

    public void initList(RecyclerView recyclerView) {
        // The lists are created here rather than where they are declared, so initList must run
        // before requestDailyData delivers data.
        chartStepBeans = new ArrayList<>();
        stepBeans = new ArrayList<>();
        stepAdatpter = new StepAdapter(stepBeans);
        recyclerView.setLayoutManager(new CrashLinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(stepAdatpter);
        // Inflated against the RecyclerView without attaching it, so the adapter alone places it
        // as the header.
        topView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_step_list_top, recyclerView, false);
        stepAdatpter.addHead(topView);
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_bottom, recyclerView, false);
        view.setBackgroundColor(Color.parseColor("#FFFFFF"));
        stepAdatpter.addFoot(view);
        // Draws the chart once while chartStepBeans is still empty, so the header shows an empty
        // chart until data arrives.
        refreshChartData();
    }

    /**
     * Table copy of the records, kept in the order the server returned them.
     */
    private List<StepBean> stepBeans;

    /**
     * 重新获取步数数据
     */
    public void requestDailyData() {
        HashMap<String, Object> params = getRequestParams();
        params.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());
        params.put("record_date", DateUtil.getNextDate());
        params.put("num", "100");
        HttpModel.requestData("https://step.example:8800/health/step/items", params, new OnHttpChangeListener<JsonElement>() {

            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                // Only code "0" is handled; any other code leaves both lists and the chart
                // unchanged.
                switch (code) {
                    case "0":
                        convertDailyData(jsonElement);
                        break;
                }
            }


            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }

        });
    }

    private void convertDailyData(JsonElement jsonElement) {
        // A JSON null body prints as text starting with "null". In that case nothing is cleared,
        // so the previous data stays on screen.
        if (jsonElement == null || jsonElement.toString().startsWith("null")) {
            return;
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonArray jsonArray = jsonObject.getAsJsonArray("step");
        chartStepBeans.clear();
        stepBeans.clear();
        // The parsed list is added to the table before it is reversed in place. For example,
        // server order A,B,C gives the table A,B,C and the chart C,B,A.
        List<StepBean> stepBeans1 = GsonConvertUtil.getInstance().jsonConvertArray(StepBean.class, jsonArray);
        if (stepBeans1 != null) {
            stepBeans.addAll(stepBeans1);
            Collections.reverse(stepBeans1);
            chartStepBeans.addAll(stepBeans1);
        }
        for (StepBean chartStepBean : chartStepBeans) {
            // x is the bean's indexOf position in the chart list, so the first chart point sits at
            // x 0.
            chartStepBean.setX(chartStepBeans.indexOf(chartStepBean));
            // An empty value becomes 0 and is written back as "0". This keeps the parse in
            // initLineChart from failing, and the table shows 0.
            if (TextUtils.isEmpty(chartStepBean.getRecord_value())) {
                chartStepBean.setY(0);
                chartStepBean.setRecord_value("0");
            } else {
                chartStepBean.setY(Float.parseFloat(chartStepBean.getRecord_value()));
            }
            if (TextUtils.isEmpty(chartStepBean.getRecord_date())) {
                // A missing date falls back to CalendarUtil.getDate() so the x-axis formatter has
                // a string to cut.
                chartStepBean.setRecord_date(CalendarUtil.getDate());
            }
        }
        stepAdatpter.notifyDataSetChanged();
        refreshChartData();

    }

    private void refreshChartData() {
        LineChart chart = topView.findViewById(R.id.step_chart);
        initLineChart(chart);
    }

    /**
     * Rebuilds the whole data set and axis setup from chartStepBeans on every call.
     */
    private void initLineChart(LineChart lineChart) {
        lineChart.setDrawBorders(false);
        List<Entry> dataList = new ArrayList<>();
        for (int i = 0; i < chartStepBeans.size(); i++) {
            // The beans are Entry objects themselves, so the chart plots their x and y directly.
            dataList.add(chartStepBeans.get(i));
        }
        LineDataSet lineDataSet = new LineDataSet(dataList, "");
        lineDataSet.setColor(Color.parseColor("#524DF8"));
        lineDataSet.setLineWidth(2.5f);
        //绘制折线点
        lineDataSet.setDrawCircles(true);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setCircleColor(Color.parseColor("#524DF8"));
        lineDataSet.setCircleRadius(5f);//折线点大小
        lineDataSet.setCircleHoleColor(Color.parseColor("#524DF8"));
        lineDataSet.setDrawValues(true);
        LineData lineData = new LineData(lineDataSet);
        lineChart.setNoDataText("暂无数据");
        lineData.setDrawValues(true);//在点上显示数值
        lineData.setValueTextColor(Color.parseColor("#000000"));//数值颜色
        lineData.setValueTextSize(15f);//数值字体大小

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);// 设置重复的值不显示
        xAxis.setLabelCount(7, false);
        xAxis.setAxisMinimum(0f);// 设置x轴的最小值
        // The axis runs from 0 to the list size, one unit past the last index. For example, 5
        // records give points at 0 to 4 on an axis ending at 5.
        xAxis.setAxisMaximum(chartStepBeans.size());// 设置x轴的最大值
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.parseColor("#999999"));
        xAxis.setLabelRotationAngle(0f);
        // This later call is the label count left in effect.
        xAxis.setLabelCount(4, false);
        /*设置X轴的刻度数字*/
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is truncated to an index. Indexes at or past the end of the list,
                // such as the extra unit at the axis maximum, get a blank label.
                int index = (int) value;
                if (index >= chartStepBeans.size()) {
                    return " ";
                }
                try {
                    String labelStr = chartStepBeans.get(index).getRecord_date();
                    // Characters 5–6 and 8–9 are taken as month and day, so a yyyy-MM-dd string
                    // becomes MM月dd日. A null or short date throws and falls back to a blank.
                    String m = labelStr.substring(5, 7);
                    String d = labelStr.substring(8, 10);
                    return m + "月" + d + "日";
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        YAxis lefXAxis = lineChart.getAxisLeft();
        lefXAxis.setEnabled(true);
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        lefXAxis.setDrawGridLines(false);
        lefXAxis.setGranularity(1f);// 设置重复的值不显示
        lefXAxis.setLabelCount(6, false);
        lefXAxis.setAxisMinimum(0f);// 设置y轴的最小值
        List<Float> values = new ArrayList<>();
        for (StepBean chartStepBean : chartStepBeans) {
            // Relies on convertDailyData having already replaced empty values with "0".
            values.add(Float.parseFloat(chartStepBean.getRecord_value()));
        }
        // With no data the y maximum is left to the chart. Otherwise it is the largest value plus
        // 500, so a peak of 8000 gives a top of 8500.
        if (values.size() > 0) {
            float max = Collections.max(values);
            lefXAxis.setAxisMaximum(max + 500);// 设置y轴的最大值
        }
        lefXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        //隐藏Y轴
        lefXAxis.setAxisLineColor(Color.parseColor("#00000000"));
        lefXAxis.setTextColor(Color.parseColor("#00000000"));
        // 限制线
        LimitLine llXAxis0 = new LimitLine(5000, "");
        llXAxis0.setLineWidth(1f);
        llXAxis0.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        llXAxis0.setTextSize(9f);
        llXAxis0.setTextColor(Color.parseColor("#999999"));
        llXAxis0.setLineColor(Color.parseColor("#999999"));
        llXAxis0.enableDashedLine(15f, 10f, 0f);
        // Old limit lines are removed first because this runs on every refresh; without this, each
        // reload would stack another line at 5000.
        lefXAxis.removeAllLimitLines();
        lefXAxis.addLimitLine(llXAxis0);

        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDescription(description);

        lineChart.setDragEnabled(true);//是否可以拖动
        lineChart.setScaleEnabled(false);//是否可以缩放
        lineChart.setPinchZoom(false);
        lineChart.setScaleXEnabled(false);
        lineChart.setScaleYEnabled(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setHighlightPerTapEnabled(false);
        lineChart.animateXY(1000, 1000);//设置动画
        lineChart.setData(lineData);
        lineChart.invalidate();
        // The scroll window is set after setData because it depends on the data range.
        setLineScrollStatus(lineChart, chartStepBeans.size());

    }

    /**
     * The first block moves the view to the newest point. The second block then sets the final
     * visible range from size. Fewer than seven records give a range of size to size+1 (3 records
     * show 3 to 4 units), and seven or more keep exactly 7. With size 0 the view is not moved and
     * the range is 0 to 1.
     */
    private void setLineScrollStatus(LineChart lineChart, int size) {
        lineChart.setDoubleTapToZoomEnabled(false);
        if (size > 0) {
            lineChart.setVisibleXRangeMaximum(7);   //设置表格显示的最大x范围
            lineChart.setVisibleXRangeMinimum(7);
            lineChart.moveViewToX(size);  ///移动到最新数据
        }

        if (size < 7) {
            lineChart.setVisibleXRangeMaximum(size + 1);   //设置表格显示的最大x范围
            lineChart.setVisibleXRangeMinimum(size);
        } else {
            lineChart.setVisibleXRangeMaximum(7);   //设置表格显示的最大x范围
            lineChart.setVisibleXRangeMinimum(7);
        }
        lineChart.invalidate();
    }

}
