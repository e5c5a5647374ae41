/*
 * Screen for viewing and adding one patient's body-temperature readings. The intent supplies the
 * record-type bean, the patient id and an optional date, and a presenter loads and stores records
 * and calls back into the view methods. Loaded records feed a line chart built in initChart and a
 * RecyclerView list whose header holds the chart and the date, time and value inputs. The add
 * button checks the chosen date and time against now and requires a value from the ruler dialog
 * before asking the presenter to insert. A long press on a row opens a bottom sheet that asks the
 * presenter to delete it, and showInsertDailySuccess re-requests the records so chart and list are
 * rebuilt.
 */
package com.valroza.quasarpatientproject.activity.daily.others;

import android.annotation.SuppressLint;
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
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.SpannableUtil;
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
 * Acts as its own presenter view, list click listener and click handler for the three header input
 * buttons, so the callbacks below are invoked by the presenter, the adapter and onClick dispatch
 * rather than from inside this class.
 */
public class DailyOthersActivity extends BaseMvpActivity<DailyView, DailyPresenter>
        implements DailyView, OnItemChildClickListener, OnItemClickListener, View.OnClickListener {
    private TextToolBarLayout toolbar;
    private RecyclerView rvInspectionData;
    private LineChart mLineChart;
    private View sStatus;
    private LinearLayout mViewEmpty;
    private LinearLayout mViewData;
    private TextView mTvMeasureDate;
    private TextView mTvMeasureTime;
    private TextView mTvMeasureValue;

    private TextView mTvChartNoData;
    private TextView mTvShowDate;
    private TextView mTvShowValue;

    private LinearLayout mBtnDate;
    private LinearLayout mBtnTime;
    private LinearLayout mBtnValue;

    /**
     * Deserialized from the "item" intent extra; its type selects which records the presenter
     * loads and inserts, and its title fills the toolbar.
     */
    private DailyBean mDailyBean;
    private String mPatientId;

    /**
     * Date string of the current day of records, taken from the DAILY_DATE extra or the date
     * picker, and passed to the presenter on delete.
     */
    private String mDateStr;
    /**
     * Measurement value picked in the ruler dialog, without unit; null until a value is picked and
     * reset to null after a successful save, which is what blocks a second save of the same value.
     */
    private String mTemperatureStr;

    private DailyRecordAdapter mDataAdapter;

    /**
     * Adapter position of the row that was long-pressed, read by the delete sheet's confirm
     * button; stays -1 until the first long press.
     */
    private int mDeletePosition = -1;
    private boolean isFirst = true;
    private BottomSheetDialog mDeleteSheetDialog;
    /**
     * Controls whether left-axis labels are drawn in the normal text color or fully transparent.
     */
    private boolean yLineShow = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before everything below because it assigns the views, the
        // intent-backed fields and the adapter that the later calls use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_record_temp1);
        initView();
        changeStatusBarTextImgColor(true);
        setFullScreenBlackText(this);
        initStatusBarView(sStatus);

        // The pickers and the delete sheet are built once here and reused; the pickers' upper date
        // bound is the moment they were built.
        initDatePicker();
        initTimePicker();
        initDeleteBottomDialog();

        toolbar.setTitleContent(mDailyBean.getTitleName());
        // Starts the asynchronous load; results arrive later through showDailyItemSuccess,
        // showDailyRvSuccess or showDailyItemEmpty.
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);

        // Defaults the input labels to today and the current hour and minute; a DAILY_DATE extra
        // then replaces the date label.
        mTvMeasureDate.setText(DateUtil.getCurrentDate());
        mTvMeasureTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        if (!TextUtils.isEmpty(mDateStr)) {
            mTvMeasureDate.setText(mDateStr);
        }

        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // Opens the in-app web page whose title reads critical value explanation.
                Intent intent = new Intent(DailyOthersActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL", "https://files.example/WEB/WJCSMRCJL.html");
                intent.putExtra("WEB_TITLE", "危急值说明");
                startActivity(intent);
            }
        });

        // Validation order matters: the date and time labels are checked against now first, then a
        // missing value shows a toast asking for a measurement; only when both pass is a new
        // record built.
        findViewById(R.id.pt_btn_add_com).setOnClickListener((View v) -> {
            if (!showTimeErr(this, mTvMeasureDate.getText().toString(), mTvMeasureTime.getText().toString())) {
                return;
            }
            if (TextUtils.isEmpty(mTemperatureStr)) {
                ToastUtils.showTextToast(DailyOthersActivity.this, "请选择测量值");
                return;
            }
            DailyBean bean = new DailyBean();
            bean.setRecordDate(mTvMeasureDate.getText().toString());
            bean.setRecordDateTime(mTvMeasureTime.getText().toString());
            // Unit is fixed to degrees Celsius, and the state text and sign are derived from the
            // picked value by StateValue's temperature rules.
            bean.setDoseName("°C");
            bean.setRecordValue(mTemperatureStr);
            bean.setDescriptions(StateValue.getTemperatureState(mTemperatureStr));
            bean.setSign(StateValue.getTemperatureSign(mTemperatureStr));

            mPresenter.insertRecord(mDailyBean.getType(), bean, mPatientId);
        });
    }

    private void initView() {
        // The header layout is inflated without a parent and added to the adapter as a header
        // view, so the chart and input rows scroll together with the record list; that is why its
        // children are looked up on view and not on the activity.
        View view = LayoutInflater.from(this).inflate(R.layout.pt_activity_other_record, null);
        // Record type, date and patient id come from intent extras; a missing "item" extra leaves
        // mDailyBean null and the later getType and getTitleName calls in onCreate fail.
        mDailyBean = (DailyBean) getIntent().getSerializableExtra("item");
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        mPatientId = getIntent().getStringExtra("patient_id");
        sStatus = findViewById(R.id.pt_s_status);
        toolbar = findViewById(R.id.pt_toolbar);
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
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

        mBtnDate.setOnClickListener(this);
        mBtnTime.setOnClickListener(this);
        mBtnValue.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvInspectionData.setLayoutManager(manager);
        mDataAdapter = new DailyRecordAdapter();
        mDataAdapter.addHeaderView(view);
        rvInspectionData.setAdapter(mDataAdapter);

    }

    @Override
    protected DailyPresenter createPresenter() {
        return new DailyPresenter();
    }

    @Override
    public void showData(Map<String, Integer> map) {

    }

    @Override
    public void showNotDoctorDialog() {

    }

    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> list, String orderBean) {

    }

    @Override
    public void showDailyError(String error) {
        ToastUtils.showTextToast(DailyOthersActivity.this, error);
    }

    @Override
    public void showDailyItemSuccess(List<DailyBean> list) {
        // Only the chart part of the header is shown here; the list text is filled separately by
        // showDailyRvSuccess.
        mViewData.setVisibility(View.VISIBLE);
        initChart(list);
    }

    @Override
    public void showDailyRvSuccess(List<DailyBean> list) {
        // Reverses a copy so the presenter's list keeps its order; the first row shown is the
        // presenter's last element.
        List<DailyBean> temp = new ArrayList<>();
        temp.addAll(list);
        Collections.reverse(temp);
        initDataRecycler(temp);
        setViewVisible(R.id.tv_dose);
    }

    @Override
    public void showDailyItemEmpty() {
        // Resets every part that the success callbacks fill: hides the data block and chart, shows
        // the no-data label, clears the selected date and value texts and empties the list.
        setViewGone(R.id.tv_dose);
        mViewData.setVisibility(View.GONE);
        mLineChart.setVisibility(View.GONE);
        mTvChartNoData.setVisibility(View.VISIBLE);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(R.color.pt_color_order_complete);
        mTvShowDate.setText("");
        mTvShowValue.setText("");
        mDataAdapter.setList(new ArrayList<>());
    }

    @Override
    public void showInsertDailySuccess(boolean isUpdate, boolean isHint, String hint, List<RecordChildBean> list) {
        // Clears the picked value so the add button will not resubmit it, then reloads the records
        // before showing the outcome.
        mTvMeasureValue.setText("");
        mTemperatureStr = null;
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        // isUpdate takes precedence and shows a deleted-successfully toast; otherwise a hint is
        // passed to the presenter's VIP status request instead of the saved-successfully toast.
        if (isUpdate) {
            ToastUtils.showTextBottomToast(DailyOthersActivity.this,"删除成功");
        } else if (isHint) {
            mPresenter.getVipStatus(hint);
        } else {
            ToastUtils.showTextBottomToast(DailyOthersActivity.this,"保存成功");
        }
    }

    @Override
    public void showCrisisDialog(String typeName, Boolean isVip) {
        OneMenuDialog dialog = new OneMenuDialog(this);
        dialog.show();
        // SpannableUtil is fed through static append calls and then build, so the appends must
        // stay in this order and be followed by build for the dialog text to come out whole.
        SpannableUtil.append("您的体温数值状态为", ContextCompat.getColor(this, R.color.black222222));
        SpannableUtil.append(typeName, ContextCompat.getColor(this, R.color.color_unusual), true);
        // isVip is unboxed here, so a null value throws; true tells the user the reading was sent
        // to their doctor, false tells them to seek care.
        if (isVip) {
            SpannableUtil.append("，系统已自动发送至您的主管医生，请留意并及时查看医生的处理结果！", ContextCompat.getColor(this, R.color.black222222));
        } else {
            SpannableUtil.append("，请您及时就医！", ContextCompat.getColor(this, R.color.black222222));
        }
        dialog.setDialogContent(SpannableUtil.build());
        dialog.setSurelText("我知道了");
    }

    public void initDataRecycler(List<DailyBean> list) {
        // Fills the summary texts from the first element, then binds the list; an empty list makes
        // get(0) throw, so callers pass at least one record.
        DailyBean bean = list.get(0);
        if (bean != null) {
            mTvShowDate.setText(bean.getRecord_date() + "\t\t" + bean.getRecord_datetime());
            mTvShowValue.setText(bean.getRecord_value());
        }
        mDataAdapter.setList(list);
        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        // Long press only records the position and opens the prebuilt delete sheet; the actual
        // delete happens when that sheet's confirm button is pressed.
        mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mDeletePosition = position;
            mDeleteSheetDialog.show();
            return false;
        });
    }

    private void setLineScrollStatus(int lenght) {
        mLineChart.setDoubleTapToZoomEnabled(false);
        if (isFirst && lenght > 0) {
            mLineChart.setVisibleXRangeMaximum(6);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.moveViewToX(lenght);
        }
        if (lenght == 1) {
            mLineChart.setVisibleXRangeMaximum(lenght + 1);
            mLineChart.setVisibleXRangeMinimum(1);
            //禁止缩放
            mLineChart.setScaleXEnabled(false);
        } else if (lenght < 18) {
            mLineChart.setVisibleXRangeMaximum(lenght);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(true);
        } else {
            mLineChart.setVisibleXRangeMaximum(18);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(true);
        }
        // 刷新图表
        mLineChart.invalidate();
    }

    /**
     * Rebuilds the whole chart from the list; each call recreates the data set, axis formatters
     * and limit lines, so it is safe to call again after every reload.
     */
    private void initChart(List<DailyBean> tempList) {
        List<Integer> mCircleColorListForLineOne = new ArrayList();
        if (tempList.isEmpty()) {
            mTvChartNoData.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        } else {
            mTvChartNoData.setVisibility(View.GONE);
            mLineChart.setVisibility(View.VISIBLE);
        }
        // Reverses the caller's list in place, so after this the list order matches the x index
        // order used for entries, colors and labels.
        Collections.reverse(tempList);
        List<Entry> mValueListForLineOne = new ArrayList<>();
        // X is the list index, so point i, its circle color at index i and its axis label at index
        // i all describe the same record. A non-numeric record value makes Float.valueOf throw
        // NumberFormatException.
        for (int i = 0; i < tempList.size(); i++) {
            Entry entry = new Entry(i, Float.valueOf(tempList.get(i).getRecord_value()));
            // The record is attached to the entry so the value-selected listener can show its date
            // and value.
            entry.setData(tempList.get(i));
            mValueListForLineOne.add(entry);
        }
        LineDataSet mLineDataSetForLineOne = new LineDataSet(mValueListForLineOne, "");
        mLineDataSetForLineOne.setDrawIcons(false);
        mLineDataSetForLineOne.setColor(Color.BLACK);
        for (int i = 0;
             i < tempList.size(); i++) {
            // Circle colors are consumed in entry order, so this list must have one color per
            // entry in the same order.
            mCircleColorListForLineOne.add(StateValue.getTemperatureLineColor(tempList.get(i).getRecord_value()));
        }
        mLineDataSetForLineOne.setCircleColors(mCircleColorListForLineOne);
        mLineDataSetForLineOne.setCircleRadius(5f);
        mLineDataSetForLineOne.setValueTextSize(15f);
        mLineDataSetForLineOne.setValueTextColor(Color.BLACK);
        mLineDataSetForLineOne.setDrawFilled(false);
        mLineDataSetForLineOne.setFormLineWidth(1f);
        mLineDataSetForLineOne.setFormSize(15.f);
        mLineDataSetForLineOne.setColor(Color.parseColor("#1D6EF6"));
        mLineDataSetForLineOne.setDrawCircleHole(false);
        mLineDataSetForLineOne.setLineWidth(2f);
        mLineDataSetForLineOne.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Point labels show the value with one decimal place, e.g. 36.75f is formatted by
                // DateUtils.formatFloatStr with 1 digit.
                return DateUtils.formatFloatStr(value + "", 1);
            }
        });
        mLineDataSetForLineOne.setHighLightColor(Color.parseColor("#C9C9C9")); // 十字交叉线框颜色
        mLineDataSetForLineOne.setHighlightLineWidth(1f); // 十字线宽度
        mLineDataSetForLineOne.setDrawHorizontalHighlightIndicator(false);
        mLineDataSetForLineOne.setDrawFilled(false);
        mLineDataSetForLineOne.setFillDrawable(getResources().getDrawable(R.drawable.pt_bg_chart));
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(mLineDataSetForLineOne);
        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setEnabled(false);
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setTextColor(Color.parseColor("#A6A6A6"));
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7, false);
        // Starting the axis at -0.5 and adding 0.5 of space at the end keeps the first and last
        // circles from sitting on the chart edges.
        xAxis.setAxisMinimum(-0.5f);
        // With seven or more points the right end is pinned to the last index; with fewer the
        // library derives the maximum from the data.
        if (tempList.size() >= 7) {
            xAxis.setAxisMaximum(mLineDataSetForLineOne.getXMax());
        }
        final List<String> data = new ArrayList<>();
        for (int i = 0; i < tempList.size(); i++) {
            // For a yyyy-MM-dd date, characters 5 to 9 are the MM-dd part, and the time follows on
            // a second line; a record date shorter than 10 characters throws
            // StringIndexOutOfBoundsException.
            data.add(tempList.get(i).getRecord_date().substring(5, 10) + "\n" + tempList.get(i).getRecord_datetime());
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates toward zero, so -0.5 maps to index 0 and 2.7 to 2; indexes at
                // or past the end, and negative ones that make get throw, return a blank label.
                int val = (int) value;
                if (val >= data.size()) {
                    return " ";
                }
                try {
                    return data.get(val);
                } catch (Exception e) {
                    return " ";
                }
            }
        });
        Transformer transformer = mLineChart.getTransformer(YAxis.AxisDependency.LEFT);
        // The custom renderer is given the left-axis transformer so its labels line up with the
        // plotted points.
        mLineChart.setXAxisRenderer(new CustomXAxisRenderer(mLineChart.getViewPortHandler(), mLineChart.getXAxis(), transformer));
        mLineChart.setExtraBottomOffset(10);
        // Drops the first data set of any earlier chart data before the new LineData replaces it
        // on reload.
        if (mLineChart.getData() != null && mLineChart.getData().getDataSetCount() > 0) {
            mLineChart.getData().removeDataSet(0);
        }
        YAxis y = mLineChart.getAxisLeft();
        y.setEnabled(true);
        YAxis rightYAxis = mLineChart.getAxisRight();
        rightYAxis.setEnabled(false);
        y.setDrawGridLines(false);
        y.setGranularity(1f);
        y.setDrawLimitLinesBehindData(true);
        List<Float> yValueList = new ArrayList<>();
        for (DailyBean dailyBean : tempList) {
            yValueList.add(Float.valueOf(dailyBean.getRecord_value()));
        }
        if (yValueList.size() > 0) {
            // Axis bounds are padded proportionally, e.g. readings 36.5 and 38.0 give a minimum of
            // 29.2 and a maximum of 45.6; with no readings the fixed range 30 to 45 is used.
            float yMAxValue = Collections.max(yValueList) * 1.2f;
            float yMinValue = Collections.min(yValueList) * 0.8f;
            y.setAxisMaximum(yMAxValue);
            y.setAxisMinimum(yMinValue);
        } else {
            y.setAxisMaximum(45f);
            y.setAxisMinimum(30f);
        }
        y.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Math.round returns an int, so the division by 10 is integer division: 36.8
                // becomes 368 then 36, and labels show whole numbers followed by two spaces.
                return Math.round(value * 10) / 10 + "  ";
            }
        });
        y.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));
        if (yLineShow) {
            y.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        } else {
            y.setTextColor(0x00000000);
        }
        // Two dashed horizontal reference lines at 37.3 and 35.7, drawn 15 units on and 10 off
        // behind the data; existing limit lines are removed first so reloads do not stack
        // duplicates.
        LimitLine ll1 = new LimitLine(37.3f, "");
        ll1.setLineWidth(0.5f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(0f);
        ll1.setTextSize(ContextCompat.getColor(this, R.color.line_color));
        ll1.setLineColor(ContextCompat.getColor(this, R.color.text_color));
        ll1.enableDashedLine(15, 10, 0);
        LimitLine ll2 = new LimitLine(35.7f, "");
        ll2.setLineWidth(0.5f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(0f);
        ll2.setTextSize(ContextCompat.getColor(this, R.color.line_color));
        ll2.setLineColor(ContextCompat.getColor(this, R.color.text_color));
        ll2.enableDashedLine(15, 10, 0);
        y.removeAllLimitLines();
        y.addLimitLine(ll1);
        y.addLimitLine(ll2);
        y.setSpaceTop(20f);
        Legend legend = mLineChart.getLegend();
        // The single data set has an empty label and no legend form, so the legend shows nothing
        // visible.
        legend.setForm(Legend.LegendForm.NONE);
        legend.setTextColor(Color.WHITE);
        Description description = new Description();
        description.setEnabled(false);
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setTouchEnabled(true);
        mLineChart.setDragEnabled(true);
        //是否可以缩放
        mLineChart.setPinchZoom(false);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleEnabled(true);
        mLineChart.setScaleXEnabled(true);
        // Only horizontal zoom and drag are allowed; the y range stays fixed to the padded bounds
        // computed above.
        mLineChart.setScaleYEnabled(false);

        mLineChart.setExtraBottomOffset(10);
        mLineChart.getXAxis().setSpaceMax(0.5f);

        // With more than seven points the window is fixed at 6 x units and scrolled to the right
        // end, where the last entries of the reversed list sit.
        if (tempList.size() > 7) {
            mLineChart.setVisibleXRangeMaximum(6);
            mLineChart.setVisibleXRangeMinimum(6);
            mLineChart.setScaleXEnabled(true);
            mLineChart.moveViewToX(tempList.size());
        }

        // Setting data after all axis and data-set options lets the animation and redraw use the
        // final configuration.
        LineData lineData = new LineData(dataSets);
        mLineChart.setData(lineData);
        mLineChart.animateX(500);
        // 刷新图表
        mLineChart.invalidate();

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry data is the record attached when the entries were built, so tapping a
                // point updates the summary texts to that reading.
                DailyBean bean = (DailyBean) e.getData();
                if (bean != null) {
                    mTvShowDate.setText(bean.getRecord_date() + "\t\t" + bean.getRecord_datetime());
                    mTvShowValue.setText(bean.getRecord_value());
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
        // Routes the three header buttons registered in initView; other ids fall through without
        // action.
        int viewId = v.getId();
        if (viewId == R.id.pt_btn_measure_date) {
            mDatePickerView.show();
        } else if (viewId == R.id.pt_btn_measure_time) {
            mTimePickerView.show();
        } else if (viewId == R.id.pt_btn_measure_value) {
            showTemperatureDialog();
        }
    }


    TimePickerView mDatePickerView;

    private void initDatePicker() {
// 时间选择器
        mDatePickerView = new TimePickerBuilder(DailyOthersActivity.this, (date, v) -> {//选中事件回调
            // mDateStr is set only here or from the intent. showTimeErr checks the label text.
            mDateStr = getDate(date);
            mTvMeasureDate.setText(getDate(date));
        }).setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})// 默认全部显示
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setRangDate(null, Calendar.getInstance())
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();
        // The dialog is present because the builder set isDialog(true); the container is stretched
        // to full width and the window bottom-aligned with a slide animation and 0.3 dimming.
        Dialog mDialog = mDatePickerView.getDialog();

        if (mDialog != null) {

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
                dialogWindow.setDimAmount(0.3f);//设置灰度
            }
        }
    }



    /*
  * 报告日期和时间
  * */
    private boolean showTimeErr(Context context, String reportDate, String time) {
        // Builds a seconds-precise string from the labels, e.g. a date label, a space, 08:30 and
        // :00, and compares it with CalendarUtil's current time string; both must share a format
        // that DateUtil.compareTimeIsBig can compare.
        String time1 = reportDate + " " + time + ":00";
        String time2 = CalendarUtil.getTime();
        boolean isBig = DateUtil.compareTimeIsBig(time1, time2);
        // A true result shows the toast that the chosen time may not be later than now and returns
        // false, which callers treat as reject.
        if (isBig) {
            ToastUtils.showTextToast(context, "选择的时间不能大于当前时间");
            return false;
        }
        return true;
    }

    TimePickerView mTimePickerView;

    private void initTimePicker() {
// 时间选择器
        mTimePickerView = new TimePickerBuilder(DailyOthersActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked time is combined with the date currently shown, so a time is rejected
                // only relative to that date; changing the date later does not re-check the time
                // label, which is why the add button checks again.
                if (showTimeErr(DailyOthersActivity.this, mTvMeasureDate.getText().toString(), getTime(date))) {
                    mTvMeasureTime.setText(getTime(date));
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 默认全部显示
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(0xFF3E83F9)
                .setRangDate(null, Calendar.getInstance())
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true)
                .build();
        Dialog mDialog = mTimePickerView.getDialog();

        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            mTimePickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);//设置灰度
            }
        }
    }

    private void showTemperatureDialog() {
        // The selected value arrives as a string through the sure listener; it is stored without
        // unit and shown with a degree Celsius suffix.
        SelectRulerDialog dialog = new SelectRulerDialog(this, 3);
        dialog.show();
        dialog.setClickSureListener(result -> {
            dialog.cancel();
            this.mTemperatureStr = result;
            mTvMeasureValue.setText(mTemperatureStr + "°C");
        });
    }

    /**
     * A new formatter per call, using the default locale and time zone, gives the yyyy-MM-dd
     * string that the date label and showTimeErr expect.
     */
    private String getDate(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Produces the HH:mm form that showTimeErr extends with seconds before comparing.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

    /**
     * The sheet reuses a logout layout, relabelling its title as a delete confirmation and its
     * main button as delete.
     */
    private void initDeleteBottomDialog() {
        mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        //设置自定义布局
        mDeleteSheetDialog.setContentView(view);
        TextView tvTitle = view.findViewById(R.id.pt_tv_title);
        TextView btnLogout = view.findViewById(R.id.pt_btn_logout);
        tvTitle.setText("您确定要删除此检测项吗？");
        btnLogout.setText("删除");
        view.findViewById(R.id.pt_btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDeleteSheetDialog.dismiss();
                // Deletes the adapter item at the last long-pressed position, passing the current
                // date string and patient id to the presenter.
                mPresenter.deleteRecordById("temperature", mDataAdapter.getItem(mDeletePosition).getId(), mPatientId, mDateStr);
            }
        });
        view.findViewById(R.id.pt_btn_dismiss).setOnClickListener((View v) -> {
            mDeleteSheetDialog.dismiss();
        });
    }
}
