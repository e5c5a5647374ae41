/*
 * Shows and edits a patient's treatment plan: a plan status chosen with two radio buttons, tube
 * and catheterization dates, a list of plan rows and a running total. PlanPresenter is created in
 * onCreateView with this fragment as its view, loads the plan through getPlan and hands it back in
 * showSuccessData. saveCurrentData asks the presenter to save, with the current values exposed
 * through the PlanBaseView getters. Row edits go through PlanListAdapter callbacks that open
 * option pickers, a time dialog or a delete sheet. The two date fields open date dialogs that
 * reject dates later than today.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.DateInfoActivity;
import com.valroza.quasarpatientproject.adapter.PlanListAdapter;
import com.valroza.quasarpatientproject.bean.PlanBean;
import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.quasarpatientproject.presenter.PlanPresenter;
import com.valroza.quasarpatientproject.view.PlanBaseView;
import com.valroza.quasarpatientproject.widget.dialog.DateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.TimeDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;

import java.util.ArrayList;
import java.util.List;

public class TreatmentPlanFragment extends BaseFragment implements PlanBaseView {

    private View view;
    private RecyclerView rvContent;
    private PlanListAdapter mContentAdapter;
    private TextView tvTotal;
    private TextView tvTubeDate;
    private TextView tvCatheterizationDate;
    private RadioGroup radioGroup;
    private PlanPresenter presenter;
    private BottomSheetDialog mDeleteSheetDialog;

    public TreatmentPlanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_treatment_plan, null);
        // The presenter must exist and have its view before initView runs, because initView ends
        // by calling presenter.getPlan.
        presenter = new PlanPresenter();
        presenter.setView(this);
        initView();
        return view;
    }

    /**
     * Returns the hosting activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    private void initView() {
        rvContent = view.findViewById(R.id.rv_plan);
        tvTotal = view.findViewById(R.id.item_total);
        tvTubeDate = view.findViewById(R.id.tv_tube_date);
        tvCatheterizationDate = view.findViewById(R.id.tv_catheterization_date);
        radioGroup = view.findViewById(R.id.radioGroup);
        // rb1 is checked by default, so getStatus reports "1" until showSuccessData applies the
        // loaded value.
        radioGroup.check(R.id.rb1);
        view.findViewById(R.id.tv_tube_title).setOnClickListener(clickProxy);
        tvTubeDate.setOnClickListener(clickProxy);
        tvCatheterizationDate.setOnClickListener(clickProxy);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(checkedId == R.id.rb1){

            }else if(checkedId == R.id.rb2){

            }
        });
        // The adapter is built before getPlan, so showSuccessData and getContentData find
        // mContentAdapter already set.
        initContentAdapter();
        presenter.getPlan();
    }

    //钙浓度
    private void initNoLinkOptionsPicker(View view) {

        // options1 indexes a fresh get_knj list, so 0 gives its first entry and 1 its second;
        // findViewById on the tapped view returns that view itself when its id is item_gai, so the
        // text lands on the cell that was tapped.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                TextView textView=view.findViewById(R.id.item_gai);
                textView.setText(get_knj().get(options1));
            }
        })

                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3f)
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        pvNoLinkOptions.setPicker(get_knj());//一级选择器
        // Only the first index applies to this one-level picker; 0 preselects the first entry.
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    //浓度
    private void initNoLinkOptionsPicker2(View view) {

        // Same flow as the calcium picker but over get_bfh; for example, options1 = 2 writes
        // "4.25" into the tapped item_du view.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                TextView textView=view.findViewById(R.id.item_du);
                textView.setText(get_bfh().get(options1));
            }
        })

                .setItemVisibleCount(5)
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setLineSpacingMultiplier(3f)
                .setTitleColor(0xFF000000)
                .setSubmitColor(0xFF3E83F9)
                .setCancelColor(0xFF7C7D7E)
                .setTitleBgColor(0xFFFFFFFF)
                .setBgColor(0xFFFFFFFF)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .build();
        pvNoLinkOptions.setPicker(get_bfh());//一级选择器
        pvNoLinkOptions.setSelectOptions(0, 1, 1);
        pvNoLinkOptions.show();
    }

    //钙浓度
    public List<String> get_knj(){
        // A new list is built on each call; setPicker and the select callback each call this
        // method and rely on the same order.
        List<String> list=new ArrayList<>();
        list.add("低钙");
        list.add("高钙");

        return list;
    }

    //浓度
    public List<String> get_bfh(){
        List<String> list=new ArrayList<>();
        list.add("1.5");
        list.add("2.5");
        list.add("4.25");

        return list;
    }

    @Override
    public String getPatientId() {
        // Read from the locally stored user info through DBManager, not from the loaded plan.
        return DBManager.getInstance().getUserInfo().getUserId();
    }

    @Override
    public String getTotal() {
        return tvTotal.getText().toString();
    }

    @Override
    public String getStatus() {
        // Any state other than rb1 being checked, including rb2 or nothing checked, maps to "2".
        if(radioGroup.getCheckedRadioButtonId()==R.id.rb1){
            return "1";
        }else{
            return "2";
        }
    }

    @Override
    public String getTubeDateStr() {
        return tvTubeDate.getText().toString();
    }

    @Override
    public String getCatheterizationDateStr() {
        return tvCatheterizationDate.getText().toString();
    }

    @Override
    public String getDateStr() {
        return "";
    }

    @Override
    public void showCalendarData(List<TodatMedicineCalendarBean> list) {
    }

    @Override
    public List<PlanBean.ContentBean> getContentData() {
        // Hands over the adapter's data list, the same list that the delete sheet and the total
        // listener read and change.
        return mContentAdapter.getData();
    }

    @Override
    public void showSuccessData(PlanBean planBean) {
        // A reserve of "2" checks rb2 and any other value checks rb1, the reverse of the mapping
        // in getStatus.
        radioGroup.check(planBean.getReserve().equals("2")?R.id.rb2:R.id.rb1);
        tvTotal.setText(planBean.getTotal_irrigation());
        tvTubeDate.setText(planBean.getTube_date());
        // Once the loaded plan has a tube date, its click listener is removed so the date can no
        // longer be changed here; an empty date keeps the picker available.
        if(!TextUtils.isEmpty(planBean.getTube_date())){
            tvTubeDate.setOnClickListener(null);
        }
        tvCatheterizationDate.setText(planBean.getCatheterization_date());
        // The same lock applies to the catheterization date.
        if(!TextUtils.isEmpty(planBean.getCatheterization_date())){
            tvCatheterizationDate.setOnClickListener(null);
        }
        // Rows are handed to the adapter last; tvTotal shows the loaded total until the adapter
        // fires the total listener.
        mContentAdapter.setList(planBean.getContent());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void initContentAdapter() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        mContentAdapter = new PlanListAdapter();
        rvContent.setAdapter(mContentAdapter);
        // The total is recomputed from every row instead of using the callback argument. Empty
        // irrigation values are skipped and the rest must parse as integers, so rows with "200",
        // "" and "150" give 350.
        mContentAdapter.setListener(total -> {
            int count = 0;
            for (int i = 0; i < mContentAdapter.getData().size(); i++) {
                if(!TextUtils.isEmpty(mContentAdapter.getData().get(i).getIrrigation())){
                    count+=Integer.valueOf(mContentAdapter.getData().get(i).getIrrigation());
                }
            }
            tvTotal.setText(count + "");
        });
        // The view passed in is the tapped cell, and its id chooses the calcium picker, the
        // concentration picker or the time dialog.
        mContentAdapter.setOnChildClickListener((view, content) -> {
            int i = view.getId();
            if (i == R.id.item_gai) {
                initNoLinkOptionsPicker(view);

            }else if(i==R.id.item_du){
                initNoLinkOptionsPicker2(view);
            }
            else  if(i==R.id.item_time){
                showTimeSelectDialog(content,view);
            }
        });
        mContentAdapter.setOnItemLongClickListener((view,content) -> {
            // The row index comes from indexOf, which returns the first element equal to content.
            showDeleteDialog(view,mContentAdapter.getData().indexOf(content));
        });

    }

    /**
     * Reuses the logout bottom-sheet layout with its title and button text replaced. Confirming
     * blanks five TextViews in the row view and the five matching fields of the bean at position,
     * while the other button only dismisses the sheet.
     */
    private void showDeleteDialog(View view,int position){
        mDeleteSheetDialog = new BottomSheetDialog(getActivity(), R.style.BottomSheetDialog);
        View logout = LayoutInflater.from(getActivity()).inflate(R.layout.pt_dialog_bottom_sheet_logout, null, false);
        mDeleteSheetDialog.setContentView(logout);
        TextView tvTitle = logout.findViewById(R.id.pt_tv_title);
        TextView tvLogout = logout.findViewById(R.id.pt_btn_logout);
        tvTitle.setText("您确定要清除此行数据吗？");
        tvLogout.setText("清除");
        logout.findViewById(R.id.pt_btn_logout).setOnClickListener(clickProxy1 -> {
            mDeleteSheetDialog.dismiss();
            TextView tvTime = view.findViewById(R.id.item_time);
            tvTime.setText("");
            TextView tvDu = view.findViewById(R.id.item_du);
            tvDu.setText("");
            TextView tvGaiNongDu = view.findViewById(R.id.item_gai);
            tvGaiNongDu.setText("");
            TextView tvDan = view.findViewById(R.id.item_value);
            tvDan.setText("");
            TextView tvValue = view.findViewById(R.id.item_date);
            tvValue.setText("");
            mContentAdapter.getData().get(position).setCalcium("");
            mContentAdapter.getData().get(position).setConcentration("");
            mContentAdapter.getData().get(position).setIrrigation("");
            mContentAdapter.getData().get(position).setDalysis_time("");
            mContentAdapter.getData().get(position).setRetention_time("");
        });
        logout.findViewById(R.id.pt_btn_dismiss).setOnClickListener(clickProxy1 -> {
            mDeleteSheetDialog.dismiss();
        });
        mDeleteSheetDialog.show();
    }

    /**
     * Seeds the dialog from the bean's dialysis time, which must be at least five characters with
     * hours at 0–1 and minutes at 3–4, as in "08:30". The chosen time is joined as hour + ":" +
     * minute and written only to the row's item_time view.
     */
    private void showTimeSelectDialog(PlanBean.ContentBean contentBean,View view) {
        TimeDialog timeDialog = new TimeDialog(getActivity());
        timeDialog.show();
        timeDialog.setTitleContent(getString(R.string.select_time));
        if(!TextUtils.isEmpty(contentBean.getDalysis_time())){
            timeDialog.setInitHourAndMin(contentBean.getDalysis_time().substring(0,2),contentBean.getDalysis_time().substring(3,5));
        }
        timeDialog.setClickSureListener((hour, minute) -> {
            TextView item_time=view.findViewById(R.id.item_time);
            item_time.setText(hour+":"+minute);
            timeDialog.cancel();
        });
    }

    /**
     * Public entry point for the host to save. savePlan takes no arguments, and this fragment
     * exposes the values it needs through its PlanBaseView getters.
     */
    public void saveCurrentData(){
        presenter.savePlan();
    }

    private void showTubeSelectDialog(){
        DateSelectDialog mDateDialog = new DateSelectDialog(getActivity());
        mDateDialog.show();
        mDateDialog.setDialogTitle("接管日期");
        // A non-empty current date must be at least ten characters long, with the year at 0–3, the
        // month at 5–6 and the day at 8–9.
        String tubeDate = tvTubeDate.getText().toString();
        if(!TextUtils.isEmpty(tubeDate)){
            mDateDialog.setDefaultDate(tubeDate.substring(0,4),tubeDate.substring(5,7),tubeDate.substring(8,10));
        }
        mDateDialog.setClickListener((year1, month1, day, date) -> {
            // A date that compareIsBig reports as later than CalendarUtil.getDate() keeps the
            // dialog open and shows a hint; any other date is written and the dialog closes.
            if(!DateUtil.compareIsBig(date,CalendarUtil.getDate())){
                tvTubeDate.setText(date);
                mDateDialog.cancel();
            }else{
                showTextHint("选择的日期不能大于当前时间");
            }
        });
    }

    /**
     * Mirrors showTubeSelectDialog for tvCatheterizationDate, with the same ten-character parsing
     * and the same rejection of dates later than today.
     */
    private void showCatheterizationSelectDialog(){
        DateSelectDialog mDateDialog = new DateSelectDialog(getActivity());
        mDateDialog.show();
        mDateDialog.setDialogTitle("置管日期");
        String catheterizationDate = tvCatheterizationDate.getText().toString();
        if(!TextUtils.isEmpty(catheterizationDate)){
            mDateDialog.setDefaultDate(catheterizationDate.substring(0,4),catheterizationDate.substring(5,7),catheterizationDate.substring(8,10));
        }
        mDateDialog.setClickListener((year1, month1, day, date) -> {
            if(!DateUtil.compareIsBig(date,CalendarUtil.getDate())){
                tvCatheterizationDate.setText(date);
                mDateDialog.cancel();
            }else{
                showTextHint("选择的日期不能大于当前时间");
            }

        });
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when initView attaches
     * it. Its lambda parameter view shadows the field and is the clicked widget.
     */
    private ClickProxy clickProxy = new ClickProxy(view -> {
        int id = view.getId();
        if (id == R.id.tv_tube_date) {
            showTubeSelectDialog();
        } else if (id == R.id.tv_catheterization_date) {
            showCatheterizationSelectDialog();
        }else if(id == R.id.tv_tube_title){
            // Opens DateInfoActivity for the current patient, passing the id from getPatientId
            // under the "patient_id" extra; goNext is inherited from BaseFragment.
            Intent intent = new Intent(getActivity(), DateInfoActivity.class);
            intent.putExtra("patient_id",getPatientId());
            goNext(intent);
        }
    });
}
