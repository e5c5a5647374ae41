/*
 * Fetches the signed-in user's profile from the server and merges it into the locally stored
 * record. getUserInfo reads the stored user from DBManager and posts a request keyed by its user
 * id. When the answer carries a "0" error code, it builds a new UserInfo from the user_info
 * object, attaches the nested address, operation, patient and third-party login data as JSON text,
 * copies the stored token across, saves the result and tells the view to refresh. The loading
 * dialog that may be shown in onStart is cancelled in onComplete.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.BaseUserInfoView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.LogUtil;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.SharedPerferenceManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 基类的userInfo
 */

public class BaseUserInfoPresenter<T extends BaseUserInfoView> extends BaseUploadFilePresenter<T> {

    /**
     * 获取个人信息
     */
    public void getUserInfo(boolean isNeedLoading){
        UserInfo userInfo = DBManager.getInstance().getUserInfo();
        // With no stored user or no user id, no request is sent and the view is not touched.
        if(userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) return;
        // The user id is added as ask_user to the base parameters that getRequestParams supplies.
        HashMap<String, Object> map = getRequestParams();
        map.put("ask_user", userInfo.getUserId());
        map.put("ask_user_type", "2");

        HttpModel.requestData("https://api.example/user/user", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                // The dialog is shown only when the caller asks for it, but onComplete cancels it
                // either way.
                if(isNeedLoading) LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement data, String errCode) {
                LogUtil.e("JsonElement","-----"+data.toString());
                // Any other error code leaves both the stored record and the view unchanged.
                if("0".equals(errCode)){
                    JsonObject object = data.getAsJsonObject();
                    JsonElement user_info = object.get("user_info");
                    JsonObject jsonObject1 = null;
                    UserInfo info;
                    // A missing user_info key makes getAsJsonObject return null and ends the
                    // handler unsaved. A JSON null leaves jsonObject1 null and passes it to the
                    // converter as it is.
                    if(!(user_info instanceof JsonNull)){//user_info
                        jsonObject1 = object.getAsJsonObject("user_info");
                        if(jsonObject1 == null) return;
                    }
                    // The converted object becomes the new record, and a null result ends the
                    // handler before anything is saved.
                    info = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, jsonObject1);
                    if(info == null) return;
                    user_info = object.get("user_address");
                    // Each nested object below is kept as its raw JSON text. A JSON null or a
                    // missing key leaves that field as the converter set it.
                    if(!(user_info instanceof JsonNull)){//user_address
                        jsonObject1 = object.getAsJsonObject("user_address");
                        if(jsonObject1 != null)
                        info.setAddressInfo(jsonObject1.toString());
                    }

                    user_info = object.get("patient_operation_info");
                    if(!(user_info instanceof JsonNull)){//patient_operation_info
                        jsonObject1 = object.getAsJsonObject("patient_operation_info");
                        if(jsonObject1 != null)
                        info.setPatient_operation_info(jsonObject1.toString());
                    }

                    user_info = object.get("patient_info");
                    if(!(user_info instanceof JsonNull)){//patient_info
                        jsonObject1 = object.getAsJsonObject("patient_info");
                        if(jsonObject1 != null)
                        info.setPatient_info(jsonObject1.toString());

                    }

                    JsonElement third_login_info = object.get("third_login_info");
                    if(!(third_login_info instanceof JsonNull)){//third_login_info
                        // Unlike the objects above, this element is stored as text whatever its
                        // JSON type, whether object, array or primitive.
                        info.setThird_login_info(third_login_info.toString());
                    }

                    JsonElement operation_length = object.get("operation_length");
                    // A JSON null, or a value whose text begins with "null", is stored as an empty
                    // string. Otherwise the string form is kept, so a number 3 becomes "3".
                    if((operation_length instanceof JsonNull) || operation_length.toString().startsWith("null")){//operation_length
                        info.setOperation_length("");
                    }else
                        info.setOperation_length(operation_length.getAsString());
                    info.setPsd_status(object.get("psd_status").getAsString());
                    // The answer carries no token: the stored one is kept, as login saved it.
                    info.setToken(userInfo.getToken());
                    // The record is stored before refreshUserInfo runs, so the view is notified
                    // only after the save.
                    DBManager.getInstance().saveUserInfo(info);

                    getView().refreshUserInfo();

                    HashMap<String, Object> userInfoMap = new HashMap<>();
                    // Phone and icon come from the record read before the request, not from the
                    // fetched one, and are written to shared preferences as a JSON map.
                    userInfoMap.put("phone", userInfo.getPhone());
                    userInfoMap.put("icon", userInfo.getIcon());
                    SharedPerferenceManager.getInstance().saveUserInfo(GsonConvertUtil.getInstance().beanConvertJson(userInfoMap));
                }
            }

            @Override
            public void onComplete() {
                // The dialog is cancelled here even when isNeedLoading was false.
                LoadingManager.calcelLoading();
            }
        });
    }
}
