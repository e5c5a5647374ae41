/*
 * Shows one day's peritoneal dialysis follow-up record for the signed-in patient and lets the
 * patient edit and save it while no doctor has handled it. A FollowUpPresenter loads the record,
 * and showFollowData spreads it over the header fields, three RecyclerView adapters and the diet
 * radio groups and check boxes. The get... methods of FollowUpView read the edited values back out
 * of those widgets and adapters. Saving goes from the toolbar menu to the save dialog, then either
 * saves at once or goes through the doctor picker dialog. The calendar panel and the previous and
 * next arrows change the date and reload the record. initViewId must run before initDataLocal,
 * because initDataLocal uses the toolbar, calendar and list views it looks up.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.FolowListAdapter;
import com.valroza.quasarpatientproject.adapter.FolowUpInspAdapter;
import com.valroza.quasarpatientproject.adapter.FolowUpMedAdapter;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.FollowBaseBean;
import com.valroza.quasarpatientproject.bean.FollowFoodBean;
import com.valroza.quasarpatientproject.bean.FollowListBean;
import com.valroza.quasarpatientproject.bean.FollowMedBean;
import com.valroza.quasarpatientproject.bean.FoodDTO;
import com.valroza.quasarpatientproject.bean.MedicalRecordBean;
import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.quasarpatientproject.presenter.FollowUpPresenter;
import com.valroza.quasarpatientproject.view.FollowUpView;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.widget.line.PowerfulEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Hands itself to the presenter as its FollowUpView, so record data comes in through the show...
 * methods and edited values go out through the get... methods.
 */
public class FollowUpRecordsActivity extends BaseFragment implements FollowUpView {
    private RecyclerView recyclerViewList;
    private RecyclerView recyclerViewInsp;
    private RecyclerView recyclerViewMed;

    /**
     * Rows of dialysis entries (getDfDialyses) go in this adapter; getListData returns its live
     * list.
     */
    private FolowListAdapter mListAdapter;
    /**
     * Rows of inspection entries (getDfInspes) go in this adapter; getInspData returns its live
     * list.
     */
    private FolowUpInspAdapter mInspAdapter;
    /**
     * Always holds seven medication groups, one per fixed slot, as built in showFollowData.
     */
    private FolowUpMedAdapter mMedAdapter;
    /**
     * Visible only when the loaded record has a doctor id.
     */
    private LinearLayout view_med;

    private ItemDataView itemName;
    /**
     * Editable number field; tv_number is its read-only twin, and showFollowData shows exactly one
     * of the two.
     */
    private PowerfulEditText itemNo;
    /**
     * Editable TXFA text; tvTxfa is its read-only twin, chosen by the same doctor-id rule.
     */
    private EditText itemTxfa;
    private TextView tvDate;
    private TextView tvTxfa;
    private TextView tv_number;
    /**
     * The last record passed to showFollowData. It is null until the first load, and
     * getFollowFoodBean writes the diet selections into its diet bean in place.
     */
    private FollowBaseBean mBaseData;

    /**
     * These six boxes are written by index to getDbzsr_son entries 0 to 5 in this order.
     */
    private CheckBox cb_jpr, cb_yx, cb_nyr, cb_sr, cb_db, cb_nn;
    /**
     * These three boxes are written by index to getFood entries 0 to 2.
     */
    private CheckBox cb_nlbcj, cb_rqdbf, cb_jc;
    /**
     * These seven boxes are written by index to getFood_son entries 0 to 6.
     */
    private CheckBox cb_khs, cb_ztd, cb_syn, cb_kbz, cb_ng, cb_ym, cb_kb;

    /**
     * The record date, returned by getDateStr. It comes from the intent or today, then from the
     * calendar, and is overwritten by the date of each loaded record.
     */
    private String mDateStr;

    /**
     * Each radio group maps to one diet list of the record, and its options are matched to FoodDTO
     * names.
     */
    private RadioGroup rg_sy, rg_hjsw, rg_rlsr, rg_hlsw, rg_dbzsr, rg_ys;

    private View view;
    private String patientId;
    private String patientName;
    private String patientType;


    private WidgetCalendarView calendarView;

    private LinearLayout calendarContainer;
    /**
     * The month last paged to in the calendar. cMaxDays stays empty until the first month change,
     * so showCalender only requests markers after that.
     */
    private String cYears;
    private String cMonth;
    private String cMaxDays;

    private FollowUpPresenter presenter;
    private LinearLayout scrollView;
    private SelectInspectionDoctorDialog doctorDialog;

    /**
     * Replaced by the dialog's own list each time the doctor dialog is confirmed.
     */
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();

    private TextToolBarLayout toolBarLayout;

    /**
     * ClickProxy wraps the handler. The arrows ask the presenter for a record with codes 2 and 3,
     * while the other record loads in this class use code 1.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        if (view.getId() == R.id.tv_date) {
            showCalender();
        } else if (R.id.iv_last == view.getId()) {
            //上一天
            presenter.getFollowRecord(2);
        } else if (R.id.iv_next == view.getId()) {
            //下一天
            presenter.getFollowRecord(3);
        } else if (R.id.view_download == view.getId()) {
            //下载文件
            presenter.getFollowFile();
        }
    });
    private View calendarBgView;
    private String intentType;

    /**
     * Option names shared by the radio groups: increase, unchanged and restrict. FoodDTO names are
     * compared with them exactly.
     */
    private static final String CHECK_ZJ = "增加", CHECK_BB = "不变", CHECK_XZ = "限制";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout params of the root come from the layout only.
        view = inflater.inflate(R.layout.activity_follow_up_records, null);
        presenter = new FollowUpPresenter();
        presenter.setView(this);
        // View lookups come first because initDataLocal registers listeners on the toolbar and
        // calendar and builds the adapters.
        initViewId();
        initDataLocal();
        return view;
    }

    /**
     * Reads its inputs from the hosting activity's intent, except the patient id, which comes from
     * the stored user info.
     */
    protected void initDataLocal() {
        presenter = new FollowUpPresenter();
        presenter.setView(this);

        String matchData = getActivity().getIntent().getStringExtra("matchData");
        patientId = DBManager.getInstance().getUserInfo().getUserId();
        patientName = getActivity().getIntent().getStringExtra("patient_name");
        patientType = getActivity().getIntent().getStringExtra("patient_type");
        mDateStr = getActivity().getIntent().getStringExtra("INTENT_DATE");
        // Without an INTENT_DATE extra, the record for today is requested.
        if (TextUtils.isEmpty(mDateStr)) {
            mDateStr = DateUtil.getCurrentDate();
        }
        // Fixed hospital value returned by getHospitalStr. It is set before the first load so that
        // load can read it.
        mHospitalStr = "样例学府临床中心";
        presenter.getFollowRecord(1);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onMenuTextClick() {
                // Before the first record arrives there is nothing to save, so the menu does
                // nothing.
                if (getFollowBaseBean() == null) {
                    return;
                }
                // Editing is allowed only while the record has no doctor id. Otherwise only a hint
                // is shown.
                if (TextUtils.isEmpty(getFollowBaseBean().getDoctor_id())) {
                    //点击提交，保存数据
                    showSaveSuccess("");
                } else {
                    showTextHint("医生已处置您的随访记录，不可修改");
                }
            }

            @Override
            public void onBackClick() {

            }
        });
        // isDateSelected is true when a day is tapped: the panel closes and that day's record
        // loads. Otherwise the calendar only moved to another month, and the markers for that
        // month are requested.
        calendarView.setChangeListener((year, month, day, maxDays, isDateSelected) -> {
            if (isDateSelected) {
                startHideCalendarAnim(calendarContainer);
                calendarChange(year, month, day, maxDays, true);
                calendarContainer.setSelected(true);
            } else {
                calendarChange(year, month, day, maxDays, false);
            }
        });

        initListAdapter();
        initInspAdapter();
        initMedAdapter();
    }

    /**
     * Finds every widget in the inflated layout and wires the click handlers. It must run after
     * view is set in onCreateView.
     */
    private void initViewId() {
        toolBarLayout = view.findViewById(R.id.toolbar);
        view_med = view.findViewById(R.id.view_med);
        recyclerViewList = view.findViewById(R.id.rv_list);
        recyclerViewInsp = view.findViewById(R.id.rv_content);
        recyclerViewMed = view.findViewById(R.id.rv_content1);
        itemName = view.findViewById(R.id.item_name);
        itemNo = view.findViewById(R.id.item_num);
        tv_number = view.findViewById(R.id.tv_number);
        scrollView = view.findViewById(R.id.scrollView);
        tvTxfa = view.findViewById(R.id.tv_txfa);
        itemTxfa = view.findViewById(R.id.edt_txfa);
        tvDate = view.findViewById(R.id.tv_date);
        calendarContainer = view.findViewById(R.id.calendar_layout);
        calendarView = view.findViewById(R.id.calendar_view);
        calendarBgView = view.findViewById(R.id.calendar_back_view);
        // Tapping the dim background runs showCalender, which closes the open panel.
        calendarBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalender();
            }
        });

        rg_sy = view.findViewById(R.id.rg_sy);
        rg_hlsw = view.findViewById(R.id.rg_hlsw);
        rg_dbzsr = view.findViewById(R.id.rg_dbzsr);
        rg_rlsr = view.findViewById(R.id.rg_rlsr);
        rg_hjsw = view.findViewById(R.id.rg_hjsw);
        rg_ys = view.findViewById(R.id.rg_ys);

        cb_jpr = view.findViewById(R.id.cb_jpr);
        cb_yx = view.findViewById(R.id.cb_yx);
        cb_nyr = view.findViewById(R.id.cb_nyr);
        cb_sr = view.findViewById(R.id.cb_sr);
        cb_db = view.findViewById(R.id.cb_db);
        cb_nn = view.findViewById(R.id.cb_nn);
        cb_nlbcj = view.findViewById(R.id.cb_nlbcj);
        cb_rqdbf = view.findViewById(R.id.cb_rqdbf);
        cb_jc = view.findViewById(R.id.cb_jc);
        cb_khs = view.findViewById(R.id.cb_khs);
        cb_ztd = view.findViewById(R.id.cb_ztd);
        cb_syn = view.findViewById(R.id.cb_syn);
        cb_kbz = view.findViewById(R.id.cb_kbz);
        cb_ng = view.findViewById(R.id.cb_ng);
        cb_ym = view.findViewById(R.id.cb_ym);
        cb_kb = view.findViewById(R.id.cb_kb);

        // The date label and the three image buttons all go through the shared onClick proxy.
        tvDate.setOnClickListener(onClick);
        view.findViewById(R.id.iv_last).setOnClickListener(onClick);
        view.findViewById(R.id.iv_next).setOnClickListener(onClick);
        view.findViewById(R.id.view_download).setOnClickListener(onClick);

        tvDate.setOnClickListener(onClick);
        // Sets the marker captions the calendar shows for its two day states and clears its tag
        // text.
        calendarView.setNormalName("未诊断");
        calendarView.setUnNormalName("已诊断");
        calendarView.setTagStr("");
        calendarView.setTagName("");
    }

    /**
     * Applies the same save rule as the toolbar menu: the save dialog opens only while no doctor
     * id is set.
     */
    public void saveHla() {
        if (TextUtils.isEmpty(getFollowBaseBean().getDoctor_id())) {
            //点击提交，保存数据
            showSaveSuccess("");
        } else {
            showTextHint("医生已处置您的随访记录，不可修改");
        }
    }

    /**
     * Vertical list for the dialysis rows. The adapter starts empty until showFollowData fills it.
     */
    private void initListAdapter() {
        mListAdapter = new FolowListAdapter();
        recyclerViewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewList.setAdapter(mListAdapter);
    }

    /**
     * Vertical list for the inspection rows.
     */
    private void initInspAdapter() {
        mInspAdapter = new FolowUpInspAdapter();
        recyclerViewInsp.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewInsp.setAdapter(mInspAdapter);
    }

    /**
     * Vertical list for the seven medication groups.
     */
    private void initMedAdapter() {
        mMedAdapter = new FolowUpMedAdapter();
        recyclerViewMed.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewMed.setAdapter(mMedAdapter);
    }


    /**
     * Builds num new MedicalRecordBean entries; a num of zero or less gives an empty list.
     */
    private List<MedicalRecordBean> getList(int num) {
        List<MedicalRecordBean> data = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            data.add(new MedicalRecordBean());
        }
        return data;
    }


    public String getPatientType() {
        return patientType;
    }

    public String getPatientId() {
        return patientId;
    }

    /**
     * Fills every widget from the record and then switches the form between editable and
     * read-only, based on whether a doctor id is present.
     */
    @Override
    public void showFollowData(FollowBaseBean beanData) {
        mBaseData = beanData;
        // The record's own date replaces the requested one, so the label and getDateStr follow
        // what was actually loaded.
        mDateStr = beanData.getRecord_date();
        tvDate.setText(mDateStr);
        // The form title is chosen by whether the hospital name contains a fixed substring. A null
        // hospital would throw here.
        if (beanData.getHospital().contains("样例学府")) {
            this.toolBarLayout.setTitleContent("样例学府腹膜透析随访表");
        } else {
            this.toolBarLayout.setTitleContent("示范医疗中心腹膜透析随访表");
        }
        itemTxfa.setText(beanData.getTxfa());
        tvTxfa.setText(beanData.getTxfa());
        itemName.setRightText(beanData.getReal_name());
        itemNo.setText(beanData.getNum());
        tv_number.setText(beanData.getNum());
        // The right icon of the number field is hidden for every record.
        itemNo.setRightIconVisible(false);

        //透析情况
        List<FollowListBean> dfDialyses = beanData.getDfDialyses();
        mListAdapter.setList(dfDialyses);
        //检查情况
        mInspAdapter.setList(beanData.getDfInspes());

        // Groups the prescription rows by their group name. Collectors.groupingBy throws if any
        // row returns a null group.
        Map<String, List<FollowListBean>> listMap = beanData.getDfPrecs().stream().collect(Collectors.groupingBy(FollowListBean::getGroup));
        List<FollowMedBean> list = new ArrayList<>();
        // i runs from 0 to 6, so this creates seven empty placeholder groups, one per fixed slot.
        for (int i = 0; i <= 6; i++) {
            list.add(new FollowMedBean());
        }
        // Each known group name replaces its fixed slot, and unknown names are dropped. For
        // example, if only the two groups at slots 4 and 5 appear, slots 0 to 3 and 6 stay as
        // empty placeholders. The adapter order therefore never depends on map order.
        listMap.forEach((s, followListBeans) -> {
            FollowMedBean bean = new FollowMedBean();
            bean.setName(s);
            bean.setMedicalBeans(followListBeans);
            if (bean.getName().equals("纠正贫血")) {
                list.set(0, bean);
            }
            if (bean.getName().equals("活性维生素D")) {
                list.set(1, bean);
            }
            if (bean.getName().equals("拟钙剂")) {
                list.set(2, bean);
            }
            if (bean.getName().equals("磷结合剂")) {
                list.set(3, bean);
            }
            if (bean.getName().equals("降压药")) {
                list.set(4, bean);
            }
            if (bean.getName().equals("其他")) {
                list.set(5, bean);
            }

            if (bean.getName().equals("降糖药")) {
                list.set(6, bean);
            }
        });
        mMedAdapter.setList(list);
        //饮食情况
        this.initFoodData(beanData.getDfDiet());
        if (!TextUtils.isEmpty(beanData.getDoctor_id())) {
            //已经提交医生
            view_med.setVisibility(View.VISIBLE);
        } else {
            view_med.setVisibility(View.GONE);
        }

        // Locks the form: the adapters stop accepting input, and taps only show the hint. The
        // editable number and TXFA fields are hidden behind read-only text views that show the
        // same hint.
        if (!TextUtils.isEmpty(beanData.getDoctor_id())) {
            mListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    showTextHint("医生已处置您的随访记录，不可修改");
                }
            });
            mListAdapter.setCanInput(false);
            //检查情况
            mInspAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    showTextHint("医生已处置您的随访记录，不可修改");
                }
            });
            mInspAdapter.setCanInput(false);
            tv_number.setVisibility(View.VISIBLE);
            itemNo.setVisibility(View.GONE);
            tv_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTextHint("医生已处置您的随访记录，不可修改");
                }
            });
            tvTxfa.setVisibility(View.VISIBLE);
            itemTxfa.setVisibility(View.GONE);
            tvTxfa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTextHint("医生已处置您的随访记录，不可修改");
                }
            });
        } else {
            // Unlocks the form: the adapters accept input again, and the editable fields replace
            // the read-only text views.
            mListAdapter.setCanInput(true);
            mInspAdapter.setCanInput(true);
            tv_number.setVisibility(View.GONE);
            itemNo.setVisibility(View.VISIBLE);
            tvTxfa.setVisibility(View.GONE);
            itemTxfa.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public FollowBaseBean getFollowBaseBean() {
        return mBaseData;
    }

    @Override
    public String getDateStr() {
        return mDateStr;
    }

    @Override
    public String getRealNameStr() {
        // Read from the widget at call time, so the value is the one on screen.
        return itemName.getRightTextContent();
    }

    private String mHospitalStr;

    @Override
    public String getHospitalStr() {
        return mHospitalStr;
    }

    @Override
    public String getNumberStr() {
        // Reads the current text of the editable field, which is what the user typed.
        return itemNo.getText().toString();
    }

    @Override
    public String getTXFAStr() {
        // Reads the editable TXFA field, not the read-only twin.
        return itemTxfa.getText().toString();
    }

    @Override
    public void showCalendarData(List<TodatMedicineCalendarBean> list) {
        // Replaces the day markers shown by the calendar with the given list.
        this.calendarView.setCalendarData(list);
    }

    /**
     * Toggles the calendar panel. The selected state of tvDate follows the panel, so the date
     * label shows whether the calendar is open.
     */
    private void showCalender() {
        if (this.calendarContainer.getVisibility() == View.VISIBLE) {
            //隐藏
            this.startHideCalendarAnim(this.calendarContainer);
            this.calendarContainer.setSelected(false);
            tvDate.setSelected(false);
        } else {
            //显示
            this.startShowCalendarAnim(this.calendarContainer);
            this.calendarContainer.setSelected(true);
            tvDate.setSelected(true);
            // Markers are refetched on opening only once a month has been reported by the calendar
            // listener.
            if (!TextUtils.isEmpty(this.cMaxDays)) {
                presenter.requestCalendarMedicines(cYears, cMonth, cMaxDays);
            }
        }
    }

    /**
     * With isDateDetail, the tapped day becomes the record date and code 1 reloads the record.
     * Otherwise the month is stored and its markers are requested.
     */
    private void calendarChange(String year, String month, String day, String maxDays, boolean isDateDetail) {
        if (isDateDetail) {
            // Joins the parts with hyphens exactly as the calendar passed them. No padding is
            // added here.
            mDateStr = year + "-" + month + "-" + day;
            calendarScroll(mDateStr);
            tvDate.setText(mDateStr);
            tvDate.setSelected(false);
            presenter.getFollowRecord(1);
        } else {
            this.cYears = year;
            this.cMonth = month;
            this.cMaxDays = maxDays;
            presenter.requestCalendarMedicines(this.cYears, this.cMonth, this.cMaxDays);
        }
    }

    /**
     * Moves the calendar view to the given date string.
     */
    protected void calendarScroll(String date) {
        if (calendarContainer != null) {
            calendarView.setScroll(date);
        }
    }



    @Override
    public List<FollowListBean> getListData() {
        // Returns the adapter's own list, so it carries any edits made in the rows.
        return mListAdapter.getData();
    }

    @Override
    public List<FollowListBean> getInspData() {
        return mInspAdapter.getData();
    }

    /**
     * Flattens the seven medication groups in slot order into one list of prescription rows.
     */
    @Override
    public List<FollowListBean> getPrecData() {
        List<FollowListBean> list = new ArrayList<>();
        List<FollowMedBean> bqData = mMedAdapter.getData();
        for (FollowMedBean base : bqData) {
            list.addAll(base.getMedicalBeans());
        }

        return list;
    }

    /**
     * Writes the widget state back into the diet bean of the loaded record and returns that same
     * object. It needs a loaded record with diet data.
     */
    @Override
    public FollowFoodBean getFollowFoodBean() {
        FollowFoodBean mFoodBean = getFollowBaseBean().getDfDiet();

        // In each radio group, only the option matching the checked button is set to "1". Every
        // other option is set to "0".
        for (FoodDTO dto : mFoodBean.getSy()) {
            // For example, if rg_sy has rb_sy_zj checked, only the entry named CHECK_ZJ gets "1".
            // An entry whose name matches no option always gets "0".
            if (dto.getName().equals(CHECK_XZ) && rg_sy.getCheckedRadioButtonId() == R.id.rb_sy_xz) {
                dto.setSelect("1");
            } else if (dto.getName().equals(CHECK_ZJ) && rg_sy.getCheckedRadioButtonId() == R.id.rb_sy_zj) {
                dto.setSelect("1");
            } else if (dto.getName().equals(CHECK_BB) && rg_sy.getCheckedRadioButtonId() == R.id.rb_sy_bb) {
                dto.setSelect("1");
            } else {
                dto.setSelect("0");
            }
        }
        for (FoodDTO dto : mFoodBean.getHjsw()) {
            if (dto.getName().equals(CHECK_XZ) && rg_hjsw.getCheckedRadioButtonId() == R.id.rb_hjsw_xz) {
                dto.setSelect("1");
            } else if (dto.getName().equals(CHECK_ZJ) && rg_hjsw.getCheckedRadioButtonId() == R.id.rb_hjsw_zj) {
                dto.setSelect("1");
            } else if (dto.getName().equals(CHECK_BB) && rg_hjsw.getCheckedRadioButtonId() == R.id.rb_hjsw_bb) {
                dto.setSelect("1");
            } else {
                dto.setSelect("0");
            }
        }

        // Protein intake level. The six sub-item boxes that follow are saved by position, not by
        // name.
        for (FoodDTO dto : mFoodBean.getDbzsr()) {
            if (dto.getName().equals(CHECK_XZ) && rg_dbzsr.getCheckedRadioButtonId() == R.id.rb_dbzsr_xz) {
                dto.setSelect("1");
            } else if (dto.getName().equals(CHECK_ZJ) && rg_dbzsr.getCheckedRadioButtonId() == R.id.rb_dbzsr_zj) {
                dto.setSelect("1");
            } else if (dto.getName().equals(CHECK_BB) && rg_dbzsr.getCheckedRadioButtonId() == R.id.rb_dbzsr_bb) {
                dto.setSelect("1");
            } else {
                dto.setSelect("0");
            }
        }
        // The index writes need at least six entries, in the same order as the check boxes.
        // initFoodData restores by name, so a different order would save each box onto another
        // item.
        mFoodBean.getDbzsr_son().get(0).setSelect(cb_jpr.isChecked() ? "1" : "0");
        mFoodBean.getDbzsr_son().get(1).setSelect(cb_yx.isChecked() ? "1" : "0");
        mFoodBean.getDbzsr_son().get(2).setSelect(cb_nyr.isChecked() ? "1" : "0");
        mFoodBean.getDbzsr_son().get(3).setSelect(cb_sr.isChecked() ? "1" : "0");
        mFoodBean.getDbzsr_son().get(4).setSelect(cb_db.isChecked() ? "1" : "0");
        mFoodBean.getDbzsr_son().get(5).setSelect(cb_nn.isChecked() ? "1" : "0");

        //饮食热量
        for (FoodDTO dto : mFoodBean.getRlsr()) {
            if (dto.getName().equals(CHECK_ZJ) && rg_rlsr.getCheckedRadioButtonId() == R.id.rb_rlsr_zj) {
                dto.setSelect("1");
            } else if (dto.getName().equals(CHECK_BB) && rg_rlsr.getCheckedRadioButtonId() == R.id.rb_rlsr_bb) {
                dto.setSelect("1");
            } else {
                dto.setSelect("0");
            }
        }

        for (FoodDTO dto : mFoodBean.getHlsw()) {
            if (dto.getName().equals(CHECK_XZ) && rg_hlsw.getCheckedRadioButtonId() == R.id.rb_hlsw_xz) {
                dto.setSelect("1");
            } else if (dto.getName().equals(CHECK_ZJ) && rg_hlsw.getCheckedRadioButtonId() == R.id.rb_hlsw_zj) {
                dto.setSelect("1");
            } else if (dto.getName().equals(CHECK_BB) && rg_hlsw.getCheckedRadioButtonId() == R.id.rb_hlsw_bb) {
                dto.setSelect("1");
            } else {
                dto.setSelect("0");
            }
        }

        // rg_ys chooses between a low-fat diet and a low-purine diet, matched by exact name.
        for (FoodDTO dto : mFoodBean.getDz_dpl()) {
            if (dto.getName().equals("低脂饮食") && rg_ys.getCheckedRadioButtonId() == R.id.rb_di_dzys) {
                dto.setSelect("1");
            } else if (dto.getName().equals("低嘌呤饮食") && rg_ys.getCheckedRadioButtonId() == R.id.rb_di_dplys) {
                dto.setSelect("1");
            } else {
                dto.setSelect("0");
            }
        }

        // Needs at least three food entries and seven food sub-entries, in check box order.
        mFoodBean.getFood().get(0).setSelect(cb_nlbcj.isChecked() ? "1" : "0");
        mFoodBean.getFood().get(1).setSelect(cb_rqdbf.isChecked() ? "1" : "0");
        mFoodBean.getFood().get(2).setSelect(cb_jc.isChecked() ? "1" : "0");
        mFoodBean.getFood_son().get(0).setSelect(cb_khs.isChecked() ? "1" : "0");
        mFoodBean.getFood_son().get(1).setSelect(cb_ztd.isChecked() ? "1" : "0");
        mFoodBean.getFood_son().get(2).setSelect(cb_syn.isChecked() ? "1" : "0");
        mFoodBean.getFood_son().get(3).setSelect(cb_kbz.isChecked() ? "1" : "0");
        mFoodBean.getFood_son().get(4).setSelect(cb_ng.isChecked() ? "1" : "0");
        mFoodBean.getFood_son().get(5).setSelect(cb_ym.isChecked() ? "1" : "0");
        mFoodBean.getFood_son().get(6).setSelect(cb_kb.isChecked() ? "1" : "0");
        return mFoodBean;
    }


    @Override
    public void showNotDoctorDialog() {
        // The dialog is shown before its texts are set. Confirming closes it and opens the doctor
        // management screen by class name.
        DoubleMenuDialog menuDialog = new DoubleMenuDialog(getActivity());
        menuDialog.show();
        menuDialog.setCancelText(BaseApplication.instance.getApplicationContext().getString(R.string.cancel));
        menuDialog.setSurelText("去添加");
        menuDialog.setTitle("是否提交给医生？");
        menuDialog.setDialogContent("您尚未添加医生\n请添加医生后再提交随访表");
        menuDialog.setClickAgreeListener(new ClickProxy(view -> {
            menuDialog.dismiss();
            Intent doctorManager = new Intent();
            doctorManager.setClassName(getActivity(),
                    "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity");
            startActivity(doctorManager);
        }));
    }

    @Override
    public void showSubmitSuccess(boolean isSubmit) {
        // On true an information dialog is shown. On false, showHintView is called with 32.
        if (isSubmit) {
            OneMenuDialog oneMenuDialog = new OneMenuDialog(getActivity());
            oneMenuDialog.show();
            oneMenuDialog.setDialogContent("医生稍后会为您诊断，诊断后\n会有消息通知您，请您耐心等待。");
            oneMenuDialog.setSurelText("我知道了");
            oneMenuDialog.show();
        } else {
            showHintView(32);
        }
        // Reloads the record in both cases, so the lock state and the fields reflect what was
        // stored.
        presenter.getFollowRecord(1);
    }

    @Override
    public void showFileSuccess(String url) {
        // Opens the PDF viewer with the file url and the current form title.
        Intent intent = new Intent(getActivity(), PDFViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", toolBarLayout.getTitleContent());
        goNext(intent);
    }


    /**
     * This clears all diet controls, then restores the diet selections by matching item names.
     * Nothing is restored when the record has no diet data.
     */
    private void initFoodData(FollowFoodBean mFoodBean) {
        rg_sy.clearCheck();
        rg_hjsw.clearCheck();
        rg_dbzsr.clearCheck();
        rg_rlsr.clearCheck();
        rg_hlsw.clearCheck();
        rg_ys.clearCheck();
        cb_jpr.setChecked(false);
        cb_yx.setChecked(false);
        cb_nyr.setChecked(false);
        cb_sr.setChecked(false);
        cb_db.setChecked(false);
        cb_nn.setChecked(false);
        cb_nlbcj.setChecked(false);
        cb_rqdbf.setChecked(false);
        cb_jc.setChecked(false);
        cb_khs.setChecked(false);
        cb_ztd.setChecked(false);
        cb_syn.setChecked(false);
        cb_kbz.setChecked(false);
        cb_ng.setChecked(false);
        cb_ym.setChecked(false);
        cb_kb.setChecked(false);
        // Without diet data, every control stays cleared.
        if (mFoodBean == null) {
            return;
        }
        // check replaces the previous choice in a group, so if several entries in one list are
        // "1", the last one wins.
        for (FoodDTO dto : mFoodBean.getSy()) {
            if (dto.getName().equals(CHECK_XZ) && dto.getSelect().equals("1")) {
                rg_sy.check(R.id.rb_sy_xz);
            } else if (dto.getName().equals(CHECK_ZJ) && dto.getSelect().equals("1")) {
                rg_sy.check(R.id.rb_sy_zj);
            } else if (dto.getName().equals(CHECK_BB) && dto.getSelect().equals("1")) {
                rg_sy.check(R.id.rb_sy_bb);
            }
        }
        for (FoodDTO dto : mFoodBean.getHjsw()) {
            if (dto.getName().equals(CHECK_XZ) && dto.getSelect().equals("1")) {
                rg_hjsw.check(R.id.rb_hjsw_xz);
            } else if (dto.getName().equals(CHECK_ZJ) && dto.getSelect().equals("1")) {
                rg_hjsw.check(R.id.rb_hjsw_zj);
            } else if (dto.getName().equals(CHECK_BB) && dto.getSelect().equals("1")) {
                rg_hjsw.check(R.id.rb_hjsw_bb);
            }
        }

        for (FoodDTO dto : mFoodBean.getDbzsr()) {
            if (dto.getName().equals(CHECK_XZ) && dto.getSelect().equals("1")) {
                rg_dbzsr.check(R.id.rb_dbzsr_xz);
            } else if (dto.getName().equals(CHECK_ZJ) && dto.getSelect().equals("1")) {
                rg_dbzsr.check(R.id.rb_dbzsr_zj);
            } else if (dto.getName().equals(CHECK_BB) && dto.getSelect().equals("1")) {
                rg_dbzsr.check(R.id.rb_dbzsr_bb);
            }
        }
        // The sub-item boxes are matched by name, so the order of this list does not matter when
        // loading.
        for (FoodDTO dto : mFoodBean.getDbzsr_son()) {
            if (dto.getName().equals("鸡脯肉") && dto.getSelect().equals("1")) {
                cb_jpr.setChecked(true);
            } else if (dto.getName().equals("鱼虾") && dto.getSelect().equals("1")) {
                cb_yx.setChecked(true);
            } else if (dto.getName().equals("牛羊肉") && dto.getSelect().equals("1")) {
                cb_nyr.setChecked(true);
            } else if (dto.getName().equals("瘦肉") && dto.getSelect().equals("1")) {
                cb_sr.setChecked(true);
            } else if (dto.getName().equals("蛋白") && dto.getSelect().equals("1")) {
                cb_db.setChecked(true);
            } else if (dto.getName().equals("牛奶") && dto.getSelect().equals("1")) {
                cb_nn.setChecked(true);
            }
        }

        //饮食热量
        for (FoodDTO dto : mFoodBean.getRlsr()) {
            if (dto.getName().equals(CHECK_ZJ) && dto.getSelect().equals("1")) {
                rg_rlsr.check(R.id.rb_rlsr_zj);
            } else if (dto.getName().equals(CHECK_BB) && dto.getSelect().equals("1")) {
                rg_rlsr.check(R.id.rb_rlsr_bb);
            }
        }

        for (FoodDTO dto : mFoodBean.getHlsw()) {
            if (dto.getName().equals(CHECK_XZ) && dto.getSelect().equals("1")) {
                rg_hlsw.check(R.id.rb_hlsw_xz);
            } else if (dto.getName().equals(CHECK_ZJ) && dto.getSelect().equals("1")) {
                rg_hlsw.check(R.id.rb_hlsw_zj);
            } else if (dto.getName().equals(CHECK_BB) && dto.getSelect().equals("1")) {
                rg_hlsw.check(R.id.rb_hlsw_bb);
            }
        }

        for (FoodDTO dto : mFoodBean.getDz_dpl()) {
            if (dto.getName().equals("低脂饮食") && dto.getSelect().equals("1")) {
                rg_ys.check(R.id.rb_di_dzys);
            } else if (dto.getName().equals("低嘌呤饮食") && dto.getSelect().equals("1")) {
                rg_ys.check(R.id.rb_di_dplys);
            }
        }

        // Food supplements, matched by name: energy supplement, whey protein powder and extra
        // meal.
        for (FoodDTO dto : mFoodBean.getFood()) {
            if (dto.getName().equals("能量补充剂") && dto.getSelect().equals("1")) {
                cb_nlbcj.setChecked(true);
            } else if (dto.getName().equals("乳清蛋白粉") && dto.getSelect().equals("1")) {
                cb_rqdbf.setChecked(true);
            } else if (dto.getName().equals("加餐") && dto.getSelect().equals("1")) {
                cb_jc.setChecked(true);
            }
        }
        // Snack items, each matched by exact name to its check box.
        for (FoodDTO dto : mFoodBean.getFood_son()) {
            if (dto.getName().equals("烤红薯") && dto.getSelect().equals("1")) {
                cb_khs.setChecked(true);
            } else if (dto.getName().equals("蒸土豆") && dto.getSelect().equals("1")) {
                cb_ztd.setChecked(true);
            } else if (dto.getName().equals("山药泥") && dto.getSelect().equals("1")) {
                cb_syn.setChecked(true);
            } else if (dto.getName().equals("烤包子") && dto.getSelect().equals("1")) {
                cb_kbz.setChecked(true);
            } else if (dto.getName().equals("南瓜") && dto.getSelect().equals("1")) {
                cb_ng.setChecked(true);
            } else if (dto.getName().equals("玉米") && dto.getSelect().equals("1")) {
                cb_ym.setChecked(true);
            } else if (dto.getName().equals("烤饼") && dto.getSelect().equals("1")) {
                cb_kb.setChecked(true);
            }
        }
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 666 with a result intent is handled. type is the slot index of the
        // medication group to update.
        if (requestCode == 666 && data != null) {
            String result = data.getStringExtra("result");
            int type = data.getIntExtra("type", -1);
            if (!TextUtils.isEmpty(result)) {
                // The result string is a JSON array of CurrentMedicineBean, parsed by the shared
                // Gson helper.
                List<CurrentMedicineBean> medicineBeans = GsonConvertUtil.getInstance().strConvertArray(CurrentMedicineBean.class, result);
                FollowMedBean medBean = mMedAdapter.getData().get(type);
                //构建数据
                for (int i = 0; i < medBean.getMedicalBeans().size(); i++) {
                    for (int j = 0; j < medicineBeans.size(); j++) {
                        //直接替换数据
                        if (j == i) {
                            CurrentMedicineBean bean = medicineBeans.get(j);
                            FollowListBean medBeanBean = medBean.getMedicalBeans().get(i);
                            medBeanBean.setName(bean.getMname());
                            // total becomes the count of use_detail entries, and num comes from
                            // the first entry, so each medicine needs at least one.
                            medBeanBean.setTotal(bean.getUse_detail().size() + "");
                            medBeanBean.setNum(bean.getUse_detail().get(0).getUse_number());
                            medBeanBean.setPrec_id(bean.getPrescription_id());
                        }
                    }
                }
                // The updated group is put back at the same slot and the list is redrawn.
                mMedAdapter.setData(type, medBean);
                mMedAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Opens the submit dialog. "Save only" saves with no doctor ids, and confirm asks the
     * presenter for the user's doctors with the flag true.
     */
    public void showSaveSuccess(String userName) {
        DoubleMenuTitleDialog menuDialog = new DoubleMenuTitleDialog(getActivity());
        menuDialog.show();
        menuDialog.setCancelText("仅保存");
        menuDialog.setSurelText("确定");
        menuDialog.setTitleContent("是否提交给医生？");
        menuDialog.setDialogContent("诊疗要求准确的腹膜透析结果，请您\n仔细核对！");
        menuDialog.setClickDisagreeListener(view -> {
            List<String> synDoctorIds = new ArrayList<>();
            presenter.saveFollowData(null);
            menuDialog.cancel();
        });

        menuDialog.setClickAgreeListener(new ClickProxy(view -> {
            presenter.mineDoctors(true);
            menuDialog.cancel();
        }));
    }

    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> listDatas, boolean isSaveSyn) {
        // A single dialog is created and reused. The confirm listener is attached only when the
        // dialog is being opened.
        if (doctorDialog == null) {
            doctorDialog = new SelectInspectionDoctorDialog(getActivity());
        }
        if (!doctorDialog.isShowing()) {
            doctorDialog.show();

            doctorDialog.setClickAgreeListener(view -> {
                List<DoctorInfoBean> uncheckedList = new ArrayList<>();
                // Takes the dialog's current list, with the user's selections, and keeps it in
                // allInfoBeans.
                allInfoBeans = doctorDialog.getInfoBeans();
                for (DoctorInfoBean bean : allInfoBeans) {
                    if (bean.isSelected())
                        uncheckedList.add(bean);
                }
                // With nothing selected, a hint is shown and the dialog stays open.
                if (uncheckedList.size() == 0) {
                    showTextHint("请选择医生");
                    return;
                }
                // The friend ids of the selected doctors are passed to saveFollowData, then the
                // dialog closes.
                List<String> synDoctorIds = new ArrayList<>();
                for (DoctorInfoBean bean : uncheckedList) {
                    synDoctorIds.add(bean.getFriend_id());
                }
                presenter.saveFollowData(synDoctorIds);
                doctorDialog.cancel();
            });
        }
        // Refreshes the dialog list on every call, even when the dialog is already showing.
        doctorDialog.setInfoBeans(listDatas);
    }

    /**
     * Public entry point that opens the same submit dialog as the toolbar menu, without the
     * doctor-id check.
     */
    public void saveData() {
        showSaveSuccess("");
    }
}
