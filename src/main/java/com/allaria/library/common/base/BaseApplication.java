package com.allaria.library.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.bugly.crashreport.CrashReport;

import org.litepal.LitePal;

/**
 * The static instance is set in the constructor, so getInstance returns it before onCreate runs.
 * mActivity holds the most recently created or resumed activity.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private Activity mActivity;
    private static BaseApplication baseApp;
    public static BaseApplication getInstance() {
        return baseApp;
    }
    public BaseApplication() {
        baseApp = this;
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
