/*
 * Presents and submits the patient's "complete your profile" form. While the user types,
 * verifyData(boolean, ...) and the text watchers filter the name, check the ID number and email,
 * and lock or unlock the other fields. They also fill sex and birth date from a valid ID number.
 * submitData reads every field from a row view and checks it with the private
 * verifyData(String...). It then builds a nested request of user info, address and patient info
 * and posts it, sending the result to the view. The address ids used in that request come from the
 * map passed to setSelectAddressMap, and requestOperationData separately loads the operation list
 * for the view.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.valroza.quasarpatientproject.AppConstants;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.PerfectUserInfoView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.OperationBean;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PerfectUserInfoPresenter extends BaseUserInfoPresenter<PerfectUserInfoView> {
    /**
     * Region chosen by the user, read by submitData under the keys provinceid, provinceName,
     * cityid, cityName, regionid and countyName. It starts empty, so until setSelectAddressMap is
     * called every id lookup is null and falls back to -1.
     */
    private HashMap<String, String> address_map = new HashMap<>();

    public PerfectUserInfoPresenter() {

    }

    /**
     * editTexts is read as [0] name, [1] ID number, [2] email. A non-empty but invalid ID or email
     * shows a hint and returns false; with isEdit the other two fields are locked so focus stays
     * on the bad one. Empty ID or email passes here, since requiring them is left to the submit
     * check.
     */
    public boolean verifyData(boolean isEdit, EditText... editTexts) {
        if (!TextUtils.isEmpty(editTexts[1].getText().toString())) {

            if (editTexts[1].getText().toString().length() == 18) {
                if (!PatternUtil.isIDNumber(editTexts[1].getText().toString())) {
                    if (isEdit) {
                        setNotEdit(editTexts[0], editTexts[2]);
                    }
                    getView().showTextHint("身份证号码格式不正确");
                    return false;
                }
            } else {
                if (!PatternUtil.isIDNumber(editTexts[1].getText().toString())) {
                    if (isEdit) {
                        setNotEdit(editTexts[0], editTexts[2]);
                    }
                    getView().showTextHint("身份证号码格式不正确");
                    return false;
                }
            }

        }
        // The email is optional: it is checked only when something was typed.
        if (!TextUtils.isEmpty(editTexts[2].getText().toString()))
            if (!PatternUtil.isEmail(editTexts[2].getText().toString())) {
                if (isEdit) {
                    setNotEdit(editTexts[0], editTexts[1]);
                }
                getView().showTextHint("请输入正确邮箱");
                return false;
            }

        // Passing both checks re-enables all three fields, undoing any lock set by an earlier
        // failed call.
        if (isEdit) {
            setEdit(editTexts[0], editTexts[1], editTexts[2]);
        }
        return true;
    }

    /**
     * 禁止输入框获取焦点和编辑
     */
    private void setNotEdit(EditText... editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].setCursorVisible(false);// 隐藏光标
            editTexts[i].setFocusable(false);
            editTexts[i].setFocusableInTouchMode(false);
        }
    }

    /**
     * Reverses setNotEdit. Each text watcher calls it so that typing in any field unlocks the form
     * again.
     */
    private void setEdit(EditText... editTexts) {
        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].setCursorVisible(true);// 显示光标
            editTexts[i].setFocusable(true);
            editTexts[i].setFocusableInTouchMode(true);
        }
    }

    /**
     * Expects at least five fields: [0] name, [1] ID number, [2] email, [3] birth date and [4]
     * sex. Index 3 and 4 are written only by the ID watcher.
     */
    public void setTextChangedListener(EditText... editTexts) {
        //姓名输入过滤
        editTexts[0].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String editable = editTexts[0].getText().toString();
                // If the filter removed characters, the filtered text is written back and the
                // cursor moved to its end. setText fires this watcher again, but on that pass the
                // text is unchanged, so the loop stops after one extra call.
                String str = PatternUtil.stringFilter(editable);
                if (!editable.equals(str)) {
                    editTexts[0].setText(str);
                    editTexts[0].setSelection(str.length());
                }
                setEdit(editTexts[0], editTexts[1], editTexts[2]);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editTexts[1].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String IDNumber = editTexts[1].getText().toString();

                // Clearing the ID unlocks all fields. A non-empty ID leaves the lock state
                // unchanged here, so a field locked by verifyData stays locked until the name or
                // email is edited or the ID is emptied.
                if (TextUtils.isEmpty(IDNumber)) {
                    setEdit(editTexts[0], editTexts[1], editTexts[2]);
                    return;
                }

                // 由身份证号推算性别和出生日期
                if (IDNumber.length() == 15 && PatternUtil.isIDNumber(IDNumber)) {
                    if (Integer.parseInt(IDNumber.substring(14, 15)) % 2 != 0) {
                        editTexts[4].setText("男");
                    } else {
                        editTexts[4].setText("女");
                    }
                    editTexts[3].setText("19" + IDNumber.substring(6, 8) + "-" + IDNumber.substring(8, 10) + "-" + IDNumber.substring(10, 12));
                } else if (IDNumber.length() == 18 && PatternUtil.isIDNumber(IDNumber)) {
                    if (Integer.parseInt(IDNumber.substring(16, 17)) % 2 != 0) {
                        editTexts[4].setText("男");
                    } else {
                        editTexts[4].setText("女");
                    }
                    editTexts[3].setText(IDNumber.substring(6, 10) + "-" + IDNumber.substring(10, 12) + "-" + IDNumber.substring(12, 14));
                } else {
                    // Any other length, or an ID the pattern rejects, clears the derived sex and
                    // birth date so stale values are not kept.
                    editTexts[4].setText("");
                    editTexts[3].setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editTexts[2].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                setEdit(editTexts[0], editTexts[1], editTexts[2]);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * submitView must contain every recycler_* field looked up below. Nothing is sent unless the
     * whole form passes the private verifyData and a transplant state is selected.
     */
    public void submitData(View submitView) {

        EditText name_input = (EditText) submitView.findViewById(R.id.recycler_name_input);
        TextView sex_input = (TextView) submitView.findViewById(R.id.recycler_sex_input);
        EditText ident_input = (EditText) submitView.findViewById(R.id.recycler_ident_input);
        EditText birtday_input = (EditText) submitView.findViewById(R.id.recycler_birthday_chose);
        TextView blood_input = (TextView) submitView.findViewById(R.id.recycler_blood_chose);
        EditText height_input = (EditText) submitView.findViewById(R.id.recycler_height_input);
        EditText weight_input = (EditText) submitView.findViewById(R.id.recycler_weight_input);
        EditText email_input = (EditText) submitView.findViewById(R.id.recycler_email_input);
        TextView address_input = (TextView) submitView.findViewById(R.id.recycler_address_input);
        TextView operation_input = (TextView) submitView.findViewById(R.id.recycler_operation_input);
        TextView type_input = (TextView) submitView.findViewById(R.id.recycler_type_input);

        String tranType = getView().getSelectTranType();

        // The argument order fixes the indices the private verifyData reads: 0 name, 2 ID, 4
        // blood, 5 height, 6 weight, 7 email, 8 address and 10 donor/recipient type. Sex (1),
        // birthday (3) and operation (9) are passed but not checked.
        if (!verifyData(name_input.getText().toString(),
                sex_input.getText().toString(),
                ident_input.getText().toString(),
                birtday_input.getText().toString(),
                blood_input.getText().toString(),
                height_input.getText().toString(),
                weight_input.getText().toString(),
                email_input.getText().toString(),
                address_input.getText().toString(),
                operation_input.getText().toString(),
                type_input.getText().toString())) {
            return;
        }

        if (TextUtils.isEmpty(tranType)) {
            getView().showTextHint("请选择移植情况");
            return;
        }

        // Request shape: top-level user_id, user_type "2" and the province/city/county names, plus
        // nested user_info and user_address maps. patient_info is added only when a
        // donor/recipient type is chosen.
        HashMap<String, Object> request_map = new HashMap<>();

        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        request_map.put("user_id", userInfo.getUserId());
        request_map.put("user_type", "2");
        HashMap<String, Object> userInfo_map = new HashMap<>();
        HashMap<String, Object> userAddress_map = new HashMap<>();
        HashMap<String, Object> patientInfo_map = new HashMap<>();

        userInfo_map.put("real_name", name_input.getText().toString());
        String sex = sex_input.getText().toString();
        // Sex is sent as 1 for 男 and 2 for anything else, and is omitted when the field is empty.
        // The birthday is likewise omitted when empty.
        if (!TextUtils.isEmpty(sex))
            userInfo_map.put("sex", sex.equals("男") ? 1 : 2);
        userInfo_map.put("id_card", ident_input.getText().toString());
        String birthday = birtday_input.getText().toString();
        if (!TextUtils.isEmpty(birthday))
            userInfo_map.put("birthday", birthday);
        userInfo_map.put("blood_type", caseBloodType(blood_input.getText().toString()));
        // Height and weight already passed the numeric range check in verifyData, so they are sent
        // as floats.
        userInfo_map.put("height", Float.parseFloat(height_input.getText().toString()));
        userInfo_map.put("weight", Float.parseFloat(weight_input.getText().toString()));
        userInfo_map.put("email", email_input.getText().toString());
        userInfo_map.put("status", "1");

        String regionName = address_input.getText().toString();
        // Address data is sent only when an address is shown. Otherwise user_address goes out as
        // an empty map.
        if (!TextUtils.isEmpty(regionName)) {
            userAddress_map.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
            // Each id is parsed from address_map; a missing or non-numeric value (parseLong of
            // null throws) is sent as -1L instead of aborting the submit.
            try {
                userAddress_map.put("province_id", Long.parseLong(address_map.get("provinceid")));
            } catch (Exception e) {
                userAddress_map.put("province_id", -1L);
            }
            // The region names go into the top-level request, not into user_address.
            request_map.put("provinceName", address_map.get("provinceName"));
            try {
                userAddress_map.put("city_id", Long.parseLong(address_map.get("cityid")));
            } catch (Exception e) {
                userAddress_map.put("city_id", -1L);
            }
            request_map.put("cityName", address_map.get("cityName"));
            try {
                userAddress_map.put("region_id", Long.parseLong(address_map.get("regionid")));
            } catch (Exception e) {
                userAddress_map.put("region_id", -1L);
            }
            request_map.put("countyName", address_map.get("countyName"));

            userAddress_map.put("address", regionName);
            userAddress_map.put("address_type", "1");
        }


        request_map.put("user_info", userInfo_map);
        request_map.put("user_address", userAddress_map);

        String type = type_input.getText().toString();
        if (!TextUtils.isEmpty(type)) {
            // Starts from the locally stored patient record, or a new one when none exists, so
            // fields not overwritten below keep their stored values in the request.
            UserInfo.PatientInfoBean patientInfoBean = DBManager.getInstance().getUserInfo().getPatientInfoBean();
            if (patientInfoBean == null)
                patientInfoBean = new UserInfo.PatientInfoBean();

            // A type containing 供 is sent as "1", and any other type as "2".
            patientInfoBean.setPatient_type(type.contains("供") ? "1" : "2");

            // Transplant sign: "1" for 等待移植, "3" for 等待再次移植 and "2" for anything else. Only a
            // waiting 受 (recipient) keeps registration and dialysis details. Everyone else has
            // them blanked so stale values are not resent.
            switch (tranType) {
                case "等待再次移植":
                case "等待移植":
                    patientInfoBean.setTransplant_sign("等待移植".equals(tranType) ? "1" : "3");
                    if (type.contains("受")) {
                        patientInfoBean.setRegister_date(getView().getRegisterDate());
                        patientInfoBean.setDialysis_way(getView().getDieaseType());
                        // The dialysis start date is sent only when a dialysis way other than 未透析
                        // is selected. Otherwise it is blanked.
                        if (TextUtils.isEmpty(getView().getDieaseType()) || "未透析".equals(getView().getDieaseType())) {
                            patientInfoBean.setDialysis_date("");
                        } else {
                            patientInfoBean.setDialysis_date(getView().getStartDate());
                        }
                    } else {
                        patientInfoBean.setRegister_date("");
                        patientInfoBean.setDialysis_way("");
                        patientInfoBean.setDialysis_date("");
                    }
                    break;
                default:
                    patientInfoBean.setTransplant_sign("2");
                    patientInfoBean.setRegister_date("");
                    patientInfoBean.setDialysis_way("");
                    patientInfoBean.setDialysis_date("");
                    break;
            }
            // Round-trips the bean through JSON so the map keys are the bean's serialized field
            // names, as the server receives them.
            patientInfo_map = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, GsonConvertUtil.getInstance().beanConvertJson(patientInfoBean));
            request_map.put("patient_info", patientInfo_map);
        }

        HttpModel.requestData("https://patient-api.example/user/postinfoall", request_map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement object, String code) {

                // Only code "0" is forwarded, so completeinfoResultSuccess always takes its
                // success branch from here. Other codes reach no handler in this listener.
                if ("0".equals(code))
                    completeinfoResultSuccess(code, operation_input.getText().toString().trim());
            }

            @Override
            public void onComplete() {
                // Completion closes the loading dialog opened in onStart.
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its own hint. The ID
     * must be 15 or 18 characters and match the pattern. Height and weight must parse and lie
     * within the inclusive MIN/MAX bounds, so a height equal to MIN_HEIGHT passes.
     */
    private boolean verifyData(String... strs) {
        if (TextUtils.isEmpty(strs[0])) {
            getView().showTextHint("请输入姓名");
            return false;
        }
        if (TextUtils.isEmpty(strs[2])) {
            getView().showTextHint("请输入身份证号码");
            return false;
        }
        if (strs[2].length() == 18) {
            if (!PatternUtil.isIDNumber(strs[2])) {
                getView().showTextHint("身份证号码格式不正确");
                return false;
            }
        } else if (strs[2].length() == 15) {
            if (!PatternUtil.isIDNumber(strs[2])) {
                getView().showTextHint("身份证号码格式不正确");
                return false;
            }
        } else {
            getView().showTextHint("身份证号码格式不正确");
            return false;
        }
        if (TextUtils.isEmpty(strs[4])) {
            getView().showTextHint("请选择血型");
            return false;
        }
        if (TextUtils.isEmpty(strs[5])) {
            getView().showTextHint("请选择身高");
            return false;
        }
        if (Float.parseFloat(strs[5]) < AppConstants.DefalutValue.MIN_HEIGHT || Float.parseFloat(strs[5]) > AppConstants.DefalutValue.MAX_HEIGHT) {
            getView().showTextHint("请输入正确身高");
            return false;
        }
        if (TextUtils.isEmpty(strs[6])) {
            getView().showTextHint("请选择体重");
            return false;
        }
        if (Float.parseFloat(strs[6]) < AppConstants.DefalutValue.MIN_WEIGHT || Float.parseFloat(strs[6]) > AppConstants.DefalutValue.MAX_WEIGHT) {
            getView().showTextHint("请输入正确体重");
            return false;
        }
        if (!TextUtils.isEmpty(strs[7])) {
            if (!PatternUtil.isEmail(strs[7])) {
                getView().showTextHint("请输入正确邮箱");
                return false;
            }
        }
        if (TextUtils.isEmpty(strs[8])) {
            getView().showTextHint("请选择地址");
            return false;
        }
        if (TextUtils.isEmpty(strs[10])) {
            getView().showTextHint("请选择供受体");
            return false;
        }
        return true;
    }

    /**
     * Maps the displayed blood-type text to the numeric id the server expects, using PatternUtil's
     * lookup.
     */
    private int caseBloodType(String blood) {
        return PatternUtil.getBloodIdFromText(blood);
    }

    /**
     * "0" reports success to the view. Any other code shows hint view 6. The operation argument is
     * not read.
     */
    public void completeinfoResultSuccess(String code, String operation) {
        switch (code) {
            case "0":
                getView().submitUserInfoSuccess();
                break;
            default:
                getView().showHintView(6);
                break;
        }
    }

    /**
     * Replaces the stored region map rather than merging into it. It must be called before
     * submitData for the real ids and names to be sent.
     */
    public void setSelectAddressMap(HashMap<String, String> address_map) {
        this.address_map = address_map;
    }

    /**
     * 请求手术数据
     */
    public void requestOperationData(UserInfo userInfo) {

        // No request is made without a user or with an empty user id, so the view's operation list
        // is then never initialised by this call.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId()))
            return;

        // Starts from the base parameters supplied by the parent presenter and adds the patient
        // id.
        HashMap<String, Object> request_map = getRequestParams();
        request_map.put("patient_id", userInfo.getUserId());

        HttpModel.requestData("https://patient-api.example/user/getalloperation", request_map, (jsonElement, code) -> {
            if ("0".equals(code)) {
                JsonElement element = jsonElement.getAsJsonObject().get("all_operation");
                // A JSON null, or a value whose text starts with "null", is shown as an empty list
                // rather than being parsed.
                if (element instanceof JsonNull || element.toString().startsWith("null")) {
                    getView().initOperationInfo(new ArrayList<>());
                    return;
                }

                // Parses the all_operation array into OperationBean items. Nothing reaches the
                // view when the code is not "0".
                List<OperationBean> datas = GsonConvertUtil.getInstance().
                        jsonConvertArray(OperationBean.class, element);

                getView().initOperationInfo(datas);
            }
        });
    }
}
