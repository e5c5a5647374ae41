package com.allaria.library.common.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allaria.library.common.core.user.UserController;
import com.allaria.library.common.core.user.UserInfo;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.cos.xml.transfer.TransferManager;

import org.litepal.LitePal;

/**
 * The static instance is set in the constructor, so getInstance returns it before onCreate runs.
 * mActivity holds the most recently created or resumed activity.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private Activity mActivity;
    public static BaseApplication instance;
    /** The COS uploader; the app's Application sets it up in onCreate. */
    public static TransferManager transferManager;
    // File name of the last camera shot, a JSON list of picture URLs for the browser, and the
    // user's verification status and stage as the "me" tab last loaded them.
    private String fileTime;
    private String picStr;
    private String userStatus;
    private String stage;
    static {
        // A list that opens through autoRefresh needs a header: without one no refresh is called.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
    }
    public static BaseApplication getInstance() {
        return instance;
    }
    public BaseApplication() {
        instance = this;
    }

    public static TransferManager getTransferManager() {
        return transferManager;
    }

    public String getFileTime() {
        return fileTime;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public String getPicStr() {
        return picStr;
    }

    public void setPicStr(String picStr) {
        this.picStr = picStr;
    }

    /** The status last set, else the cached login's; "1" means verified. */
    public String getUserStatus() {
        if (userStatus == null) {
            UserInfo user = loginUser();
            return user == null ? null : user.getStatus();
        }
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    /** The stage last set, else the cached login's; empty while health info is not filled in. */
    public String getStage() {
        if (stage == null) {
            UserInfo user = loginUser();
            return user == null ? null : user.getStage();
        }
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /** True while the user's identity is not verified (status other than "1"). */
    public boolean userNeedAuth() {
        return !"1".equals(getUserStatus());
    }

    /** True while the user has not filled in health info (no stage). */
    public boolean userNeedInput() {
        return TextUtils.isEmpty(getStage());
    }

    private static UserInfo loginUser() {
        UserController controller = UserController.Companion.getInstance();
        return controller == null ? null : controller.getLoginResultCache();
    }

    /** Registers for push and binds the device to the logged-in user's id. */
    public void initTPNSLog() {
        XGPushConfig.enableDebug(this, true);
        XGPushConfig.enableOtherPush(this, true);
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
                UserController controller = UserController.Companion.getInstance();
                XGPushManager.clearAndAppendAccount(getApplicationContext(), controller == null ? null : controller.user_id());
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
    }

    /** Starts the launcher again in a fresh task, as after the login expired. */
    public void restartApplication() {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Callbacks arrive only for activities created after this registration.
        registerActivityLifecycleCallbacks(this);
        LitePal.initialize(this);
        CrashReport.initCrashReport(getApplicationContext(), BUGLY_ID, true);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Other lifecycle callbacks leave mActivity unchanged, so it still refers to an activity
        // after that activity stops or is destroyed.
        mActivity = activity;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
    public static final String QQ_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_SECRET = "YOUR_QQ_APP_SECRET";
    public static final String WB_ID = "YOUR_WEIBO_APP_ID";
    public static final String WB_SECRET = "YOUR_WEIBO_APP_SECRET";
    public static final String WB_URL = "http://sns.whalecloud.com";
    public static final String BMOB_ID = "YOUR_BMOB_APP_ID";
    public static final String WX_ID = "YOUR_WECHAT_APP_ID";
    public static final String WX_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String UM_ID = "YOUR_UMENG_APP_KEY";
    public static final String UM_NAME = "umeng";
    public static final String BUGLY_ID = "YOUR_BUGLY_APP_ID";
}
