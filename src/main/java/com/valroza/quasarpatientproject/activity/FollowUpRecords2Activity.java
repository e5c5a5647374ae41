/*
 * A fragment that shows one dated follow-up record for the signed-in patient, lets the patient
 * edit parts of it, and saves it or submits it to chosen doctors. FollowUpPresenter2 does the
 * loading and saving. It calls back into this class through FollowUpView2: showFollowData fills
 * the views and adapters, and the getters read the edited values back out. The date field, the
 * calendar and the arrow buttons each trigger a new getFollowRecord call. The medicine section
 * keeps six fixed slots, and FollowMedicineActivity results are written back into them by slot
 * index.
 */
package com.valroza.quasarpatientproject.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.adapter.FolowListAdapter2;
import com.valroza.quasarpatientproject.adapter.FolowTxfaAdapter;
import com.valroza.quasarpatientproject.adapter.FolowUpInspAdapter2;
import com.valroza.quasarpatientproject.adapter.FolowUpMedAdapter;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.FollowBaseBean;
import com.valroza.quasarpatientproject.bean.FollowCalendarBean;
import com.valroza.quasarpatientproject.bean.FollowListBean;
import com.valroza.quasarpatientproject.bean.FollowMedBean;
import com.valroza.quasarpatientproject.bean.MedicalRecordBean;
import com.valroza.quasarpatientproject.bean.TxfaBean;
import com.valroza.quasarpatientproject.presenter.FollowUpPresenter2;
import com.valroza.quasarpatientproject.view.FollowUpView2;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.WidgetCalendarView;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuTitleDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectInspectionDoctorDialog;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.allaria.library.common.base.BaseApplication;
import com.allaria.library.widget.line.PowerfulEditText;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FollowUpRecords2Activity extends BaseFragment implements FollowUpView2 {

    private static final String CHECK_BB = "不变";
    private static final String CHECK_XZ = "限制";
    private static final String CHECK_ZJ = "增加";
    private View view;
    private FolowListAdapter2 mListAdapter;
    private RecyclerView recyclerViewList;
    private FolowUpInspAdapter2 mInspAdapter;
    private RecyclerView recyclerViewInsp;
    private FolowUpInspAdapter2 mSysjcAdapter;
    private RecyclerView recyclerViewSysjc;
    private FolowUpInspAdapter2 mFzjcAdapter;
    private RecyclerView recyclerViewFzjc;
    private RecyclerView recyclerViewTxfa;
    private FolowTxfaAdapter mTxfaAdapter;
    private RecyclerView recyclerViewMed;
    private FolowUpMedAdapter mMedAdapter;
    private FollowUpPresenter2 presenter;
    private String patientId; //后台查询的患者id
    private String patientName; //随访病人名字
    private String patientType; //随访病人是自己还是绑定的
    private String intentType;
    private String mDateStr; //日期
    private String mHospitalStr;
    private LinearLayout view_med;
    private ItemDataView itemName;
    private PowerfulEditText itemNo;
    private ItemDataView itemSm;
    private ItemDataView itemPjmrccl;
    private ItemDataView itemYdsyl;
    private ItemDataView itemLhjyl;
    private PowerfulEditText itemTxbfz;
    private PowerfulEditText itemCzwt;
    private PowerfulEditText itemJjfa;
    private PowerfulEditText itemJg;
    private FollowBaseBean mBaseData;
    private LinearLayout calendarContainer;
    private WidgetCalendarView calendarView;
    private TextView tvDate;
    private View calendarBgView;
    private TextToolBarLayout toolBarLayout;
    private String cYears;
    private String cMonth;
    private String cMaxDays;
    private SelectInspectionDoctorDialog doctorDialog;
    private LinearLayout scrollView;
    /**
     * Holds the doctor list last read from the doctor dialog when the patient confirms, so it can
     * be scanned for selected entries.
     */
    List<DoctorInfoBean> allInfoBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before initDataLocal runs, because initDataLocal calls
        // initViewId, which looks up every widget inside this view.
        view = inflater.inflate(R.layout.activity_follow_up_records2, null);
        presenter = new FollowUpPresenter2();
        presenter.setView(this);
        // Reads the intent extras and triggers the first load. It also binds the adapters, which
        // showFollowData writes into.
        initDataLocal();
        initViewId();

        return view;
    }

    protected void initDataLocal() {
        initViewId();
        presenter = new FollowUpPresenter2();
        presenter.setView(this);
        // The patient id comes from the locally stored user info rather than from the intent, so
        // records always belong to the signed-in user.
        intentType = getActivity().getIntent().getStringExtra("matchData");
        patientId = DBManager.getInstance().getUserInfo().getUserId();
        patientName = getActivity().getIntent().getStringExtra("patient_name");
        patientType = getActivity().getIntent().getStringExtra("patient_type");
        mDateStr = getActivity().getIntent().getStringExtra("INTENT_DATE");
        // With no INTENT_DATE extra, the record for today is requested.
        if (TextUtils.isEmpty(mDateStr)) {
            mDateStr = DateUtil.getCurrentDate();
        }
        mHospitalStr = "西京医院";
        // Mode 1 is the load used for the current mDateStr. The arrow buttons send 2 and 3
        // instead.
        presenter.getFollowRecord(1);

        // isClick is true when a day was tapped: the calendar closes and that day's record loads.
        // Otherwise the shown month changed, and only that month's markers are fetched.
        calendarView.setChangeListener((cYears, cMonth, day, cMaxDays, isClick) -> {
            if (isClick) {
                startHideCalendarAnim(calendarContainer);
                calendarChange(cYears, cMonth, day, cMaxDays, true);
                calendarContainer.setSelected(true);
            } else {
                calendarChange(cYears, cMonth, day, cMaxDays, false);
            }
        });

        initListAdapter();
        initInspAdapter();
        initMedAdapter();

    }

    /**
     * 医生尚未处置时弹出保存对话框，否则提示不可修改
     */
    public void saveHla() {
        // An empty doctor_id is treated as "not yet handled by a doctor". Only then may the record
        // be saved again.
        if (TextUtils.isEmpty(getFollowBaseBean().getDoctor_id())){
            showSaveSuccess("");
        }else {
            showTextHint("医生已处置您的随访记录，不可修改");
        }

    }

    /**
     * 控件绑定
     */
    private void initViewId() {
        toolBarLayout = view.findViewById(R.id.toolbar);
        view_med = view.findViewById(R.id.view_med);
        recyclerViewList = view.findViewById(R.id.rv_list);
        recyclerViewInsp = view.findViewById(R.id.rv_content);
        recyclerViewSysjc = view.findViewById(R.id.rv_sysjc);
        recyclerViewFzjc = view.findViewById(R.id.rv_fzjc);
        recyclerViewTxfa = view.findViewById(R.id.rv_txfa);
        recyclerViewMed = view.findViewById(R.id.rv_content1);
        itemName = view.findViewById(R.id.item_name);
        itemNo = view.findViewById(R.id.item_num);
        itemSm = view.findViewById(R.id.item_sm);
        itemPjmrccl = view.findViewById(R.id.item_pjmrccl);
        itemYdsyl = view.findViewById(R.id.item_ftzdydsyl);
        itemLhjyl = view.findViewById(R.id.item_ftzdlhjyl);
        itemTxbfz = view.findViewById(R.id.item_txbfz);
        itemCzwt = view.findViewById(R.id.item_czwt);
        itemJjfa = view.findViewById(R.id.item_jjfa);
        itemJg = view.findViewById(R.id.item_jg);
        scrollView = view.findViewById(R.id.scrollView);
        tvDate = view.findViewById(R.id.tv_date);
        calendarContainer = view.findViewById(R.id.calendar_layout);
        calendarView = view.findViewById(R.id.calendar_view);
        calendarBgView = view.findViewById(R.id.calendar_back_view);
        // Tapping the dimmed area behind the calendar toggles it through showCalender, which
        // closes it when it is open.
        calendarBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalender();
            }
        });
        tvDate.setOnClickListener(onClick);
        view.findViewById(R.id.iv_last).setOnClickListener(onClick);
        view.findViewById(R.id.iv_next).setOnClickListener(onClick);
        view.findViewById(R.id.view_download).setOnClickListener(onClick);
        tvDate.setOnClickListener(onClick);

        // The calendar legend labels a day by whether it has been diagnosed. The tag string and
        // tag name are cleared.
        calendarView.setNormalName("未诊断");
        calendarView.setUnNormalName("已诊断");
        calendarView.setTagStr("");
        calendarView.setTagName("");
    }


    private void initListAdapter() {
        mListAdapter = new FolowListAdapter2();
        recyclerViewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewList.setAdapter(mListAdapter);
    }

    private void initInspAdapter() {
        mInspAdapter = new FolowUpInspAdapter2();
        recyclerViewInsp.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewInsp.setAdapter(mInspAdapter);

        mSysjcAdapter = new FolowUpInspAdapter2();
        recyclerViewSysjc.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewSysjc.setAdapter(mSysjcAdapter);

        mFzjcAdapter = new FolowUpInspAdapter2();
        recyclerViewFzjc.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFzjc.setAdapter(mFzjcAdapter);

        mTxfaAdapter = new FolowTxfaAdapter();
        recyclerViewTxfa.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewTxfa.setAdapter(mTxfaAdapter);

    }

    private void initMedAdapter() {
        mMedAdapter = new FolowUpMedAdapter();
        recyclerViewMed.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewMed.setAdapter(mMedAdapter);
        // The click callback's type is the slot index in the six-slot medicine list. It picks the
        // slot's bean to send, and the same type comes back in the result so onActivityResult
        // updates that slot.
        mMedAdapter.setOnMedicineChildClick(new FolowUpMedAdapter.OnMedicineChildClickListener() {
            @Override
            public void showMedicineInfo(int type, int position, FollowListBean bean) {
                Intent intent = new Intent(getActivity(), FollowMedicineActivity.class);
                intent.putExtra("is_choose", true);
                intent.putExtra("type", type);
                intent.putExtra("patient_id", getPatientId());
                intent.putExtra("data", (Serializable) mMedAdapter.getItem(type));
                // Request code 666 must match the check in onActivityResult.
                goNextResult(getActivity(), intent, 666);
            }
        });
    }

    /**
     * Builds size blank records. A size of zero or less gives an empty list.
     */
    private List<MedicalRecordBean> getList(int size) {
        List<MedicalRecordBean> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            list.add(new MedicalRecordBean());
        }
        return list;
    }

    /**
     * Built as a field initializer, so it exists before the views are bound. The lambda's view
     * parameter is the clicked widget, not the fragment's root view.
     */
    private ClickProxy onClick = new ClickProxy(view -> {
        if (view.getId() == R.id.tv_date) {
            showCalender();
        } else if (R.id.iv_last == view.getId()) {
            presenter.getFollowRecord(2);
        } else if (R.id.iv_next == view.getId()) {
            presenter.getFollowRecord(3);
        } else if (R.id.view_download == view.getId()) {
            presenter.getFollowFile();
        }
    });


    public String getPatientType() {
        return patientType;
    }

    @Override
    public String getPatientId() {
        return patientId;
    }

    @Override
    public void showFollowData(FollowBaseBean baseBean) {
        mBaseData = baseBean;
        // The date and hospital are taken from the loaded record. Later reloads, saves and the PDF
        // title then follow the record actually shown.
        mDateStr = baseBean.getRecord_date();
        tvDate.setText(mDateStr);

        String titleStr = baseBean.getHospital();
        mHospitalStr = titleStr;
        // Any hospital name containing the Xi'an Jiaotong University name gets that title. Every
        // other name falls back to the Xijing title.
        toolBarLayout.setTitleContent(titleStr.contains("西安交通大学") ? "西安交大一腹膜透析随访表" : "西京医院腹膜透析随访表");

        itemName.setRightText(baseBean.getReal_name());
        itemNo.setText(baseBean.getNum());
        itemNo.setRightIconVisible(false);

        mListAdapter.setList(baseBean.getDfDialyses());

        mInspAdapter.setList(baseBean.getPhysicalExamin());
        mSysjcAdapter.setList(baseBean.getDfInspes());
        mFzjcAdapter.setList(baseBean.getAuxiliaryExamin());


        TxfaBean xjTxfa = baseBean.getXjTxfa();
        // The plan section is filled only when the record carries one. Otherwise the plan views
        // keep whatever they showed before.
        if (xjTxfa != null) {

            mTxfaAdapter.setList(xjTxfa.getPlan());
            itemSm.setRightText(xjTxfa.getExplain());
            itemPjmrccl.setRightText(xjTxfa.getExcess());
            itemYdsyl.setRightText(xjTxfa.getInsulin());
            itemLhjyl.setRightText(xjTxfa.getKcl());
        }


        itemTxbfz.setText(baseBean.getTxbfz());
        itemCzwt.setText(baseBean.getCzwn());
        itemJjfa.setText(baseBean.getJjfa());
        itemJg.setText(baseBean.getJg());


        // Prescriptions are grouped by their group name. Each known group goes into a fixed slot
        // so the adapter shows the sections in a stable order.
        Map<String, List<FollowListBean>> map = baseBean.getDfPrecs().stream().collect(Collectors.groupingBy(FollowListBean::getGroup));
        List<FollowMedBean> medList = new ArrayList<>();
        // The loop runs for i from 0 to 5, creating six placeholder beans. The five named groups
        // fill slots 0 to 4, and slot 5 stays a placeholder.
        for (int i = 0; i <= 5; i++) {
            medList.add(new FollowMedBean());
        }
        // Groups with names outside the five known ones are dropped. For example, prescriptions in
        // groups "补钙" and "降压" fill slots 2 and 0, and slots 1, 3, 4 and 5 stay empty beans.
        map.forEach((k, v) -> {
            FollowMedBean bean = new FollowMedBean();
            bean.setName(k);
            bean.setMedicalBeans(v);
            if (bean.getName().equals("降压")) {
                medList.set(0, bean);
            }

            if (bean.getName().equals("纠正贫血")) {
                medList.set(1, bean);
            }

            if (bean.getName().equals("补钙")) {
                medList.set(2, bean);
            }

            if (bean.getName().equals("补钾")) {
                medList.set(3, bean);
            }

            if (bean.getName().equals("其它")) {
                medList.set(4, bean);
            }
        });
        mMedAdapter.setList(medList);
    }

    @Override
    public FollowBaseBean getFollowBaseBean() {
        return mBaseData;
    }

    @Override
    public String getDateStr() {
        return mDateStr;
    }

    /**
     * The name comes from the on-screen item, which showFollowData set from the record.
     */
    @Override
    public String getRealNameStr() {
        return itemName.getRightTextContent();
    }

    @Override
    public String getHospitalStr() {
        return mHospitalStr;
    }

    @Override
    public String getNumberStr() {
        return itemNo.getText().toString();
    }

    @Override
    public String getTxbfzStr() {
        return itemTxbfz.getText().toString();
    }

    @Override
    public String getCzwnStr() {
        return itemCzwt.getText().toString();
    }

    @Override
    public String getJjfaStr() {
        return itemJjfa.getText().toString();
    }

    @Override
    public String getJgStr() {
        return itemJg.getText().toString();
    }


    @Override
    public void showCalendarData(List<FollowCalendarBean> list) {
        calendarView.setCalendarData(list);
    }

    @Override
    public List<FollowListBean> getDfDialysesData() {
        return mListAdapter.getData();
    }

    @Override
    public List<FollowListBean> getPhysicalExaminData() {
        return mInspAdapter.getData();
    }


    @Override
    public List<FollowListBean> getDfInspesData() {
        return mSysjcAdapter.getData();
    }

    /**
     * Flattens every slot's prescriptions back into one list, in slot order. Slots whose list is
     * null add nothing, so an empty screen yields an empty list.
     */
    @Override
    public List<FollowListBean> getDfPrecsData() {
        List<FollowListBean> medicalBeans = new ArrayList<>();
        for (FollowMedBean mediBean : mMedAdapter.getData()) {
            if (mediBean.getMedicalBeans() != null) {
                medicalBeans.addAll(mediBean.getMedicalBeans());
            }
        }
        return medicalBeans;
    }


    @Override
    public List<FollowListBean> getAuxiliaryExaminData() {
        return mFzjcAdapter.getData();
    }

    @Override
    public TxfaBean getTxfaBean() {

        // Writes the edited plan back into the loaded bean itself and returns it. If the loaded
        // record has no plan, a new bean is filled and returned instead.
        TxfaBean xjTxfa = getFollowBaseBean().getXjTxfa();
        if (xjTxfa == null) {
            xjTxfa = new TxfaBean();
        }
        xjTxfa.setPlan(mTxfaAdapter.getData());
        xjTxfa.setExplain(itemSm.getRightTextContent());
        xjTxfa.setExcess(itemPjmrccl.getRightTextContent());
        xjTxfa.setInsulin(itemYdsyl.getRightTextContent());
        xjTxfa.setKcl(itemLhjyl.getRightTextContent());
        return xjTxfa;
    }

    /**
     * 显示日历
     */
    private void showCalender() {
        // Toggles the calendar: a visible calendar is hidden, otherwise it is shown. The selected
        // state of the container and the date label follows.
        if (calendarContainer.getVisibility() == View.VISIBLE) {
            //下拉收起日历
            startHideCalendarAnim(calendarContainer);
            calendarContainer.setSelected(false);
            tvDate.setSelected(false);
        } else {
            //展示日历
            startShowCalendarAnim(calendarContainer);
            calendarContainer.setSelected(true);
            tvDate.setSelected(true);
            // Markers can only be requested once a month change has stored cYears, cMonth and
            // cMaxDays. On the first open, cMaxDays is still null and no request is sent.
            if (!TextUtils.isEmpty(cMaxDays)) {
                presenter.requestCalendarMedicines(cYears, cMonth, cMaxDays);
            }
        }
    }

    @Override
    public void showNotDoctorDialog() {
        DoubleMenuDialog diaog = new DoubleMenuDialog(getActivity());
        diaog.show();
        diaog.setCancelText(BaseApplication.instance.getApplicationContext().getString(R.string.cancel));
        diaog.setSurelText("去添加");
        diaog.setTitle("是否提交给医生？");
        diaog.setDialogContent("您尚未添加医生\n请添加医生后再提交随访表");
        // Confirming closes the dialog and opens the consultant screen by class name, where the
        // patient can add a doctor.
        diaog.setClickAgreeListener(new ClickProxy(v -> {
            diaog.dismiss();
            Intent i = new Intent();
            i.setClassName(getActivity(), "com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity");
            startActivity(i);
        }));
    }

    @Override
    public void showSubmitSuccess(String msg) {
        showTextHint("保存成功");
        presenter.getFollowRecord(1);
    }

    @Override
    public void showFileSuccess(String url) {
        Intent i = new Intent(getActivity(), PDFViewActivity.class);
        i.putExtra("url", url);
        // The PDF screen gets the toolbar title that showFollowData chose for this hospital.
        i.putExtra("title", toolBarLayout.getTitleContent());
        goNext(i);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the medicine picker, started with 666, are handled. An empty result
        // string leaves the slot untouched.
        if (requestCode == 666 && data != null) {
            String str = data.getStringExtra("result");
            int type = data.getIntExtra("type", -1);
            if (!TextUtils.isEmpty(str)) {
                List<CurrentMedicineBean> list = GsonConvertUtil.getInstance().strConvertArray(CurrentMedicineBean.class, str);

                FollowMedBean medBean = mMedAdapter.getData().get(type);
                // The nested loops pair result j with existing entry i only when i equals j. So
                // updates stop at the shorter list: with two entries and three results, the first
                // two entries are updated and the third result is dropped.
                for (int i = 0; i < medBean.getMedicalBeans().size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (j == i) {
                            CurrentMedicineBean bean = list.get(j);
                            FollowListBean mBean = medBean.getMedicalBeans().get(i);
                            mBean.setName(bean.getMname());
                            // Total is the number of use_detail entries, as text. Num is taken
                            // from the first use_detail entry.
                            mBean.setTotal(bean.getUse_detail().size() + "");
                            mBean.setNum(bean.getUse_detail().get(0).getUse_number());
                            mBean.setPrec_id(bean.getPrescription_id());
                        }
                    }
                }
                // The edited bean is stored back at the same slot index, and the whole list is
                // redrawn.
                mMedAdapter.setData(type, medBean);
                mMedAdapter.notifyDataSetChanged();
            }
        }
    }

    private void calendarChange(String cYears, String cMonth, String day, String cMaxDays, boolean isClick) {
        if (isClick) {
            // The date is the three strings as the calendar gave them, joined with hyphens. The
            // calendar is then scrolled to that day and the record for it is requested.
            mDateStr = cYears + "-" + cMonth + "-" + day;
            calendarScroll(mDateStr);
            tvDate.setText(mDateStr);
            tvDate.setSelected(false);
            presenter.getFollowRecord(1);
        } else {
            // A month change stores the visible month, so a later showCalender can request the
            // same markers again.
            this.cYears = cYears;
            this.cMonth = cMonth;
            this.cMaxDays = cMaxDays;
            presenter.requestCalendarMedicines(cYears, cMonth, cMaxDays);
        }
    }

    protected void calendarScroll(String dateStr) {
        if (calendarContainer != null) {
            calendarView.setScroll(dateStr);
        }
    }

    /**
     * Both choices save through the presenter. "仅保存" passes null doctor ids. "确定" first asks the
     * presenter for the patient's doctors, with true as the flag.
     */
    public void showSaveSuccess(String msg) {
        DoubleMenuTitleDialog dialog = new DoubleMenuTitleDialog(getActivity());
        dialog.show();
        dialog.setCancelText("仅保存");
        dialog.setSurelText("确定");
        dialog.setTitleContent("是否提交给医生？");
        dialog.setDialogContent("诊疗要求准确的腹膜透析结果，请您\n仔细核对！");
        dialog.setClickDisagreeListener(view -> {
            List<String> list = new ArrayList<>();
            presenter.saveFollowData(null);
            dialog.cancel();
        });

        dialog.setClickAgreeListener(new ClickProxy(view -> {
            presenter.mineDoctors(true);
            dialog.cancel();
        }));
    }


    @Override
    public void showDoctorListDialog(List<DoctorInfoBean> list, boolean isNeedShow) {
        // The dialog is created once and reused on later calls.
        if (doctorDialog == null) {
            doctorDialog = new SelectInspectionDoctorDialog(getActivity());
        }
        // The confirm listener is attached only when the dialog is not already showing. A call
        // made while it is open only replaces its doctor list.
        if (!doctorDialog.isShowing()) {
            doctorDialog.show();
            doctorDialog.setClickAgreeListener(view -> {
                List<DoctorInfoBean> list1 = new ArrayList<>();
                allInfoBeans = doctorDialog.getInfoBeans();
                for (DoctorInfoBean bean : allInfoBeans) {
                    if (bean.isSelected()) {
                        list1.add(bean);
                    }
                }
                // Confirming with no doctor ticked shows a hint and keeps the dialog open.
                if (list1.size() == 0) {
                    showTextHint("请选择医生");
                    return;
                }
                List<String> ids = new ArrayList<>();
                for (DoctorInfoBean bean : list1) {
                    // The friend_id of each selected doctor is sent as the id list for the save.
                    ids.add(bean.getFriend_id());
                }
                presenter.saveFollowData(ids);
                doctorDialog.cancel();
            });
        }
        doctorDialog.setInfoBeans(list);
    }

    public void saveData() {
        // Opens the save dialog directly, without the doctor_id check that saveHla performs.
        showSaveSuccess("");
    }

}
