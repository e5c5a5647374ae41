/*
 * Shows one day's records for the logged-in user: a seven-column date strip, a row of tabs with
 * one tab per content group, the chosen group's item list, and weight and blood-pressure fields. A
 * day can be picked in the pop-up calendar or in the date strip; either way the day is written
 * into tv_date and FMTXPresenter is asked to reload. showSuccessData fills every widget from an
 * FMTXBean, and showCalendarData passes month markers to the calendar. The FMTXView getters expose
 * the patient id, the day, the weight, the pressures, the week sign and the open tab's items.
 * select_position and weekSign survive reloads, and saveCurrentData passes the open tab index to
 * the presenter.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.roundview.RoundTextView;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.DialysisAdequacyActivity;
import com.valroza.quasarpatientproject.activity.DialysisLineActivity;
import com.valroza.quasarpatientproject.activity.WeekJieActivity;
import com.valroza.quasarpatientproject.activity.daily.ufv.UFVDetailActivity;
import com.valroza.quasarpatientproject.adapter.FMTXCountAdapter;
import com.valroza.quasarpatientproject.adapter.FMTXListAdapter;
import com.valroza.quasarpatientproject.adapter.FMTXWeekAdapter;
import com.valroza.quasarpatientproject.bean.FMTXBean;
import com.valroza.quasarpatientproject.bean.FMTXCalendarBean;
import com.valroza.quasarpatientproject.presenter.FMTXPresenter;
import com.valroza.quasarpatientproject.view.FMTXView;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.NumberDateSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FMTXFragment extends BaseFragment implements FMTXView {

    private View view;
    private FMTXPresenter presenter;

    private RecyclerView rvCount, rvContent, rvDate;
    private RoundTextView tv_week;
    private RoundTextView btn_adeq;
    private TextView tv_date;

    private EditText tv_weight, tv_systolic, tv_diastole;

    private FMTXWeekAdapter mWeekAdapter;
    private FMTXCountAdapter mCountAdapter;
    private FMTXListAdapter mContentAdapter;

    private LinearLayout calendarContainer;
    private WidgetCalendarView calendarView;
    /**
     * The last range the calendar reported, stored when markers are requested for it.
     */
    private String cYears, cMonth, cMaxDays;
    private View calendarBgView;

    private LinearLayout dateSelectContainer;
    private NumberDateSelectDialog registerDateSelectDialog2; // 时间选择器ui界面

    private FMTXBean mFMTXBean;
    private String patientId, patientName;

    public ViewPager patientPager;

    private boolean pageChangeClear = false;

    /**
     * Index of the open content-group tab. It is kept across reloads so the same tab stays open,
     * and it is passed to the presenter on save.
     */
    private int select_position = 0;
    /**
     * Starts as today from CalendarUtil and is replaced by calendar taps; reloads read tv_date,
     * not this field.
     */
    private String selectDate = CalendarUtil.getDate();
    /**
     * Week sign of the highlighted strip date, starting at "0". Strip taps and each load update
     * it, and getWeekSign returns it.
     */
    private String weekSign = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root element's layout_* attributes have no parent to
        // apply against.
        view = inflater.inflate(R.layout.fragment_fmtx_type, null);
        // The presenter is bound before initView so the click handlers wired there can call it.
        presenter = new FMTXPresenter();
        presenter.setView(this);

        initView();
        return view;
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    private void initView() {
        tv_date = view.findViewById(R.id.tv_date);
        tv_week = view.findViewById(R.id.btn_week);
        btn_adeq = view.findViewById(R.id.btn_adeq);
        tv_weight = view.findViewById(R.id.tv_weight);
        tv_systolic = view.findViewById(R.id.tv_systolic);
        tv_diastole = view.findViewById(R.id.tv_diastole);

        patientPager = view.findViewById(R.id.patient_pager);
        rvDate = view.findViewById(R.id.rv_week);
        rvCount = view.findViewById(R.id.rv_count);
        rvContent = view.findViewById(R.id.rv_content);

        calendarContainer = view.findViewById(R.id.calendar_layout);
        calendarView = view.findViewById(R.id.calendar_view);
        calendarBgView = view.findViewById(R.id.calendar_back_view);

        // Starts on today's date; getDateStr reads this label, so the label decides which day the
        // first load asks for.
        tv_date.setText(DateUtil.getCurrentDate());

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateSelectDialog2(tv_date.getText().toString());
            }
        });

        tv_week.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WeekJieActivity.class);
                intent.putExtra("patient_id", patientId);
                intent.putExtra("patient_name", patientName);
                // The week summary screen gets the last loaded bean as JSON; mFMTXBean stays null
                // until showSuccessData has run once.
                intent.putExtra("data", GsonConvertUtil.getInstance().beanConvertJson(mFMTXBean));
                goNext(intent);
            }
        });

        btn_adeq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DialysisAdequacyActivity.class);
                intent.putExtra("patient_id", patientId);
                intent.putExtra("patient_name", patientName);
                goNext(intent);
            }
        });
        // Loading starts in onStart, which runs after onCreateView, so these adapters exist before
        // showSuccessData uses them.
        initCalendarView();
        initWeekAdapter();
        initCountAdapter();
        initContentAdapter();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts, for whatever day tv_date shows.
        presenter.getPeritonealDialysis();
    }

    /**
     * 用药日历
     */
    private void initCalendarView() {
        calendarView.setTagStr("一周小结");
        calendarView.setTagName("结");
        calendarView.setHideError();

        // When isClick is true, a day was tapped, so the calendar is hidden and the screen
        // switches to that day; any other change only needs that month's markers.
        calendarView.setChangeListener((years, month, day, maxDays, isClick) -> {
            if (isClick) {
                startHideCalendarAnim(calendarContainer);
                calendarChange(years, month, day, maxDays, true);
                calendarContainer.setSelected(true);
            } else
                calendarChange(years, month, day, maxDays, false);
        });

        // Even an empty listener makes the container clickable, so taps on it are consumed and do
        // not reach the views behind it.
        calendarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void calendarChange(String years, String month, String days, String maxDays, boolean isClick) {
        if (isClick) {
            // The parts are joined as given, so years Y, month M and day D give "Y-M-D"; any zero
            // padding must already be in the strings.
            selectDate = years + "-" + month + "-" + days;
            calendarScroll(selectDate);
            // The label is set before the request because getDateStr reads it.
            tv_date.setText(selectDate);
            presenter.getPeritonealDialysis();
        } else {
            cYears = years;
            cMonth = month;
            cMaxDays = maxDays;
            // Stores the range and asks for that month's markers, which showCalendarData then
            // hands to the calendar view.
            presenter.requestCalendarMedicines(years, month, maxDays);
        }
    }

    protected void calendarScroll(String date) {
        if (calendarContainer != null) {
            calendarView.setScroll(date);
        }
    }

    // region 日期选择点击弹出事件
    /**
     * 日期选择点击弹出事件
     */
    private void showDateSelectDialog2(String defaulDate) {
        // Toggles the calendar based on its current visibility, and the container's selected state
        // follows whether it is open.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarContainer);
            calendarContainer.setSelected(false);
        } else {
            startShowCalendarAnim(calendarContainer);
            calendarContainer.setSelected(true);
        }
    }

    @Override
    public void showCalendarData(List<FMTXCalendarBean> data) {
        calendarView.setCalendarData(data);
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getDateStr() {
        return tv_date.getText().toString();
    }

    @Override
    public void showSuccessData(FMTXBean bean) {
        this.mFMTXBean = bean;
        // Refills the date strip, then gives the tab row one empty string per content group so it
        // shows one tab for each group.
        mWeekAdapter.setList(bean.getDateList());
        List<String> l = new ArrayList<>();
        for (int i = 0; i < bean.getContent().size(); i++) {
            l.add("");
        }
        mCountAdapter.setList(l);
        // This reuses the tab picked earlier, falling back to the first tab when this day has
        // fewer groups.
        if (select_position >= bean.getContent().size()) {
            select_position = 0;
            mCountAdapter.changePosition(select_position);
        }
        // An example: when tab 2 was open and the new day has two groups, the index resets to 0
        // and the first group is shown. At least one group is required here.
        mContentAdapter.setList(bean.getContent().get(select_position));
        tv_weight.setText(bean.getWeight());
        // When blood_pressure is missing, both fields are cleared rather than keeping the previous
        // day's values.
        if (bean.getBlood_pressure() != null) {
            tv_systolic.setText(bean.getBlood_pressure().getSystolic());
            tv_diastole.setText(bean.getBlood_pressure().getDiastole());
        } else {
            tv_systolic.setText("");
            tv_diastole.setText("");
        }
        // Highlights the strip entry whose date equals tv_date and takes its week sign. With no
        // match both stay as they were; with repeated dates the last match wins.
        for (int i = 0; i < bean.getDateList().size(); i++) {
            if (tv_date.getText().toString().equals(bean.getDateList().get(i).getDate())) {
                mWeekAdapter.changePosition(i);
                weekSign = bean.getDateList().get(i).getWeek_sign();
            }
        }
    }

    @Override
    public String getWeight() {
        return tv_weight.getText().toString();
    }

    @Override
    public String getSystolic() {
        return tv_systolic.getText().toString();
    }

    @Override
    public String getDiastole() {
        return tv_diastole.getText().toString();
    }

    @Override
    public String getWeekSign() {
        return weekSign;
    }

    @Override
    public List<FMTXBean.ContentBean> getContentData() {
        return mContentAdapter.getData();
    }

    public void initWeekAdapter() {
        // Seven columns, so a seven-entry date list fills exactly one row.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 7);
        rvDate.setLayoutManager(mGridLayoutManager);
        mWeekAdapter = new FMTXWeekAdapter();
        rvDate.setAdapter(mWeekAdapter);
        mWeekAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                mWeekAdapter.changePosition(position);
                weekSign = mWeekAdapter.getItem(position).getWeek_sign();
                // Only a week sign of "1" shows the week summary button; null, empty or any other
                // value hides it.
                if (!TextUtils.isEmpty(mWeekAdapter.getItem(position).getWeek_sign()) && mWeekAdapter.getItem(position).getWeek_sign().equals("1")) {
                    tv_week.setVisibility(View.VISIBLE);
                } else {
                    tv_week.setVisibility(View.GONE);
                }
                // The label is set before the request because getDateStr reads it.
                tv_date.setText(mWeekAdapter.getItem(position).getDate());
                presenter.getPeritonealDialysis();
            }
        });
    }

    public void initCountAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCount.setLayoutManager(mLayoutManager);
        mCountAdapter = new FMTXCountAdapter();
        rvCount.setAdapter(mCountAdapter);
        // Switching tabs only swaps in another group from the loaded bean; no reload is requested.
        mCountAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCountAdapter.changePosition(position);
            select_position = position;
            mContentAdapter.setList(mFMTXBean.getContent().get(position));
        });
    }

    public void initContentAdapter() {
        mContentAdapter = new FMTXListAdapter();
        rvContent.setAdapter(mContentAdapter);
        // Clicks are routed by child id: a tap on the name opens a detail screen, and a tap on the
        // value opens an editor.
        mContentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.item_name) {
                // 换液时间 rows have no detail screen.
                if (mContentAdapter.getItem(position).getName().equals("换液时间")) {
                    return;
                }
                // 超滤量 opens UFVDetailActivity and every other name opens DialysisLineActivity;
                // both receive the item name.
                if (mContentAdapter.getItem(position).getName().equals("超滤量")) {
                    Intent intent = new Intent(getActivity(), UFVDetailActivity.class);
                    intent.putExtra("patient_id", patientId);
                    intent.putExtra("patient_name", patientName);
                    intent.putExtra("itemName", mContentAdapter.getItem(position).getName());
                    goNext(intent);
                } else {
                    Intent intent = new Intent(getActivity(), DialysisLineActivity.class);
                    intent.putExtra("patient_id", patientId);
                    intent.putExtra("patient_name", patientName);
                    intent.putExtra("itemName", mContentAdapter.getItem(position).getName());
                    goNext(intent);
                }

            } else if (view.getId() == R.id.item_value_text) {
                // 换液时间 values get the time picker and names containing 浓度 get the options picker;
                // other values cannot be edited here.
                if (mContentAdapter.getItem(position).getName().equals("换液时间")) {
                    initDatePickersj(view);
                } else if (mContentAdapter.getItem(position).getName().contains("浓度")) {
                    initNoLinkOptionsPicker(view);
                }
            }
        });
    }


    private void initNoLinkOptionsPicker(View v) {
        // options1 indexes a fresh get_bfh list, so choosing index 2 writes "4.25". v is the
        // tapped item_value_text view, and findViewById matches a view's own id, so tx is v
        // itself.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), (options1, options2, options3, v1) -> {//返回的分别是三个级别的选中位置
            TextView tx = v.findViewById(R.id.item_value_text);
            tx.setText(get_bfh().get(options1));
        })
                .setItemVisibleCount(5)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(3.0f)//设置两横线之间的间隔倍数
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xFF3E83F9)//确定按钮文字颜色
                .setCancelColor(0xFF7C7D7E)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .build();
        // This is a single-level picker, so only options1 in the callback is meaningful.
        pvNoLinkOptions.setPicker(get_bfh());//设置选择数据 单级
        // Only the first wheel exists, so this starts it at index 0, which is "1.5".
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    /**
     * Fixed choices for the 浓度 picker. The picker and its callback both index this same list in
     * this order.
     */
    public List<String> get_bfh() {
        List<String> list = new ArrayList<>();
        list.add("1.5");
        list.add("2.5");
        list.add("4.25");
        return list;
    }

    /**
     * 换液时间  日期选择器
     */
    private void initDatePickersj(View v) {
        TimePickerView pickerView = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v1) {//选中事件回调
                TextView tx = v.findViewById(R.id.item_value_text);
                // Only the row's text changes, formatted by DateUtil.getDateTime.
                tx.setText(DateUtil.getDateTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择时间")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setRangDate(null, Calendar.getInstance())
                .setTitleSize(20)//标题文字大小
                .setLineSpacingMultiplier(2.7f)//设置两横线之间的间隔倍数
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(0xFF3E83F9)//确定按钮文字颜色
                .setCancelColor(0xFF7C7D7E)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .setBgColor(0xFFFFFFFF)//滚轮背景颜色
                .setContentTextSize(18)//滚轮文字大小
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isAlphaGradient(true)
                .build();
        pickerView.show();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // 忽略传入的参数，使用当前登录用户的id
    public void setPatientId(String patientId) {
        this.patientId = DBManager.getInstance().getUserInfo().getUserId();
    }

    public void saveCurrentData() {
        // Sends the open tab index; at this point getContentData returns that tab's items.
        presenter.savePeritonealDialysis(select_position);
    }

}
