/*
 * Drives the patient registration screen: it validates phone, verification code and password
 * input, then sends registration, third-party binding or password-reset requests through
 * HttpModel. A successful registration or binding chains into getUserInfo, which sends a login
 * request for the same phone and routes the view to the main page, profile completion or password
 * setup depending on the returned code and user_info. Every request except the login lookup shows
 * an auto-dismiss loading dialog in onStart and cancels it in onComplete. Server codes not named
 * in a switch are ignored without feedback, and all feedback goes through getView(), so the view
 * must still be attached when callbacks run.
 */
package com.valroza.quasarpatientproject.presenter;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.RegisterView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BaseVercodePresenter<RegisterView> {
    private static final String TAG = "VERCODE";

    /**
     * 注册
     * @param phone
     * @param password
     */
    public void registerAccount(String phone, String password) {
        // user_type is "2" in every request this presenter builds (register, bind, login and
        // reset).
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_type", "2");
        map.put("phone", phone);
        map.put("password", password);

        // The phone captured from this call is handed to psdRegisterResult so that a successful
        // registration can look up the same number.
        HttpModel.requestData("https://api.patient.example/user/regist", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement responseBean, String code) {
                psdRegisterResult(responseBean, code, phone);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 提交前校验
     * @param phone
     * @param verCode
     * @param psd
     * @param needChecPsd
     * @return
     */
    public boolean paramsCheckSuccess(String phone, String verCode, String psd, boolean needChecPsd) {
        // The checks run in a fixed order and stop at the first failure, showing one hint. For
        // example, a valid phone with an empty verCode shows the vercode hint and returns false
        // without looking at the password.
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_phone));
            return false;
        }
        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.phone_format_err));
            return false;
        }
        if (TextUtils.isEmpty(verCode)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_vercode));
            return false;
        }
        // When needChecPsd is false, psd is never read, so it may be empty or null.
        if (needChecPsd) {
            if (TextUtils.isEmpty(psd)) {
                getView().showTextHint(getView().getContext().getString(R.string.please_input_psd));
                return false;
            }
            if (!PatternUtil.isPsdLength(psd)) {
                // Unlike the other hints, this message is a literal string, not a string resource.
                getView().showTextHint("请输入6-25位密码");
                return false;
            }
        }
        return true;
    }

    /**
     * 处理账号密码输入注册后的结果
     * @param responseBean
     * @param code
     * @param phone
     */
    public void psdRegisterResult(JsonElement responseBean, String code, String phone) {
        // Only "0" and "514" are handled. The success hint is shown before the user-info lookup
        // starts.
        switch (code) {
            case "0"://成功
                getView().showHintView(16);
                // A null body skips the follow-up login even on code "0", so the view only gets
                // the hint.
                if (responseBean != null) {
                    responseBean.getAsJsonObject();
                    getUserInfo(phone);
                }
                break;
            case "514":
                getView().showHintView(10);
                break;
        }
    }

    /**
     * 第三方账号绑定手机号
     * @param phone
     * @param thirdType
     */
    public void thirdBindPhone(String phone, String thirdType) {
        String info = getView().getIntentThirdData();
        // The view supplies the third-party data as a JSON string, and open_id, u_id and
        // platform_info are copied out of it. A missing key yields null, and HashMap stores that
        // null as the parameter value.
        Map<String, Object> map = GsonConvertUtil.getInstance().strConvertObj(Map.class, info);
        HashMap<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("user_type", "2");
        params.put("third_type", thirdType);
        params.put("open_id", map.get("open_id"));
        params.put("u_id", map.get("u_id"));
        params.put("platform_info", map.get("platform_info"));
        params.put("status", "1");
        HttpModel.requestData("https://api.patient.example/user/thirdbind", params, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement responseBean, String code) {
                // thirdType is forwarded so that the "521" branch can choose a hint specific to
                // that type.
                thirdBindResult(responseBean, code, thirdType);
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    /**
     * 处理第三方绑定手机号密码结果
     * @param responseBean
     * @param code
     * @param type
     */
    public void thirdBindResult(JsonElement responseBean, String code, String type) {
        switch (code) {
            case "0"://成功
                getView().showHintView(1);
                //获取用户个人信息
                if (responseBean != null) {
                    // The phone is read again from the view's input field; the phone argument of
                    // thirdBindPhone is not used here.
                    getUserInfo(getView().getInputPhone());
                }
                break;
            case "521":

                // Only types "1", "2" and "3" have a hint; any other type under code "521" shows
                // nothing.
                switch (type) {
                    case "1":
                        getView().showHintView(25);
                        break;
                    case "2":
                        getView().showHintView(26);
                        break;
                    case "3":
                        getView().showHintView(27);
                        break;
                }

                break;
        }
    }

    /**
     * 发送验证码
     * @param phone
     * @return
     */
    public boolean sendVercode(String phone) {
        // Repeats the two phone checks of paramsCheckSuccess with literal messages. It returns
        // true only for a non-empty, well-formed number and sends no request itself.
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint("请输入手机号");
            return false;
        }
        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint("手机号格式不正确");
            return false;
        }
        return true;
    }

    /**
     * 从user/login里获取用户信息
     *
     * @param phone
     */
    public void getUserInfo(String phone) {
        // The login request carries login_type "2" and the phone, but no password or code.
        HashMap<String, Object> map = new HashMap<>();
        map.put("login_type", "2");
        map.put("user_type", "2");
        map.put("phone", phone);
        // This lambda listener supplies only the response callback, so no loading dialog is shown
        // for this request.
        HttpModel.requestData("https://api.patient.example/user/login", map, (responseBean, code) -> {
            switch (code) {
                case "0":
                    // Expects the body to be a JSON object with a nested "user_info" object, which
                    // is converted to UserInfo.
                    JsonObject userInfoJo = responseBean.getAsJsonObject().getAsJsonObject("user_info");

                    UserInfo userInfo = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, userInfoJo);

                    // isSuccess is checked first, so a record with both flags set goes to the main
                    // page. A record with neither flag set gets hint 12.
                    if (userInfo.isSuccess()) {
                        getView().goMainPage();
                    } else if (userInfo.isNeedComplete()) {
                        getView().goPerfectInfo();
                    } else {
                        getView().showHintView(12);
                    }

                    break;
                // Code "504" sends the user to password setup instead of parsing any user info.
                case "504":

                    //跳转到设置密码界面
                    getView().needSetPsd();

                    break;
            }
        });
    }

    /**
     * 忘记密码设置新密码(操作类型 3-忘记密码)
     * @param phone 手机号
     * @param psd 新密码
     */
    public void forgetPasswd(String phone, String psd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("operation_type", "3");
        map.put("user_type", "2");
        map.put("phone", phone);
        map.put("password", psd);

        HttpModel.requestData("https://api.patient.example/user/modifylogininfo", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable d) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement responseBean, String code) {
                // Only "0" is handled: the hint is shown first, then the view's forgetSuccess. Any
                // other code only closes the dialog through onComplete.
                switch (code) {
                    case "0"://修改成功
                        getView().showHintView(3);
                        getView().forgetSuccess();
                        break;
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

    public void checkVerCode(String phone, String code) {
    }
}
