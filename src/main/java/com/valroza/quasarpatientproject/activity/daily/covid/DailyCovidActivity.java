/*
 * Lets a patient record and review COVID test results, each stored as the value "0" for 阴性
 * (negative) or "1" for 阳性 (positive). On creation the activity asks DailyPresenter for the
 * records of the type carried by the "item" extra. The presenter answers through the DailyView
 * callbacks, which draw a line chart (showDailyItemSuccess), fill the list (showDailyRvSuccess) or
 * clear both (showDailyItemEmpty). The chart and the date, time and value inputs live in a header
 * view of the list adapter, so they scroll with the records. Adding, editing and deleting all go
 * back through the presenter, and showInsertDailySuccess reloads the records so chart and list are
 * redrawn.
 */
package com.valroza.quasarpatientproject.activity.daily.covid;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Transformer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.WebActivity;
import com.valroza.quasarpatientproject.activity.daily.BaseMvpActivity;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.DailyPresenter;
import com.valroza.quasarpatientproject.activity.daily.DailyView;
import com.valroza.quasarpatientproject.activity.daily.StateValue;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.RecordChildBean;
import com.valroza.quasarpatientproject.widget.CustomXAxisRenderer;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.AddDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.utils.CalendarUtil;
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
import java.util.Map;

/**
 * 日常记录 新冠病毒
 */
public class DailyCovidActivity extends BaseMvpActivity<DailyView, DailyPresenter> implements DailyView, OnItemChildClickListener, OnItemClickListener, View.OnClickListener {
    /**
     * Confirmation sheet for deleting a record; built once in initDeleteBottomDialog and shown by
     * a long press on a list row.
     */
    private BottomSheetDialog mDeleteSheetDialog;
    /**
     * Adapter position of the row last long-pressed, read by the delete button; stays -1 until a
     * row has been long-pressed.
     */
    private int mDeletePosition = -1;
    private LineChart mLineChart;
    /**
     * Patient id from the "patient_id" extra, passed to every presenter call.
     */
    private String mPatientId;
    private TextView mTvMeasureDate, mTvMeasureTime, mTvMeasureValue, mTvChartNoData, mTvShowValue, mTvShowDate;
    TimePickerView mDatePickerView, mTimePickerView;
    private LinearLayout mBtnDate, mBtnTime, mBtnValue;
    /**
     * mDateStr holds the "DAILY_DATE" extra or the last date picked, and is sent with delete
     * requests; mTemperatureStr holds the label chosen in the value dialog, is null until a choice
     * is made, and is cleared after each successful save.
     */
    private String mDateStr, mTemperatureStr;
    /**
     * Record type and title from the "item" extra; onCreate reads it without a null check, so the
     * extra must be present.
     */
    private DailyBean mDailyBean;
    private DailyCovidRecordAdapter mDataAdapter;
    private LinearLayout mViewEmpty;
    private LinearLayout mViewData;
    /**
     * Assigned only here, so the left axis labels are drawn in the normal text color.
     */
    private boolean yLineShow = true;
    private TextToolBarLayout toolbar;
    private View sStatus;
    private RecyclerView rvInspectionData;
    private SelectInspectionDoctorDialog doctorDialog;
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up its views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_record_covid);

        //此处初始化顺序一定不能变
        initView();
        // initView runs first because these status bar calls use sStatus, and the lines below use
        // toolbar, mDailyBean and the header text views, all of which initView assigns.
        changeStatusBarTextImgColor(true);
        setFullScreenBlackText(this);
        initStatusBarView(sStatus);
        initDatePicker();
        initTimePicker();
        initDeleteBottomDialog();

        // The records request returns asynchronously; its results arrive through the DailyView
        // callbacks further down.
        toolbar.setTitleContent(mDailyBean.getTitleName());
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);

        // Defaults the inputs to today's date and the current time in HH:mm, the same format the
        // time picker writes.
        mTvMeasureDate.setText(DateUtil.getCurrentDate());
        mTvMeasureTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));

        // DAILY_DATE was already read in initView. When present, it replaces today's date shown
        // above, which is the date checked by showTimeErr.
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        if (!TextUtils.isEmpty(mDateStr)) {
            mTvMeasureDate.setText(mDateStr);
        }

        // Back closes the screen; the menu icon opens a web page in WebActivity, passing its URL
        // and title as extras.
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                Intent intent = new Intent(DailyCovidActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://files.example/WEB/WJCSMRCJL.html");
                intent.putExtra("WEB_TITLE", "危急值说明");
                startActivity(intent);
            }
        });

        //新增记录
        findViewById(R.id.pt_btn_add_com).setOnClickListener(new ClickProxy(view -> {
            //检验时间不能大于当前时间
            if (!showTimeErr(this, mTvMeasureDate.getText().toString(), mTvMeasureTime.getText().toString()))
                return;

            // mTemperatureStr is null until the value dialog has been confirmed, and again after
            // each save, so a second save needs a new choice.
            if (TextUtils.isEmpty(mTemperatureStr)) {
                ToastUtils.showTextToast(this, "请选择测量值");
                return;
            }

            // Builds a record with no id from the current inputs; the dose name is left blank
            // because a test result has none.
            DailyBean bean = new DailyBean();
            bean.setRecordDate(mTvMeasureDate.getText().toString());
            bean.setRecordDateTime(mTvMeasureTime.getText().toString());
            bean.setDoseName("");
            // Only the exact label 阴性 maps to "0"; any other choice maps to "1". The description
            // and sign come from StateValue, keyed on the label and on the stored value.
            bean.setRecordValue("阴性".equals(mTemperatureStr) ? "0" : "1");
            bean.setDescriptions(StateValue.getCovidState(mTemperatureStr));
            bean.setSign(StateValue.getCovidSign(bean.getRecordValue()));
            mPresenter.insertRecord(mDailyBean.getType(), bean, mPatientId);
        }));

        // Opens the value chooser straight away, so a new record starts with a result being
        // picked.
        showTemperatureDialog();
    }

    /**
     * Looks up the activity views and the header views, reads the three intent extras, and
     * attaches the header to the list adapter.
     */
    private void initView() {
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
        // The header is inflated without a parent, then handed to the adapter through
        // addHeaderView, so the chart and inputs appear as the first row of the list.
        View view = LayoutInflater.from(this).inflate(R.layout.header_daily_record_covid, null);
        mDailyBean = (DailyBean) getIntent().getSerializableExtra("item");
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        mPatientId = getIntent().getStringExtra("patient_id");
        sStatus = findViewById(R.id.pt_s_status);
        toolbar = findViewById(R.id.pt_toolbar);

        mLineChart = view.findViewById(R.id.pt_chart1);
        mViewEmpty = view.findViewById(R.id.pt_view_empty);
        mViewData = view.findViewById(R.id.pt_view_data);
        mTvMeasureDate = view.findViewById(R.id.pt_tv_measure_date);
        mTvMeasureTime = view.findViewById(R.id.pt_tv_measure_time);
        mTvMeasureValue = view.findViewById(R.id.pt_tv_measure_value);
        mTvChartNoData = view.findViewById(R.id.pt_tv_chart_no_data);
        mTvShowValue = view.findViewById(R.id.pt_tv_show_value);
        mTvShowDate = view.findViewById(R.id.pt_tv_show_date);
        mBtnDate = view.findViewById(R.id.pt_btn_measure_date);
        mBtnTime = view.findViewById(R.id.pt_btn_measure_time);
        mBtnValue = view.findViewById(R.id.pt_btn_measure_value);

        // All three input rows send their clicks to onClick, which tells them apart by view id.
        mBtnDate.setOnClickListener(this);
        mBtnTime.setOnClickListener(this);
        mBtnValue.setOnClickListener(this);

        rvInspectionData.setLayoutManager(new LinearLayoutManager(this));
        mDataAdapter = new DailyCovidRecordAdapter();
        mDataAdapter.addHeaderView(view);
        rvInspectionData.setAdapter(mDataAdapter);
    }

    /**
     * Supplies the presenter that BaseMvpActivity attaches to this view.
     */
    @Override
    protected DailyPresenter createPresenter() {
        return new DailyPresenter();
    }

    //录入的数据展示
    public void initDataRecycler(List<DailyBean> strs) {
        DailyBean resBean = strs.get(0);
        if (resBean != null) {
            mTvShowDate.setText(resBean.getRecord_date() + "\t\t" + resBean.getRecord_datetime());
            // An empty value gives blank text; "0" shows 阴性 and any other value shows 阳性, matching
            // the mapping used when saving.
            mTvShowValue.setText(TextUtils.isEmpty(resBean.getRecord_value()) ? "" : "0".equals(resBean.getRecord_value()) ? "阴性" : "阳性");
        }
        // Clears the adapter before setting the new list.
        mDataAdapter.setList(null);
        mDataAdapter.setList(strs);
        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // A long press stores the position for the delete button and opens the confirmation sheet.
        mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mDeletePosition = position;
            mDeleteSheetDialog.show();
            return false;
        });
    }

    /**
     * 初始化图表
     *
     * @param list 图表数据集合
     */
    private void initChart(List<DailyBean> list) {
        ArrayList<Integer> circleColor = new ArrayList<>();
        // An empty list hides the chart and shows the no-data text, but axes and data are still
        // set up below with no points.
        if (list.isEmpty()) {
            mTvChartNoData.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        } else {
            mTvChartNoData.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
        }

        Collections.reverse(list);

        List<Entry> entries = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Float.parseFloat throws on a null or non-numeric value, so every record must have a
            // numeric value.
            Entry entry = new Entry(i, Float.parseFloat(list.get(i).getRecord_value()));
            entry.setData(list.get(i));
            entries.add(entry);
        }

        LineDataSet set1 = new LineDataSet(entries, "");
        set1.setDrawIcons(false);
        set1.setColor(Color.BLACK);
        // One circle color per point, in the same order as the entries, chosen by StateValue from
        // the stored value.
        for (int i = 0; i < list.size(); i++) {
            int color = StateValue.getCovidLineColor(list.get(i).getRecord_value());
            circleColor.add(color);
        }
        set1.setCircleColors(circleColor);
        set1.setCircleRadius(5f);

        //拐点文本
        set1.setValueTextSize(15);
        set1.setValueTextColor(Color.BLACK);

        set1.setDrawFilled(false);
        set1.setFormLineWidth(1f);
        set1.setFormSize(15.f);
        // This second setColor call overrides the black set above, so the line is drawn in blue.
        set1.setColor(Color.parseColor("#1D6EF6"));
        set1.setDrawCircleHole(false);
        set1.setLineWidth(2f);
        // Labels each point: the value formatted with no decimals gives "0" for 阴性 and anything
        // else (for example "1") for 阳性.
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (!TextUtils.isEmpty(value + "")) {
                    return "0".equals(DateUtils.formatFloatStr(value + "", 0)) ? "阴性" : "阳性";
                }
                return "";
            }
        });


        //选中后的高亮线
        set1.setHighLightColor(Color.parseColor("#C9C9C9"));
        set1.setHighlightLineWidth(1);
        set1.setDrawHorizontalHighlightIndicator(false);

        //计算区域的颜色的基色
        set1.setDrawFilled(false);
        set1.setFillDrawable(getResources().getDrawable(R.drawable.pt_bg_chart));
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisLeft().setEnabled(true);

        final XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        // Starting the axis at -0.5 leaves half a step before the first point. With 7 or more
        // points the maximum is pinned to the last index; for example 9 points give a maximum of
        // 8.
        xAxis.setAxisMinimum(-0.5f);
        if (list.size() >= 7) {
            xAxis.setAxisMaximum(set1.getXMax());
        }
        final List<String> xLabel = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Label for index i: characters 5 to 9 of a yyyy-MM-dd date, which is the MM-dd part,
            // then a line break and the record time.
            xLabel.add(list.get(i).getRecord_date().substring(5, 10) + "\n" + list.get(i).getRecord_datetime());
        }
        // Maps an axis value to the label at its integer index; an index past the end returns a
        // blank, and any lookup error, such as a negative index, also returns a blank.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                try {
                    if ((int) value >= xLabel.size())
                        return " ";
                    return xLabel.get((int) value);
                } catch (Exception e) {
                    return " ";
                }
            }
        });

        // Replaces the default X axis renderer with CustomXAxisRenderer, built from the chart's
        // view port, X axis and left-axis transformer.
        Transformer y2DepLeft = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), y2DepLeft));

        mLineChart.setExtraBottomOffset(10);

        // Removes the previous data set before the new data is attached further down.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(false);
        leftAxis.setGranularity(0.5f);
        leftAxis.setLabelCount(7, false);
        leftAxis.setDrawLimitLinesBehindData(true);

        List<Float> yLabel = new ArrayList<>();
        for (DailyBean insert : list) {
            yLabel.add(Float.valueOf(insert.getRecord_value()));
        }

        // Fixing the range to -1 to 2 keeps both possible values, 0 and 1, clear of the chart
        // edges.
        leftAxis.setAxisMinimum(-1f);
        leftAxis.setAxisMaximum(2);
        // Left axis labels show the value with one decimal.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return DateUtils.formatFloatStr(String.valueOf(value), 1);
            }
        });

        leftAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));

        if (yLineShow) {
            leftAxis.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        } else {
            leftAxis.setTextColor(Color.TRANSPARENT);
        }
        leftAxis.setSpaceTop(20f);

        // 隐藏图例
        Legend l = mLineChart.getLegend();
        // The legend form is NONE and its text color is white.
        l.setForm(Legend.LegendForm.NONE);
        l.setTextColor(Color.WHITE);
        //隐藏描述文本
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        // 没有数据的时候，显示“暂无数据”
        mLineChart.setNoDataText("暂无数据");
        //是否允许通过手势来移动图标
        mLineChart.setTouchEnabled(true);
        //是否允许拖动图表
        mLineChart.setDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);
        //缩放设置
        mLineChart.setDoubleTapToZoomEnabled(false);
        // Only horizontal scaling is enabled; the Y range stays fixed.
        mLineChart.setScaleEnabled(true);
        mLineChart.setScaleXEnabled(true);
        mLineChart.setScaleYEnabled(false);
        mLineChart.setExtraBottomOffset(10f);
        mLineChart.getXAxis().setSpaceMax(0.5f);
        // With more than 7 points the visible window is fixed at 6 x-units and moved to x =
        // list.size(), so the newest points show first. For example 10 points cover 0 to 9 and the
        // window ends at the right edge. With exactly 7 points this block is skipped and all 7
        // points stay in view.
        if (list.size() > 7) {
            mLineChart.setVisibleXRangeMaximum(6);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(true);
            mLineChart.moveViewToX(list.size());

        }

        // The data is attached after all axis settings, then animated along x and redrawn.
        LineData data = new LineData(dataSets);
        mLineChart.setData(data);
        mLineChart.animateX(500);
        mLineChart.invalidate();
        // Tapping a point copies its record's date, time and result into the summary line, using
        // the same text mapping as initDataRecycler.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {//点击拐点获取对应数据
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                DailyBean item = (DailyBean) e.getData();
                if (item != null) {
                    mTvShowDate.setText(item.getRecord_date() + "\t\t" + item.getRecord_datetime());
                    mTvShowValue.setText(TextUtils.isEmpty(item.getRecord_value()) ? "" : "0".equals(item.getRecord_value()) ? "阴性" : "阳性");
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.pt_btn_measure_date) {
            mDatePickerView.show();

        } else if (i == R.id.pt_btn_measure_time) {
            mTimePickerView.show();

        } else if (i == R.id.pt_btn_measure_value) {
            showTemperatureDialog();

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        showUpdateTemperatureDialog(mDataAdapter.getItem(position));
    }

    /**
     * Required by DailyView; does nothing here.
     */
    @Override
    public void showCrisisDialog(String msg, Boolean isShow) {
    }

    @Override
    public void showDailyError(String errMsg) {
        ToastUtils.showTextToast(this, errMsg);
    }

    @Override
    public void showDailyItemSuccess(List<DailyBean> strs) {
        // Shows the data section, then builds the chart from the presenter's list.
        mViewData.setVisibility(View.VISIBLE);
        initChart(strs);
    }

    @Override
    public void showDailyItemEmpty() {
        mDataAdapter.setList(null);
        mViewData.setVisibility(View.GONE);
        mLineChart.setVisibility(View.GONE);
        mTvChartNoData.setVisibility(View.VISIBLE);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(R.color.pt_color_order_complete);
        mTvShowDate.setText("");
        mTvShowValue.setText("");
        setViewGone(R.id.tv_dose);
    }

    @Override
    public void showDailyRvSuccess(List<DailyBean> dailyBeans) {
        // Reverses a copy, so the presenter's list keeps its order for other callers.
        List<DailyBean> dailyBeans1 = new ArrayList<>();
        dailyBeans1.addAll(dailyBeans);
        Collections.reverse(dailyBeans1);  //反转list
        initDataRecycler(dailyBeans1);
        setViewVisible(R.id.tv_dose);
    }

    private List<RecordChildBean> recordChildBean;

    @Override
    public void showInsertDailySuccess(boolean delOrSave, boolean showDrugName,String msg, List<RecordChildBean> recordChildBean) {
        this.recordChildBean = recordChildBean;
        mTvMeasureValue.setText("");
        mTemperatureStr = null;
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        if(delOrSave){
            ToastUtils.showTextBottomToast(this, "删除成功");
        }else {
            ToastUtils.showTextBottomToast(this, "保存成功");
        }

    }

    /**
     * 选择日期
     */
    private void initDatePicker() {
        mDatePickerView = new TimePickerBuilder(this, (date, v) -> {
            mDateStr = getDate(date);
            mTvMeasureDate.setText(getDate(date));
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7F)
                .setRangDate(null, Calendar.getInstance())
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.parseColor("#3E83F9"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#7c7d7e"))
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();

        // getDialog can return null, so the layout and window tweaks run only when a dialog
        // exists: the picker fills the width at the bottom with a slide animation and 30% dim.
        Dialog mDialog = mDatePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mDatePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Returns true when the given date and time are not later than now. Otherwise it shows a toast
     * and returns false; both the add button and the time picker stop on false.
     */
    private boolean showTimeErr(Context context, String date, String time) {
        // The time is checked against the given date, which callers take from the date shown on
        // screen. Seconds are fixed at ":00".
        String nowTime = date + " " + time + ":00";
        // The comparison is made by DateUtil.compareTimeIsBig, with the current time taken from
        // CalendarUtil.getTime.
        String currentTime = CalendarUtil.getTime();
        // 判断是否大于当前时间
        boolean result = DateUtil.compareTimeIsBig(nowTime, currentTime);
        if (result) {
            ToastUtils.showTextToast(context, "选择的时间不能大于当前时间");
            return false;
        }
        return true;
    }

    /**
     * 选择时间：时分
     */
    private void initTimePicker() {
        mTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A picked time is shown only if, together with the date shown, it is not later
                // than now; otherwise the previous time stays and a toast explains why.
                if (showTimeErr(DailyCovidActivity.this, mTvMeasureDate.getText().toString(), getTime(date)))
                    mTvMeasureTime.setText(getTime(date));
            }
        })
                .setTimeSelectChangeListener(date -> {
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)
                .addOnCancelClickListener(view -> {
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7F)
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.parseColor("#3E83F9"))//确定按钮文字颜色
                .setRangDate(null, Calendar.getInstance())
                .setCancelColor(Color.parseColor("#7c7d7e"))
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();

        // Same null checks and bottom, full-width, dimmed placement as in the date picker.
        Dialog mDialog = mTimePickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * 点击记录显示记录修改的弹窗
     *
     * @param insertData 被点击的记录
     */
    private void showUpdateTemperatureDialog(final DailyBean insertData) {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        List<String> list = new ArrayList<>();
        list.add("阴性");
        list.add("阳性");
        singleSelectDialog.setTitleContent("新冠病毒检测");
        singleSelectDialog.setDatas(list);
        singleSelectDialog.setDetault(insertData.getRecord_value());
        singleSelectDialog.setClickSureListener((position, string) -> {
            singleSelectDialog.cancel();
            DailyBean covidData = new DailyBean();
            covidData.setRecordDate(insertData.getRecord_date());
            covidData.setRecordDateTime(insertData.getRecord_datetime());
            covidData.setDoseName("");
            // Same label-to-value mapping as the add button, so both paths store identical values.
            covidData.setRecordValue("阴性".equals(string) ? "0" : "1");
            covidData.setId(insertData.getId());
            covidData.setDescriptions(StateValue.getCovidState(string));
            covidData.setSign(StateValue.getCovidSign(covidData.getRecordValue()));
            mPresenter.insertRecord(mDailyBean.getType(), covidData, mPatientId);
        });
    }

    /**
     * Shows the two result labels; the confirmed label is kept in mTemperatureStr and shown in the
     * value row, where the add button reads it.
     */
    private void showTemperatureDialog() {
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(this);
        singleSelectDialog.show();
        List<String> list = new ArrayList<>();
        list.add("阴性");
        list.add("阳性");
        singleSelectDialog.setTitleContent("新冠病毒检测");
        singleSelectDialog.setDatas(list);
        singleSelectDialog.setClickSureListener((position, string) -> {
            singleSelectDialog.cancel();
            mTemperatureStr = string;
            mTvMeasureValue.setText(mTemperatureStr);
        });
    }

    /**
     * 获得日期
     */
    private String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * 获得时间
     */
    private String getTime(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * 初始化删除弹窗
     */
    private void initDeleteBottomDialog() {
        mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(contentView);
        TextView tvTitle = contentView.findViewById(R.id.pt_tv_title);
        TextView btnLogout = contentView.findViewById(R.id.pt_btn_logout);
        tvTitle.setText("您确定要删除此检测项吗？");
        btnLogout.setText("删除");

        contentView.findViewById(R.id.pt_btn_logout).setOnClickListener(view -> {
            mDeleteSheetDialog.dismiss();
            // mDeletePosition is only set by the long-press listener, which also opens this sheet,
            // so it holds the position of the long-pressed row.
            mPresenter.deleteRecordById("covid", mDataAdapter.getItem(mDeletePosition).getId(), mPatientId, mDateStr);
        });

        contentView.findViewById(R.id.pt_btn_dismiss).setOnClickListener(view -> mDeleteSheetDialog.dismiss());
    }

    @Override
    public void showNotDoctorDialog() {
        AddDoctorDialog addDoctorDialog = new AddDoctorDialog(this);
        addDoctorDialog.show();
        addDoctorDialog.setDialogContent("暂无可提交的医生，请添加医生\n或选择健康顾问/单次咨询后提交");
        addDoctorDialog.setShowAdd(true);
        addDoctorDialog.setClickOnceListener(new ClickProxy(view -> {
            //跳转到单次咨询
            Intent intent = new Intent();
            intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
            startActivity(intent);
        }));
        addDoctorDialog.setClickAddDoctorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.advisory.AdvisoryListActivity");
                startActivity(intent);
            }
        });
        addDoctorDialog.setClickHealthListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到健康顾问
                Intent intent = new Intent();
                intent.setClassName(getPackageName(), "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity");
                startActivity(intent);
            }
        });
        // Closing the dialog triggers no extra action.
        addDoctorDialog.setCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Required by DailyView; does nothing here.
     */
    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> doctors, String id) {

    }

    /**
     * Row taps do nothing here; edits are started by child-view taps in onItemChildClick.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    /**
     * Required by DailyView; does nothing here.
     */
    @Override
    public void showData(Map<String, Integer> map) {

    }
}
