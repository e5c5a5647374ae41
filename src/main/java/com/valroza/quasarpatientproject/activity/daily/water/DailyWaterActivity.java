/*
 * Records a patient's fluid intake and daytime and night urine volumes, shows them as a list of
 * entries and as a grouped bar chart, and lets the user add, edit and delete entries. The entry
 * form, chart and summary live in a header view that initView inflates and attaches to the
 * RecyclerView adapter, so every lookup of those views goes through that header. User actions go
 * to DailyPresenter through getRecords, insertWaterRecord and deleteRecordById, and results come
 * back through the DailyView callbacks: showDailyItemSuccess builds the chart, showDailyRvSuccess
 * fills the list, showDailyItemEmpty clears both, and showInsertDailySuccess clears the form and
 * reloads. mDailyBean and mPatientId from the launching intent supply the record type and patient
 * for every presenter call, and mDateStr carries the chosen date into delete requests. onCreate
 * calls initView first because every later step reads the views, mDailyBean and mPatientId that it
 * sets.
 */
package com.valroza.quasarpatientproject.activity.daily.water;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.WebActivity;
import com.valroza.quasarpatientproject.activity.daily.BaseMvpActivity;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.DailyPresenter;
import com.valroza.quasarpatientproject.activity.daily.DailyView;
import com.valroza.quasarpatientproject.bean.BarCharBean;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.RecordChildBean;
import com.valroza.quasarpatientproject.view.IPSectionFilter;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.InputUniorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.line_chart.CustomXAxisRenderer;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.InputUtil;
import com.valroza.utils.ToastUtils;
import com.allaria.library.common.core.user.UserController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 本界面为饮水量和尿量的样式
 */
public class DailyWaterActivity extends BaseMvpActivity<DailyView, DailyPresenter> implements DailyView, OnItemChildClickListener, OnItemClickListener, View.OnClickListener {
    /**
     * Record descriptor from the intent extra "item". Its type selects which records the presenter
     * loads and saves, and its title name becomes the toolbar title, so it must be present when
     * the screen opens.
     */
    private DailyBean mDailyBean;
    /**
     * Adapter for the record list. initView attaches the header holding the form, chart and
     * summary, so that header is the adapter's first row.
     */
    private DailyWaterAdapter mDataAdapter;
    private BottomSheetDialog mDeleteSheetDialog;

    /**
     * Adapter position of the row the user last long-pressed. It is set just before the delete
     * sheet opens and read by that sheet's confirm button, and it stays -1 until the first long
     * press.
     */
    private int mDeletePosition = -1;
    /**
     * Patient id from the intent extra "patient_id", passed unchanged to every presenter call.
     */
    private String mPatientId;
    private SelectRulerDialog mDayDialog;
    private SelectInspectionDoctorDialog doctorDialog;
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();
    private SelectRulerDialog mNightDialog;
    private SelectRulerDialog mWaterDialog;
    private LinearLayout mBtnTime;
    private LinearLayout mBtnDate;
    private LinearLayout mBtnYSL;
    private LinearLayout mBtnBTNL;
    private LinearLayout mBtnYNL;
    private LinearLayout mBtnNYYS;
    TimePickerView mDatePickerView;
    TimePickerView mTimePickerView;
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Measurement date. It starts as the "DAILY_DATE" extra, the date picker overwrites it in
     * yyyy-MM-dd form, and the delete request sends it along with the record id.
     */
    private String mDateStr;
    View sStatus;
    TextToolBarLayout toolbar;
    RecyclerView rvInspectionData;
    BarChart mBarChart;
    TextView mTvMeasureDate;
    TextView mTvMeasureTime;
    /**
     * Volume inputs for intake, daytime urine and night urine. The add button turns each non-empty
     * one into its own record.
     */
    EditText mTvDrinkingWater;
    EditText mTvDayUrinate;
    EditText mTvNightUrinate;

    //空数据
    TextView mTvChartNoData;
    LinearLayout mViewEmpty;
    LinearLayout mViewData;
    /**
     * Summary of the tapped or latest chart day. The value text is written as intake/total output,
     * where total output is night plus daytime urine.
     */
    TextView mTvShowValue;
    TextView mTvShowDate;
    /**
     * Holds the urine color chosen in the options picker. When saving, that text is attached to
     * both urine records.
     */
    TextView mTvShowColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_record_temp1);
        initView();
        changeStatusBarTextImgColor(true);
        setFullScreenBlackText(this);
        initStatusBarView(sStatus);
        initDatePicker();
        initTimePicker();
        initNoLinkOptionsPicker();
        initDeleteBottomDialog();
        // mDailyBean comes from the "item" extra read in initView and must be non-null here.
        toolbar.setTitleContent(mDailyBean.getTitleName());
        // Starts loading this type's records for the patient. The results are expected through the
        // DailyView callbacks below.
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
        // The form defaults to the current date and to the current time in 24-hour HH:mm. When the
        // DAILY_DATE extra is present it replaces the date but not the time.
        mTvMeasureDate.setText(DateUtil.getCurrentDate());
        mTvMeasureTime.setText(new SimpleDateFormat("HH:mm").format(new Date()));
        // Reads DAILY_DATE again, as initView already did, so mDateStr holds the extra's value
        // until the date picker changes it.
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        if (!TextUtils.isEmpty(mDateStr)) {
            mTvMeasureDate.setText(mDateStr);
        }
        toolbar.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                // Hides the keyboard before leaving, since a volume field may still have focus.
                InputUtil.closeKeybord();
                onBackPressed();
            }

            @Override
            public void onMenuImgClick() {
                // Opens the critical-value explanation page in WebActivity, passing its address
                // and its title as extras.
                Intent intent = new Intent(DailyWaterActivity.this, WebActivity.class);
                intent.putExtra("WEB_URL",
                        "https://static.example/WEB/WJCSMRCJL.html"
                );
                intent.putExtra("WEB_TITLE", "危急值说明");
                startActivity(intent);
            }
        });
        // Save handler: it checks the time, requires at least one volume, builds one record per
        // filled field and sends them all in a single insert call.
        findViewById(R.id.pt_btn_add_com).setOnClickListener(new ClickProxy(view -> {
            // Rejects a date and time later than now. showTimeErr has already shown the toast, so
            // the handler only returns.
            if (!showTimeErr(DailyWaterActivity.this, mTvMeasureDate.getText().toString(), mTvMeasureTime.getText().toString())) {
                return;
            }
            List<DailyBean> arrayList = new ArrayList<>();
            // The nested checks stop the save only when all three volume fields are empty. Any
            // single filled field is enough to continue.
            if (TextUtils.isEmpty(mTvDrinkingWater.getText().toString())) {
                if (TextUtils.isEmpty(mTvDayUrinate.getText().toString())) {
                    if (TextUtils.isEmpty(mTvNightUrinate.getText().toString())) {
                        ToastUtils.showTextToast(this, "请选择测量值");
                        return;
                    }
                }
            }
            // Each record carries the form's date and time and the unit "ml". Only its name tells
            // intake apart from daytime or night urine, and initVolumeChart sums by those exact
            // names.
            DailyBean myData = new DailyBean();
            myData.setRecord_date(mTvMeasureDate.getText().toString());
            myData.setRecord_datetime(mTvMeasureTime.getText().toString());
            myData.setRecord_dose("ml");//dose(计量):毫升(ml)
            // The record is built even when the field is empty, but the check below adds it to the
            // list only when the field has text.
            myData.setRecord_value(TextUtils.isEmpty(mTvDrinkingWater.getText().toString()) ? "" : mTvDrinkingWater.getText().toString());
            myData.setRecord_name("入量");
            if (!TextUtils.isEmpty(mTvDrinkingWater.getText().toString())) {
                arrayList.add(myData);
            }

            DailyBean myData1 = new DailyBean();
            myData1.setRecord_date(mTvMeasureDate.getText().toString());
            myData1.setRecord_datetime(mTvMeasureTime.getText().toString());
            myData1.setRecord_dose("ml");//dose(计量):毫升(ml)
            myData1.setRecord_value(TextUtils.isEmpty(mTvDayUrinate.getText().toString()) ? "" : mTvDayUrinate.getText().toString());
            myData1.setRecord_name("白天尿量");
            // The chosen urine color goes on both urine records, never on the intake record. With
            // no color chosen, the field is left unset.
            if (!TextUtils.isEmpty(mTvShowColor.getText().toString())) {
                myData1.setUrine_color(mTvShowColor.getText().toString());
            }
            if (!TextUtils.isEmpty(mTvDayUrinate.getText().toString())) {
                arrayList.add(myData1);
            }

            DailyBean myData2 = new DailyBean();
            myData2.setRecord_date(mTvMeasureDate.getText().toString());
            myData2.setRecord_datetime(mTvMeasureTime.getText().toString());
            myData2.setRecord_dose("ml");//dose(计量):毫升(ml)
            myData2.setRecord_value(TextUtils.isEmpty(mTvNightUrinate.getText().toString()) ? "" : mTvNightUrinate.getText().toString());
            myData2.setRecord_name("夜尿量");
            if (!TextUtils.isEmpty(mTvShowColor.getText().toString())) {
                myData2.setUrine_color(mTvShowColor.getText().toString());
            }
            if (!TextUtils.isEmpty(mTvNightUrinate.getText().toString())) {
                arrayList.add(myData2);
            }
            // Passes the form's date and a null last argument. The edit path passes the record's
            // own date and id instead.
            mPresenter.insertWaterRecord(mDailyBean.getType(), arrayList, mPatientId, mTvMeasureDate.getText().toString(), null);
        }));
        //显示软键盘
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard step is the last thing in onCreate, so this early return skips nothing
        // else.
        if (inputMethodManager == null || mTvDrinkingWater == null) {
            return;
        }
        // The 600 ms delay moves the focus change and keyboard request to after onCreate has
        // returned. The intake field is the one focused first.
        mTvDrinkingWater.postDelayed(() -> {
            mTvDrinkingWater.requestFocus();
            inputMethodManager.showSoftInput(mTvDrinkingWater, 0);
        }, 600);
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // Inflated without a parent because the adapter adds it as a header. Every form, chart and
        // summary view below is looked up inside this header, not in the activity layout.
        View headView = LayoutInflater.from(DailyWaterActivity.this).inflate(R.layout.pt_activity_daily_water, null);
        // Intent extras are read first so that onCreate can use mDailyBean and mPatientId as soon
        // as this method returns.
        mDailyBean = (DailyBean) getIntent().getSerializableExtra("item");
        mDateStr = getIntent().getStringExtra("DAILY_DATE");
        mPatientId = getIntent().getStringExtra("patient_id");
        sStatus = findViewById(R.id.pt_s_status);
        toolbar = findViewById(R.id.pt_toolbar);
        rvInspectionData = findViewById(R.id.pt_rv_inspection_data);
        mBarChart = headView.findViewById(R.id.pt_chart1);
        mViewEmpty = headView.findViewById(R.id.pt_view_empty);
        mViewData = headView.findViewById(R.id.pt_view_data);
        mTvMeasureDate = headView.findViewById(R.id.pt_tv_measure_date);
        mTvMeasureTime = headView.findViewById(R.id.pt_tv_measure_time);
        mTvDrinkingWater = headView.findViewById(R.id.pt_tv_drinking_water);
        mTvDayUrinate = headView.findViewById(R.id.pt_tv_day_urinate);
        mTvNightUrinate = headView.findViewById(R.id.pt_tv_night_urinate);
        mTvChartNoData = headView.findViewById(R.id.pt_tv_chart_no_data);
        mTvShowValue = headView.findViewById(R.id.pt_tv_show_value);
        mTvShowDate = headView.findViewById(R.id.pt_tv_show_date);
        mTvShowColor = headView.findViewById(R.id.pt_tv_water_color);
        mBtnDate = headView.findViewById(R.id.pt_btn_measure_date);
        mBtnTime = headView.findViewById(R.id.pt_btn_measure_time);
        mBtnYSL = headView.findViewById(R.id.pt_btn_drinking_water);
        mBtnBTNL = headView.findViewById(R.id.pt_btn_day_urinate);
        mBtnYNL = headView.findViewById(R.id.pt_btn_night_urinate);
        mBtnNYYS = headView.findViewById(R.id.pt_btn_water_color);
        // Only the date, time and color rows get a click listener here. The volume fields are
        // typed into directly.
        mBtnDate.setOnClickListener(this);
        mBtnTime.setOnClickListener(this);
        mBtnNYYS.setOnClickListener(this);
        // All three volume fields share the same IPSectionFilter for their input.
        mTvDrinkingWater.setFilters(new InputFilter[]{new IPSectionFilter()});
        mTvDayUrinate.setFilters(new InputFilter[]{new IPSectionFilter()});
        mTvNightUrinate.setFilters(new InputFilter[]{new IPSectionFilter()});
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors the list at its last row. showDailyRvSuccess reverses the
        // presenter's list, so the presenter's first items end up in that last position.
        layoutManager.setStackFromEnd(true);
        rvInspectionData.setLayoutManager(layoutManager);
        mDataAdapter = new DailyWaterAdapter();
        mDataAdapter.addHeaderView(headView);
        rvInspectionData.setAdapter(mDataAdapter);
    }

    /**
     * Makes the field focusable, focuses it and asks the input method to show the keyboard for it.
     */
    private void showInputTips(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        ((InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, 0);
    }

    @Override
    protected DailyPresenter createPresenter() {
        return new DailyPresenter();
    }

    /**
     * Replaces the list contents and registers the click, child-click and long-click listeners
     * again on each call. A long press stores its position and then opens the delete sheet.
     */
    public void initDataRecycler(List<DailyBean> dataList) {
        mDataAdapter.setList(dataList);
        mDataAdapter.setOnItemChildClickListener(this);
        mDataAdapter.setOnItemClickListener(this);
        mDataAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            mDeletePosition = position;
            mDeleteSheetDialog.show();
            return false;
        });
        // This is a RecyclerView position, so it also counts the header row added in initView.
        rvInspectionData.smoothScrollToPosition(2);
    }

    /**
     * Groups records by getRecordDate. Each day's list keeps the input order, but the HashMap
     * itself has no defined key order. For example, two records on one day and one record on
     * another give two keys, with lists of two and one.
     */
    public Map<String, List<DailyBean>> groupList(List<DailyBean> list) {
        //按记录日期分组,key=记录日期,values=该日期下的记录
        Map<String, List<DailyBean>> group = new HashMap<>();
        for (DailyBean data : list) {
            List<DailyBean> groups = group.get(data.getRecordDate());
            if (groups == null) {
                groups = new ArrayList<>();
                groups.add(data);
                group.put(data.getRecordDate(), groups);
            } else {
                groups.add(data);
            }
        }

        return group;
    }

    /**
     * Routes clicks from the header rows registered in initView: the date and time rows open their
     * pickers, and the color row opens the color picker.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pt_btn_measure_date:
                mDatePickerView.show();
                break;
            case R.id.pt_btn_measure_time:
                mTimePickerView.show();
                break;
            case R.id.pt_btn_drinking_water:
                break;
            case R.id.pt_btn_day_urinate:
                break;
            case R.id.pt_btn_night_urinate:
                break;
            case R.id.pt_btn_water_color:
                pvNoLinkOptions.show();
                break;
        }
    }

    private void initNoLinkOptionsPicker() {
        if (pvNoLinkOptions == null) {
            // Builds the color picker only once, because the null check makes repeated calls do
            // nothing. On confirm, options1 is the position in the first column and is looked up
            // in a fresh copy of the color list, so the picker and getAllergyTypeList must keep
            // the same order.
            pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                mTvShowColor.setText(getAllergyTypeList().get(options1));
            }).setItemVisibleCount(5)
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setSubCalSize(18)
                    .setTitleSize(20)
                    .setLineSpacingMultiplier(3.0f)//数字越大，距离越大
                    .setSelectOptions(getAllergyTypeList().indexOf(mTvShowColor.getText().toString()))
                    .setTitleColor(Color.BLACK)
                    .setSubmitColor(0xFF3E83F9)
                    .setCancelColor(0xFF7C7D7E)
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(0xFFffffff)
                    .setContentTextSize(18)
                    .isCenterLabel(false)
                    .build();
            // Fills the single column with the color list.
            pvNoLinkOptions.setPicker(getAllergyTypeList());
            // Sets the starting wheel position after the data is attached. Only the first column
            // exists, so the wheel starts at the first color.
            pvNoLinkOptions.setSelectOptions(0, 1, 1);
            // Returns focus to the color text whenever the picker closes, whether it was confirmed
            // or cancelled.
            pvNoLinkOptions.setOnDismissListener(dialogInterface -> mTvShowColor.requestFocus());
            rvInspectionData.setFocusable(false);
        }
    }

    /**
     * Returns a new list of the eight urine colors on each call. Picker positions index into this
     * list, so reorder it only with that lookup in mind.
     */
    private List<String> getAllergyTypeList() {
        List<String> allergyTypeList = new ArrayList<>();
        allergyTypeList.add("无色");
        allergyTypeList.add("淡黄色");
        allergyTypeList.add("红色或粉红色");
        allergyTypeList.add("深黄色");
        allergyTypeList.add("浓茶样或酱油色");
        allergyTypeList.add("白色或浑浊尿液");
        allergyTypeList.add("乳白色尿");
        allergyTypeList.add("蓝绿色尿液");
        return allergyTypeList;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child click opens the edit dialog for that row's record.
        DailyBean myData = mDataAdapter.getItem(position);
        showUpdateTemperatureDialog(myData);
    }

    /**
     * Edits one saved value. The dialog shows the record name as its title and the current value
     * in its input, and on agree it sends a copy that carries the new value.
     */
    private void showUpdateTemperatureDialog(DailyBean myData) {
        InputUniorDialog inputUniorDialog = new InputUniorDialog(DailyWaterActivity.this);
        inputUniorDialog.show();
        inputUniorDialog.initTtitleData(myData.getRecord_name());
        inputUniorDialog.initInputData(myData.getRecord_value());
        inputUniorDialog.setBorderData();
        inputUniorDialog.setClickAgreeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputUniorDialog.cancel();
                List<DailyBean> arrayList = new ArrayList<>();
                // The copy keeps the original date, time, id, name and urine color, and changes
                // only the value, with unit ml.
                DailyBean myData2 = new DailyBean();
                myData2.setRecordDate(myData.getRecord_date());
                myData2.setRecordDateTime(myData.getRecord_datetime());
                myData2.setRecord_dose("ml");
                myData2.setId(myData.getId());
                myData2.setRecord_value(inputUniorDialog.getInputContent());
                myData2.setRecord_name(myData.getRecordName());
                if (!TextUtils.isEmpty(myData.getUrine_color())) {
                    myData2.setUrine_color(myData.getUrine_color());
                }
                arrayList.add(myData2);
                // Unlike the add button, which sends null and the form date, this sends the
                // record's own date and id.
                mPresenter.insertWaterRecord(mDailyBean.getType(), arrayList,
                        mPatientId, myData.getRecord_date(), myData.getId());
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    @Override
    public void showDailyError(String msg) {
        // Shows presenter errors as a toast.
        ToastUtils.showTextToast(this, msg);
    }

    @Override
    public void showDailyItemSuccess(List<DailyBean> list) {
        // Shows the chart area and hides the no-data text before building the chart.
        // showDailyItemEmpty does the reverse.
        mBarChart.setVisibility(View.VISIBLE);
        mViewData.setVisibility(View.VISIBLE);
        mTvChartNoData.setVisibility(View.GONE);
        initVolumeChart(list);
        setViewVisible(R.id.tv_dose);
    }

    @Override
    public void showDailyRvSuccess(List<DailyBean> list) {
        // Reverses a copy, so the presenter's list keeps its order, and the reversed copy becomes
        // the adapter's data.
        List<DailyBean> dailyBeans = new ArrayList<>();
        dailyBeans.addAll(list);
        Collections.reverse(dailyBeans);
        initDataRecycler(dailyBeans);
        setViewVisible(R.id.tv_dose);
    }

    @Override
    public void showDailyItemEmpty() {
        // Clears the list, hides the chart, empties both summary texts and also clears the chosen
        // urine color.
        mDataAdapter.setList(null);
        mViewData.setVisibility(View.GONE);
        mBarChart.setVisibility(View.GONE);
        mTvChartNoData.setVisibility(View.VISIBLE);
        mBarChart.setNoDataText("暂无数据");
        mTvShowDate.setText("");
        mTvShowValue.setText("");
        mTvShowColor.setText("");
        setViewGone(R.id.tv_dose);
    }

    @Override
    public void showInsertDailySuccess(boolean isdelete, boolean isAdd, String notice, List<RecordChildBean> list) {
        // isdelete picks between the delete and save toast texts, then the volume fields are
        // emptied.
        ToastUtils.showTextToast(this, isdelete ? "删除成功" : "保存成功");
        mTvDrinkingWater.setText("");
        mTvDayUrinate.setText("");
        mTvNightUrinate.setText("");
        mTvDrinkingWater.setText("");
        mTvDayUrinate.setText("");
        mTvNightUrinate.setText("");
        // Reloading after each save or delete keeps the list and chart in step with the
        // presenter's records.
        mPresenter.getRecords(mDailyBean.getType(), mPatientId);
    }

    /**
     * This screen shows no doctor, crisis or count dialogs, so these DailyView callbacks do
     * nothing.
     */
    @Override
    public void showNotDoctorDialog() {

    }

    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> list, String patientId) {

    }

    @Override
    public void showCrisisDialog(String content, Boolean isFromRecycler) {

    }

    @Override
    public void showData(Map<String, Integer> map) {

    }

    /**
     * Builds the date picker with only year, month and day wheels, and limits it to today at the
     * latest.
     */
    private void initDatePicker() {
        // Confirming a date updates both mDateStr and the visible date, which later time checks
        // use.
        mDatePickerView = new TimePickerBuilder(this, (date, v) -> {
            // getDate gives yyyy-MM-dd, and showTimeErr later appends " HH:mm:00" to this text
            // before comparing it with the current time.
            mDateStr = getDate(date);
            mTvMeasureDate.setText(getDate(date));
        })
                .setTimeSelectChangeListener(date -> Log.i("pvTime", "onTimeSelectChanged"))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6  ，则最大可见条目为7）
                .setSubmitText("确定") //确认按钮文字
                .setCancelText("取消") //取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(2.7f)// 设置两横线间距倍数
                .setRangDate(null, Calendar.getInstance())
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xFF3E83F9)//确定按钮文字颜色
                .setCancelColor(0xFF7C7D7E)//取消按钮文字颜色
                .setTitleBgColor(0xFFffffff)//标题背景颜色 Night mode
                .setBgColor(0xFFffffff)//滚轮背景颜色 Night mode
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isAlphaGradient(true)
                .build();
        // In dialog mode the picker sits in a Dialog. Its container is widened to full width at
        // the bottom, and the window slides in with a 0.3 dim. getDialog and getWindow can be
        // null, so each step is guarded.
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
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Returns false and shows a toast when the date plus time is later than now, and true
     * otherwise. The time gets ":00" appended so the string has seconds, for example 14:05 becomes
     * "... 14:05:00". The comparison itself happens in DateUtil.compareTimeIsBig against
     * CalendarUtil.getTime().
     */
    private boolean showTimeErr(Context context, String measureDate, String measureTime) {
        if (DateUtil.compareTimeIsBig(measureDate + " " + measureTime + ":00", CalendarUtil.getTime())) {
            ToastUtils.showTextToast(context, "选择的时间不能大于当前时间");
            return false;
        }
        return true;
    }

    private void initTimePicker() {
        // Builds the hour and minute picker. The wheels cap at the current moment, but confirm
        // also runs showTimeErr against the date shown in the form, because the date and time are
        // chosen separately.
        mTimePickerView = new TimePickerBuilder(this, (date, v) -> {
            // A confirmed time later than now on the form's date leaves the old time in place, and
            // showTimeErr shows the toast.
            if (showTimeErr(this, mTvMeasureDate.getText().toString(), getTime(date))) {
                mTvMeasureTime.setText(getTime(date));
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })//监听选中
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6  ，则最大可见条目为7）
                .setSubmitText("确定") //确认按钮文字
                .setCancelText("取消") //取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(2.7f)// 设置两横线间距倍数
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xFF3E83F9)//确定按钮文字颜色
                .setCancelColor(0xFF7C7D7E)//取消按钮文字颜色
                .setRangDate(null, Calendar.getInstance())//设置时间范围，不晚于当前时间
                .setTitleBgColor(0xFFffffff)//标题背景颜色 Night mode
                .setBgColor(0xFFffffff)//滚轮背景颜色 Night mode
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isAlphaGradient(true)
                .build();
        // Uses the same full-width bottom placement, slide animation and 0.3 dim as the date
        // picker.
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
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Opens the intake ruler dialog, which is created once and reused. Its default follows the
     * cached login stage: 2000 for stage 2 or 3, 200 for stage 1, 1000 for stage 0, and the
     * dialog's own default for any other or missing stage. Sure only closes the dialog.
     */
    private void showWaterDialog(String value) {
        if (mWaterDialog == null) {
            mWaterDialog = new SelectRulerDialog(this, 8);
        }
        mWaterDialog.show();
        // 按用户所处阶段设置默认值
        if (UserController.Companion.getInstance().getLoginResultCache() != null && !TextUtils.isEmpty(UserController.Companion.getInstance().getLoginResultCache().getStage())) {
            // The stage is compared with equals, so only the exact texts "0" to "3" pick a
            // default.
            String stage = UserController.Companion.getInstance().getLoginResultCache().getStage();
            if (stage.equals("2") || stage.equals("3")) {

                mWaterDialog.setShowDefaultValue(2000);

            } else if (stage.equals("1")) {

                mWaterDialog.setShowDefaultValue(200);

            } else if (stage.equals("0")) {

                mWaterDialog.setShowDefaultValue(1000);

            }
        }
        mWaterDialog.setClickSureListener(view -> mWaterDialog.cancel());
    }

    /**
     * Same pattern as showWaterDialog for daytime urine, with defaults of 1500 for stage 2 or 3,
     * 50 for stage 1 and 1000 for stage 0.
     */
    private void showDayDialog(String value) {
        if (mDayDialog == null) {
            mDayDialog = new SelectRulerDialog(this, 9);
        }
        mDayDialog.show();
        // 按用户所处阶段设置默认值
        if (UserController.Companion.getInstance().getLoginResultCache() != null && !TextUtils.isEmpty(UserController.Companion.getInstance().getLoginResultCache().getStage())) {
            String stage = UserController.Companion.getInstance().getLoginResultCache().getStage();
            if (stage.equals("2") || stage.equals("3")) {

                mDayDialog.setShowDefaultValue(1500);

            } else if (stage.equals("1")) {

                mDayDialog.setShowDefaultValue(50);

            } else if (stage.equals("0")) {

                mDayDialog.setShowDefaultValue(1000);

            }
        }
        mDayDialog.setClickSureListener(view -> mDayDialog.cancel());
    }

    /**
     * Same pattern for night urine, with defaults of 750 for stage 2 or 3, 50 for stage 1 and 750
     * for stage 0.
     */
    private void showNightDialog(String value) {
        if (mNightDialog == null) {
            mNightDialog = new SelectRulerDialog(this, 10);
        }
        mNightDialog.show();
        // 按用户所处阶段设置默认值
        if (UserController.Companion.getInstance().getLoginResultCache() != null && !TextUtils.isEmpty(UserController.Companion.getInstance().getLoginResultCache().getStage())) {
            String stage = UserController.Companion.getInstance().getLoginResultCache().getStage();
            if (stage.equals("2") || stage.equals("3")) {

                mNightDialog.setShowDefaultValue(750);

            } else if (stage.equals("1")) {

                mNightDialog.setShowDefaultValue(50);

            } else if (stage.equals("0")) {

                mNightDialog.setShowDefaultValue(750);

            }
        }
        mNightDialog.setClickSureListener(view -> mNightDialog.cancel());
    }

    /**
     * Formats as yyyy-MM-dd in the default locale and time zone. A new SimpleDateFormat is made on
     * each call, so no formatter instance is shared.
     */
    private String getDate(Date date) { //可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        return format1.format(date);
    }

    /**
     * Same as getDate but formats as 24-hour HH:mm; for example, a quarter past two in the
     * afternoon gives 14:15.
     */
    private String getTime(Date date) { //可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
        return format1.format(date);
    }

    /**
     * Builds the chart. It reverses the given list in place, which changes the caller's order,
     * sums each day's records into one BarCharBean, then draws two bars per day: one for intake
     * and one stacked bar of night and daytime urine.
     */
    private void initVolumeChart(List<DailyBean> list) {
        // clear() drops the old chart data, so getData() is null further down and new data sets
        // are built from this list.
        mBarChart.clear();
        Collections.reverse(list);
        List<BarCharBean> bars = new ArrayList<>();
        // Keys are the first ten characters of getAllTime, so all records of one day share one
        // bean. The TreeMap keeps keys in ascending string order, and that order sets the
        // left-to-right bar order.
        TreeMap<Object, BarCharBean> hashMap = new TreeMap<>();
        for (DailyBean dailyBean : list) {
            // Records without a time are skipped and count toward no day.
            if (dailyBean == null || dailyBean.getAllTime() == null) {
                continue;
            }
            // getAllTime must have at least ten characters here, otherwise substring throws.
            String recordDate = dailyBean.getAllTime() == null ? null : dailyBean.getAllTime().substring(0, 10);
            if (hashMap.get(recordDate) == null) {
                BarCharBean barCharBean = new BarCharBean();
                barCharBean.setRecordDate(dailyBean.getAllTime());
                // Values are parsed as float and truncated to int, for example "250.7" adds 250.
                // Only the exact names 入量 (intake), 夜尿量 (night urine) and 白天尿量 (daytime urine) are
                // counted; a record with another name adds nothing but still creates its day's
                // bean.
                if ("入量".equals(dailyBean.getRecord_name()) && !TextUtils.isEmpty(dailyBean.getRecord_value())) {
                    barCharBean.setAllIn((int) Float.parseFloat(dailyBean.getRecord_value()));
                }
                if ("夜尿量".equals(dailyBean.getRecord_name()) && !TextUtils.isEmpty(dailyBean.getRecord_value())) {
                    barCharBean.setNightOut((int) Float.parseFloat(dailyBean.getRecord_value()));
                }
                if ("白天尿量".equals(dailyBean.getRecord_name()) && !TextUtils.isEmpty(dailyBean.getRecord_value())) {
                    barCharBean.setAllOut(barCharBean.getAllOut() + (int) Float.parseFloat(dailyBean.getRecord_value()));
                }
                hashMap.put(recordDate, barCharBean);
            } else {
                // Later records of the same day add to the totals, and the bean's date becomes the
                // full time of the last record seen. For example, intake 500 and 300, daytime 600
                // and night 200 give allIn 800, allOut 600 and nightOut 200.
                BarCharBean barCharBean = hashMap.get(recordDate);
                barCharBean.setRecordDate(dailyBean.getAllTime());
                if ("入量".equals(dailyBean.getRecord_name()) && !TextUtils.isEmpty(dailyBean.getRecord_value())) {
                    barCharBean.setAllIn(barCharBean.getAllIn() + (int) Float.parseFloat(dailyBean.getRecord_value()));
                }
                if ("夜尿量".equals(dailyBean.getRecord_name()) && !TextUtils.isEmpty(dailyBean.getRecord_value())) {
                    barCharBean.setNightOut(barCharBean.getNightOut() + (int) Float.parseFloat(dailyBean.getRecord_value()));
                }
                if ("白天尿量".equals(dailyBean.getRecord_name()) && !TextUtils.isEmpty(dailyBean.getRecord_value())) {
                    barCharBean.setAllOut(barCharBean.getAllOut() + (int) Float.parseFloat(dailyBean.getRecord_value()));
                }
                hashMap.put(recordDate, barCharBean);
            }
        }
        // values() iterates in key order, so index 0 of bars is the smallest date key.
        for (BarCharBean value : hashMap.values()) {
            bars.add(value);
        }

        ArrayList<BarEntry> yValues1 = new ArrayList<>();
        ArrayList<BarEntry> yValues2 = new ArrayList<>();
        // Index i is the x position. yValues1 gets the intake total and yValues2 a stacked entry
        // with night urine below daytime urine. Both entries carry the bean so the tap listener
        // can read it.
        for (int i = 0; i < bars.size(); i++) {
            //新建两组柱状图,即在每一个X轴坐标位置,放置两组柱状图
            BarEntry barEntry1 = new BarEntry(i, bars.get(i).getAllIn());
            barEntry1.setData(bars.get(i));
            yValues1.add(barEntry1);
            BarEntry barEntry2 = new BarEntry(i, new float[]{bars.get(i).getNightOut(), bars.get(i).getAllOut()});
            barEntry2.setData(bars.get(i));
            yValues2.add(barEntry2);
        }
        //横坐标设置
        XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //X轴所在位置
        xAxis.setDrawGridLines(false);  //不绘制网格线
        // With granularity 1 and a range of 0 to bars.size(), each day gets one unit of x space;
        // for example, three days span 0 to 3.
        xAxis.setGranularity(1f);   //设置间隔单位为1
        //使X轴完整地显示柱状图,不缺少前后两半
        xAxis.setAxisMaximum(bars.size());
        xAxis.setAxisMinimum(0);
        xAxis.setTextSize(12);
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.colorGrey40));//坐标底部横线颜色
        xAxis.setAxisLineColor(ContextCompat.getColor(this, R.color.colorGrey40));//坐标底部横线颜色
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.colorGrey40));//坐标文字颜色
        //x轴标签居中显示
        xAxis.setCenterAxisLabels(true);
        //设置自定义刻度显示
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Maps an axis value to its bar index. Values at or past the last index get no
                // label.
                int index = (int) value;
                if (index >= bars.size()) {
                    return "";
                }
                String recordDate = "";
                try {
                    // Passes the previous bar's date, or an empty string for the first bar, and
                    // this bar's date to DateUtil.getLineDateStr1 to build the label that
                    // CustomXAxisRenderer draws. Any exception, such as a date shorter than ten
                    // characters, gives an empty label.
                    recordDate = bars.get(index).getRecordDate().substring(0, 10);
                    index--;
                    String s = index >= 0 ? bars.get(index).getRecordDate().substring(0, 10) : "";
                    recordDate = DateUtil.getLineDateStr1(s, recordDate);
                } catch (Exception e) {
                    return "";
                }
                return recordDate;
            }
        });
        //复写XAxis的渲染器
        mBarChart.setXAxisRenderer(new CustomXAxisRenderer(mBarChart.getViewPortHandler(),
                mBarChart.getXAxis(), mBarChart.getTransformer(YAxis.AxisDependency.LEFT)));
        //为X轴换行文本留出底部空间
        mBarChart.setExtraBottomOffset(24);
        //纵坐标-左边设置
        mBarChart.getAxisRight().setEnabled(false); //不显示右侧文字和刻度
        // The left axis starts at 0 with whole-number steps. The right axis is disabled just
        // above, so this is the only value axis.
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.setDrawGridLines(false);
        axisLeft.setGranularity(1.0f);
        axisLeft.setAxisMinimum(0);
        axisLeft.setTextColor(ContextCompat.getColor(this, R.color.colorGrey40));
        axisLeft.setTextSize(12);
        axisLeft.setSpaceTop(10); //设置左坐标轴最大坐标到最大值的距离
        axisLeft.setAxisLineColor(ContextCompat.getColor(this, R.color.text_color_gray));
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return String.valueOf((int) value) + "  ";
            }
        });
        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false); //不显示图例
        BarDataSet set1;
        BarDataSet set2;
        //有数据
        if (mBarChart.getData() != null && mBarChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mBarChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mBarChart.getData().getDataSetByIndex(1);
        } else {
            //新建两组柱状图
            set1 = new BarDataSet(yValues1, "总入量");
            //柱状图颜色
            set1.setColor(ContextCompat.getColor(this, R.color.color_1D6FF6));
            set2 = new BarDataSet(yValues2, "总出量/夜尿量");
            //设置两组柱状图分别的颜色
            set2.setColors(new int[]{ContextCompat.getColor(this, R.color.violet_color_dark), ContextCompat.getColor(this, R.color.violet_color)});
        }
        //关闭高亮效果
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setHighLightAlpha(0);
        set2.setHighLightColor(Color.TRANSPARENT);
        set2.setHighLightAlpha(0);
        // A bar width of 0.3 together with the groupBars call below (group space 0.3, bar space
        // 0.05) makes each group 2 × (0.3 + 0.05) + 0.3 = 1.0 wide. That is exactly one x unit, so
        // the groups line up with the axis range and the centered labels.
        BarData data = new BarData(set1, set2);
        data.setDrawValues(true); //显示图表数值文字
        data.setValueTextColor(Color.BLACK); //数值文字颜色
        data.setValueTextSize(9);  //数值文字大小
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are truncated to int and zero shows no text, so an empty part of a
                // stacked bar, such as a day with no night urine, gets no "0" label.
                int x = (int) value;
                if (x == 0) {
                    return "";
                } else {
                    return String.valueOf(x);
                }
            }
        });
        //条长宽度
        data.setBarWidth(0.3f);//设置每组柱状图所占组宽n
        Description description = new Description();
        description.setEnabled(false);
        mBarChart.setDescription(description);
        mBarChart.setData(data);
        //设置无数据时显示的文字
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setTouchEnabled(true); //可否接受点击
        mBarChart.setDragEnabled(true); //可否拖拽
        mBarChart.setPinchZoom(true); //设置轴向缩放
        mBarChart.setDoubleTapToZoomEnabled(false);//双击缩放
        mBarChart.setScaleEnabled(true); //可否缩放
        mBarChart.setScaleXEnabled(true);//X轴缩放
        mBarChart.setScaleYEnabled(false);//Y轴缩放
        mBarChart.getXAxis().setAxisMinimum(0);//不设置，这一步原柱形图会有偏移
        //设置可视范围宽度,即一排可显示的柱状图组数
        mBarChart.setVisibleXRangeMaximum(5);
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Tapping any bar shows that day's date and intake/total output. For example,
                // intake 800 with night 200 and daytime 600 shows 800/800.
                BarCharBean myData = (BarCharBean) e.getData();
                if (myData != null) {
                    mTvShowDate.setText(myData.getRecordDate().substring(0, 10));
                    mTvShowValue.setText(String.format("%s/%s", myData.getAllIn(), myData.getNightOut() + myData.getAllOut()));
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        //设置组间宽度
        mBarChart.groupBars(0, 0.3f, 0.05f);
        //全部依图显示,否则会一副图仅显示一半
        mBarChart.invalidate();
        //默认移动至最后item开始显示
        if (yValues1.size() < 3) {
            // With fewer than three groups the view starts at x 0. Otherwise it scrolls to the
            // last index, so the latest days show within the five-group window.
            mBarChart.moveViewToX(0);
        } else {
            mBarChart.moveViewToX(yValues1.size() - 1);
        }
        // Before any tap, the summary shows the last bar, which is the largest date key. bars must
        // not be empty at this point.
        BarCharBean myData1 = bars.get(bars.size() - 1);
        if (myData1 != null) {
            mTvShowDate.setText(myData1.getRecordDate().substring(0, 10));
            mTvShowValue.setText(String.format("%s/%s", myData1.getAllIn(), (myData1.getNightOut() + myData1.getAllOut())));
        }
    }

    /**
     * Builds the delete confirmation sheet once, from onCreate. The long-click listener opens it
     * only after storing mDeletePosition.
     */
    private void initDeleteBottomDialog() {
        mDeleteSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(view);
        TextView title = view.findViewById(R.id.pt_tv_title);
        TextView logout = view.findViewById(R.id.pt_btn_logout);
        title.setText("您确定要删除此检测项吗？");
        logout.setText("删除");
        view.findViewById(R.id.pt_btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteSheetDialog.dismiss();
                // Deletes using the record id of the long-pressed row, with type "urinevolume",
                // the patient id and the current mDateStr. The sheet is dismissed first.
                mPresenter.deleteRecordById("urinevolume", mDataAdapter.getItem(mDeletePosition).getRecordId(), mPatientId, mDateStr);
            }
        });
        view.findViewById(R.id.pt_btn_dismiss).setOnClickListener(view1 -> mDeleteSheetDialog.dismiss());
    }
}
