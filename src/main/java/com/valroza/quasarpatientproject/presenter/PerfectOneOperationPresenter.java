/*
 * Checks and submits one operation record whose values are read from the input views of a given
 * layout. Hospital id, the two doctor ids and an optional existing record id are set on the
 * presenter beforehand and read only when submitting. sumbitData checks the inputs in a fixed
 * order and stops at the first failure with a hint. It then turns the shown labels into the
 * numeric codes in its comments, wraps the one record in an "operations" list and posts it. The
 * response goes to completeinfoResultSuccess or completeinfoResultError.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PerfectOneOperationView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.DateUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfectOneOperationPresenter extends BasePresenter<PerfectOneOperationView> {

    /**
     * Both keys start as empty strings, so the getters and the request give "" rather than null
     * before a doctor is chosen.
     */
    private HashMap<String, String> selectDoctorMap = new HashMap<>();
    /**
     * hospitalId stays null until setHospitalId runs. When oldDataId is non-empty, it is sent as
     * "id".
     */
    private String hospitalId, oldDataId;

    public PerfectOneOperationPresenter() {
        //选择的手术医生、上级医生
        selectDoctorMap.put("operationDoctorId", "");
        selectDoctorMap.put("suprevisorDoctorId", "");
    }

    /**
     * Expects at least three fields, with the ID number at index 1 and the phone at index 2. Empty
     * fields pass. On a failure, the other two fields are locked if isUpdateUI is true, a hint is
     * shown and false is returned.
     */
    public boolean verifyData(boolean isUpdateUI,EditText...editText){

        if (!TextUtils.isEmpty(editText[1].getText().toString())) {
            if (editText[1].getText().toString().length() == 18) {
                if (!PatternUtil.isIDNumber(editText[1].getText().toString())) {
                    if(isUpdateUI){
                        setNotEdit(editText[0],editText[2]);
                    }
                    getView().showTextHint("身份证号码格式不正确");
                    return false;
                }
            } else {
                if (!PatternUtil.isIDNumber(editText[1].getText().toString())) {
                    if(isUpdateUI){
                        setNotEdit(editText[0],editText[2]);
                    }
                    getView().showTextHint("身份证号码格式不正确");
                    return false;
                }
            }
        }

        if (!TextUtils.isEmpty(editText[2].getText().toString())) {
            if (!PatternUtil.isPhoneNum(editText[2].getText().toString())) {
                if(isUpdateUI){
                    setNotEdit(editText[0],editText[1]);
                }
                getView().showTextHint("请输入正确手机号");
                return false;
            }
        }


        // Reached only when both checks pass, so all three fields are unlocked again.
        setEdit(editText[0],editText[1],editText[2]);
        return true;
    }

    public void setNotEdit(EditText...editText){
        for(int i = 0;i < editText.length;i++){
            editText[i].setCursorVisible(false);
            editText[i].setFocusable(false);
            editText[i].setFocusableInTouchMode(false);
        }
    }

    public void setEdit(EditText...editText){
        for(int i = 0;i < editText.length;i++){
            editText[i].setCursorVisible(true);
            editText[i].setFocusable(true);
            editText[i].setFocusableInTouchMode(true);
        }
    }

    /**
     * The given view must contain every id looked up below, because the results are used without
     * null checks.
     */
    public void sumbitData(View view) {
        LinearLayout constraintSourceLayout = view.findViewById(R.id.constranit_source_layout);
        LinearLayout sourceLayout = view.findViewById(R.id.source_layout);
        //供受体
        EditText ridpientInput = view.findViewById(R.id.recycler_receptor_input);
        //移植类型
        EditText typeInput = view.findViewById(R.id.recycler_type_input);
        //器官来源
        EditText sourceInput = view.findViewById(R.id.recycler_source_input);
        //手术日期
        EditText dateInput = view.findViewById(R.id.recycler_date_chose);
        //移植医院
        EditText hospitalInput = view.findViewById(R.id.recycler_hospital_chose);
        //主刀医生
        EditText operationDoctorInput = view.findViewById(R.id.recycler_doctor_chose);
        //上级医生
        EditText supDoctorInput = view.findViewById(R.id.recycler_satrap_doctor_chose);
        //供者姓名
        EditText sourceNameInput = view.findViewById(R.id.source_name_input);
        //供者身份证号
        EditText sourceidentityInput = view.findViewById(R.id.source_ident_input);
        //供者性别
        EditText sourceSexInput = view.findViewById(R.id.source_sex_input);
        //供者关系
        EditText sourceRelaInput = view.findViewById(R.id.source_relation_input);
        //供者手机号
        EditText sourcePhoneInput = view.findViewById(R.id.source_phone_input);

        UserInfo userInfo = DBManager.getInstance().getUserInfo();

        if (TextUtils.isEmpty(ridpientInput.getText().toString())) {
            getView().showTextHint("请选择供受体");
            return;
        }

        if (TextUtils.isEmpty(typeInput.getText().toString())) {
            getView().showTextHint("请选择移植类型");
            return;
        }

        // The organ source is required here only for a non-donor while source_layout is visible.
        if (!ridpientInput.getText().toString().equals("供体") && sourceLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(sourceInput.getText().toString())) {
                getView().showTextHint("请选择器官来源");
                return;
            }
        }

        if (TextUtils.isEmpty(dateInput.getText().toString())) {
            getView().showTextHint("请选择手术日期");
            return;
        }

        // Any exception, such as a null birthday or a date shorter than 10 characters, is caught
        // and the check is skipped.
        try{
            String opertionDate = dateInput.getText().toString();
            String birthday = userInfo.getBirthday();
            if(!DateUtil.compareIsBig(opertionDate.substring(0,10),birthday.substring(0,10))){
                getView().showTextHint("手术日期不能早于出生日期");
                return;
            }
        }catch (Exception e){}

        // Donor details are checked only for a non-donor while constranit_source_layout is
        // visible. The donor branch further down still reads these fields into the request.
        if (!ridpientInput.getText().toString().equals("供体") && constraintSourceLayout.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(sourceInput.getText().toString())) {
                getView().showTextHint("请选择器官来源");
                return;
            }

            if (TextUtils.isEmpty(sourceNameInput.getText().toString())) {
                getView().showTextHint("请填写供者姓名");
                return;
            }

            String ident = sourceidentityInput.getText().toString();
            // An empty ID number gets its own hint. A non-empty one must pass isIDNumber and must
            // differ from the user's own ID card.
            if (TextUtils.isEmpty(ident)) {
                getView().showTextHint("请填写供者身份证号");
                return;
            } else {
                if (!PatternUtil.isIDNumber(ident)) {
                    if (!PatternUtil.isIDNumber(ident)) {
                        getView().showTextHint("请输入正确身份证号");
                        return;
                    }
                }

                if (ident.equals(userInfo.getId_card())) {
                    getView().showTextHint("供受者身份证号不能相同");
                    return;
                }
            }

            if (TextUtils.isEmpty(sourceRelaInput.getText().toString())) {
                getView().showTextHint("请选择与受者的关系");
                return;
            }

            // The phone number must be non-empty and pass PatternUtil.isPhoneNum.
            if (TextUtils.isEmpty(sourcePhoneInput.getText().toString())) {
                getView().showTextHint("请填写供者手机号");
                return;
            } else {
                if (!PatternUtil.isPhoneNum(sourcePhoneInput.getText().toString())) {
                    getView().showTextHint("请输入正确手机号");
                    return;
                }
            }
        }

        //供受体      1 供体   2 受体
        //器官来源    2 亲属活体移植, 其余为 1
        //移植类型     1 肾移植   2 肝移植  3 肺移植 4 心脏移植
        //kinshipRelation   1 配偶  2 父母  3 子女  4 其他
        Map<String, Object> map = new HashMap<>();
        // The donor case always sends patientType 1 and sourceType 2. Sex is 1 only for the exact
        // male label and 2 otherwise, so an empty field gives 2. Relation labels map to 2, 1 or 3,
        // and any other text, including an empty one, maps to 4.
        if (ridpientInput.getText().toString().equals("供体")) {
            map.put("patientType", 1);
            map.put("sourceType", 2);//供体即亲属活体移植
            map.put("kinshipName", sourceNameInput.getText().toString());//供者姓名
            map.put("kinshipSex", sourceSexInput.getText().toString().equals("男") ? 1 : 2);//供者性别
            map.put("kinshipIdcard",sourceidentityInput.getText().toString());//供者身份证号
            map.put("kinshipPhone", sourcePhoneInput.getText().toString());//供者手机号

            switch (sourceRelaInput.getText().toString()) {
                case "父母":
                    map.put("kinshipRelation", 2);//供者与受体关系
                    break;
                case "配偶":
                    map.put("kinshipRelation", 1);//供者与受体关系
                    break;
                case "子女":
                    map.put("kinshipRelation", 3);//供者与受体关系
                    break;
                default:
                    map.put("kinshipRelation", 4);//供者与受体关系
                    break;
            }
        } else {//受体
            // sourceType defaults to 1 and becomes 2 only when the source field reads the living
            // related transplant label.
            map.put("patientType", 2);
            map.put("sourceType", 1);//其他来源

            if (sourceInput.getText().toString().equals("亲属活体移植")) {
                map.put("sourceType", 2);
                map.put("kinshipName", sourceNameInput.getText().toString());//供者姓名
                map.put("kinshipSex", sourceSexInput.getText().toString() .equals("男") ? 1 : 2);//供者性别
                map.put("kinshipIdcard",sourceidentityInput.getText().toString());//供者身份证号
                map.put("kinshipPhone", sourcePhoneInput.getText().toString());//供者手机号
                // The raw label put here is replaced at once by the numeric code from the switch
                // below, so the number is what gets sent.
                map.put("kinshipRelation", sourceRelaInput.getText().toString());//供者与受体关系

                switch (sourceRelaInput.getText().toString()) {
                    case "父母":
                        map.put("kinshipRelation", 2);//供者与受体关系
                        break;
                    case "配偶":
                        map.put("kinshipRelation", 1);//供者与受体关系
                        break;
                    case "子女":
                        map.put("kinshipRelation", 3);//供者与受体关系
                        break;
                    default:
                        map.put("kinshipRelation", 4);//供者与受体关系
                        break;
                }
            }
        }

        // There is no default branch, so an unrecognised label leaves transplantType out of the
        // map.
        switch (typeInput.getText().toString()) {
            case "肝移植":
                map.put("transplantType", 2);//移植类型
                break;
            case "心脏移植":
                map.put("transplantType", 4);//移植类型
                break;
            case "肺移植":
                map.put("transplantType", 3);//移植类型
                break;
            case "肾移植":
                map.put("transplantType", 1);//移植类型
                break;
        }

        map.put("hospitalId", hospitalId);
        map.put("operationDate", dateInput.getText().toString());
        // The doctor ids come from selectDoctorMap and are "" if no setter was called.
        map.put("operationDoctorId", selectDoctorMap.get("operationDoctorId"));
        map.put("suprevisorDoctorId", selectDoctorMap.get("suprevisorDoctorId"));
        // The id key is added only when setOldDataId gave a non-empty value. Otherwise the request
        // has no id.
        if (!TextUtils.isEmpty(oldDataId)) {
            map.put("id",oldDataId);
        }

        // The single record is wrapped in a one-element list under "operations", and userToken
        // carries the stored user id.
        List<Map<String,Object>> listMap = new ArrayList<>();
        listMap.add(map);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("operations",listMap);
        paramMap.put("userToken",DBManager.getInstance().getUserInfo().getUserId());

        HttpModel.requestData("https://patient-service.example/user/gateway/patient/completeinfo",paramMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The loading dialog opens at start and closes in onComplete. Both onNext and
                // onError route through the result handlers below.
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement o, String resultCode) {
                completeinfoResultSuccess(resultCode,null);
            }

            @Override
            public void onError(Throwable e) {
                completeinfoResultError();
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 完善信息接口返回
     * @param resultCode
     */
    public void completeinfoResultSuccess(String resultCode,String info){
        // Only a result code of "0" counts as success. Any other code goes to
        // completeinfoResultError, which shows hint view 6. The info argument is not read.
        switch (resultCode){
            case "0"://成功
                getView().submitSuccess();
            break;
            default:
                completeinfoResultError();
        }
    }

    public void completeinfoResultError() {
        getView().showHintView(6);
    }


    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    /**
     * Doctor ids are stored in selectDoctorMap under the same keys that sumbitData reads.
     */
    public void setOperationDoctorId(String operationDoctorId) {
        selectDoctorMap.put("operationDoctorId", operationDoctorId);
    }

    public String getOperationDoctorId() {
        return selectDoctorMap.get("operationDoctorId");
    }

    public void setSuperDoctorId(String superDoctorId) {
        selectDoctorMap.put("suprevisorDoctorId", superDoctorId);
    }

    public String getSuperDoctorId() {
        return selectDoctorMap.get("suprevisorDoctorId");
    }

    public void setOldDataId(String oldDataId) {
        this.oldDataId = oldDataId;
    }
}
