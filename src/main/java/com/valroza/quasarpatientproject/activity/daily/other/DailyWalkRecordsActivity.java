/*
 * Shows one patient's daily records for an item named by the launching intent, as a line chart and
 * a newest-first list in one RecyclerView, and lets the user add, edit or delete records through a
 * date picker and ruler dialogs. initView reads the extras and asks the presenter for the item id
 * and the records; the presenter answers through showItemId and showDailyItemSuccess or
 * showDailyItemEmpty, and the success path builds the chart with initChart and fills the adapter.
 * Adds, edits and deletes go to the presenter, and updateDailyOtherSuccess reloads the id and the
 * records. The picked date and the two ruler values sit in fields until the add button sends them.
 */
package com.valroza.quasarpatientproject.activity.daily.other;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.BaseMvpActivity;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.bean.DailyOtherBean;
import com.valroza.quasarpatientproject.bean.RecordChildBean;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.SelectExerciseRulerDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.ToastUtils;
import com.allaria.library.common.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for DailyOtherPresenter and as the click listener for the list rows, the header
 * buttons and the add button.
 */
public class DailyWalkRecordsActivity extends BaseMvpActivity<DailyOtherView, DailyOtherPresenter> implements DailyOtherView, OnItemChildClickListener, OnItemClickListener, View.OnClickListener {

    private LineChart mLineChart;
    private RecyclerView rvInspectionData;
    private DailyRecordWalkAdapter mDataAdapter;
    private String patientId;
    private BottomSheetDialog mDeleteSheetDialog;
    /**
     * Row position picked by a long press, read by the delete confirmation; it stays -1 until the
     * first long press.
     */
    private int mDeletePosition = -1;
    private TextToolBarLayout toolbar;
    private String itemName;
    private View sStatus;
    private TextView mTvShowValue;
    private TextView mTvShowDate;
    private TextView mTvShowDose;
    private TextView mTvChartNoData;
    private LinearLayout llHeaderThree;
    private LinearLayout llHeaderTwo;
    private TextView mTvMeasureDate;
    private LinearLayout mBtnDate;
    private LinearLayout mBtnValue;
    private LinearLayout mBtnJog;
    private String mItemId;
    private LinearLayout view_input;
    /**
     * Built once in initDatePicker and reused, so it shows the last picked date again.
     */
    TimePickerView mDatePickerView;
    /**
     * Starts as the DAILY_DATE extra and is replaced by each picker choice in yyyy-MM-dd form;
     * every add, delete and item-id request uses the current value.
     */
    private String mDateStr;
    // 运动量
    private String mValuezl;

    /**
     * Written only by showRulerJogDialog and sent as the fourth argument of an add.
     */
    private String mValuemp;

    private TextView mTvMeasureMp;

    private TextView mTvMeasureZl;
    private TextView mTvMeasureDose;
    /**
     * One circle color per chart point, cleared and refilled on each initChart call so its indices
     * match the entries.
     */
    ArrayList<Integer> colors = new ArrayList<>();
    private  String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_record_temp1);
        // initView must run first: the code below uses the toolbar, header layouts and adapter
        // that it looks up or creates.
        initView();
        //状态栏
        changeStatusBarTextImgColor(true);
        setFullScreenBlackText(this);
        initStatusBarView(sStatus);

        initDeleteBottomDialog();

        //时间选择器
        initDatePicker();
        // title must be present: a Java switch on a null String throws NullPointerException.
        title = getIntent().getStringExtra("title");
        toolbar.setTitleContent(title);
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });
        // Both header variants start hidden, so a title that matches no case keeps pageType at 0
        // and shows neither.
        llHeaderTwo.setVisibility(View.GONE);
        llHeaderThree.setVisibility(View.GONE);
        switch (title) {
            case "体重":
                pageType = 6;
                llHeaderTwo.setVisibility(View.VISIBLE);
                break;
            case "身高":
                pageType = 5;
                llHeaderTwo.setVisibility(View.VISIBLE);
                break;
            case "睡眠时间":
                pageType = 8;
                llHeaderTwo.setVisibility(View.VISIBLE);
                break;
            case "引流量":
                pageType = 10;
                llHeaderTwo.setVisibility(View.VISIBLE);
                break;
            case "运动量":
                pageType = 9;
                llHeaderTwo.setVisibility(View.VISIBLE);
                break;
            case "BMI":
                pageType = 7;
                llHeaderThree.setVisibility(View.VISIBLE);
                // For BMI the input row and the add button are hidden, leaving the page read-only
                // except for edit and delete.
                view_input.setVisibility(View.GONE);
                findViewById(R.id.pt_btn_add_com).setVisibility(View.GONE);
                break;
        }
        initDataRecyclerd(title);
        // Opens the ruler right away; mValuemp is still null at this point, so the dialog opens
        // without a default value.
        showRulerDialog(12, mValuemp);
    }

    private void initView() {
        // Inflated without a parent because it becomes the adapter header below, so the chart and
        // inputs scroll with the list.
        View dailyEducationHead = LayoutInflater.from(this).inflate(R.layout.pt_activity_other_record_walk, null);
        patientId = getIntent().getStringExtra("patient_id");
        itemName = getIntent().getStringExtra("DAILY_TYPE");
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        sStatus = findViewById(R.id.pt_s_status);
        toolbar = findViewById(R.id.pt_toolbar);
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
        mLineChart = dailyEducationHead.findViewById(R.id.pt_chart1);
        mTvShowValue = dailyEducationHead.findViewById(R.id.pt_tv_show_value);
        mTvShowDate = dailyEducationHead.findViewById(R.id.pt_tv_show_date);
        mTvShowDose = dailyEducationHead.findViewById(R.id.pt_tv_show_dose);
        llHeaderThree = dailyEducationHead.findViewById(R.id.ll_header_three);
        llHeaderTwo = dailyEducationHead.findViewById(R.id.ll_header_two);
        mTvChartNoData = dailyEducationHead.findViewById(R.id.pt_tv_chart_no_data);
        mBtnDate = dailyEducationHead.findViewById(R.id.pt_btn_measure_date);
        mBtnValue = dailyEducationHead.findViewById(R.id.pt_btn_measure_value);
        mBtnValue = dailyEducationHead.findViewById(R.id.pt_btn_measure_value);
        mTvMeasureDate = dailyEducationHead.findViewById(R.id.pt_tv_measure_date);
        mBtnJog = dailyEducationHead.findViewById(R.id.pt_btn_measure_jog);
        mTvMeasureMp = dailyEducationHead.findViewById(R.id.pt_tv_measure_mp);
        mTvMeasureZl = dailyEducationHead.findViewById(R.id.pt_tv_measure_zl);
        view_input = dailyEducationHead.findViewById(R.id.view_input);
        mTvMeasureDose = dailyEducationHead.findViewById(R.id.pt_tv_measure_dose);
        findViewById(R.id.pt_btn_add_com).setOnClickListener(new ClickProxy(this));
        mBtnJog.setOnClickListener(this);
        mBtnDate.setOnClickListener(this);
        mBtnValue.setOnClickListener(this);
        mTvMeasureDate.setText(mDateStr);
        // Both requests return through callbacks: the id arrives in showItemId, the records in
        // showDailyItemSuccess or showDailyItemEmpty.
        mPresenter.getItemId(mDateStr,itemName,patientId);
        mPresenter.getRecords(itemName,patientId);
        int layoutId = R.layout.pt_item_inspection_record;
        if ("BMI".equals(pageType)) {
            layoutId = R.layout.pt_item_bmi_record;
        }
        //设置RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvInspectionData.setLayoutManager(layoutManager);
        mDataAdapter = new DailyRecordWalkAdapter(layoutId);
        // The header occupies the first adapter row, ahead of the data rows set by setList.
        mDataAdapter.addHeaderView(dailyEducationHead);
        rvInspectionData.setAdapter(mDataAdapter);

    }

    public void initDataRecyclerd(String title) {
        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // Remembers the pressed row and opens the delete sheet; returning false reports the long
        // click as not consumed.
        mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mDeletePosition = position;
            mDeleteSheetDialog.show();
            return false;
        });
    }

    private void initDeleteBottomDialog() {
        mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        //初始化bottomSheetView
        View bottomView = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(bottomView);
        TextView foot_title = bottomView.findViewById(R.id.pt_tv_title);
        TextView foot_btn = bottomView.findViewById(R.id.pt_btn_logout);
        foot_title.setText("您确定要删除此检测项吗？");
        foot_btn.setText("删除");
        bottomView.findViewById(R.id.pt_btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteSheetDialog.dismiss();
                // Looks up the record through the position saved by the last long press and sends
                // its record id with the current mDateStr.
                mPresenter.deleteRecordById(itemName, mDataAdapter.getItem(mDeletePosition).getRecordId(), patientId,mDateStr);
            }
        });
        bottomView.findViewById(R.id.pt_btn_dismiss).setOnClickListener(view -> mDeleteSheetDialog.dismiss());
    }

    @Override
    protected DailyOtherPresenter createPresenter() {
        return new DailyOtherPresenter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    /**
     * Rebuilds the whole chart from the records; each point's x is its index and its y is
     * record_value plus jog.
     */
    private void initChart(List<DailyBean> lineDateStr) {
        // Reverses the caller's list in place, so the points run in the opposite order from the
        // list the presenter delivered.
        Collections.reverse(lineDateStr);
        List<Entry> values = new ArrayList<>();
        for (int i = 0; i < lineDateStr.size(); i++) {
            // Both strings must parse: a null throws NullPointerException and non-numeric text
            // throws NumberFormatException. For example, "3.5" and "1.2" give a point at y = 4.7.
            Entry entry = new Entry(i, Float.parseFloat(lineDateStr.get(i).getRecord_value())+Float.parseFloat(lineDateStr.get(i).getJog()));
            // The bean rides on the entry so the point label and the selection listener can read
            // its fields back.
            entry.setData(lineDateStr.get(i));
            values.add(entry);
        }
        // Drops the previous data set so a reload does not draw old points next to new ones.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }
        LineDataSet set1;
        set1 = new LineDataSet(values, "");
        set1.setDrawIcons(false);
        set1.setColor(Color.BLACK);
        colors.clear();
        for (int i = 0; i < lineDateStr.size(); i++) {
            // Only BMI titles give each point its own color; in every other case every circle is
            // blue.
            if (title.toUpperCase().contains("BMI")){
                if (lineDateStr.get(i).isErrBMi()){
                    colors.add(Color.parseColor("#FF3000"));
                } else {
                    colors.add(Color.parseColor("#3E83F9"));
                }
            } else {
                colors.add(Color.parseColor("#3E83F9"));
            }
        }
        set1.setCircleColors(colors);
        set1.setCircleRadius(5f); // 设置小圆圈半径
        set1.setValueTextSize(15f); //设置数值文字大小


        set1.setValueTextColor(Color.BLACK);
        set1.setDrawFilled(false);

        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);

        // This later setColor call replaces the black line color set above.
        set1.setColor(Color.parseColor("#3E83F9")); //设置线条颜色
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f); //设置线条粗细
        set1.setHighLightColor(Color.parseColor("#C9C9C9")); //点击值的线的颜色
        set1.setHighlightLineWidth(1f);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setDrawFilled(false);

        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return DateUtils.formatFloatStr(value + "", 1);
            }

            // Point labels show the two parts, not the sum: a bean with "3.5" and "1.2" is drawn
            // above its point as 3.5/1.2, each part formatted to one decimal.
            @Override
            public String getPointLabel(Entry entry) {
                DailyBean DailyBean = (DailyBean) entry.getData();
                return DateUtils.formatFloatStr(DailyBean.getRecord_value() + "", 1) +
                        "/" +
                        DateUtils.formatFloatStr(DailyBean.getJog(), 1);
            }
        });
        YAxis rightAxis = mLineChart.getAxisRight();
        //设置图表右边的y轴禁用
        rightAxis.setEnabled(false);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(1f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));
        //设置折线图在范围线下面，默认为true，在上面
        leftAxis.setDrawLimitLinesBehindData(true);
        // Repeats the same sums as the entries so the axis range can use their smallest and
        // largest values.
        List<Float> floatList = new ArrayList<>();
        for (DailyBean t : lineDateStr) {
            floatList.add(Float.parseFloat(t.getRecord_value()) + Float.parseFloat(t.getJog()));
        }
        // Every listed page type with data pads the range to 0.8 of the smallest and 1.2 of the
        // largest sum, e.g. sums 2 to 10 give an axis from 1.6 to 12. pageType 7 has no case here,
        // so the axis range is not set by this switch.
        switch (pageType) {
            case 5:
                if (floatList.size() > 0) {
                    leftAxis.setAxisMinimum(Collections.min(floatList) * 0.8f);
                    leftAxis.setAxisMaximum(Collections.max(floatList) * 1.2f);
                } else {
                    //设置Y轴的数据范围
                    leftAxis.setAxisMinimum(50);
                    leftAxis.setAxisMaximum(300);
                }
                break;
            case 6:
                if (floatList.size() > 0) {
                    leftAxis.setAxisMinimum(Collections.min(floatList) * 0.8f);
                    leftAxis.setAxisMaximum(Collections.max(floatList) * 1.2f);
                } else {
                    //设置Y轴的数据范围
                    leftAxis.setAxisMinimum(0F);
                    leftAxis.setAxisMaximum(250F);
                }

                break;
            case 8:
                if (floatList.size() > 0) {
                    leftAxis.setAxisMinimum(Collections.min(floatList) * 0.8f);
                    leftAxis.setAxisMaximum(Collections.max(floatList) * 1.2f);
                } else {
                    //设置Y轴的数据范围
                    leftAxis.setAxisMinimum(0F);
                    leftAxis.setAxisMaximum(24F);
                }
                break;
            case 9:
                if (floatList.size() > 0) {
                    leftAxis.setAxisMinimum(Collections.min(floatList) * 0.8f);
                    leftAxis.setAxisMaximum(Collections.max(floatList) * 1.2f);
                } else {
                    //设置Y轴的数据范围
                    leftAxis.setAxisMinimum(0F);
                    leftAxis.setAxisMaximum(30F);
                }
                break;
            case 10:

                if (floatList.size() > 0) {
                    leftAxis.setAxisMinimum(Collections.min(floatList) * 0.8f);
                    leftAxis.setAxisMaximum(Collections.max(floatList) * 1.2f);
                } else {
                    //设置Y轴的数据范围
                    leftAxis.setAxisMinimum(0F);
                    leftAxis.setAxisMaximum(10000F);
                }
                break;
        }

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Rounds to tenths and then divides as integers, so labels are whole numbers:
                // 12.96 becomes 130 and then 13, while 12.94 becomes 129 and then 12. The two
                // spaces pad the label away from the chart.
                int newNum = Math.round(value * 10);
                return newNum / 10 + "  ";
            }
        });


        leftAxis.setSpaceTop(20f);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#A6A6A6")); //坐标数值颜色
        xAxis.setTextSize(11f); //坐标大小
        xAxis.setDrawAxisLine(true); //是否绘制X轴线
        xAxis.setDrawGridLines(false); //设置X轴网格线
        xAxis.setDrawLabels(true); //绘制X轴标签
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);         //设置X轴坐标之间的最小间隔（解决重复标签问题）

        // Starting half a step before index 0 keeps the first point off the axis edge; setSpaceMax
        // below adds the same room after the last point.
        xAxis.setAxisMinimum(-0.5f);
        // With seven or more points the axis ends at the last index instead of being sized from
        // the data.
        if (lineDateStr.size() >= 7) {
            xAxis.setAxisMaximum(set1.getXMax());
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // An x of -0.5 truncates to 0, so that position gets the first point's label.
                int num = (int) value;
                // Positions past the last point get a blank label.
                if (num >= lineDateStr.size()) {
                    return " ";
                }
                String time2 = "";
                try {
                    time2 = lineDateStr.get(num).getRecord_date();
                    // Passes the previous point's date with the current one, and an empty string
                    // for the first point, so DateUtil.getLineDateStr1 can build the label from
                    // both.
                    num--;
                    String time1 = num >= 0 ? lineDateStr.get(num).getRecord_date() : "";
                    return DateUtil.getLineDateStr1(time1, time2);
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        // Replaces the default x-axis renderer with CustomXAxisRenderer, built on the chart's own
        // viewport handler, x axis and left-axis transformer.
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), mLineChart.getTransformer(YAxis.AxisDependency.LEFT)));


        mLineChart.setExtraBottomOffset(24); //设置底部坐标出现范围

        Legend l = mLineChart.getLegend();
        // No legend form and white legend text, with the data set label left empty.
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);

        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("暂无数据");

        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setPinchZoom(false);
        // This turns off scaling on both axes; the setScaleXEnabled(true) call below turns x
        // scaling back on, so only horizontal scaling stays active.
        mLineChart.setScaleEnabled(false);
        //双击缩放
        mLineChart.setDoubleTapToZoomEnabled(false);
        //x轴缩放
        mLineChart.setScaleXEnabled(true);
        //Y不缩放
        mLineChart.setScaleYEnabled(false);
        // Replaces the bottom offset of 24 set above; the chart keeps 10.
        mLineChart.setExtraBottomOffset(10); // 距离底部距离

        mLineChart.getXAxis().setSpaceMax(0.5f);
        // With more than seven points the window is fixed at six x units and moved to the newest
        // end, and the user drags to see older points.
        if (lineDateStr.size() > 7) {
            mLineChart.setVisibleXRangeMaximum(6f); //x轴显示范围
            mLineChart.setVisibleXRangeMinimum(6f);
            mLineChart.moveViewToX(lineDateStr.size());
        }


        // create a data object with the data sets
        LineData data = new LineData(set1);

        // set data
        mLineChart.setData(data);
        mLineChart.invalidate();


        // Tapping a point shows that record in the header: its date, its value plus jog to one
        // decimal, and its dose.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DailyBean DailyBean = (DailyBean) e.getData();
                if (DailyBean != null) {
                    mTvShowDate.setText(!TextUtils.isEmpty(DailyBean.getRecord_date()) ? DailyBean.getRecord_date() : "");
                    mTvShowValue.setText(DateUtils.formatFloatStr((Double.valueOf(DailyBean.getRecord_value()) + Double.valueOf(DailyBean.getJog())) + "", 1));
                    mTvShowDose.setText(DailyBean.getRecord_dose());
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the edit dialog for the tapped row's record; the type argument is passed but not
        // read by the dialog method.
        showUpdateTemperatureDialog(mDataAdapter.getItem(position), 12);
    }

    private void showUpdateTemperatureDialog(DailyBean temperatureItemBean, int type) {
        SelectExerciseRulerDialog manualRulerDialog = new SelectExerciseRulerDialog(this);
        manualRulerDialog.show();
        // Prefills the two rulers with the record's value and jog before the user changes them.
        manualRulerDialog.setShowDefaultValue(temperatureItemBean.getRecord_value(), temperatureItemBean.getJog());
        manualRulerDialog.setClickSureListener((valueZl, valueMp) -> {
            manualRulerDialog.cancel();
            // Saves with the record's own date and id and the flag true, where the add path in
            // onClick passes a null id and false.
            mPresenter.sumbitDataSport(patientId,itemName,valueZl,valueMp,temperatureItemBean.getRecord_date(),temperatureItemBean.getId(),true);
        });
    }


    @Override
    public void showDailyOtherError(String msg) {
        ToastUtils.showTextToast(this, msg);
    }

    @Override
    public void updateDailyOtherSuccess(boolean isDelete) {
        // After either outcome the id and the records are requested again, so the chart and list
        // redraw from the presenter's data.
        ToastUtils.showTextToast(this, isDelete?"删除成功":"保存成功");
        mPresenter.getItemId(mDateStr,itemName,patientId);
        mPresenter.getRecords(itemName,patientId);
    }

    @Override
    public void showDailyOtherSuccess(DailyOtherBean dailyOtherBean) {

    }

    @Override
    public void showDailyItemSuccess(List<DailyBean> dailyBeans) {
        // A null or empty list is handled like the empty callback, except the summary texts stay
        // visible.
        if (dailyBeans != null && dailyBeans.size() > 0) {
            mTvChartNoData.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
            // initChart reverses dailyBeans in place, so the copy below is taken from the reversed
            // list and then sorted.
            initChart(dailyBeans);
            List<DailyBean> datas = new ArrayList<>();
            datas.addAll(dailyBeans);
            // 按记录日期倒序
            Collections.sort(datas, (o1, o2) -> o2.getRecord_date().compareTo(o1.getRecord_date()));
            // After the newest-first sort this is the latest record, and it supplies the summary
            // shown before any point is tapped.
            DailyBean DailyBean = datas.get(0);
            if (DailyBean != null) {
                mTvShowDate.setText(!TextUtils.isEmpty(DailyBean.getRecord_date()) ? DailyBean.getRecord_date() : "");
                String lastValue = "";
                // Uses Double.valueOf, so an empty or non-numeric value or jog throws
                // NumberFormatException here just as it does in the chart.
                lastValue = (Double.valueOf(DailyBean.getRecord_value()) + Double.valueOf(DailyBean.getJog())) + "";
                mTvShowValue.setText(DateUtils.formatFloatStr(lastValue, 1));
                mTvShowDose.setText(DailyBean.getRecord_dose());
            }
            mDataAdapter.setList(datas);
        } else {
            mDataAdapter.setList(null);
            mTvChartNoData.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        }
        // Restores the summary texts that showDailyItemEmpty makes INVISIBLE.
        mTvShowValue.setVisibility(View.VISIBLE);
        mTvShowDate.setVisibility(View.VISIBLE);
        mTvShowDose.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDailyItemEmpty() {
        mTvChartNoData.setVisibility(View.VISIBLE);
        mLineChart.setVisibility(View.GONE);
        mDataAdapter.setList(null);
        // INVISIBLE, not GONE, keeps the header's layout from shifting while no records exist.
        mTvShowValue.setVisibility(View.INVISIBLE);
        mTvShowDate.setVisibility(View.INVISIBLE);
        mTvShowDose.setVisibility(View.INVISIBLE);
        mTvMeasureDose.setVisibility(View.GONE);
    }

    @Override
    public String getItemId() {
        // Lets the presenter read the id that showItemId stored; it is null until that callback
        // arrives.
        return mItemId;
    }

    @Override
    public void showItemId(RecordChildBean recordChildBean) {
        // Replaced on each reload, since updateDailyOtherSuccess asks for the id again.
        mItemId = recordChildBean.getId();
    }

    @Override
    public List<DailyBean> getTableData() {
        // Returns the adapter's current rows, which are sorted newest first by
        // showDailyItemSuccess.
        return mDataAdapter.getData();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pt_btn_measure_date) {
            mDatePickerView.show();
        } else if (id == R.id.pt_btn_measure_value) {
            // Only the "运动量" title opens a ruler from this button; other titles ignore the click.
            switch (title) {
                case "运动量":
                    showRulerDialog(12, mValuemp);
                    break;
            }
        } else if (id == R.id.pt_btn_add_com) {
            // Requires at least one of the two values; the other may still be null when the add is
            // sent.
            if (TextUtils.isEmpty(mValuezl) && TextUtils.isEmpty(mValuemp)) {
                ToastUtils.showTextToast(this, "请选择测量值");
                return;
            }
            // Adds a new record for the picked date, with no record id and the flag false.
            mPresenter.sumbitDataSport(patientId,itemName, mValuezl, mValuemp, mDateStr,
                    null,false);
        } else if (id == R.id.pt_btn_measure_jog) {
            // The ruler opened here is prefilled from mValuezl, and its result is stored in
            // mValuemp.
            showRulerJogDialog(12, mValuezl);
        }
    }

    /**
     * 选择运动量，结果写入 mValuezl
     */
    protected void showRulerDialog(int type, String defaultTxt) {
        SelectRulerDialog manualRulerDialog = new SelectRulerDialog(this, type);
        manualRulerDialog.show();
        // The default applies only to non-empty text, and that text must parse as a float or
        // parseFloat throws.
        if (!TextUtils.isEmpty(defaultTxt)) {
            manualRulerDialog.setShowDefaultValue(Float.parseFloat(defaultTxt));
        }
        manualRulerDialog.setClickSureListener(value -> {
            manualRulerDialog.cancel();
            mValuezl = value;
            // Shows the chosen value with a "km" suffix next to the value button.
            mTvMeasureZl.setText(value + "km");
        });
    }

    /**
     * Same ruler as showRulerDialog, but the choice goes to mValuemp and its own text view.
     */
    protected void showRulerJogDialog(int type, String defaultTxt) {
        SelectRulerDialog manualRulerDialog = new SelectRulerDialog(this, type);
        manualRulerDialog.show();
        if (!TextUtils.isEmpty(defaultTxt)) {
            manualRulerDialog.setShowDefaultValue(Float.parseFloat(defaultTxt));
        }
        manualRulerDialog.setClickSureListener(value -> {
            manualRulerDialog.cancel();
            mValuemp = value;
            mTvMeasureMp.setText(value + "km");
        });
    }

    /**
     * Chosen from the title in onCreate and read by initChart's y-axis switch: 5, 6, 8, 9 and 10
     * have ranges there, while 7 does not.
     */
    private int pageType;

    private void initDatePicker() {
        // The chosen date becomes both the shown text and mDateStr, which later adds, deletes and
        // id lookups use.
        mDatePickerView = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            mDateStr = getDate(date);
            mTvMeasureDate.setText(getDate(date));
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(2.7f)
                .setRangDate(null, Calendar.getInstance())
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.parseColor("#3E83F9"))
                .setCancelColor(Color.parseColor("#7C7D7E"))
                .setTitleBgColor(0xFFFFFFFF) //标题背景颜色
                .setBgColor(0xFFFFFFFF) //滚轮背景颜色
                .setContentTextSize(18) //滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的lable文字，false则每项item全部都带有lable。
                .isAlphaGradient(true) //是否开启渐变
                .build();
        // getDialog returns a dialog only in dialog mode, which isDialog(true) above turns on; the
        // null check covers the other case.
        Dialog mDialog = mDatePickerView.getDialog();

        if (mDialog != null) {
            // Full width and pinned to the bottom, so the picker slides up like a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mDatePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the page behind to 30 percent while the picker is open.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats with the device's default locale and time zone, so the text matches the day picked
     * on the wheels in that zone.
     */
    private String getDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // A new formatter on each call means no instance is shared between callers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }


}
