/*
 * Displays one dated follow-up record for the logged-in patient and lets the patient edit and
 * submit it until a doctor has processed it. FollowUpPresenter3 delivers a FollowBaseBean3 through
 * showFollowData, which fills the list sections, photo strip, plan, the eight medication slots and
 * the diet radio groups and checkboxes. When the presenter saves, it reads the form back through
 * the FollowUpView3 getters, which write the current widget state into the same nested beans held
 * by mBaseData, so those getters expect showFollowData to have run first. Whether doctor_id is
 * empty decides editable or read-only mode for the toolbar, the photo buttons and every adapter.
 * Date changes from the calendar set mDateStr and reload through getFollowRecord(1), and a
 * successful submit reloads the same way.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.FollowPicAdapter;
import com.valroza.quasarpatientproject.adapter.FolowListAdapter;
import com.valroza.quasarpatientproject.adapter.FolowTxfaAdapter;
import com.valroza.quasarpatientproject.adapter.FolowUpInspAdapter;
import com.valroza.quasarpatientproject.adapter.FolowUpMedAdapter;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.FZJCBean;
import com.valroza.quasarpatientproject.bean.FollowBaseBean3;
import com.valroza.quasarpatientproject.bean.FollowCalendarBean;
import com.valroza.quasarpatientproject.bean.FollowFoodBean;
import com.valroza.quasarpatientproject.bean.FollowListBean;
import com.valroza.quasarpatientproject.bean.FollowMedBean;
import com.valroza.quasarpatientproject.bean.FoodDTO;
import com.valroza.quasarpatientproject.bean.MedicalRecordBean;
import com.valroza.quasarpatientproject.bean.OptionBean;
import com.valroza.quasarpatientproject.bean.PhotoBean;
import com.valroza.quasarpatientproject.bean.TxfaBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.presenter.FollowUpPresenter3;
import com.valroza.quasarpatientproject.view.FollowUpView3;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.LineTextView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.quasarpatientproject.widget.webview.ItemDataViewHeight;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Activity backing the follow-up form. It plays the FollowUpView3 role for its presenter and
 * relies on BaseUploadFileActivity for the photo picker and the toast and hint helpers.
 */
public class FollowUpRecordsActivity3 extends BaseUploadFileActivity implements FollowUpView3 {

    /**
     * Option names matched against FoodDTO.getName() in the three-choice diet groups, both when
     * filling radio buttons and when writing the selection back.
     */
    private final static String CHECK_XZ = "限制";
    private final static String CHECK_ZJ = "增加";
    private final static String CHECK_BB = "不变";

    /**
     * Each adapter below is created once in the init methods and reused for every record shown. As
     * a result, showFollowData must reset its input mode and click handlers each time.
     */
    private FolowUpInspAdapter mInspAdapter;
    private FolowUpMedAdapter mMedAdapter;
    private FolowTxfaAdapter mTxfaAdapter;
    /**
     * Both use FolowListAdapter: mListAdapter drives rv_list, and mTgjcAdapter drives the
     * physical-exam list rv_content_tgjc.
     */
    private FolowListAdapter mListAdapter, mTgjcAdapter;
    private FollowPicAdapter mPicAdapter;
    private FollowUpPresenter3 presenter;
    /**
     * Last record received from the presenter and null until the first showFollowData.
     * getFzjcData, getTxfaData and getFollowFoodBean change its nested objects in place.
     */
    private FollowBaseBean3 mBaseData;
    /**
     * mDateStr holds the date the next getFollowRecord(1) uses. It comes from the INTENT_DATE
     * extra or today's date, and is later replaced by the record's own record_date or a calendar
     * pick.
     */
    private String mDateStr, mHospitalStr;
    private TextToolBarLayout toolBarLayout;
    private ItemDataView itemName, itemNo;
    private EditText itemTxbfz, itemCzwt, itemQtfa;
    private EditText itemTxfa;
    /**
     * Text rows for the auxiliary exam fields and the plan note. Their right-hand text is read
     * back in getFzjcData and getTxfaData.
     */
    private ItemDataViewHeight itemFzjcXp, itemFzjcXxbl, itemFzjcqt, item_tzfa_bz;
    private TextView tvDate, tvPicCount;
    private LineTextView tv_dplys;
    private WidgetCalendarView calendarView;
    private LinearLayout calendarContainer, scrollView, view_med;
    private View calendarBgView;
    private RecyclerView recyclerViewList, recyclerViewMed, recyclerViewInsp, recyclerViewFzjc, recyclerViewTxfa, recyclerViewTgjc;
    /**
     * patientId comes from the stored user, not from the intent; patientName and patientType come
     * from intent extras and are null when absent.
     */
    private String patientId, patientName, patientType, intentType;
    /**
     * 当前日历的选中年月
     */
    private String cYears, cMonth, cMaxDays;
    //饮食情况
    private RadioGroup rg_sy, rg_hjsw, rg_dbzsr, rg_rlsr, rg_hlsw, rg_ys;
    /**
     * The order of these checkboxes matters: getFollowFoodBean writes them into dbzsr_son, food
     * and food_son by fixed list index.
     */
    private CheckBox cb_jpr, cb_yx, cb_nyr, cb_sr, cb_db, cb_nn, cb_nlbcj, cb_rqdbf,
            cb_jc, cb_khs, cb_ztd, cb_syn, cb_kbz, cb_ng, cb_ym, cb_kb;

    /**
     * Created lazily on the first doctor list and reused afterwards, so its selection listener is
     * attached only when it opens from hidden.
     */
    private SelectInspectionDoctorDialog doctorDialog;

    //放射检查
    private List<InspectionFileUploadBean> picBeans;

    /**
     * Replaced by the dialog's current list each time the doctor selection is confirmed.
     */
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();

    /**
     * One debounced handler for four views: the date label toggles the calendar, and the two
     * arrows call getFollowRecord with codes 2 and 3 rather than the 1 used for a plain date load.
     */
    private ClickProxy onClick = new ClickProxy((v) -> {
        if (v.getId() == R.id.tv_date) {
            showCalender();
        } else if (R.id.iv_last == v.getId()) {
            presenter.getFollowRecord(2);
        } else if (R.id.iv_next == v.getId()) {
            presenter.getFollowRecord(3);
        } else if (R.id.view_download == v.getId()) {
            // Asks the presenter for the record file; the result comes back through
            // showFileSuccess, which opens it in the PDF viewer.
            presenter.getFollowFile();
        }
    });

    /**
     * Creates the presenter, attaches this activity as its view and registers it with the base
     * class through initPresenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FollowUpPresenter3();
        presenter.setView(this);
        initPresenter(presenter);
    }

    @Override
    protected int initView() {
        return R.layout.activity_follow_up_records3;
    }

    @Override
    protected void initDataLocal() {
        // View lookup must come first, because every later step here uses the found views.
        initViewId();
        // picBeans must exist before initInspAdapter, which passes this same list to
        // FollowPicAdapter. refreshPicList and showFollowData later change it in place rather than
        // replacing it.
        picBeans = new ArrayList<>();
        presenter = new FollowUpPresenter3();
        presenter.setView(this);
        getIntent().getStringExtra("matchData");
        patientId = DBManager.getInstance().getUserInfo().getUserId();
        patientName = getIntent().getStringExtra("patient_name");
        patientType = getIntent().getStringExtra("patient_type");
        mDateStr = getIntent().getStringExtra("INTENT_DATE");
        // Falls back to today's date when the caller passed no INTENT_DATE or an empty one.
        if (TextUtils.isEmpty(mDateStr))
            mDateStr = DateUtil.getCurrentDate();
        mHospitalStr = "示例医疗中心";
        // Code 1 loads the record for mDateStr; its data reaches showFollowData.
        presenter.getFollowRecord(1);
        toolBarLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                clickReturn();
            }

            @Override
            public void onMenuTextClick() {
                // Saving is offered only while doctor_id is empty. Nothing happens until
                // showFollowData has set mBaseData, which getFollowBaseBean returns directly.
                if (null == getFollowBaseBean())
                    return;
                // An empty doctor_id means the record is still editable, so the save or submit
                // dialog opens; otherwise only the read-only hint is shown.
                if (TextUtils.isEmpty(getFollowBaseBean().getDoctor_id()))
                    showSaveSuccess("");
                else
                    showTextHint("医生已处置您的随访记录，不可修改");
            }
        });

        // isClick is true when a day is tapped: the calendar hides and that date's record is
        // requested. A false value reports a month change, which only stores the month and fetches
        // that month's markers.
        calendarView.setChangeListener((years, month, day, maxDays, isClick) -> {
            if (isClick) {
                startHideCalendarAnim(calendarContainer);
                calendarChange(years, month, day, maxDays, true);
                calendarContainer.setSelected(true);
            } else {
                calendarChange(years, month, day, maxDays, false);
            }
        });
        initListAdapter();
        initInspAdapter();
        initMedAdapter();

        // Wires the collapse buttons last; they capture the section views found inside initViewZd.
        initViewZd();

    }

    /**
     * Wires ten section headers. Each toggles its section between VISIBLE and GONE and swaps the
     * arrow: search_icon_down1 when collapsed, search_icon_right1 when expanded. A section that is
     * INVISIBLE counts as hidden and is shown on the next tap.
     */
    private void initViewZd() {
        LinearLayout viewtxbfz = findViewById(R.id.view_txbfz);
        LinearLayout viewczwt = findViewById(R.id.view_czwt);
        LinearLayout viewFzjc = findViewById(R.id.view_fzjc);
        LinearLayout viewYyf = findViewById(R.id.view_yyfa);
        LinearLayout viewTxfa = findViewById(R.id.view_txfa);
        LinearLayout viewYsfa = findViewById(R.id.view_ysfa);
        LinearLayout viewqtfa = findViewById(R.id.view_qtfa);
        LinearLayout viewHyxm = findViewById(R.id.view_hyxm);
        ImageView iv_explan_jbxx = findViewById(R.id.iv_explan_jbxx);
        ImageView iv_explan_tgjc = findViewById(R.id.iv_explan_tgjc);
        ImageView iv_explan_txbfz = findViewById(R.id.iv_explan_txbfz);
        ImageView iv_explan_czwt = findViewById(R.id.iv_explan_czwt);
        ImageView iv_explan_hyxm = findViewById(R.id.iv_explan_hyxm);
        ImageView iv_explan_fzjc = findViewById(R.id.iv_explan_fzjc);
        ImageView iv_explan_yyfa = findViewById(R.id.iv_explan_yyfa);
        ImageView iv_explan_txfa = findViewById(R.id.iv_explan_txfa);
        ImageView iv_explan_ysfa = findViewById(R.id.iv_explan_ysfa);
        ImageView iv_explan_qtfa = findViewById(R.id.iv_explan_qtfa);
        findViewById(R.id.btn_fold_jbxx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewList.getVisibility() == View.VISIBLE) {
                    recyclerViewList.setVisibility(View.GONE);
                    iv_explan_jbxx.setImageResource(R.mipmap.search_icon_down1);
                } else {
                    recyclerViewList.setVisibility(View.VISIBLE);
                    iv_explan_jbxx.setImageResource(R.mipmap.search_icon_right1);
                }
            }
        });
        findViewById(R.id.btn_fold_tgjc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewTgjc.getVisibility() == View.VISIBLE) {
                    recyclerViewTgjc.setVisibility(View.GONE);
                    iv_explan_tgjc.setImageResource(R.mipmap.search_icon_down1);
                } else {
                    recyclerViewTgjc.setVisibility(View.VISIBLE);
                    iv_explan_tgjc.setImageResource(R.mipmap.search_icon_right1);
                }
            }
        });
        findViewById(R.id.btn_fold_txbfz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewtxbfz.getVisibility() == View.VISIBLE) {
                    viewtxbfz.setVisibility(View.GONE);
                    iv_explan_txbfz.setImageResource(R.mipmap.search_icon_down1);
                } else {
                    viewtxbfz.setVisibility(View.VISIBLE);
                    iv_explan_txbfz.setImageResource(R.mipmap.search_icon_right1);
                }
            }
        });
        findViewById(R.id.btn_fold_czwt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewczwt.getVisibility() == View.VISIBLE) {
                    viewczwt.setVisibility(View.GONE);
                    iv_explan_czwt.setImageResource(R.mipmap.search_icon_down1);
                } else {
                    viewczwt.setVisibility(View.VISIBLE);
                    iv_explan_czwt.setImageResource(R.mipmap.search_icon_right1);
                }
            }
        });
        findViewById(R.id.btn_fold_hyxm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHyxm.getVisibility() == View.VISIBLE) {
                    viewHyxm.setVisibility(View.GONE);
                    iv_explan_hyxm.setImageResource(R.mipmap.search_icon_down1);
                } else {
                    viewHyxm.setVisibility(View.VISIBLE);
                    iv_explan_hyxm.setImageResource(R.mipmap.search_icon_right1);
                }
            }
        });
        findViewById(R.id.btn_fold_fzjc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewFzjc.getVisibility() == View.VISIBLE) {
                    viewFzjc.setVisibility(View.GONE);
                    iv_explan_fzjc.setImageResource(R.mipmap.search_icon_down1);
                } else {
                    viewFzjc.setVisibility(View.VISIBLE);
                    iv_explan_fzjc.setImageResource(R.mipmap.search_icon_right1);
                }
            }
        });
        findViewById(R.id.btn_fold_yyfa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewYyf.getVisibility() == View.VISIBLE) {
                    viewYyf.setVisibility(View.GONE);
                    iv_explan_yyfa.setImageResource(R.mipmap.search_icon_down1);
                } else {
                    viewYyf.setVisibility(View.VISIBLE);
                    iv_explan_yyfa.setImageResource(R.mipmap.search_icon_right1);
                }
            }
        });
        findViewById(R.id.btn_fold_txfa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plan note row item_tzfa_bz is toggled together with the plan block, so both
                // collapse and expand as one section.
                if (viewTxfa.getVisibility() == View.VISIBLE) {
                    viewTxfa.setVisibility(View.GONE);
                    item_tzfa_bz.setVisibility(View.GONE);
                    iv_explan_txfa.setImageResource(R.mipmap.search_icon_down1);
                } else {
                    viewTxfa.setVisibility(View.VISIBLE);
                    item_tzfa_bz.setVisibility(View.VISIBLE);
                    iv_explan_txfa.setImageResource(R.mipmap.search_icon_right1);
                }
            }
        });
        findViewById(R.id.btn_fold_ysfa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewYsfa.getVisibility() == View.VISIBLE) {
                    viewYsfa.setVisibility(View.GONE);
                    iv_explan_ysfa.setImageResource(R.mipmap.search_icon_down1);
                } else {
                    viewYsfa.setVisibility(View.VISIBLE);
                    iv_explan_ysfa.setImageResource(R.mipmap.search_icon_right1);
                }
            }
        });
        findViewById(R.id.btn_fold_qtfa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewqtfa.getVisibility() == View.VISIBLE) {
                    viewqtfa.setVisibility(View.GONE);
                    iv_explan_qtfa.setImageResource(R.mipmap.search_icon_down1);
                } else {
                    viewqtfa.setVisibility(View.VISIBLE);
                    iv_explan_qtfa.setImageResource(R.mipmap.search_icon_right1);
                }
            }
        });
    }

    /**
     * Opens the same save or submit dialog as the toolbar text, but without the doctor_id check
     * the toolbar does.
     */
    public void saveHla() {
        showSaveSuccess("");
    }

    /**
     * Finds the views this activity keeps as fields and attaches the listeners that don't depend
     * on record data.
     */
    private void initViewId() {
        toolBarLayout = findViewById(R.id.toolbar);
        view_med = findViewById(R.id.view_med2);
        recyclerViewList = findViewById(R.id.rv_list);
        recyclerViewInsp = findViewById(R.id.rv_content);
        recyclerViewTgjc = findViewById(R.id.rv_content_tgjc);
        recyclerViewMed = findViewById(R.id.rv_content1);
        recyclerViewFzjc = findViewById(R.id.rv_fzjc_pic);
        recyclerViewTxfa = findViewById(R.id.rv_txfa);
        itemName = findViewById(R.id.item_name);
        itemNo = findViewById(R.id.item_num);
        itemTxbfz = findViewById(R.id.item_txbfz);
        itemCzwt = findViewById(R.id.item_czwt);
        itemQtfa = findViewById(R.id.item_qtfa);
        scrollView = findViewById(R.id.scrollView);
        itemFzjcXp = findViewById(R.id.item_fzjc_xp);
        itemFzjcXxbl = findViewById(R.id.item_fzjc_xxbl);
        itemFzjcqt = findViewById(R.id.item_fzjc_qt);
        item_tzfa_bz = findViewById(R.id.item_tzfa_bz);
        itemTxfa = findViewById(R.id.edt_txfa);
        tvDate = findViewById(R.id.tv_date);
        tv_dplys = findViewById(R.id.tv_dplys);
        tvPicCount = findViewById(R.id.tv_pic_count);
        calendarContainer = findViewById(R.id.calendar_layout);
        calendarView = findViewById(R.id.calendar_view);
        calendarBgView = findViewById(R.id.calendar_back_view);
        // Tapping the dimmed background calls showCalender, which closes the calendar because it
        // is open at that moment.
        calendarBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalender();
            }
        });
        rg_sy = findViewById(R.id.rg_sy);
        rg_hlsw = findViewById(R.id.rg_hlsw);
        rg_dbzsr = findViewById(R.id.rg_dbzsr);
        rg_rlsr = findViewById(R.id.rg_rlsr);
        rg_hjsw = findViewById(R.id.rg_hjsw);
        rg_ys = findViewById(R.id.rg_ys);
        cb_jpr = findViewById(R.id.cb_jpr);
        cb_yx = findViewById(R.id.cb_yx);
        cb_nyr = findViewById(R.id.cb_nyr);
        cb_sr = findViewById(R.id.cb_sr);
        cb_db = findViewById(R.id.cb_db);
        cb_nn = findViewById(R.id.cb_nn);
        cb_nlbcj = findViewById(R.id.cb_nlbcj);
        cb_rqdbf = findViewById(R.id.cb_rqdbf);
        cb_jc = findViewById(R.id.cb_jc);
        cb_khs = findViewById(R.id.cb_khs);
        cb_ztd = findViewById(R.id.cb_ztd);
        cb_syn = findViewById(R.id.cb_syn);
        cb_kbz = findViewById(R.id.cb_kbz);
        cb_ng = findViewById(R.id.cb_ng);
        cb_ym = findViewById(R.id.cb_ym);
        cb_kb = findViewById(R.id.cb_kb);
        tvDate.setOnClickListener(onClick);
        findViewById(R.id.iv_last).setOnClickListener(onClick);
        findViewById(R.id.iv_next).setOnClickListener(onClick);
        findViewById(R.id.view_download).setOnClickListener(onClick);
        tvDate.setOnClickListener(onClick);
        // Labels for the two calendar marker kinds; tag string and tag name are set empty.
        calendarView.setNormalName("未诊断");
        calendarView.setUnNormalName("已诊断");
        calendarView.setTagStr("");
        calendarView.setTagName("");
        // Adding photos works only after a record has loaded and while doctor_id is empty. The
        // picker limit is 9 minus the photos already shown, so with 3 shown at most 6 more can be
        // picked and the total stays at nine.
        findViewById(R.id.iv_add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == getFollowBaseBean())
                    return;
                if (TextUtils.isEmpty(getFollowBaseBean().getDoctor_id())){
                    showSelectPhotoDialog(FollowUpRecordsActivity3.this, 9 - mPicAdapter.getData().size());
                } else
                    showTextHint("医生已处置您的随访记录，不可修改");
            }
        });
        //低脂/低嘌呤饮食的选择进行判断
        rg_ys.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // The low-fat choice shows the text_follow hint, and any other choice clears it.
                // RadioGroup.clearCheck in initFoodData also calls this listener with id -1, which
                // clears the hint before the record's diet is applied.
                if (id == R.id.rb_di_dzys) {
                    tv_dplys.setText(getString(R.string.text_follow));
                } else {
                    tv_dplys.setText("");
                }
            }
        });

    }

    /**
     * 随访列表初始化
     */
    private void initListAdapter() {
        // Single-column list for the FollowListBean rows. Its item-child handler here opens the
        // option picker, and showFollowData replaces that handler on every record.
        mListAdapter = new FolowListAdapter();
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewList.setAdapter(mListAdapter);
        //点击选项进行选择
        mListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Builds the dialog entries from the row's options in their stored order, so the
                // dialog shows the same sequence as getOptions().
                List<String> stringList = new ArrayList<>();
                FollowListBean followListBean = mListAdapter.getData().get(position);
                for (OptionBean optionBean : followListBean.getOptions()) {
                    stringList.add(optionBean.getName());
                }
                showStageSelectDialog(followListBean, stringList, position);
            }
        });
    }

    /**
     * 选择随访状态
     *
     * @param position
     * @param stringList
     */
    private void showStageSelectDialog(FollowListBean followListBean, List<String> stringList, int position) {
        // The dialog is shown before its title and entries are set. On confirm, the picked
        // option's name is written into the bean's value, the whole list is redrawn and the dialog
        // is cancelled.
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(FollowUpRecordsActivity3.this);
        singleSelectDialog.show();
        singleSelectDialog.setTitleContent("选择健康状况");
        singleSelectDialog.setDatas(stringList);
        singleSelectDialog.setClickSureListener((pos, name) -> {
            // followListBean is the adapter's own item, so the new value is already part of what
            // getListData returns to the presenter.
            followListBean.setValue(name);
            mListAdapter.notifyDataSetChanged();
            singleSelectDialog.cancel();
        });
    }

    /**
     * 检查列表初始化
     */
    private void initInspAdapter() {
        // The physical-exam list uses the same adapter type as the base list but gets its own
        // instance and data.
        mTgjcAdapter = new FolowListAdapter();
        recyclerViewTgjc.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTgjc.setAdapter(mTgjcAdapter);

        mInspAdapter = new FolowUpInspAdapter();
        recyclerViewInsp.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewInsp.setAdapter(mInspAdapter);

        // The horizontal photo strip is backed by picBeans. Each change to that list needs
        // notifyDataSetChanged and a refresh of the "(n/9)" counter, as done in refreshPicList and
        // the delete handler.
        mPicAdapter = new FollowPicAdapter(picBeans);
        recyclerViewFzjc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewFzjc.setAdapter(mPicAdapter);
        mPicAdapter.setItemClickListener(new FollowPicAdapter.ItemClickListener() {
            @Override
            public void onItemClick(List<InspectionFileUploadBean> dataList, int position) {
                // Opens the full-screen browser on the tapped photo. The whole list goes along as
                // JSON with the start position and fromType 4.
                Intent intent = new Intent(FollowUpRecordsActivity3.this, PicBrowserActivity.class);
                intent.putExtra("fromType", 4);
                intent.putExtra("PIC_DEFAULT_POSITION", position);
                intent.putExtra("PIC_DATA", GsonConvertUtil.getInstance().beanConvertJson(dataList));
                goNext(intent);
            }

            @Override
            public void onItemDeleteClick(List<InspectionFileUploadBean> dataList, int position) {
                // Removes from picBeans, the list given to the adapter, and then updates the
                // counter. For example, deleting one of 4 photos shows 3 of 9. Deleting is refused
                // once a doctor has processed the record.
                if (TextUtils.isEmpty(getFollowBaseBean().getDoctor_id())){
                    picBeans.remove(position);
                    mPicAdapter.notifyDataSetChanged();
                    tvPicCount.setText(String.format("请上传照片(%s/9)", picBeans.size()));
                } else
                    showTextHint("医生已处置您的随访记录，不可修改");
            }
        });

        mTxfaAdapter = new FolowTxfaAdapter();
        recyclerViewTxfa.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTxfa.setAdapter(mTxfaAdapter);
    }

    /**
     * 本人用药初始化适配器
     */
    private void initMedAdapter() {
        // The medication groups are only shown here. Tapping any medicine child, in either mode,
        // shows the read-only hint.
        mMedAdapter = new FolowUpMedAdapter();
        recyclerViewMed.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewMed.setAdapter(mMedAdapter);
        mMedAdapter.setOnMedicineChildClick(new FolowUpMedAdapter.OnMedicineChildClickListener() {
            @Override
            public void showMedicineInfo(int groupPos, int childPos, FollowListBean bean) {
                showTextHint("医生已处置您的随访记录，不可修改");
            }
        });
    }

    /**
     * 假数据
     */
    private List<MedicalRecordBean> getList(int num) {
        // Returns num default-constructed beans; a num of zero or less gives an empty list.
        List<MedicalRecordBean> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            MedicalRecordBean medicalRecordBean = new MedicalRecordBean();
            list.add(medicalRecordBean);
        }
        return list;
    }

    /**
     * patient_type extra from the starting intent, or null when it wasn't passed.
     */
    public String getPatientType() {
        return patientType;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    /**
     * Current text of the other-plan field, read at save time.
     */
    @Override
    public String getQtfa() {
        return itemQtfa.getText().toString();
    }

    /**
     * Appends the given files after the photos already shown. Each element must be an
     * InspectionFileUploadBean, or the cast throws ClassCastException. The existing entries are
     * copied first, so they survive even when getData() is the picBeans list that refreshPicList
     * clears.
     */
    @Override
    public <T extends BaseFileUploadBean> void showSelectFile(List<T> fileList) {
        List<InspectionFileUploadBean> list = new ArrayList<>();
        list.addAll(mPicAdapter.getData());
        for (T t : fileList) {
            list.add((InspectionFileUploadBean) t);
        }
        refreshPicList(list);
        // Scrolls to the last photo; with 2 shown and 3 added the list holds 5, so the target is
        // position 4.
        recyclerViewFzjc.smoothScrollToPosition(list.size() - 1);
    }

    /**
     * Replaces the contents of picBeans in place so the adapter keeps the same list object, then
     * redraws the strip and the "(n/9)" counter.
     */
    public void refreshPicList(List<InspectionFileUploadBean> list) {
        picBeans.clear();
        picBeans.addAll(list);
        mPicAdapter.notifyDataSetChanged();
        tvPicCount.setText(String.format("请上传照片(%s/9)", picBeans.size()));
    }

    /**
     * Fills every section from the record. It then picks editable or read-only mode from
     * doctor_id, resetting each adapter's input mode and click handler because the adapters
     * persist across records.
     */
    @Override
    public void showFollowData(FollowBaseBean3 data) {
        // Stored first, because the getters and the toolbar and photo guards read the record
        // through getFollowBaseBean.
        mBaseData = data;
        // The record's own date replaces the requested one, and the label shows it.
        mDateStr = data.getRecord_date();
        tvDate.setText(mDateStr);
        toolBarLayout.setTitleContent("随访记录");
        itemQtfa.setText(data.getQtfa());
        itemName.setRightText(data.getReal_name());
        // Passes whether a doctor has processed the record (non-empty doctor_id) to the number row
        // before setting its text; the auxiliary exam rows below do the same.
        itemNo.setRightTextType(!TextUtils.isEmpty(data.getDoctor_id()));
        itemNo.setRightText(data.getNum());
        mListAdapter.setList(data.getDfDialyses());
        // These setCanInput(true) calls are overridden further down when doctor_id is set.
        mListAdapter.setCanInput(true);
        mInspAdapter.setList(data.getDfInspes());
        mInspAdapter.setCanInput(true);
        mTgjcAdapter.setList(data.getPhysicalExamin());
        mTgjcAdapter.setCanInput(true);
        itemTxbfz.setText(data.getTxbfz());
        itemCzwt.setText(data.getCzwn());

        TxfaBean txfa = data.getTxfa();
        // When the record has no plan, the plan list and note are left as they were and are not
        // cleared.
        if (null != txfa) {
            mTxfaAdapter.setList(txfa.getPlan());
            mTxfaAdapter.setCanInput(true);
            item_tzfa_bz.setRightText(txfa.getExplain());
        }

        FZJCBean fzjc = data.getAuxiliaryExamin();
        itemFzjcXp.setRightTextType(!TextUtils.isEmpty(data.getDoctor_id()));
        itemFzjcXxbl.setRightTextType(!TextUtils.isEmpty(data.getDoctor_id()));
        itemFzjcqt.setRightTextType(!TextUtils.isEmpty(data.getDoctor_id()));
        itemFzjcXp.setRightText(fzjc.getFzjc_xp());
        itemFzjcXxbl.setRightText(fzjc.getFzjc_xpbl());
        itemFzjcqt.setRightText(fzjc.getFzjc_qt());
        // Rebuilds the photo list from the record's URLs only; each bean gets a url and no
        // localPath. A null or empty picture list leaves the strip empty with a count of 0/9.
        picBeans.clear();
        if (null != fzjc.getPicture() && fzjc.getPicture().size() > 0) {
            for (String url : fzjc.getPicture()) {
                InspectionFileUploadBean file = new InspectionFileUploadBean();
                file.setUrl(url);
                picBeans.add(file);
            }
        }

        mPicAdapter.notifyDataSetChanged();
        tvPicCount.setText(String.format("请上传照片(%s/9)", picBeans.size()));

        // Groups the medication rows by group name, which Collectors.groupingBy requires to be
        // non-null. Rows that share a name end up in one FollowMedBean.
        Map<String, List<FollowListBean>> map = data.getDfPrecs().stream().collect(Collectors.groupingBy((bean) -> bean.getGroup()));
        List<FollowMedBean> beanList = new ArrayList<>();
        // Eight placeholders, slots 0 to 7, so every fixed group has a row even when the record
        // has no medicine for it.
        for (int i = 0; i <= 7; i++) {
            beanList.add(new FollowMedBean());
        }
        // Each named group goes into its fixed slot; for example, the group named 补钾 replaces
        // placeholder 2. A group whose name matches none of the eight is dropped, and unmatched
        // slots keep their empty placeholder.
        map.forEach((name, itemList) -> {
            FollowMedBean medBean = new FollowMedBean();
            medBean.setName(name);
            medBean.setMedicalBeans(itemList);
            if (medBean.getName().equals("纠正贫血")) {
                beanList.set(0, medBean);
            }
            if (medBean.getName().equals("活性维生素D")) {
                beanList.set(1, medBean);
            }
            if (medBean.getName().equals("补钾")) {
                beanList.set(2, medBean);
            }
            if (medBean.getName().equals("拟钙剂")) {
                beanList.set(3, medBean);
            }
            if (medBean.getName().equals("磷结合剂")) {
                beanList.set(4, medBean);
            }
            if (medBean.getName().equals("降压药")) {
                beanList.set(5, medBean);
            }
            if (medBean.getName().equals("降糖药")) {
                beanList.set(6, medBean);
            }
            if (medBean.getName().equals("其他")) {
                beanList.set(7, medBean);
            }
        });
        mMedAdapter.setList(beanList);
        // Loads the diet selections after clearing any from the previous record.
        initFoodData(data.getDfDiet());
        // The view_med2 block is visible only for a processed record.
        if (!TextUtils.isEmpty(data.getDoctor_id())) {
            view_med.setVisibility(View.VISIBLE);
        } else {
            view_med.setVisibility(View.GONE);
        }
        // Read-only mode: each adapter stops accepting input, and a child tap shows the read-only
        // hint. The one exception is a tap on an inspection row's name, which still opens its item
        // line screen.
        if (!TextUtils.isEmpty(data.getDoctor_id())) {
            mListAdapter.setCanInput(false);
            mListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    showTextHint("医生已处置您的随访记录，不可修改");
                }
            });
            mTgjcAdapter.setCanInput(false);
            mTgjcAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    showTextHint("医生已处置您的随访记录，不可修改");
                }
            });
            mInspAdapter.setCanInput(false);
            mInspAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId()==R.id.item_name) {
                        // Passes the tapped inspection's name and dose. The Intent is built
                        // against the application instance and carries FLAG_ACTIVITY_NEW_TASK.
                        Intent intent = new Intent(BaseApplication.instance, FollowInspectionItemLineActivity.class);
                        intent.putExtra("INSPECTION_TITLE", mInspAdapter.getItem(position).getName());
                        intent.putExtra("INSPECTION_DOSE", mInspAdapter.getItem(position).getDose());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        goNext(intent);
                    }else{
                        showTextHint("医生已处置您的随访记录，不可修改");
                    }
                }
            });
            mTxfaAdapter.setCanInput(false);
            mTxfaAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    showTextHint("医生已处置您的随访记录，不可修改");
                }
            });


        } else {
            // Editable mode puts back the option-picker handler for the base list. This replaces a
            // read-only handler left from a processed record shown earlier.
            mListAdapter.setCanInput(true);
            mListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                List<String> stringList = new ArrayList<>();
                FollowListBean followListBean = mListAdapter.getData().get(position);
                for (OptionBean optionBean : followListBean.getOptions()) {
                    stringList.add(optionBean.getName());
                }
                showStageSelectDialog(followListBean, stringList, position);
            });
            // Clears any read-only hint handlers for these two lists, so their child taps do
            // nothing here.
            mTgjcAdapter.setOnItemChildClickListener(null);
            mTxfaAdapter.setOnItemChildClickListener(null);

            mInspAdapter.setCanInput(true);
            // In edit mode only a tap on an inspection row's name does anything: it opens the same
            // item line screen.
            mInspAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId()==R.id.item_name) {
                        Intent intent = new Intent(BaseApplication.instance, FollowInspectionItemLineActivity.class);
                        intent.putExtra("INSPECTION_TITLE", mInspAdapter.getItem(position).getName());
                        intent.putExtra("INSPECTION_DOSE", mInspAdapter.getItem(position).getDose());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        goNext(intent);
                    }

                }
            });
        }
    }

    /**
     * mBaseData as is, or null before the first record arrives. The toolbar and add-photo handlers
     * check for null; the form getters below do not.
     */
    @Override
    public FollowBaseBean3 getFollowBaseBean() {
        return mBaseData;
    }

    @Override
    public String getDateStr() {
        return mDateStr;
    }

    /**
     * Name and number are read back from the rows' right-hand text, which showFollowData filled
     * from the record.
     */
    @Override
    public String getRealNameStr() {
        return itemName.getRightTextContent();
    }

    @Override
    public String getNumberStr() {
        return itemNo.getRightTextContent();
    }

    /**
     * Hands the presenter's per-day entries for the requested month to the calendar for its
     * markers.
     */
    @Override
    public void showCalendarData(List<FollowCalendarBean> listBean) {
        calendarView.setCalendarData(listBean);
    }

    /**
     * 显示日历
     */
    private void showCalender() {
        // Toggles the calendar and the selected state of the date label. On opening, markers are
        // refreshed for the last month the calendar reported. Before any month change cMaxDays is
        // null, so the request is skipped.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            startHideCalendarAnim(calendarContainer);
            calendarContainer.setSelected(false);
            tvDate.setSelected(false);
        } else {
            startShowCalendarAnim(calendarContainer);
            calendarContainer.setSelected(true);
            tvDate.setSelected(true);
            if (!TextUtils.isEmpty(cMaxDays))
                presenter.requestCalendarMedicines(cYears, cMonth, cMaxDays);
        }
    }

    /**
     * Each list getter returns the adapter's live data, including values changed through the
     * option dialog or the adapter's own inputs.
     */
    @Override
    public List<FollowListBean> getListData() {
        return mListAdapter.getData();
    }

    @Override
    public List<FollowListBean> getPhysicalExaminData() {
        return mTgjcAdapter.getData();
    }

    /**
     * Free-text fields are read as typed at save time; an empty field gives an empty string.
     */
    @Override
    public String getTxbfzStr() {
        return itemTxbfz.getText().toString();
    }

    @Override
    public String getCzqtwt() {
        return itemCzwt.getText().toString();
    }

    @Override
    public List<FollowListBean> getInspData() {
        return mInspAdapter.getData();
    }

    @Override
    public FZJCBean getFzjcData() {
        // Writes the three text fields into the auxiliaryExamin bean held by mBaseData, and the
        // photo URLs, an empty list when no photos are shown. It returns that same object.
        FZJCBean fzjcBean = getFollowBaseBean().getAuxiliaryExamin();
        fzjcBean.setFzjc_xp(itemFzjcXp.getRightTextContent());
        fzjcBean.setFzjc_xpbl(itemFzjcXxbl.getRightTextContent());
        fzjcBean.setFzjc_qt(itemFzjcqt.getRightTextContent());
        if (null != mPicAdapter.getData() && mPicAdapter.getData().size() > 0) {
            List<String> picList = new ArrayList<>();
            for (InspectionFileUploadBean bean : mPicAdapter.getData()) {
                // Only each photo's url is sent; an entry whose url was never set adds null to the
                // list.
                picList.add(bean.url);
            }
            fzjcBean.setPicture(picList);
        } else {
            fzjcBean.setPicture(new ArrayList<>());
        }
        return fzjcBean;
    }

    /**
     * Returns null when the record had no plan. Otherwise it writes the current plan rows and note
     * into the record's own TxfaBean and returns that object.
     */
    @Override
    public TxfaBean getTxfaData() {
        TxfaBean txfa = getFollowBaseBean().getTxfa();
        if (null == txfa)
            return null;
        txfa.setPlan(mTxfaAdapter.getData());
        txfa.setExplain(item_tzfa_bz.getRightTextContent());
        return txfa;
    }

    /**
     * Flattens the medicines of all eight slots in slot order 0 to 7. The saved order therefore
     * follows the fixed group order, not the order the server sent.
     */
    @Override
    public List<FollowListBean> getPrecData() {
        List<FollowListBean> list = new ArrayList<>();
        for (FollowMedBean medBean : mMedAdapter.getData()) {
            list.addAll(medBean.getMedicalBeans());
        }
        return list;
    }

    /**
     * Writes each diet control's state into the record's own FollowFoodBean as "1" or "0" select
     * flags and returns that same object.
     */
    @Override
    public FollowFoodBean getFollowFoodBean() {
        FollowFoodBean foodBean = getFollowBaseBean().getDfDiet();
        // In each three-choice group the entry whose name matches the checked button gets "1" and
        // every other entry gets "0". With rb_sy_zj checked, the CHECK_ZJ entry becomes "1" and
        // CHECK_XZ and CHECK_BB become "0"; with nothing checked, all become "0".
        for (FoodDTO foodDTO : foodBean.getSy()) {
            if (foodDTO.getName().equals(CHECK_XZ) && rg_sy.getCheckedRadioButtonId() == R.id.rb_sy_xz) {
                foodDTO.setSelect("1");
            } else if (foodDTO.getName().equals(CHECK_ZJ) && rg_sy.getCheckedRadioButtonId() == R.id.rb_sy_zj) {
                foodDTO.setSelect("1");
            } else if (foodDTO.getName().equals(CHECK_BB) && rg_sy.getCheckedRadioButtonId() == R.id.rb_sy_bb) {
                foodDTO.setSelect("1");
            } else {
                foodDTO.setSelect("0");
            }
        }
        for (FoodDTO foodDTO : foodBean.getHjsw()) {
            if (foodDTO.getName().equals(CHECK_XZ) && rg_hjsw.getCheckedRadioButtonId() == R.id.rb_hjsw_xz) {
                foodDTO.setSelect("1");
            } else if (foodDTO.getName().equals(CHECK_ZJ) && rg_hjsw.getCheckedRadioButtonId() == R.id.rb_hjsw_zj) {
                foodDTO.setSelect("1");
            } else if (foodDTO.getName().equals(CHECK_BB) && rg_hjsw.getCheckedRadioButtonId() == R.id.rb_hjsw_bb) {
                foodDTO.setSelect("1");
            } else {
                foodDTO.setSelect("0");
            }
        }
        for (FoodDTO foodDTO : foodBean.getDbzsr()) {
            if (foodDTO.getName().equals(CHECK_XZ) && rg_dbzsr.getCheckedRadioButtonId() == R.id.rb_dbzsr_xz) {
                foodDTO.setSelect("1");
            } else if (foodDTO.getName().equals(CHECK_ZJ) && rg_dbzsr.getCheckedRadioButtonId() == R.id.rb_dbzsr_zj) {
                foodDTO.setSelect("1");
            } else if (foodDTO.getName().equals(CHECK_BB) && rg_dbzsr.getCheckedRadioButtonId() == R.id.rb_dbzsr_bb) {
                foodDTO.setSelect("1");
            } else {
                foodDTO.setSelect("0");
            }
        }
        // The sub-items are written by position, not name, so dbzsr_son needs at least six entries
        // in checkbox order; a shorter list throws IndexOutOfBoundsException. initFoodData, by
        // contrast, matches these entries by name.
        foodBean.getDbzsr_son().get(0).setSelect(cb_jpr.isChecked() ? "1" : "0");
        foodBean.getDbzsr_son().get(1).setSelect(cb_yx.isChecked() ? "1" : "0");
        foodBean.getDbzsr_son().get(2).setSelect(cb_nyr.isChecked() ? "1" : "0");
        foodBean.getDbzsr_son().get(3).setSelect(cb_sr.isChecked() ? "1" : "0");
        foodBean.getDbzsr_son().get(4).setSelect(cb_db.isChecked() ? "1" : "0");
        foodBean.getDbzsr_son().get(5).setSelect(cb_nn.isChecked() ? "1" : "0");
        // This group has only the CHECK_ZJ and CHECK_BB buttons, so an entry named CHECK_XZ is
        // always written as "0".
        for (FoodDTO foodDTO : foodBean.getRlsr()) {
            if (foodDTO.getName().equals(CHECK_ZJ) && rg_rlsr.getCheckedRadioButtonId() == R.id.rb_rlsr_zj) {
                foodDTO.setSelect("1");
            } else if (foodDTO.getName().equals(CHECK_BB) && rg_rlsr.getCheckedRadioButtonId() == R.id.rb_rlsr_bb) {
                foodDTO.setSelect("1");
            } else {
                foodDTO.setSelect("0");
            }
        }
        for (FoodDTO foodDTO : foodBean.getHlsw()) {
            if (foodDTO.getName().equals(CHECK_XZ) && rg_hlsw.getCheckedRadioButtonId() == R.id.rb_hlsw_xz) {
                foodDTO.setSelect("1");
            } else if (foodDTO.getName().equals(CHECK_ZJ) && rg_hlsw.getCheckedRadioButtonId() == R.id.rb_hlsw_zj) {
                foodDTO.setSelect("1");
            } else if (foodDTO.getName().equals(CHECK_BB) && rg_hlsw.getCheckedRadioButtonId() == R.id.rb_hlsw_bb) {
                foodDTO.setSelect("1");
            } else {
                foodDTO.setSelect("0");
            }
        }
        // Besides setting the flags, this loop also refreshes the text_follow hint for the chosen
        // diet.
        for (FoodDTO foodDTO : foodBean.getDz_dpl()) {
            if (foodDTO.getName().equals("低脂饮食") && rg_ys.getCheckedRadioButtonId() == R.id.rb_di_dzys) {
                foodDTO.setSelect("1");
                tv_dplys.setText(getString(R.string.text_follow));
            } else if (foodDTO.getName().equals("低嘌呤饮食") && rg_ys.getCheckedRadioButtonId() == R.id.rb_di_dplys) {
                foodDTO.setSelect("1");
                tv_dplys.setText("");
            } else {
                foodDTO.setSelect("0");
            }
        }
        // food needs at least three entries and food_son at least seven, in the order of the
        // checkboxes below.
        foodBean.getFood().get(0).setSelect(cb_nlbcj.isChecked() ? "1" : "0");
        foodBean.getFood().get(1).setSelect(cb_rqdbf.isChecked() ? "1" : "0");
        foodBean.getFood().get(2).setSelect(cb_jc.isChecked() ? "1" : "0");
        foodBean.getFood_son().get(0).setSelect(cb_khs.isChecked() ? "1" : "0");
        foodBean.getFood_son().get(1).setSelect(cb_ztd.isChecked() ? "1" : "0");
        foodBean.getFood_son().get(2).setSelect(cb_syn.isChecked() ? "1" : "0");
        foodBean.getFood_son().get(3).setSelect(cb_kbz.isChecked() ? "1" : "0");
        foodBean.getFood_son().get(4).setSelect(cb_ng.isChecked() ? "1" : "0");
        foodBean.getFood_son().get(5).setSelect(cb_ym.isChecked() ? "1" : "0");
        foodBean.getFood_son().get(6).setSelect(cb_kb.isChecked() ? "1" : "0");
        return foodBean;
    }

    /**
     * Two-button dialog. Confirming dismisses it and starts an activity in another package by
     * class name string; if no such activity exists, startActivity throws
     * ActivityNotFoundException.
     */
    @Override
    public void showNotDoctorDialog() {
        DoubleMenuDialog croakDialog = new DoubleMenuDialog(this);
        croakDialog.show();
        croakDialog.setCancelText(BaseApplication.instance.getApplicationContext().getString(R.string.cancel));
        croakDialog.setSurelText("去添加");

        croakDialog.setTitle("是否提交给医生？");
        croakDialog.setDialogContent("您尚未添加医生\n请添加医生后再提交随访表");

        croakDialog.setClickAgreeListener(new ClickProxy((v) -> {
            croakDialog.dismiss();
            Intent intent = new Intent();
            intent.setClassName(this, "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity");
            startActivity(intent);
        }));
    }

    /**
     * A submit shows the information dialog, and a plain save calls showHintView(32). In both
     * cases the record for mDateStr reloads, so the form reflects the saved state, including a new
     * doctor_id.
     */
    @Override
    public void showSubmitSuccess(String msg, boolean isSubmit) {
        if (isSubmit) {
            OneMenuDialog oneMenuDialog = new OneMenuDialog(this);
            oneMenuDialog.show();
            oneMenuDialog.setDialogContent("医生稍后会为您诊断，诊断后\n会有消息通知您，请您耐心等待。");
            oneMenuDialog.setSurelText("我知道了");
            oneMenuDialog.show();
        } else
            showHintView(32);
        presenter.getFollowRecord(1);
    }

    /**
     * Opens the downloaded record in the PDF viewer, using the toolbar title as the viewer's
     * title.
     */
    @Override
    public void showFileSuccess(String uri) {
        Intent intent = new Intent(this, PDFViewActivity.class);
        intent.putExtra("url", uri);
        intent.putExtra("title", toolBarLayout.getTitleContent());
        goNext(intent);
    }

    /**
     * Resets every diet control first, so choices from the previously shown record never carry
     * over, then checks the controls whose entries have select "1".
     */
    private void initFoodData(FollowFoodBean foodBean) {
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
        cb_khs.setChecked(false);
        cb_ztd.setChecked(false);
        cb_syn.setChecked(false);
        cb_kbz.setChecked(false);
        cb_ng.setChecked(false);
        cb_ym.setChecked(false);
        cb_kb.setChecked(false);
        cb_nlbcj.setChecked(false);
        cb_rqdbf.setChecked(false);
        cb_jc.setChecked(false);

        // Entries are matched by name. If several entries in one group are "1", the last match
        // wins, because a RadioGroup keeps only one checked button.
        for (FoodDTO foodDTO : foodBean.getSy()) {
            if (foodDTO.getName().equals(CHECK_XZ) && foodDTO.getSelect().equals("1")) {
                rg_sy.check(R.id.rb_sy_xz);
            } else if (foodDTO.getName().equals(CHECK_ZJ) && foodDTO.getSelect().equals("1")) {
                rg_sy.check(R.id.rb_sy_zj);
            } else if (foodDTO.getName().equals(CHECK_BB) && foodDTO.getSelect().equals("1")) {
                rg_sy.check(R.id.rb_sy_bb);
            }
        }
        for (FoodDTO foodDTO : foodBean.getHjsw()) {
            if (foodDTO.getName().equals(CHECK_XZ) && foodDTO.getSelect().equals("1")) {
                rg_hjsw.check(R.id.rb_hjsw_xz);
            } else if (foodDTO.getName().equals(CHECK_ZJ) && foodDTO.getSelect().equals("1")) {
                rg_hjsw.check(R.id.rb_hjsw_zj);
            } else if (foodDTO.getName().equals(CHECK_BB) && foodDTO.getSelect().equals("1")) {
                rg_hjsw.check(R.id.rb_hjsw_bb);
            }
        }
        for (FoodDTO foodDTO : foodBean.getDbzsr()) {
            if (foodDTO.getName().equals(CHECK_XZ) && foodDTO.getSelect().equals("1")) {
                rg_dbzsr.check(R.id.rb_dbzsr_xz);
            } else if (foodDTO.getName().equals(CHECK_ZJ) && foodDTO.getSelect().equals("1")) {
                rg_dbzsr.check(R.id.rb_dbzsr_zj);
            } else if (foodDTO.getName().equals(CHECK_BB) && foodDTO.getSelect().equals("1")) {
                rg_dbzsr.check(R.id.rb_dbzsr_bb);
            }
        }
        // Each sub-item name ticks its own checkbox; for example an entry named 鱼虾 with select "1"
        // ticks cb_yx. Names not listed here are ignored.
        for (FoodDTO foodDTO : foodBean.getDbzsr_son()) {
            if (foodDTO.getName().equals("鸡脯肉") && foodDTO.getSelect().equals("1")) {
                cb_jpr.setChecked(true);
            } else if (foodDTO.getName().equals("鱼虾") && foodDTO.getSelect().equals("1")) {
                cb_yx.setChecked(true);
            } else if (foodDTO.getName().equals("牛羊肉") && foodDTO.getSelect().equals("1")) {
                cb_nyr.setChecked(true);
            } else if (foodDTO.getName().equals("瘦肉") && foodDTO.getSelect().equals("1")) {
                cb_sr.setChecked(true);
            } else if (foodDTO.getName().equals("蛋白") && foodDTO.getSelect().equals("1")) {
                cb_db.setChecked(true);
            } else if (foodDTO.getName().equals("牛奶") && foodDTO.getSelect().equals("1")) {
                cb_nn.setChecked(true);
            }
        }
        for (FoodDTO foodDTO : foodBean.getRlsr()) {
            if (foodDTO.getName().equals(CHECK_ZJ) && foodDTO.getSelect().equals("1")) {
                rg_rlsr.check(R.id.rb_rlsr_zj);
            } else if (foodDTO.getName().equals(CHECK_BB) && foodDTO.getSelect().equals("1")) {
                rg_rlsr.check(R.id.rb_rlsr_bb);
            }
        }
        for (FoodDTO foodDTO : foodBean.getHlsw()) {
            if (foodDTO.getName().equals(CHECK_XZ) && foodDTO.getSelect().equals("1")) {
                rg_hlsw.check(R.id.rb_hlsw_xz);
            } else if (foodDTO.getName().equals(CHECK_ZJ) && foodDTO.getSelect().equals("1")) {
                rg_hlsw.check(R.id.rb_hlsw_zj);
            } else if (foodDTO.getName().equals(CHECK_BB) && foodDTO.getSelect().equals("1")) {
                rg_hlsw.check(R.id.rb_hlsw_bb);
            }
        }
        // The diet type also sets the text_follow hint, matching what the rg_ys listener shows.
        for (FoodDTO foodDTO : foodBean.getDz_dpl()) {
            if (foodDTO.getName().equals("低脂饮食") && foodDTO.getSelect().equals("1")) {
                rg_ys.check(R.id.rb_di_dzys);
                tv_dplys.setText(getString(R.string.text_follow));
            } else if (foodDTO.getName().equals("低嘌呤饮食") && foodDTO.getSelect().equals("1")) {
                rg_ys.check(R.id.rb_di_dplys);
                tv_dplys.setText("");
            }
        }
        for (FoodDTO foodDTO : foodBean.getFood()) {
            if (foodDTO.getName().equals("能量补充剂") && foodDTO.getSelect().equals("1")) {
                cb_nlbcj.setChecked(true);
            } else if (foodDTO.getName().equals("乳清蛋白粉") && foodDTO.getSelect().equals("1")) {
                cb_rqdbf.setChecked(true);
            } else if (foodDTO.getName().equals("加餐") && foodDTO.getSelect().equals("1")) {
                cb_jc.setChecked(true);
            }
        }
        for (FoodDTO foodDTO : foodBean.getFood_son()) {
            if (foodDTO.getName().equals("烤红薯") && foodDTO.getSelect().equals("1")) {
                cb_khs.setChecked(true);
            } else if (foodDTO.getName().equals("蒸土豆") && foodDTO.getSelect().equals("1")) {
                cb_ztd.setChecked(true);
            } else if (foodDTO.getName().equals("山药泥") && foodDTO.getSelect().equals("1")) {
                cb_syn.setChecked(true);
            } else if (foodDTO.getName().equals("烤包子") && foodDTO.getSelect().equals("1")) {
                cb_kbz.setChecked(true);
            } else if (foodDTO.getName().equals("南瓜") && foodDTO.getSelect().equals("1")) {
                cb_ng.setChecked(true);
            } else if (foodDTO.getName().equals("玉米") && foodDTO.getSelect().equals("1")) {
                cb_ym.setChecked(true);
            } else if (foodDTO.getName().equals("烤饼") && foodDTO.getSelect().equals("1")) {
                cb_kb.setChecked(true);
            }
        }
    }


    /**
     * Handles three results: the medicine picker under request code 666, picked gallery photos,
     * and a camera shot. Only the last two require RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 666 && data != null) {
            String result = data.getStringExtra("result");
            // type is the index of the medication slot being edited. The result is a JSON array of
            // CurrentMedicineBean.
            int position = data.getIntExtra("type", -1);

            if (!TextUtils.isEmpty(result)) {
                List<CurrentMedicineBean> medList = GsonConvertUtil.getInstance().strConvertArray(CurrentMedicineBean.class, result);
                FollowMedBean medBean = mMedAdapter.getData().get(position);
                // Pairs medicines with the slot's rows by index. Row i takes medicine i for each i
                // below both sizes; with 3 rows and 2 medicines, rows 0 and 1 are overwritten, row
                // 2 stays and extra medicines are ignored.
                for (int i = 0; i < medBean.getMedicalBeans().size(); i++) {
                    for (int j = 0; j < medList.size(); j++) {
                        if(j == i){
                            CurrentMedicineBean medicineBean = medList.get(j);
                            FollowListBean bean = medBean.getMedicalBeans().get(i);
                            bean.setName(medicineBean.getMname());
                            // total is the number of use_detail entries as a string, and num comes
                            // from the first entry, so each medicine needs a non-empty use_detail.
                            bean.setTotal(medicineBean.getUse_detail().size() + "");
                            bean.setNum(medicineBean.getUse_detail().get(0).getUse_number());
                            bean.setPrec_id(medicineBean.getPrescription_id());
                            bean.setDetail(medicineBean.getUse_detail());
                        }

                    }
                }
                // Puts the changed group back in its slot and redraws the whole medication list.
                mMedAdapter.setData(position, medBean);
                mMedAdapter.notifyDataSetChanged();
            }

        } else if (AppConstants.IntentConstants.REQUEST_SELECT_PHOTO_CODE == requestCode && resultCode == RESULT_OK) {
            // Turns each picked image into an upload bean carrying only its local path and passes
            // the batch to presenter.uploadFiles.
            String dataImage = data.getStringExtra("SELECT_PHOTO_DATA");
            List<PhotoBean> list = GsonConvertUtil.getInstance().strConvertArray(PhotoBean.class, dataImage);
            List<BaseFileUploadBean> files = new ArrayList<>();
            for (PhotoBean photoInfo : list) {
                InspectionFileUploadBean file = new InspectionFileUploadBean();
                file.localPath = photoInfo.getImgPath();
                files.add(file);
            }
            presenter.uploadFiles(files);
        } else if (AppConstants.IntentConstants.REQUEST_TAKE_PHOTO_CODE == requestCode && resultCode == RESULT_OK) {
            // The camera result carries no path; the shot is read from img.png in the external
            // cache directory, where the capture is expected to have been written.
            String path = getExternalCacheDir() + "/img.png";
            InspectionFileUploadBean file = new InspectionFileUploadBean();
            file.localPath = path;
            presenter.uploadFiles(Arrays.asList(new BaseFileUploadBean[]{file}));
        }
    }


    /**
     * 更换日期
     */
    private void calendarChange(String years, String months, String days, String maxDays, boolean isSelect) {
        // A tapped day joins the three strings with hyphens exactly as the calendar passes them,
        // adding no padding. It then scrolls the calendar to that date, updates and deselects the
        // label and loads that record.
        if (isSelect) {
            mDateStr = years + "-" + months + "-" + days;
            calendarScroll(mDateStr);
            tvDate.setText(mDateStr);
            tvDate.setSelected(false);
            //请求表单数据
            presenter.getFollowRecord(1);
        } else {
            // A month change keeps the year, month and day count so showCalender can request the
            // same month's markers again.
            cYears = years;
            cMonth = months;
            cMaxDays = maxDays;
            //请求日历
            presenter.requestCalendarMedicines(years, months, maxDays);
        }
    }

    /**
     * 日历滚动
     */
    protected void calendarScroll(String dateStr) {
        // Moves the calendar to the given date once the calendar views have been found.
        if (calendarContainer != null) {
            calendarView.setScroll(dateStr);
        }
    }

    /**************************************************************************************
     * 医生交互
     *********************************************************************************/

    public void showSaveSuccess(String msg) {

        // Two choices: the cancel-side button saves with no doctor list (saveFollowData(null)),
        // and the confirm button calls presenter.mineDoctors(true) to fetch the patient's doctors
        // for submitting. The msg argument is not read.
        DoubleMenuTitleDialog croakDialog = new DoubleMenuTitleDialog(this);
        croakDialog.show();
        croakDialog.setCancelText("仅保存");
        croakDialog.setSurelText("确定");

        croakDialog.setTitleContent("是否提交给医生？");
        croakDialog.setDialogContent("诊疗要求准确的腹膜透析结果，请您\n仔细核对！");

        croakDialog.setClickDisagreeListener(v -> {
            presenter.saveFollowData(null);
            croakDialog.cancel();
        });

        croakDialog.setClickAgreeListener(new ClickProxy((v) -> {
            presenter.mineDoctors(true);
            croakDialog.cancel();
        }));
    }

    /**
     * Reuses one dialog. The confirm listener is attached only when the dialog opens from hidden,
     * and the doctor list is updated on every call, even while it is showing.
     */
    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> list, boolean isSubmit) {
        if (null == doctorDialog) {
            doctorDialog = new SelectInspectionDoctorDialog(this);
        }

        if (doctorDialog.isShowing() == false) {
            doctorDialog.show();
            // Confirming requires at least one selected doctor; otherwise a hint appears and the
            // dialog stays open. Otherwise the selected doctors' friend_id values are passed to
            // saveFollowData and the dialog closes.
            doctorDialog.setClickAgreeListener((vvv) -> {
                allInfoBeans = doctorDialog.getInfoBeans();
                List<DoctorInfoBean> checkBeans = new ArrayList<>();
                for (DoctorInfoBean bean : allInfoBeans) {
                    if (bean.isSelected()) checkBeans.add(bean);
                }
                if (checkBeans.size() == 0) {
                    showTextHint("请选择医生");
                    return;
                }
                List<String> ids = new ArrayList<>();
                for (DoctorInfoBean bean : checkBeans) {
                    ids.add(bean.getFriend_id());
                }
                presenter.saveFollowData(ids);
                doctorDialog.cancel();
            });
        }
        doctorDialog.setInfoBeans(list);
    }

    /**
     * Another entry point to the same save or submit dialog, with no doctor_id check.
     */
    public void saveData() {
        showSaveSuccess("");
    }

    /**
     * The presenter gets this activity as its Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
