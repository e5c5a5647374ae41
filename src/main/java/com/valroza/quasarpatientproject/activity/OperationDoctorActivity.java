/*
 * Lets a patient pick a surgeon or a supervising doctor and hands the choice back to the calling
 * screen as JSON. The SELCT_DOCTOR_TYPE extra decides which wording the toolbar title, the add
 * button and the dialogs use. The presenter fills the RecyclerView: first with every doctor, then
 * again each time the province or department drop-down changes. The two filter values are kept in
 * fields, so changing one keeps the other. A doctor is returned either from the presenter's
 * current selection when the toolbar confirm is pressed or from a name typed into an input dialog,
 * and both routes end in sureSelectDoctor.
 */
package com.valroza.quasarpatientproject.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.DropMenuAdapter;
import com.baiiu.filter.entity.FilterUrl;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DoctorBean;
import com.valroza.quasarpatientproject.presenter.OperationDoctorPresenter;
import com.valroza.quasarpatientproject.view.OperationDoctorView;
import com.valroza.quasarpatientproject.widget.OnClickToolbarListener;
import com.valroza.quasarpatientproject.widget.TextToolBarLayout;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuInputDialog;
import com.valroza.quasarpatientproject.widget.dialog.InputWidgetDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectHospitalDialog;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.ToastUtils;
import com.valroza.utils.base.BaseActivity;
import com.valroza.utils.db.DBManager;

import java.util.ArrayList;
import java.util.List;

public class OperationDoctorActivity extends BaseActivity implements OperationDoctorView, OnFilterDoneListener {
    private DropDownMenu dropDownMenu;
    private TextToolBarLayout barLayout;
    private RecyclerView recyclerView;
    private SelectHospitalDialog hospitalDialog;
    private InputWidgetDialog widgetDialog;

    private OperationDoctorPresenter presenter;

    private TextView tvAdd;
    private String fromType;

    /**
     * Drop-down tab titles (province, department), listed in the same order as the 0 (province)
     * and 1 (department) cases in onFilterDone.
     */
    private ArrayList<String> titleList = new ArrayList<String>(){{
        add("省份");
        add("科室");
    }};
    DoubleMenuInputDialog inputDialog;
    /**
     * Hint texts shared by both input dialogs: each is set when a dialog opens and reused as the
     * toast text when the matching field is left empty.
     */
    String hintDoctorStr = "";
    String hintHosStr = "";
    /**
     * An empty string means "no filter"; each value is kept here so the next search still applies
     * the filter that was not just changed.
     */
    private String selectProvince = "";
    private String selectOffice = "";


    /**
     * The presenter and its view link are set up before super.onCreate, so they are in place
     * before the base class starts; initDataLocal and initDataNet both use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = new OperationDoctorPresenter();
        presenter.setView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int initView() {
        return R.layout.activity_operation_doctor;
    }

    @Override
    protected void initDataLocal() {
        barLayout = findViewById(R.id.toolbar);
        dropDownMenu = findViewById(R.id.dropDownMenu);
        recyclerView = findViewById(R.id.operation_doctor_recycler);
        tvAdd = findViewById(R.id.tv_add);
        // The caller's previously chosen doctor id goes to the presenter with the list; it is null
        // when the caller sends no such extra.
        String selectId = getIntent().getStringExtra("SELCT_DOCTOR_ID");

        // 初始化搜索
        presenter.initDoctorList(recyclerView, selectId);

        // 获取省份和科室数据
        List<String> proviceList = DBManager.getInstance().getProvice(getApplicationContext());
        // Both lists are read from the local database and turned into arrays because the menu
        // adapter takes String arrays.
        List<String> officeList = DBManager.getInstance().getOffice(getApplicationContext());

        // 初始化
        dropDownMenu.setMenuAdapter(new DropMenuAdapter(this, titleList.toArray(new String[titleList.size()]),
                proviceList.toArray(new String[proviceList.size()]),
                officeList.toArray(new String[officeList.size()]), null, this));
        barLayout.setOnClickToolbarListener(new OnClickToolbarListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onMenuTextClick() {
                // 确定按钮
                sureSelectDoctor(presenter.getSelectDoctor());
            }
        });
        tvAdd.setOnClickListener(v -> {
            showWidgetDoctor();
        });
        // 区分手术还是主管
        fromType = getIntent().getStringExtra("SELCT_DOCTOR_TYPE");
        // The type text picks the title and button wording; a value matching neither case leaves
        // the layout's defaults.
        switch (fromType) {
            // 手术医生
            case "SELCT_DOCTOR_OPERATION_TYPE":
                barLayout.setTitleContent(getResources().getString(R.string.peration_doctor));
                tvAdd.setText("添加我的手术医生");
                break;
            // 主管医生
            case "SELCT_DOCTOR_SUPREVISOR_TYPE":
                barLayout.setTitleContent(getResources().getString(R.string.supervising_physician));
                tvAdd.setText("添加我的主管医生");
                break;
        }
    }

    /**
     * 添加我的主管医生和手术医生
     */
    private void showWidgetDoctor(String nameSupDoctor, String hosSupDoctor) {
        // The two-field dialog is created once and reused. Non-empty arguments refill its name and
        // hospital fields when it is reopened from the hospital picker; empty arguments leave the
        // fields as they are.
        if (inputDialog == null) {
            inputDialog = new DoubleMenuInputDialog(this);
        }
        inputDialog.show();
        // 根据手术和主管区分提示语
        switch (fromType) {
            // 手术医生
            case "SELCT_DOCTOR_OPERATION_TYPE":
                hintDoctorStr = "请输入手术医生姓名";
                hintHosStr = "请选择手术医生所在医院";
                break;
            // 主管医生
            case "SELCT_DOCTOR_SUPREVISOR_TYPE":
                hintDoctorStr = "请输入主管医生姓名";
                hintHosStr = "请选择主管医生所在医院";
                break;
        }
        inputDialog.setDoctorNameHint(hintDoctorStr);
        inputDialog.setHospitalNameHint(hintHosStr);

        if (!TextUtils.isEmpty(nameSupDoctor)) {
            inputDialog.setDoctorName(nameSupDoctor);
        }
        if (!TextUtils.isEmpty(hosSupDoctor)) {
            inputDialog.setHospitalName(hosSupDoctor);
        }
        inputDialog.setClickAgreeListener(v -> {
            String doctorNameStr = inputDialog.getDoctorName();
            String hospitalNameStr = inputDialog.getDoctorHospitalName();
            // A missing name or hospital shows the matching hint as a toast and closes the dialog
            // without returning a doctor.
            if (TextUtils.isEmpty(doctorNameStr)) {
                ToastUtils.showTextToast(this, hintDoctorStr);
                inputDialog.cancel();
                return;
            }
            if (TextUtils.isEmpty(hospitalNameStr)) {
                ToastUtils.showTextToast(this, hintHosStr);
                inputDialog.cancel();
                return;
            }
            inputDialog.cancel();
            DoctorBean bean = new DoctorBean();
            bean.setReal_name(doctorNameStr);
            bean.setHospital_name(hosSupDoctor);
            sureSelectDoctor(bean);
        });
        // The name typed so far goes to the hospital picker and this dialog closes; picking a
        // hospital reopens it with that name and hospital filled in.
        inputDialog.setClickHospitalListener(v -> {
            // 点击手术医院
            String doctorInputName = inputDialog.getDoctorName();
            showHospitalDialog(doctorInputName);
            inputDialog.cancel();
        });
    }

    /**
     * 选择手术医院
     */
    private void showHospitalDialog(String doctorName) {
        if (hospitalDialog == null) {
            hospitalDialog = new SelectHospitalDialog(this);
        }
        hospitalDialog.show();
        hospitalDialog.setDialogTitle("您的手术医院是");
        // Only the hospital name is passed on; hospitalId is not used.
        hospitalDialog.setClickListener((hospitalId, hospitalName) -> {
            showWidgetDoctor(doctorName, hospitalName);
            hospitalDialog.cancel();
        });
    }

    /**
     * 添加医生
     */
    private void showWidgetDoctor() {
        if (widgetDialog == null) {
            widgetDialog = new InputWidgetDialog(this);
        }
        widgetDialog.show();
        switch (fromType) {
            // 手术医生
            case "SELCT_DOCTOR_OPERATION_TYPE":
                hintDoctorStr = "请输入手术医生姓名";
                widgetDialog.setDialogTitle("添加我的手术医生");
                break;
            // 主管医生
            case "SELCT_DOCTOR_SUPREVISOR_TYPE":
                hintDoctorStr = "请输入主管医生姓名";
                widgetDialog.setDialogTitle("添加我的主管医生");
                break;
        }
        widgetDialog.setInputHint(hintDoctorStr);
        // Limits the typed name to 12 characters.
        widgetDialog.setInputLength(12);
        widgetDialog.setClickListener(type -> {
            // A type of 1 only closes the dialog; any other type validates the input and returns a
            // doctor.
            if (type != 1) {
                // All spaces are removed, so "A B" becomes "AB". Input made only of spaces counts
                // as empty: the toast shows and the return skips cancel, so the dialog stays open.
                String inputStr = widgetDialog.getInputContent().toString().replace(" ", "");
                if (TextUtils.isEmpty(inputStr)) {
                    ToastUtils.showTextToast(this, hintDoctorStr);
                    return;
                }
                DoctorBean bean = new DoctorBean();
                bean.setReal_name(inputStr);
                sureSelectDoctor(bean);
            }
            widgetDialog.cancel();
        });
    }

    @Override
    protected void initDataNet() {
        // Empty province and department mean no filter, so the first load lists every doctor.
        super.initDataNet();
        // 获取全部医生
        presenter.getDoctorList(recyclerView, "", "");
    }

    private void sureSelectDoctor(DoctorBean bean) {
        if (bean == null) {
            showTextHint("请选择医生");
            return;
        }
        // The JSON is put on the launching intent itself, which goes back with RESULT_OK before
        // the screen closes.
        Intent intent = getIntent();
        intent.putExtra("SELECT_DOCTOR_DATA", GsonConvertUtil.getInstance().beanConvertJson(bean));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onFilterDone(int position, String positionTitle, String urlValue) {
        // The menu's current position and title are read from the FilterUrl singleton; the
        // callback's own parameters are not used.
        dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
        dropDownMenu.close();
        // 根据省份和科室搜索
        int positionType = FilterUrl.instance().position;
        // 0 省份 1 科室
        switch (positionType) {
            case 0:
                // "全国" (whole country) clears the province filter. For example, picking it sets
                // selectProvince to "" before the province-to-id lookup below; "全部" (all) does the
                // same for the department.
                selectProvince = !"全国".equals(FilterUrl.instance().positionTitle) ? FilterUrl.instance().positionTitle : "";
                break;
            case 1:
                selectOffice = !"全部".equals(FilterUrl.instance().positionTitle) ? FilterUrl.instance().positionTitle : "";
                break;
        }

        // 搜索
        presenter.getDoctorList(recyclerView,
                DBManager.getInstance().getSelectProvinceId(selectProvince, this),
                selectOffice);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
