/*
 * Validates a profile-edit form and posts the user's profile, address and optional patient details
 * in one request. Form values are checked first. A nested map is then built from the passed
 * UserInfo, the user stored in DBManager and the view's selected patient type, and sent with a
 * loading dialog shown from start to completion. On a "0" status the view shows hint 3 and the
 * inherited getUserInfo(true) is called to reload the profile.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.ModifyUserInfoView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ModifyUserInfoPresenter extends BaseUserInfoPresenter<ModifyUserInfoView> {

    /**
     *  提交修改的数据
     * @param fMap 提交表单数据
     * @param userInfo 当前的用户信息
     */
    public void submitModifyInfo(Map<String, Object> fMap, UserInfo userInfo) {
        // A key missing from fMap passes this check; only a key that is present with empty text
        // stops the submit with a hint.
        Object realName = fMap.get("realName");
        if (null != realName && TextUtils.isEmpty(realName.toString())) {
            getView().showTextHint("请输入姓名");
            return;
        }

        Object idCard = fMap.get("idCard");
        if (null != idCard && TextUtils.isEmpty(idCard.toString())) {
            getView().showTextHint("请输入身份证号");
            return;
        }

        // user_id, and later patient_id, come from the user stored in DBManager rather than from
        // the userInfo argument.
        Map<String, Object> submitMap = new HashMap<>();
        submitMap.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        submitMap.put("user_type", "2");

        Map<String, Object> userInfos = new HashMap<>();
        Map<String, Object> addressInfos = new HashMap<>();
        Map<String, Object> patient = new HashMap<>();
        // Apart from id_card, every user_info field is copied from the passed userInfo, not from
        // fMap.
        userInfos.put("icon", userInfo.getIcon());
        userInfos.put("real_name", userInfo.getReal_name());
        userInfos.put("sex", userInfo.getSex());
        if (null != idCard) {
            userInfos.put("id_card", idCard.toString());
        }
        userInfos.put("birthday", userInfo.getBirthday());
        userInfos.put("blood_type", userInfo.getBlood_type());
        userInfos.put("height", userInfo.getHeight());
        userInfos.put("weight", userInfo.getWeight());
        userInfos.put("email", userInfo.getEmail());
        userInfos.put("status", userInfo.getStatus());

        // Address fields are read from getDoctorAddress(), and address_type is always sent as "1".
        UserInfo.AddressInfo addressInfo = userInfo.getDoctorAddress();
        addressInfos.put("user_id", userInfo.getUserId());
        addressInfos.put("province_id", addressInfo.getProvince_id());
        addressInfos.put("city_id", addressInfo.getCity_id());
        addressInfos.put("region_id", addressInfo.getRegion_id());
        addressInfos.put("address", addressInfo.getAddress());
        addressInfos.put("address_type", "1");

        submitMap.put("user_info", userInfos);
        submitMap.put("user_address", addressInfos);

        String selectPatientType = getView().getSelectPatientType();
        // patient_info is added only when the view reports a selected patient type; otherwise the
        // key is left out of the request.
        if (!TextUtils.isEmpty(selectPatientType)) {
            UserInfo.PatientInfoBean infoBean = DBManager.getInstance().getUserInfo().getPatientInfoBean();
            // Starts from the stored patient bean when one exists, so fields not set below keep
            // their stored values.
            if (null == infoBean) infoBean = new UserInfo.PatientInfoBean();
            infoBean.setPatient_type(selectPatientType);
            // String concatenation turns a missing transplant_sign into the text "null", while the
            // three fields below stay null when their key is absent.
            infoBean.setTransplant_sign(fMap.get("transplant_sign") + "");
            infoBean.setRegister_date(null == fMap.get("register_date") ? null : fMap.get("register_date") + "");
            infoBean.setDialysis_way(null == fMap.get("dialysis_way") ? null : fMap.get("dialysis_way") + "");
            infoBean.setDialysis_date(null == fMap.get("dialysis_date") ? null : fMap.get("dialysis_date") + "");
            // Converting the bean to JSON and back yields a plain HashMap, so it nests in
            // submitMap like the other sections.
            String beanTostr = GsonConvertUtil.getInstance().beanConvertJson(infoBean);
            HashMap<String, String> hashMap = GsonConvertUtil.getInstance().strConvertObj(HashMap.class, beanTostr);
            submitMap.put("patient_info", hashMap);
        }

        submitMap.put("patient_id", DBManager.getInstance().getUserInfo().getUserId());

        HttpModel.requestData("https://patient-api.example/user/postinfoall", submitMap, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String status) {
                // code 0,修改成功
                if ("0".equals(status)) {
                    getView().showHintView(3);
                    getUserInfo(true);
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }
}
