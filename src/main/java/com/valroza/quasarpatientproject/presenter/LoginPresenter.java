/*
 * Backs the login screen: it checks phone and password input, builds a login request whose fields
 * depend on the login type, and turns the server's result codes into navigation, hints or dialogs
 * for the LoginView. loginUser and thirdLogin both lead into login, which decides which fields to
 * send. loginByPhone is a token-based login with its own status handling. Both login requests show
 * a loading dialog in onStart and cancel it in onComplete. The file also checks the server's app
 * version against the installed versionCode and downloads an APK, forwarding download progress to
 * the view.
 */
package com.valroza.quasarpatientproject.presenter;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.UpdateVersionBean;
import com.valroza.quasarpatientproject.http.HttpModel;
import com.valroza.quasarpatientproject.view.LoginView;
import com.valroza.quasarpatientproject.widget.dialog.LoadingManager;
import com.valroza.utils.GsonConvertUtil;
import com.valroza.utils.PatternUtil;
import com.valroza.utils.db.table.UserInfo;
import com.valroza.utils.http.OnHttpChangeListener;
import com.allaria.library.common.base.BaseApplication;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BaseVercodePresenter<LoginView> {

    private static final String TAG = "VERCODE";

    /**
     * The checks run in order (empty phone, phone format via PatternUtil, empty password), and the
     * first one that fails shows its hint and returns without a request; valid input goes to login
     * as type "1" with phone and password.
     */
    public void loginUser(String phone, String psd) {
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_phone));
            return;
        }
        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.phone_format_err));
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_psd));
            return;
        }
        HashMap<String, Object> otherData = new HashMap<>();
        otherData.put("phone", phone);
        otherData.put("password", psd);
        login("1", otherData);
    }


    /**
     * Uses the same phone checks as loginUser, then checks that the auth code is not empty; each
     * failed check shows its own hint and returns.
     */
    public void vercodeLogin(String phone, String authCode) {
        if (TextUtils.isEmpty(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_phone));
            return;
        }
        if (!PatternUtil.isPhoneNum(phone)) {
            getView().showTextHint(getView().getContext().getString(R.string.phone_format_err));
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            getView().showTextHint(getView().getContext().getString(R.string.please_input_vercode));
            return;
        }
    }

    /**
     * open_id and u_id are taken from initDateMap, and the whole map is kept under platform_info;
     * a null map throws NullPointerException at the first get.
     */
    public void thirdLogin(String apiDefine, Map<String, String> initDateMap) {
        HashMap<String, Object> otherData = new HashMap<>();
        otherData.put("third_type", apiDefine);
        otherData.put("open_id", initDateMap.get("open_id"));
        otherData.put("platform_info", initDateMap);
        otherData.put("u_id", initDateMap.get("u_id"));
        login("3", otherData);
    }

    /**
     * 登录
     *
     * @param loginType
     * @param otherData
     */
    public void login(String loginType, Map<String, Object> otherData) {
        HashMap<String, Object> map = new HashMap<>();
        //登录方式 1:手机密码登录 2:手机验证码登录 3:第三方授权登录 4:临时登录
        map.put("login_type", loginType);
        //用户类型 id (1:教授  2: 病患)
        map.put("user_type", "2");

        // Only the keys the login type needs are copied from otherData: type "1" sends phone and
        // password, type "2" phone only, type "3" third_type, open_id and u_id, and any other type
        // sends just login_type and user_type.
        if ("1".equals(loginType) || "2".equals(loginType)) {
            //loginType = 1 (手机密码登录)  2(手机验证码登录); 需要使用
            map.put("phone", otherData.get("phone"));
        }
        if ("1".equals(loginType)) {
            //loginType = 1 (手机密码登录);
            map.put("password", otherData.get("password"));
        } else if ("3".equals(loginType)) {
            //loginType = 3 (第三方登录);
            map.put("third_type", otherData.get("third_type"));
            map.put("open_id", otherData.get("open_id"));
            map.put("u_id", otherData.get("u_id"));
        }
        HttpModel.requestData("https://service.example/user/login", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0": {
                        getView().showHintView(15);

                        JsonObject userInfoJsonObj = jsonElement.getAsJsonObject()
                                .getAsJsonObject("user_info");
                        UserInfo userInfo = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, userInfoJsonObj);
                        // isSuccess is checked before isNeedComplete; any user that fails both is
                        // shown hint 12.
                        if (userInfo.isSuccess()) {
                            //通过
                            getView().goMainPage();
                        } else if (userInfo.isNeedComplete()) {
                            //缺资料
                            getView().goPerfectInfo();
                        } else {
                            //待审核
                            getView().showHintView(12);
                        }
                        break;
                    }
                    // Code 504 calls loginUserNoPsd for phone logins only; a third-party login
                    // ("3") gets no view change for it.
                    case "504": {
                        if (!"3".equals(loginType)) {
                            getView().loginUserNoPsd();
                        }
                        break;
                    }
                    case "505": {
                        //密码错误
                        getView().showHintView(13);
                        break;
                    }
                    case "506": {
                        // Passing loginType tells the view which login flow reached an account
                        // that is not registered.
                        getView().showUnRegisterDialog(loginType);
                        break;
                    }
                    // The caller's otherData map, including platform_info for third-party logins,
                    // is passed as is to thirdLoginUnUser.
                    case "7": {
                        getView().thirdLoginUnUser(otherData);
                        break;
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }


    /**
     * ------------------------------------检查更新----------------------------------------------------
     */
    public void downApkFile(String apkUrl) {
        // Only the downloading callback is used, forwarding max and progress to
        // refreshDownProgress; the APK is named after the app_name string and saved in an
        // AppUpdate folder on external storage.
        DownloadManager manager = DownloadManager.getInstance(getView().getContext());
        UpdateConfiguration configuration = new UpdateConfiguration();
        configuration.setOnDownloadListener(new OnDownloadListener() {
            @Override
            public void start() {

            }

            @Override
            public void downloading(int max, int progress) {
                getView().refreshDownProgress(max, progress);
            }

            @Override
            public void done(File apk) {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void error(Exception e) {

            }
        });
        manager.setApkName(getView().getString(R.string.app_name) + ".apk")
                .setApkUrl(apkUrl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDownloadPath(Environment.getExternalStorageDirectory() + "/AppUpdate")
                .setConfiguration(configuration)
                .download();
    }

    /**
     * The server's version_number is parsed as a float and compared with the installed
     * versionCode, and the dialog shows only when the gap is at least 1: server "12" against local
     * 11 gives 1.0 and shows it, server "11.5" against 11 gives 0.5 and does not. A version_number
     * that is not a number throws NumberFormatException outside the try.
     */
    public void requestLastVersionApk() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "2");
        HttpModel.requestData("https://service.example/version/appVersion", map, (jsonElement, code) -> {
            if ("0".equals(code)) {
                UpdateVersionBean updateVersionBean = GsonConvertUtil.getInstance().jsonConvertObj(UpdateVersionBean.class, jsonElement);
                float serviceVersion = Float.parseFloat(updateVersionBean.getVersion_number());
                try {
                    float localVersion = BaseApplication.instance.getPackageManager()
                            .getPackageInfo(BaseApplication.instance.getPackageName(), 0).versionCode;
                    if (serviceVersion - localVersion >= 1f) {
                        getView().showUpdateDialog(updateVersionBean);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 自动登录
     *
     * @param token
     * @param accessToken
     */
    public void loginByPhone(String token, String accessToken) {
        // Sends the two one-click tokens with user_type "2"; the dialog is shown and cancelled as
        // in login.
        HashMap<String, Object> map = new HashMap<>();
        map.put("clicklogin_token", token);
        map.put("clicklogin_accessToken", accessToken);
        map.put("user_type", "2");
        HttpModel.requestData("https://service.example/user/clicklogin", map, new OnHttpChangeListener<JsonElement>() {
            @Override
            public void onStart(Disposable disposable) {
                LoadingManager.showAutoDismissDialog(getView().getContext());
            }

            @Override
            public void onNext(JsonElement jsonElement, String code) {
                switch (code) {
                    case "0": {
                        getView().showHintView(15);
                        JsonObject userInfoJsonObj = jsonElement.getAsJsonObject()
                                .getAsJsonObject("user_info");
                        UserInfo userInfo = GsonConvertUtil.getInstance().jsonConvertObj(UserInfo.class, userInfoJsonObj);
                        // Unlike login, the success, need-complete, competing and complete-fail
                        // states all go to the main page; only a user in none of these gets hint
                        // 12.
                        if (userInfo.isSuccess()) {
                            //通过
                            getView().goMainPage();
                        } else if (userInfo.isNeedComplete()) {
                            //缺资料
                            getView().goMainPage();
                        } else if (userInfo.isCompeting()) {
                            //认证中
                            getView().goMainPage();
                        } else if (userInfo.isCompleteFail()) {
                            //认证失败
                            getView().goMainPage();
                        } else {
                            //待审核
                            getView().showHintView(12);
                        }
                        break;
                    }
                    // Only codes 0 and 505 are handled here, so codes such as 504 or 506 just end
                    // with the dialog cancelled.
                    case "505": {
                        //密码错误
                        getView().showHintView(13);
                        break;
                    }
                }
            }

            @Override
            public void onComplete() {
                LoadingManager.calcelLoading();
            }
        });
    }

}
