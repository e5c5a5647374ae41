/*
 * Drives the hemodialysis record screen for the logged-in patient, with two tabs: one for a
 * dialysis session record and one for a treatment plan. The activity is the view of a
 * HemodialysisPresenter. It sends the presenter's requests, and the presenter pushes data back
 * through the showSuccessData, showSuccessPlanData and showCalendarData callbacks, which fill the
 * form fields. The toolbar menu gathers the visible tab's fields and hands them to the presenter
 * to save. Picker dialogs and a calendar panel write the user's choices straight into the form's
 * text views. Medicine rows come back from the add and edit screens as EventBus events, and the
 * events are matched against the adapter list to add, update or remove a row.
 */
package com.valroza.quasarpatientproject.activity.hemodialysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.valroza.quasarpatientproject.activity.hemodialysis.medicine.AddMedicineActivity;
import com.valroza.quasarpatientproject.activity.hemodialysis.medicine.EditMedicineActivity;
import com.valroza.quasarpatientproject.activity.hemodialysis.minehealthinfo.MineHealthInfoActivity;
import com.valroza.quasarpatientproject.bean.AddMediniceBean;
import com.valroza.quasarpatientproject.bean.FMTXCalendarBean;
import com.valroza.quasarpatientproject.bean.HemodialysisBean;
import com.valroza.quasarpatientproject.widget.AlterEditText;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputMsgDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputWidgetDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;
import com.umeng.socialize.UMShareAPI;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and as the click listener for medicine rows, so one instance is
 * registered with the presenter, the adapter and EventBus at the same time.
 */
public class HemodialysisActivity extends BaseActivity implements HemodialysisView, OnItemClickListener {

    private TextToolBarLayout toolBarLayout;
    private HemodialysisPresenter presenter;
    /**
     * Filled from the locally stored user record in onCreate, and returned by getPatientId for the
     * presenter and for the health-info screen.
     */
    private String patientId;
    private RadioGroup rgTab;
    private LinearLayout viewTxjl;
    private LinearLayout viewZljh;
    private AlterEditText tvYsts;
    private AlterEditText tvSjts;
    private RoundTextView btnAddHis;
    private TextView btnAddMed;
    private RecyclerView rvContent;
    /**
     * Holds the medicine rows shown for the record; its data list is what gets saved with the
     * record and what onGetMessage searches.
     */
    private BloodMedAdapter mContentAdapter;
    private LinearLayout calendarContainer;
    private View calendarBgView;
    private TextView tv_date;
    /**
     * Starts as today's date from CalendarUtil and is replaced when a day is picked in the
     * calendar; getDateStr hands this value to the presenter.
     */
    private String selectDate = CalendarUtil.getDate();
    private WidgetCalendarView calendarView;
    /**
     * cYears, cMonth and cMaxDays keep the month the calendar last scrolled to, as passed to the
     * calendar-medicines request; no shown code reads them back.
     */
    private String cYears;
    private String cMonth;
    private String cMaxDays;
    private DoubleMenuDialog dialog;
    private LinearLayout dateSelectContainer;
    /**
     * Plan record id from the last plan load, sent with saveDataPlan; it stays empty until
     * showSuccessPlanData has run.
     */
    private String item_id = "";
    /**
     * Row index opened in the editor, or -1 when no row is being edited; onItemClick sets it and
     * onGetMessage uses it as a fallback match.
     */
    private int editPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and bound before super.onCreate, so it already exists for any
        // setup the base class runs during its onCreate.
        presenter = new HemodialysisPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
        // The user id comes from the local database, so a stored user must exist before this
        // screen opens.
        patientId = DBManager.getInstance().getUserInfo().getUserId();
        // Needs rvContent, which is looked up in initDataLocal, so this call has to come after
        // super.onCreate has set up the views.
        initContentAdapter();
        // Registration is paired with the unregister in onDestroy, and it lets the add and edit
        // screens deliver medicine beans to onGetMessage.
        EventBus.getDefault().register(this);

        // Both requests start at creation. Their results arrive later through the view callbacks
        // that fill the record and plan tabs.
        presenter.requestLastVersionApk();
        presenter.requestPlan();
    }

    @Override
    protected int initView() {
        return R.layout.activity_hemodialysis;
    }

    @Override
    protected void initDataLocal() {
        super.initDataLocal();
        toolBarLayout = findViewById(R.id.toolbar);
        rvContent = findViewById(R.id.recyclerView);
        viewTxjl = findViewById(R.id.view_txjl);
        viewZljh = findViewById(R.id.view_zljh);
        tvYsts = findViewById(R.id.tv_ysts);
        tvSjts = findViewById(R.id.tv_sjts);
        tvYsts.setNumberFilter(1,3);
        tvSjts.setNumberFilter(1,3);

        // The first five fields open time, option or text pickers through the shared onClick
        // proxy. The three plan fields below use onClick2.
        findViewById(R.id.tv_sjsj).setOnClickListener(onClick);
        findViewById(R.id.tv_xjsj).setOnClickListener(onClick);
        findViewById(R.id.tv_knj).setOnClickListener(onClick);
        findViewById(R.id.tv_xgtl).setOnClickListener(onClick);
        findViewById(R.id.tv_bfz).setOnClickListener(onClick);

        findViewById(R.id.tv_txjh).setOnClickListener(onClick2);
        findViewById(R.id.tv_hdf).setOnClickListener(onClick2);
        findViewById(R.id.tv_hp).setOnClickListener(onClick2);

        rgTab = findViewById(R.id.rg_type);
        // Tab 1, the dialysis record, is checked before the listener is attached, so this first
        // check does not go through onCheckedChanged; the layout's starting visibility decides
        // what shows first.
        rgTab.check(R.id.rb_tab1);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only one of the record and plan panels is visible at a time. Any tab other than
                // rb_tab1 shows the plan panel.
                if (checkedId == R.id.rb_tab1) {
                    viewTxjl.setVisibility(View.VISIBLE);
                    viewZljh.setVisibility(View.GONE);
                } else {
                    viewTxjl.setVisibility(View.GONE);
                    viewZljh.setVisibility(View.VISIBLE);
                }

            }
        });

        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {

            @Override
            public void onBackClick() {
                onBackPressed();
            }

            @Override
            public void onMenuTextClick() {
                // Which save runs depends only on the checked tab, so the menu text saves
                // whichever panel is visible.
                if (rgTab.getCheckedRadioButtonId() == R.id.rb_tab1) {//保存透析记录
                    HemodialysisBean bean = new HemodialysisBean();
                    bean.setComplication(getTextById(R.id.tv_bfz));
                    bean.setHpi(getTextById(R.id.tv_xbs));
                    bean.setDialyzer(getTextById(R.id.tv_txq));
                    bean.setDialyzer_model(getTextById(R.id.tv_txjxh));
                    bean.setAnticoagulant(getTextById(R.id.tv_knj));
                    bean.setVascular_access(getTextById(R.id.tv_xgtl));
                    bean.setBegin_time(getTextById(R.id.tv_sjsj));
                    bean.setEnd_time(getTextById(R.id.tv_xjsj));
                    // The weight check runs only when both weights are filled in. If either is
                    // empty, the values are saved as typed and no comparison is made.
                    if (!TextUtils.isEmpty(getTextById(R.id.tv_tqtz)) && !TextUtils.isEmpty(getTextById(R.id.tv_thtz))) {
                        double weightBefore = Double.valueOf(getTextById(R.id.tv_tqtz));
                        double weightAfter = Double.valueOf(getTextById(R.id.tv_thtz));
                        // Before must be strictly greater than after. For example, 60 and 60 is
                        // rejected here, and so is 58 before with 60 after. Returning leaves the
                        // bean unsaved.
                        if (weightBefore <= weightAfter) {
                            showTextHint("透前体重应大于等于透后体重");
                            return;
                        } else if (weightBefore - weightAfter > 7) {
                            showTextHint("体重差值应在0-7之间");
                            return;
                        }
                    }
                    bean.setWeight_befor(getTextById(R.id.tv_tqtz));
                    bean.setWeight_after(getTextById(R.id.tv_thtz));
                    bean.setPreset_dehydration(getTextById(R.id.tv_ysts));
                    bean.setActual_dehydration(getTextById(R.id.tv_sjts));
                    bean.setSystolic_befor(getTextById(R.id.tv_ssy_txq));
                    bean.setSystolic_after(getTextById(R.id.tv_ssy_txh));
                    bean.setDiastolic_befor(getTextById(R.id.tv_szy_txq));
                    bean.setDiastolic_after(getTextById(R.id.tv_szy_txh));
                    bean.setHeard_befor(getTextById(R.id.tv_xl_txq));
                    bean.setHeard_after(getTextById(R.id.tv_xl_txh));
                    // Attaches the adapter's current rows, including rows added or edited through
                    // the event flow, to the record being saved.
                    bean.setDrugs(mContentAdapter.getData());
                    presenter.saveData(bean);
                } else {//保存透析计划
                    // The plan is saved with the id from the last plan load, plus the three plan
                    // texts as they currently show.
                    presenter.saveDataPlan(item_id, getTextById(R.id.tv_txjh), getTextById(R.id.tv_hdf), getTextById(R.id.tv_hp));
                }

            }
        });
        btnAddHis = findViewById(R.id.btn_adeq);
        btnAddMed = findViewById(R.id.btn_add_medicine);
        btnAddHis.setOnClickListener(onClick);
        btnAddMed.setOnClickListener(onClick);
        // 日历
        calendarContainer = findViewById(R.id.calendar_layout);
        calendarView = findViewById(R.id.calendar_view);
        calendarBgView = findViewById(R.id.calendar_back_view);
        tv_date = findViewById(R.id.tv_date);
        // The date label starts at today's date from DateUtil, while selectDate starts from
        // CalendarUtil. The two are kept in step only after a calendar pick.
        tv_date.setText(DateUtil.getCurrentDate());
        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击选择日期
                showDateSelectDialog2(tv_date.getText().toString());
            }
        });
        // Runs after the calendar views are looked up, because initCalendarView configures
        // calendarView and calendarContainer.
        initCalendarView();

    }

    // 日历
    private void initCalendarView() {
        // The widget gets empty tag text and name and has its error display hidden before the
        // listener is attached.
        calendarView.setTagStr("");
        calendarView.setTagName("");
        calendarView.setHideError();
        // The widget uses one callback for two events. isSelected is true when a day is tapped and
        // false when the visible month changes by swiping.
        calendarView.setChangeListener((year, month, day, maxDays, isSelected) -> {
            // A tap hides the panel and commits the day as the selected date.
            if (isSelected) {
                //点击时间面板的回调
                startHideCalendarAnim(calendarContainer);
                // Passing true makes calendarChange treat this as a date pick and not a month
                // change.
                calendarChange(year, month, day, maxDays, true);
                calendarContainer.setSelected(true);
            } else {
                calendarChange(year, month, day, maxDays, false);
            }
        });
        // A tap on the container, outside the calendar view, also closes the panel.
        calendarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startHideCalendarAnim(calendarContainer);
            }
        });
    }

    /**
     * 日历控件滑动切换回调
     */
    private void calendarChange(String year, String month, String day, String maxDays, boolean isSelectDate) {
        if (isSelectDate) {
            // Joins the strings with hyphens exactly as the widget supplies them, so any zero
            // padding depends on the widget. The result becomes the value returned by getDateStr.
            selectDate = year + "-" + month + "-" + day;
            //滑动到选中的日期
            calendarScroll(selectDate);
            // Keeps the toolbar date label in step with the picked day.
            tv_date.setText(selectDate);
            // Requests the presenter again after a new date is chosen.
            presenter.requestLastVersionApk();
        } else {
            cYears = year;
            cMonth = month;
            cMaxDays = maxDays;
            // A month change asks the presenter for that month's medicine markers. The reply
            // reaches calendarView through showCalendarData.
            presenter.requestCalendarMedicines(year, month, maxDays);
        }
    }

    /**
     * 滑动指定日期
     *
     * @param dateStr yyyy-mm-dd格式
     */
    protected void calendarScroll(String dateStr) {
        // Guards on the container being found, then scrolls the calendar view itself to the given
        // date string.
        if (null != calendarContainer) {
            calendarView.setScroll(dateStr);
        }
    }

    /**
     * 显示或隐藏日历
     */
    private void showDateSelectDialog2(String currentDate) {
        // Toggles the panel on its current visibility. The container's selected state follows
        // whether it is being shown, and the date argument is not used.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarContainer);
            calendarContainer.setSelected(false);
        } else {
            startShowCalendarAnim(calendarContainer);
            calendarContainer.setSelected(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(AddMediniceBean bean) {
        // A null event is ignored. Otherwise the bean's name and dose must be non-null for the
        // equals calls below.
        if (bean != null) {

            // Looks for an existing row with the same name and dose, and takes the first one that
            // matches. If the bean's name or dose was changed in the editor, the row opened in the
            // editor is used instead. A deleted row is removed at the matched index, but
            // an update is written at the position stored in the bean, which onItemClick sets.
            int position = -1;
            for (int i = 0; i < mContentAdapter.getData().size(); i++) {
                if (bean.getName().equals(mContentAdapter.getData().get(i).getName())
                        && bean.getDose().equals(mContentAdapter.getData().get(i).getDose())) {
                    position = i;
                    break;
                }
            }
            // The fallback applies only when no row matched and the stored index still lies inside
            // the current list, so a stale index from a shorter list is ignored.
            if (position == -1 && editPosition >= 0 && editPosition < mContentAdapter.getData().size()) {
                position = editPosition;
            }
            // Cleared on every event, so one edit session cannot affect the next event.
            editPosition = -1;
            if (position == -1) {
                //添加透析药品
                mContentAdapter.addData(bean);
            } else {
                //删除或修改
                if (bean.isIs_delete()) {
                    // Removal uses the index found by the match, not the position carried in the
                    // bean.
                    mContentAdapter.removeAt(position);
                } else {
                    // An update overwrites the row at the bean's own stored position. For example,
                    // a row opened at index 2 and renamed is written back at index 2, even though
                    // the name search found nothing.
                    mContentAdapter.setData(bean.getPosition(), bean);
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity result is also forwarded to the share SDK so its callbacks can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Creates the medicine adapter, attaches it to the recycler view and sets this activity as its
     * row click listener. onGetMessage and the save path both read this adapter.
     */
    public void initContentAdapter() {

        mContentAdapter = new BloodMedAdapter();
        rvContent.setAdapter(mContentAdapter);
        mContentAdapter.setOnItemClickListener(this);
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public String getDateStr() {
        return selectDate;
    }

    @Override
    public void showSuccessData(HemodialysisBean bean) {
        // Any dialysis length containing "-1" is shown as blank. For example, "-1" becomes an
        // empty field, while "5" is shown as given.
        String nian = bean.getDialysis_length().contains("-1")?"":bean.getDialysis_length();
        setText(R.id.tv_txnl, nian);
        setText(R.id.tv_yfb, bean.getPrimary_disease());
        setText(R.id.tv_bfz, bean.getComplication());
        setText(R.id.tv_xbs, bean.getHpi());
        setText(R.id.tv_txq, bean.getDialyzer());
        setText(R.id.tv_txjxh, bean.getDialyzer_model());
        setText(R.id.tv_knj, bean.getAnticoagulant());
        setText(R.id.tv_xgtl, bean.getVascular_access());
        setText(R.id.tv_sjsj, bean.getBegin_time());
        setText(R.id.tv_xjsj, bean.getEnd_time());
        setText(R.id.tv_tqtz, bean.getWeight_befor());
        setText(R.id.tv_thtz, bean.getWeight_after());
        setText(R.id.tv_ysts, bean.getPreset_dehydration());
        setText(R.id.tv_sjts, bean.getActual_dehydration());
        setText(R.id.tv_ssy_txq, bean.getSystolic_befor());
        setText(R.id.tv_ssy_txh, bean.getSystolic_after());
        setText(R.id.tv_szy_txq, bean.getDiastolic_befor());
        setText(R.id.tv_szy_txh, bean.getDiastolic_after());
        setText(R.id.tv_xl_txq, bean.getHeard_befor());
        setText(R.id.tv_xl_txh, bean.getHeard_after());

        // Replaces the whole medicine list with the loaded record's drugs, so rows added earlier
        // and not saved are dropped.
        mContentAdapter.setList(bean.getDrugs());
        if (bean.getDialysis_length().contains("-1")) {
            setViewGone(R.id.tv_nian);
        }else{
            setViewGone(R.id.tv_nian);
        }
    }

    @Override
    public void showSuccessPlanData(HemodialysisBean bean) {
        setText(R.id.tv_txjh, bean.getWeek_num());
        setText(R.id.tv_hdf, bean.getHdf());
        setText(R.id.tv_hp, bean.getHp());
        // Keeps the plan id for the next saveDataPlan call.
        item_id = bean.getId();
    }

    @Override
    public void showCalendarData(List<FMTXCalendarBean> list) {
        // Hands the month's entries straight to the calendar widget, which marks the days.
        calendarView.setCalendarData(list);
    }

    /**
     * Opens a text dialog pre-filled with the current complication text. Agreeing closes it and
     * writes the typed text back into the same field.
     */
    public void showApplyDialog() {
        InputMsgDialog dialog = new InputMsgDialog(this);
        dialog.show();
        dialog.initInputData(getTextById(R.id.tv_bfz));
        dialog.setClickAgreeListener(view -> {
            dialog.cancel();
            setText(R.id.tv_bfz, dialog.getInputContent());
        });
    }

    private ClickProxy onClick = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.btn_adeq) {
            Intent com = new Intent(this, MineHealthInfoActivity.class);
            com.putExtra("patient_id", getPatientId());
            goNext(com);
        } else if (id == R.id.btn_add_medicine) {
            // Clears any earlier edit index, so a medicine coming back from the add screen cannot
            // fall back to an old row and is added when no name and dose match.
            editPosition = -1;
            goNext(new Intent(this, AddMedicineActivity.class));
        } else if (id == R.id.tv_sjsj) {
            initDatePickersj();
        } else if (id == R.id.tv_xjsj) {
            initDatePickerxj();
        } else if (id == R.id.tv_knj) {
            initNoLinkOptionsPicker();
        } else if (id == R.id.tv_xgtl) {
            initNoLinkOptionsPickerxgtl();
        } else if (id == R.id.tv_bfz) {
            showApplyDialog();
        }
    });

    private ClickProxy onClick2 = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.tv_txjh) {
            // Each plan field opens its own option picker, and the chosen text is written into the
            // field that was tapped.
            initNoLinkOptionsPickerTxjh();
        } else if (id == R.id.tv_hdf) {
            initNoLinkOptionsPickerHDF();
        } else if (id == R.id.tv_hp) {
            initNoLinkOptionsPickerHP();
        }
    });


    private void initNoLinkOptionsPicker() {//不联动的多级选项

        // options1 is the index in the single column, so the chosen anticoagulant text is looked
        // up in the same presenter list passed to setPicker.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            setText(R.id.tv_knj, presenter.get_knj().get(options1));
        })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3.0f)
                .setSelectOptions(presenter.get_knj().indexOf(getTextById(R.id.tv_knj)))
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        // The picker's rows come from the presenter list. A value typed in any other way is not in
        // this list, and indexOf then gives -1 for the initial selection.
        pvNoLinkOptions.setPicker(presenter.get_knj());//添加数据
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    private void initNoLinkOptionsPickerTxjh() {//不联动的多级选项

        // Writes the chosen dialysis-plan entry, looked up by column index, into the plan field.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            setText(R.id.tv_txjh, presenter.get_txjh().get(options1));
        })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3.0f)
                .setSelectOptions(presenter.get_txjh().indexOf(getTextById(R.id.tv_txjh)))
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();

        pvNoLinkOptions.setPicker(presenter.get_txjh());//添加数据
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    private void initNoLinkOptionsPickerHDF() {//不联动的多级选项

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {

            // The "自定义" entry opens a free-text dialog and does not write the entry text itself.
            // Any other entry is copied into the field as is.
            if (presenter.get_HP().get(options1).equals("自定义")) {
                InputWidgetDialog dialog = new InputWidgetDialog(this);
                dialog.show();
                dialog.setInputHint("请输入内容");
                dialog.setDialogTitle("自定义");
                // Custom input is limited to 30 characters by the dialog.
                dialog.setInputLength(30);
                dialog.setClickListener(which -> {
                    // Button 1 closes the dialog without changing the field. The other button
                    // validates the input and applies it.
                    if (1 == which) {
                        dialog.cancel();
                    } else {
                        String edittext = dialog.getInputContent();
                        // Empty input shows a hint and returns early, so the dialog stays open for
                        // another try.
                        if (TextUtils.isEmpty(edittext)) {
                            showTextHint("请输入内容");
                            return;
                        }
                        // The keyboard is closed before the dialog is cancelled, and only then is
                        // the field updated.
                        dialog.closeKeyBord();
                        dialog.cancel();
                        setText(R.id.tv_hdf, edittext);
                    }
                });
            } else {
                setText(R.id.tv_hdf, presenter.get_HP().get(options1));
            }
        })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3.0f)
                .setSelectOptions(presenter.get_HP().indexOf(getTextById(R.id.tv_hdf)))
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();

        pvNoLinkOptions.setPicker(presenter.get_HP());//添加数据
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    private void initNoLinkOptionsPickerHP() {//不联动的多级选项

        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // Same flow as the HDF picker, but the result goes into the HP field. "自定义" switches
            // to a 30-character free-text dialog, and an empty entry keeps that dialog open.
            if (presenter.get_HP().get(options1).equals("自定义")) {
                InputWidgetDialog dialog = new InputWidgetDialog(this);
                dialog.show();
                dialog.setInputHint("请输入内容");
                dialog.setDialogTitle("自定义");
                dialog.setInputLength(30);
                dialog.setClickListener(which -> {
                    if (1 == which) {
                        dialog.cancel();
                    } else {
                        String edittext = dialog.getInputContent();
                        if (TextUtils.isEmpty(edittext)) {
                            showTextHint("请输入内容");
                            return;
                        }
                        dialog.closeKeyBord();
                        dialog.cancel();
                        setText(R.id.tv_hp, edittext);
                    }
                });
            } else {
                setText(R.id.tv_hp, presenter.get_HP().get(options1));
            }
        })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3.0f)
                .setSelectOptions(presenter.get_HP().indexOf(getTextById(R.id.tv_hp)))
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();

        pvNoLinkOptions.setPicker(presenter.get_HP());//添加数据
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    private void initNoLinkOptionsPickerxgtl() {//不联动的多级选项

        // Writes the chosen vascular-access entry, looked up by column index, into its field.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            setText(R.id.tv_xgtl, presenter.get_xgtl().get(options1));
        })
                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3.0f)
                .setSelectOptions(presenter.get_xgtl().indexOf(getTextById(R.id.tv_knj)))
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        pvNoLinkOptions.setPicker(presenter.get_xgtl());//添加数据

        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    private void initDatePickersj() {

        // Builds an hour-and-minute picker; the type flags hide year, month, day and seconds. The
        // end of the range is the current time, and the choice is formatted by DateUtil into the
        // start-time field.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                setText(R.id.tv_sjsj, DateUtil.getDateTime(date));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        // The change and cancel listeners only write log lines, so scrolling or
                        // cancelling leaves the field as it was.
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
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setSubCalSize(18)
                .setRangDate(null, Calendar.getInstance())
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true).build();
        pvTime.show();

    }

    private void initDatePickerxj() {
        // Same picker setup as the start-time picker, but the choice goes into the end-time field.
        // Nothing ties the end time to the start time.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                setText(R.id.tv_xjsj, DateUtil.getDateTime(date));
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
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("选择时间")
                .setSubCalSize(18)
                .setRangDate(null, Calendar.getInstance())
                .setTitleSize(20)
                .setLineSpacingMultiplier(2.7f)
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .isAlphaGradient(true).build();
        pvTime.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, ending the EventBus subscription started in onCreate
        // so medicine events stop reaching this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // The row's index is stored both in the bean and in editPosition. onGetMessage writes an
        // update at the bean's position and falls back to editPosition when the name and dose
        // changed.
        AddMediniceBean item = mContentAdapter.getItem(position);
        item.setPosition(position);
        editPosition = position;

        // Reuses this activity's own launch intent with its class switched, so any extras it
        // already carries go to the editor along with data and is_add.
        Intent intent = getIntent();
        intent.setClass(this, EditMedicineActivity.class);
        intent.putExtra("data", item);
        intent.putExtra("is_add", false);
        // The editor is started without a result request, and its outcome comes back only as an
        // AddMediniceBean event to onGetMessage.
        startActivity(intent);
    }

    /**
     * Returns the activity itself, giving the presenter a context through the view interface.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
