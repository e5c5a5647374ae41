/*
 * Lets a patient fill in and edit a profile form: name, ID card, sex, birthday, blood type,
 * height, weight, email, address, transplant status and donor or recipient type, plus a
 * registration date, dialysis method and dialysis start date. On the first creation it asks the
 * presenter to load the user info and the operation data, and the presenter fills the form through
 * the initUserInfo and initOperationInfo callbacks. Most picker taps first run
 * presenter.verifyData, so those pickers open only once name, ID card and email pass.
 * changeTranItemStatus decides which of the three dialysis rows are visible. clickSubmit hands the
 * root view to the presenter, and its success callback passes the transplant status on to the
 * hosting PerfectAllInfoActivity.
 */
package com.valroza.quasarpatientproject.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.PerfectAllInfoActivity;
import com.valroza.quasarpatientproject.presenter.PerfectUserInfoPresenter;
import com.valroza.quasarpatientproject.view.PerfectUserInfoView;
import com.valroza.utils.view.LineLinearLayout;
import com.valroza.quasarpatientproject.widget.SelectAddressDialog;
import com.valroza.quasarpatientproject.widget.dialog.DoubleMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.NumberDateSelectDialog;
import com.valroza.quasarpatientproject.widget.dialog.OneMenuDialog;
import com.valroza.quasarpatientproject.widget.dialog.SelectRulerDialog;
import com.valroza.quasarpatientproject.widget.dialog.SingleSelectDialog;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DateUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BaseFragment;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.OperationBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.wheelpicker.DoubleWheelPicker;
import com.valroza.wheelpicker.SingleWheelPicker;
import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PerfectUserInfoFragment extends BaseFragment implements PerfectUserInfoView {

    /**
     * Replaced by a new dialog each time showDateSelectDialog runs. It is kept as a field so that
     * the confirm lambda can cancel the dialog that is currently showing.
     */
    private NumberDateSelectDialog dateSelectDialog;

    private NumberDateSelectDialog startDateDialog;
    private SingleSelectDialog dialysisTypeDialog;

    /**
     * The address dialog is created on first use and then reused. The height and weight dialogs
     * are rebuilt on every tap.
     */
    private SelectAddressDialog addressDialog;
    private SelectRulerDialog heightDialog;
    private SelectRulerDialog weightDialog;

    /**
     * Stays true until the first onCreateView runs initDataNet. Loading therefore happens once per
     * fragment instance, even when the view is requested again.
     */
    private boolean firstIn = true;

    /**
     * Cached across onCreateView calls, so the layout is inflated only once and the fields keep
     * their text.
     */
    private View rootView;

    private LineLinearLayout lll_record_date;
    private LineLinearLayout lll_diease_type;
    private LineLinearLayout lll_start_date;

    private EditText et_record_date;
    private EditText et_diease_type;
    private EditText et_start_date;

    private EditText name;
    private EditText sex;
    private EditText ident;
    private EditText birthday;
    private EditText blood;
    private EditText height;
    private EditText weight;
    private EditText email;
    private EditText address;
    private EditText operation;
    private EditText patientType;

    private TextView tvRecyclerType;

    private PerfectUserInfoPresenter infoPresenter = new PerfectUserInfoPresenter();

    {
        // Instance initializers run after the field initializers above them, so infoPresenter
        // already exists here. The presenter is bound to this view before onCreateView can fire
        // any callback.
        infoPresenter.setView(this);
    }

    public static PerfectUserInfoFragment getInstance(){
        return new PerfectUserInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Takes the inflater context from container, so this line needs a non-null container.
        if (rootView == null){
            rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_perfect_userinfo,container,false);
        }
        // initData runs on every onCreateView and rebinds the views and listeners against the
        // cached rootView. initDataNet loads data only the first time.
        initData();
        initDataNet();

        return rootView;
    }

    private void initDataNet(){
        if (firstIn){

            // The locally stored user record is read only to seed requestOperationData.
            // getUserInfo(true) fills the form later through initUserInfo.
            UserInfo userInfo = DBManager.getInstance().getUserInfo();
            infoPresenter.getUserInfo(firstIn);
            infoPresenter.requestOperationData(userInfo);
            firstIn = false;
        }
    }


    private void initData(){
        name = rootView.findViewById(R.id.recycler_name_input);
        sex = rootView.findViewById(R.id.recycler_sex_input);
        ident = rootView.findViewById(R.id.recycler_ident_input);
        birthday = rootView.findViewById(R.id.recycler_birthday_chose);
        blood = rootView.findViewById(R.id.recycler_blood_chose);
        height = rootView.findViewById(R.id.recycler_height_input);
        weight = rootView.findViewById(R.id.recycler_weight_input);
        email = rootView.findViewById(R.id.recycler_email_input);
        address = rootView.findViewById(R.id.recycler_address_input);
        operation = rootView.findViewById(R.id.recycler_operation_input);
        patientType = rootView.findViewById(R.id.recycler_type_input);

        lll_record_date = rootView.findViewById(R.id.lll_record_date);
        lll_diease_type = rootView.findViewById(R.id.lll_diease_type);
        lll_start_date = rootView.findViewById(R.id.lll_start_date);

        et_record_date = rootView.findViewById(R.id.et_record_date);
        et_diease_type = rootView.findViewById(R.id.et_diease_type);
        et_start_date = rootView.findViewById(R.id.et_start_date);
        tvRecyclerType = rootView.findViewById(R.id.recycler_type_tv);


        // Tapping name passes true to verifyData, while tapping email or ID card passes false.
        // Focus changes pass true.
        name.setOnClickListener(view->{
            infoPresenter.verifyData(true,name,ident,email);
        });
        email.setOnClickListener(view->{
            infoPresenter.verifyData(false, name, ident, email);
        });
        ident.setOnClickListener(view->{
            infoPresenter.verifyData(false, name, ident, email);
        });
        height.setOnClickListener(view->{
            infoPresenter.verifyData(false, name, ident, email);
        });
        weight.setOnClickListener(view->{
            infoPresenter.verifyData(false, name, ident, email);
        });
        email.setOnFocusChangeListener((view, b) -> {
            infoPresenter.verifyData(true,name,ident,email);
        });
        ident.setOnFocusChangeListener((view, b) -> {
            infoPresenter.verifyData(true,name,ident,email);
        });
        height.setOnFocusChangeListener((view, b) -> {
            infoPresenter.verifyData(true,name,ident,email);
        });
        weight.setOnFocusChangeListener((view, b) -> {
            infoPresenter.verifyData(true,name,ident,email);
        });

        // The presenter watches edits in these five fields. Sex and birthday are passed along with
        // the three fields that verifyData checks.
        infoPresenter.setTextChangedListener(name, ident, email, birthday, sex);
        //验证后选择血型
         blood.setOnClickListener(view->{
            // verifyData returns false when the form fails its check, and the picker then stays
            // closed.
            if(!infoPresenter.verifyData(true,name,ident,email)){
                return;
            }
            DoubleWheelPicker.getInstance()
                    .setTitle("血型")
                    .setPlaySound(true)
                    .setGravity(Gravity.BOTTOM)
                    .setResource(com.valroza.wheelpicker.R.raw.picker_blood_type)
                    .setPickerListener((picker, data) -> {
                        // The two wheel columns are formatted into the blood_str resource. A
                        // second column containing "Rh-" needs confirmation in
                        // showBloodNegativeDialog before the field changes.
                        String bloodType = BaseApplication.instance.getString(com.valroza.utils.R.string.blood_str
                                , data[0], data[1]);
                        if (data[1].contains("Rh-")){
                            showBloodNegativeDialog(bloodType,blood);
                        }else {
                            blood.setText(bloodType);
                        }
                    }).build().show(getFragmentManager(),"血型");
        });

        address.setOnClickListener(view ->{
            if(!infoPresenter.verifyData(true,name,ident,email)){
                return;
            }
            if(addressDialog == null){
                addressDialog = new SelectAddressDialog(getActivity());
            }
            addressDialog.show();
            // The listener is set again on every show, so only the latest selection writes the
            // field.
            addressDialog.setClickListener((s, s1, s2) -> {
                // Province, city and district are joined with no separator.
                address.setText(s+s1+s2);
                HashMap map = new HashMap<>();
                // Each id is looked up in the local database by name: the city by province and
                // city name, and the region by all three names.
                map.put("provinceid", DBManager.getInstance().getProvinceId(s));
                map.put("provinceName",s);
                map.put("cityid",DBManager.getInstance().getCityId(s,s1));
                map.put("cityName",s1);
                map.put("regionid",DBManager.getInstance().getRegionId(s,s1,s2));
                map.put("countyName",s2);
                // The presenter keeps this map as the current address selection.
                infoPresenter.setSelectAddressMap(map);
            });
        });

        height.setOnClickListener(view -> {
            if(!infoPresenter.verifyData(true,name,ident,email)){
                return;
            }
            // Built fresh on every tap. The confirm button writes the chosen text straight into
            // the height field.
            heightDialog = new SelectRulerDialog(getActivity(),1);
            heightDialog.setClickSureListener(content -> height.setText(content));
            heightDialog.show();
            // The initial ruler position comes from the field. For example, an empty field after
            // removing "cm" uses DEFAULT_HEIGHT, and "170cm" parses to 170.0. Other non-numeric
            // text makes parseFloat throw.
            if (TextUtils.isEmpty(height.getText().toString().replace(
                    "cm", ""))){
                heightDialog.setShowDefaultValue(AppConstants.DefalutValue.DEFAULT_HEIGHT);
            }else {
                heightDialog.setShowDefaultValue(Float.parseFloat(height.getText().toString().replace(
                        "cm", "")));
            }
        });
        weight.setOnClickListener(view ->{
            if(!infoPresenter.verifyData(true,name,ident,email)){
                return;
            }
            weightDialog = new SelectRulerDialog(getActivity(),2);
            weightDialog.setClickSureListener(content -> weight.setText(content));
            weightDialog.show();
            weightDialog.show();
            // An empty field (after removing "cm") falls back to DEFAULT_WEIGHT. Otherwise "Kg" is
            // removed and the rest parsed, so "65Kg" gives 65.0.
            if (TextUtils.isEmpty(weight.getText().toString().replace(
                    "cm", ""))){
                weightDialog.setShowDefaultValue(AppConstants.DefalutValue.DEFAULT_WEIGHT);
            }else {
                weightDialog.setShowDefaultValue(Float.parseFloat(weight.getText().toString().replace(
                        "Kg", "")));
            }
        });

        operation.setOnClickListener(view -> {
            if(!infoPresenter.verifyData(true,name,ident,email)){
                return;
            }
            SingleWheelPicker.getInstance()
                .setTitle("移植情况")
                .setPlaySound(true)
                .setGravity(Gravity.BOTTOM)
                .setResource(com.valroza.wheelpicker.R.raw.picker_operation)
                .setPickerListener((picker, data) -> {
                    // The picked transplant status is shown, the host activity is told, and the
                    // dialysis rows are then recomputed from the new value.
                    operation.setText(data[0]);
                    selectOperationNextStyle(data[0]);
                    changeTranItemStatus();
                }).build().show(getFragmentManager(),"手术次数");
        });

        patientType.setOnClickListener(new ClickProxy(view->{
            if(!infoPresenter.verifyData(true,name,ident,email)){
                return;
            }
            SingleSelectDialog singleSelectDialog = new SingleSelectDialog(getActivity());
            singleSelectDialog.show();
            List<String> strings = new ArrayList<>();
            strings.add("供体");
            strings.add("受体");

            singleSelectDialog.setTitleContent("选择供受体");
            singleSelectDialog.setDatas(strings);
            // The dialog preselects the type the field already shows.
            singleSelectDialog.setDetault(patientType.getText().toString());
            singleSelectDialog.setClickSureListener((selectPosition, s) -> {
                // Only position 1 (受体, recipient) is applied. Picking position 0 (供体, donor)
                // leaves both the field and the dialog unchanged.
                if (selectPosition ==1){
                    patientType.setText(s);
                    singleSelectDialog.cancel();
                    changeTranItemStatus();
                }
            });
        }));

        // The row and its inner EditText open the same dialog, seeded with the current text. The
        // same holds for the two rows below.
        lll_record_date.setOnClickListener(new ClickProxy(view -> {
            showDateSelectDialog(et_record_date.getText().toString());
        }));
        et_record_date.setOnClickListener(new ClickProxy(view -> {
            showDateSelectDialog(et_record_date.getText().toString());
        }));

        lll_diease_type.setOnClickListener(new ClickProxy(view -> {
            showDialtsisTypeSelectDialog(et_diease_type.getText().toString());
        }));

        et_diease_type.setOnClickListener(new ClickProxy(view -> {
            showDialtsisTypeSelectDialog(et_diease_type.getText().toString());
        }));

        lll_start_date.setOnClickListener(new ClickProxy(view -> {
            showDialySisDuraDialog(et_start_date.getText().toString());
        }));

        et_start_date.setOnClickListener(new ClickProxy(view -> {
            showDialySisDuraDialog(et_start_date.getText().toString());
        }));

        // Opens an information dialog that defines donor (供体) and recipient (受体).
        tvRecyclerType.setOnClickListener(view -> {

            OneMenuDialog dialog = new OneMenuDialog(getActivity());
            dialog.show();
            dialog.setSurelText("我知道了");
            dialog.setDialogContent("供体："+"器官捐献者\n"
                    + "受体："+"器官授予者");
        });
    }

    /**
     * Visibility rules. If either field is empty, the status is 已移植, or the type contains 供, all
     * three rows are hidden. Otherwise the registration and dialysis method rows show, and the
     * start date row shows only when a method other than 未透析 is set. For example, 等待移植 with 受体 and
     * 血液透析 shows all three rows.
     */
    private void changeTranItemStatus() {
        String s = operation.getText().toString();
        String type = patientType.getText().toString();
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(type) ){

            lll_record_date.setVisibility(View.GONE);
            lll_diease_type.setVisibility(View.GONE);
            lll_start_date.setVisibility(View.GONE);
            return;
        }

        if (s.equals("已移植")){

            lll_record_date.setVisibility(View.GONE);
            lll_diease_type.setVisibility(View.GONE);
            lll_start_date.setVisibility(View.GONE);
        }else {
            if (type.contains("供")){
                lll_record_date.setVisibility(View.GONE);
                lll_diease_type.setVisibility(View.GONE);
                lll_start_date.setVisibility(View.GONE);
            }else {
                lll_record_date.setVisibility(View.VISIBLE);
                lll_diease_type.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(et_diease_type.getText().toString()) || "未透析".equals(et_diease_type.getText().toString())){
                    lll_start_date.setVisibility(View.GONE);
                }else {
                    lll_start_date.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * 内容变更
     * @param currentOperation
     */
    private void selectOperationNextStyle(String currentOperation){
        ((PerfectAllInfoActivity)getActivity()).changeOperationContent(currentOperation);
    }

    /**
     * The field changes only when the user confirms. Cancelling keeps the previous blood type.
     */
    public void showBloodNegativeDialog(String bloodType, TextView textView){
        DoubleMenuDialog doubleMenuDialog = new DoubleMenuDialog(getActivity());
        doubleMenuDialog.show();
        doubleMenuDialog.setCancelText(getResources().getString(R.string.cancel));
        doubleMenuDialog.setSurelText(getResources().getString(R.string.sure));
        String dslText = "您确定血型为"+bloodType+"吗？";
        doubleMenuDialog.setDialogContent(dslText);
        doubleMenuDialog.setClickAgreeListener(view -> {
            textView.setText(bloodType);
            doubleMenuDialog.dismiss();
        });
    }

    /**
     * The presenter reads the whole form from rootView, so this must be called after onCreateView.
     */
    public void clickSubmit(){
        infoPresenter.submitData(rootView);
    }


    /**
     * Casts the host to PerfectAllInfoActivity, so any other host activity makes this throw
     * ClassCastException.
     */
    @Override
    public void submitUserInfoSuccess() {
        //提交完用户信息之后 跳转之后的页面
        ((PerfectAllInfoActivity)getActivity()).submitUserInfoSuccess(operation.getText().toString());
    }

    public void showOperationcount(List<OperationBean> data) {

    }

    public void showInitInfo(UserInfo userInfo) {


        // Does nothing before the view exists or when no record is given.
        if (rootView==null || userInfo == null) return;
        name.setText(userInfo.getReal_name());
        ident.setText(userInfo.getId_card());
        // Sex is set only when an ID card is stored: "2" gives 女 and any other value gives 男. With
        // no ID card the method returns here, and every field below keeps its current text.
        if (!TextUtils.isEmpty(userInfo.getId_card())){
            if ("2".equals(""+userInfo.getSex())){
                sex.setText("女");
            } else {
                sex.setText("男");
            }
    }else{
        return;
    }
            if (TextUtils.isEmpty(userInfo.getBirthday())){
            birthday.setText("");
        }else {
            birthday.setText(userInfo.getBirthday());
    }
            // An unset or empty blood type leaves the field blank; parseInt throws on other
            // non-numeric text.
            blood.setText(TextUtils.isEmpty(userInfo.getBlood_type())?"":PatternUtil.getBloodStr(Integer.parseInt(userInfo.getBlood_type())));

            // String concatenation turns the stored values into text without a unit.
            height.setText(userInfo.getHeight()+"");
            weight.setText(userInfo.getWeight()+"");
            email.setText(userInfo.getEmail());
            // Puts the stored province id, city id and region id (under the countyName key) back
            // into the presenter, replacing any earlier selection.
            UserInfo.AddressInfo addressInfo = userInfo.getDoctorAddress();
            if (addressInfo == null){
                address.setText("");
            }else {
        HashMap<String, String> map = new HashMap<>();
                map.put("provinceid", addressInfo.getProvince_id());
                map.put("cityid", addressInfo.getCity_id()); //城
                map.put("countyName", addressInfo.getRegion_id()); //区
                infoPresenter.setSelectAddressMap(map);
                address.setText(TextUtils.isEmpty(addressInfo.getAddress())?"": addressInfo.getAddress());
    }



            UserInfo.PatientInfoBean patientInfoBean = userInfo.getPatientInfoBean();
            // Without patient details, only the basic fields above are filled.
            if (patientInfoBean == null) return;
            String type = patientInfoBean.getPatient_type();

            if (!TextUtils.isEmpty(type)){
        // A type of "1" shows 供体 (donor). Any other non-empty value shows 受体 (recipient).
        patientType.setText("1".equals(type)?"供体":"受体");
    }

            if (TextUtils.isEmpty(patientInfoBean.getTranSignContent())){
                operation.setText("");
                changeTranItemStatus();
            }else {

                // For the two waiting states, the dialysis fields are filled only for recipients.
                // changeTranItemStatus runs again after filling because the start date row depends
                // on the dialysis method text set in between.
                switch (patientInfoBean.getTranSignContent()){
                    case "等待移植":
                    case "等待再次移植":
                        operation.setText(patientInfoBean.getTranSignContent());
                        changeTranItemStatus();
                        if (patientType.getText().toString().contains("受")){
                            et_record_date.setText(patientInfoBean.getRegister_date() ==null ? "" : patientInfoBean.getRegister_date());
                            et_diease_type.setText(patientInfoBean.getDialysis_way() ==null ? "" : patientInfoBean.getDialysis_way());
                            et_start_date.setText(patientInfoBean.getDialysis_date() ==null ? "" : patientInfoBean.getDialysis_date());
                        }else {
                            et_record_date.setText("");
                            et_diease_type.setText("");
                            et_start_date.setText("");
                        }
                        changeTranItemStatus();
                        break;
                    // Any other status, such as 已移植, clears the three dialysis fields.
                    default:
                        operation.setText(patientInfoBean.getTranSignContent());
                        changeTranItemStatus();
                        et_record_date.setText("");
                        et_diease_type.setText("");
                        et_start_date.setText("");
                        break;
                }
            }
        }

    /**
     * 选择登记时间
     * @param date
     */
    private void showDateSelectDialog(String date){
        // The default date is cut from fixed positions, so the text must have the yyyy-MM-dd
        // shape: characters 0 to 4, 5 to 7 and 8 to 10 give year, month and day. Shorter non-empty
        // text throws StringIndexOutOfBoundsException.
        dateSelectDialog = new NumberDateSelectDialog(getActivity());
        dateSelectDialog.show();
        dateSelectDialog.setDialogTitle("选择登记时间");

        if(!TextUtils.isEmpty(date)){
            dateSelectDialog.setDefaultDate(date.substring(0,4),date.substring(5,7),
                    date.substring(8,10));
        }
        dateSelectDialog.setClickListener((s, s1, s2, s3) -> {
            // s3 is the full picked date. A date after today shows a hint and keeps the dialog
            // open.
            if (DateUtil.compareIsBig(s3, CalendarUtil.getDate())){
                showTextHint("登记时间不能大于当前日期");
                return;
            }else {
        et_record_date.setText(s3);
                dateSelectDialog.cancel();
            }

        });
    }


    @Override
    public void initOperationInfo(List<OperationBean> beans) {
        showOperationcount(beans);
        ((PerfectAllInfoActivity)getActivity()).initOperationInfo(beans);
    }

    @Override
    public void initUserInfo(UserInfo userInfo) {

        showInitInfo(userInfo);
    }

    /**
     * The presenter reads these getters. Each returns the raw field text, which may be empty.
     */
    @Override
    public String getSelectTranType() {
        return this.operation.getText().toString();
    }

    @Override
    public String getStartDate() {
        return this.et_start_date.getText().toString();
    }

    @Override
    public String getRegisterDate() {
        return this.et_record_date.getText().toString();
    }

    @Override
    public String getDieaseType() {
        return this.et_diease_type.getText().toString();
    }

    /**
     * 选择透析方式
     * @param oriType
     */
    private void showDialtsisTypeSelectDialog(String oriType){
        dialysisTypeDialog = new SingleSelectDialog(getActivity());
        dialysisTypeDialog.show();
        dialysisTypeDialog.setTitleContent("选择透析方式");
        List<String> strings = new ArrayList<>();
        strings.add("血液透析");
        strings.add("腹膜透析");
        strings.add("未透析");
        dialysisTypeDialog.setDatas(strings);
        dialysisTypeDialog.setDetault(oriType);
        dialysisTypeDialog.setClickSureListener((selectPosition, s) -> {
                        et_diease_type.setText(s);
            changeTranItemStatus();
                        dialysisTypeDialog.cancel();
                    });
                }


    /**
     * 选择开始透析时间
     * @param date
     */
    private void showDialySisDuraDialog(String date){
        // Uses the same yyyy-MM-dd slicing and the same rule that rejects future dates as
        // showDateSelectDialog.
        startDateDialog = new NumberDateSelectDialog(getActivity());
        startDateDialog.show();
        startDateDialog.setDialogTitle("选择开始透析时间");

        if(!TextUtils.isEmpty(date)){
            startDateDialog.setDefaultDate(date.substring(0,4),date.substring(5,7),
                    date.substring(8,10));
        }
        startDateDialog.setClickListener((s, s1, s2, s3) -> {
            if (DateUtil.compareIsBig(s3,CalendarUtil.getDate())){
                showTextHint("开始透析时间不能大于当前日期");
                return;
            }else {
        et_start_date.setText(s3);
                startDateDialog.cancel();
            }

        });
    }


    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void refreshUserInfo() {
        // Re-reads the stored user record from the local database and redraws the form with it.
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        showInitInfo(userInfo);
    }
}
