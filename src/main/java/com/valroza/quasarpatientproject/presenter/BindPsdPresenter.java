/*
 * Sets a patient's login password over the network, either while registering a new account or when
 * changing it later. registerAccount and setPasswd both check the password locally before posting,
 * and show a loading dialog that is cancelled when the request completes. A successful
 * registration, or a password set with fromType 0, continues into getUserInfo, which logs in by
 * phone and routes the view by the returned user's status. A password set with fromType 1 instead
 * marks the locally stored user record and tells the view it succeeded.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.BindPsdView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.base.BasePresenter;
import com.valroza.utils.db.DBManager;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BindPsdPresenter extends BasePresenter<BindPsdView> {
    public void registerAccount(String mobile, String psd) {
        // Empty input is rejected before PatternUtil.isPsdLength is called. Either failure shows
        // the input_six_length_psd string and returns before any request is made or loading dialog
        // is shown.
        if (TextUtils.isEmpty(psd) || !PatternUtil.isPsdLength(psd)) {
            getView().showTextHint(getView().getContext().getString(R.string.input_six_length_psd));
            return;
        }
        HashMap<String, Object> mapParam = new HashMap<>();
        mapParam.put("user_type", "2");
        mapParam.put("phone", mobile);
        mapParam.put("password", psd);

        // The full listener is used so the loading dialog opens in onStart and closes in
        // onComplete. onNext hands the result to psdRegisterResult along with the mobile captured
        // from this call.
        HttpModel.requestData("https://api.example/user/regist", mapParam,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement data, String code) {
                        psdRegisterResult(data, code, mobile);
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }

    /**
     * Only two codes are acted on: "0" shows hint 16 and, when data is present, logs in through
     * getUserInfo, and "514" shows hint 10. Any other code is dropped without feedback. code must
     * be non-null, because a switch on a null String throws NullPointerException.
     */
    public void psdRegisterResult(JsonElement data, String code, String mobile) {
        switch (code) {
            case "0":
                getView().showHintView(16);
                if (data != null) {
                    data.getAsJsonObject();
                    getUserInfo(mobile);
                }
                break;
            case "514":
                getView().showHintView(10);
                break;
        }
    }

    /**
     * Logs in by phone alone, with login_type "2" and no password. It passes a lambda listener, so
     * unlike the other requests here no loading dialog is shown. Only code "0" is handled.
     */
    public void getUserInfo(String mobile) {
        HashMap<String, Object> mapParam = new HashMap<>();
        mapParam.put("login_type", "2");
        mapParam.put("user_type", "2");
        mapParam.put("phone", mobile);
        HttpModel.requestData("https://api.example/user/login", mapParam,
                (data, code) -> {
                    switch (code) {
                        case "0":
                            JsonObject obj = data.getAsJsonObject().getAsJsonObject("user_info");
                            UserInfo user = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class,obj);
                            // isSuccess is checked before isNeedComplete, so a user with both
                            // flags goes to the main screen. If neither holds, hint 12 is shown
                            // and no navigation happens.
                            if (user.isSuccess()) {
                                getView().goMain();
                            } else if (user.isNeedComplete()) {
                                getView().goPerfectInfo();
                            } else {
                                getView().showHintView(12);
                            }
                            break;
                    }
                });
    }


    /**
     * 设置登录密码
     *
     * @param mobile   手机号
     * @param psd      密码
     * @param fromType 进入类型 0--注册 1--修改密码
     */
    public void setPasswd(String mobile, String psd, int fromType) {
        if (TextUtils.isEmpty(psd) || !PatternUtil.isPsdLength(psd)) {
            getView().showTextHint(getView().getContext().getString(R.string.input_six_length_psd));
            return;
        }
        HashMap<String, Object> mapParam = new HashMap<>();
        // Unlike registration, this posts to modifylogininfo with operation_type "3". The phone
        // and password fields are the same ones the register request sends.
        mapParam.put("operation_type", "3");
        mapParam.put("user_type", "2");

        mapParam.put("phone", mobile);
        mapParam.put("password", psd);
        HttpModel.requestData("https://api.example/user/modifylogininfo", mapParam,
                new OnHttpChangeListener<JsonElement>() {
                    @Override
                    public void onStart(Disposable d) {
                        LoadingManager.showAutoDismissDialog(getView().getContext());
                    }

                    @Override
                    public void onNext(JsonElement data, String code) {
                        switch (code) {
                            case "0":
                                // fromType picks the follow-up: 0 continues as after registration
                                // by logging in through getUserInfo, 1 updates the stored user,
                                // and any other value does nothing after success. Codes other than
                                // "0" are ignored.
                                if (0 == fromType) {
                                    getView().showHintView(3);
                                    getUserInfo(mobile);
                                }else if (1==fromType){
                                    getView().showHintView(18);

                                    // Assumes a user record is already stored. psd_status is set
                                    // to "1" and saved before setPsdSuccess runs, so the local
                                    // record is already updated when the view reacts.
                                    UserInfo userInfo = DBManager.getInstance().getUserInfo();
                                    userInfo.setPsd_status("1");
                                    userInfo.save();

                                    getView().setPsdSuccess();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingManager.calcelLoading();
                    }
                });
    }
}
