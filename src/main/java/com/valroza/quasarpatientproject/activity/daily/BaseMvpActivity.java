/*
 * Base class for MVP screens. In onCreate it creates the presenter once through createPresenter
 * and attaches this activity to it, and onDestroy detaches it again. It also offers status-bar
 * helpers that lay content under a transparent status bar and choose light or dark bar icons, a
 * helper that sizes a spacer view to the status bar height, and show/hide helpers by view id.
 * Every touch-down reaching a subclass passes through a throttle whose last accepted time is
 * static, so all of them share it. attachBaseContext pins the font scale to 1.0 before the
 * activity's resources are used.
 */
package com.valroza.quasarpatientproject.activity.daily;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.valroza.utils.ScreenUtils;

/**
 * activity基类
 * 添加前端框架的一些初始化内容
 */

public abstract class BaseMvpActivity<V extends IBaseMvpView, P extends BaseMvpPresenter<V>>
        extends AppCompatActivity implements IBaseMvpView, IActivity {


    /**
     * Set in onCreate and kept for the activity's life; onDestroy detaches it but does not clear
     * the field.
     */
    protected P mPresenter;

    /**
     * 创建presenter实例
     */
    protected abstract P createPresenter();

    protected boolean isAddStack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that assigns mPresenter before calling super.onCreate keeps its own instance,
        // since createPresenter runs only while the field is still null.
        if (mPresenter == null) mPresenter = createPresenter();
        /*会复用便不会重新new*/
        mPresenter.attachMvpView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachMvpView in onCreate; the null check skips the call when no presenter
        // was ever set.
        if (mPresenter != null) {
            mPresenter.detachMvpView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * 设置状态栏是否为暗色字体
     * @param dark
     */
    public void changeStatusBarTextImgColor(boolean dark){
        // setSystemUiVisibility replaces the whole flag set, so this also drops LAYOUT_STABLE and
        // LAYOUT_FULLSCREEN set by the full-screen helpers below. For example, calling this with
        // true after setFullScreenBlackText leaves only LIGHT_STATUS_BAR, and the layout no longer
        // extends under the status bar.
        if (dark) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }


    /*==================================== </>    浅色主题   </> ====================================*/

    /**
     * 变为浅色主题全屏（Android4.4以上）
     */
    public void fullScreen(Activity activity) {
        // Below API 19 nothing changes. From API 21 the layout extends under the status bar and
        // the bar is painted transparent. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the
        // window draw a status bar color at all, so setStatusBarColor has no effect without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                // On API 19 and 20 setStatusBarColor is not available, so the translucent-status
                // flag is OR-ed into the current window flags instead, keeping the flags already
                // set.
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }





    /*==================================== </>    浅色主线----全屏  黑色状态栏字体   </> ====================================*/

    /**
     * 变为浅色主题全屏（Android4.4以上）
     */
    public void setFullScreenBlackText(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // Adds LIGHT_STATUS_BAR to fullScreen's flags so the bar icons are drawn dark.
                // That flag only takes effect from API 23, so on API 21 and 22 this behaves like
                // fullScreen.
                int option =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }





    /*==================================== </>    浅色主线----全屏  白色状态栏字体   </> ====================================*/

    /**
     * 变为浅色主题全屏（Android4.4以上）
     */
    public void setFullScreenWhiteText(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // Same flags as fullScreen: leaving out LIGHT_STATUS_BAR keeps the default light
                // icons over the transparent bar.
                int option =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

                decorView.setSystemUiVisibility(option);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);


                window.setStatusBarColor(Color.TRANSPARENT);

            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }


    /**
     * 将控件高度设置为状态栏高度
     *
     * @param statusView
     */
    public void initStatusBarView(View statusView) {
        // The view must already have layout params, as it does once inflated inside a parent. Its
        // height becomes the status bar height, so content placed after it starts below the
        // transparent bar that the full-screen helpers set up.
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        statusView.setLayoutParams(layoutParams);
    }




    /*==================================== </>   防止重复点击   </> ====================================*/
    private static long lastClickTime;
    /**
     * Only ACTION_DOWN is checked. A swallowed down means the views never start that gesture, so
     * the whole tap or scroll is dropped, while the later events of an accepted gesture pass
     * untouched. Because lastClickTime is static, a touch on a newly opened screen within 500 ms
     * of one on the previous screen is also dropped.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (checkDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否点击过快
     *
     * @return
     */
    public static boolean checkDoubleClick() {
        // Uptime ignores wall-clock changes. The window counts from the last accepted down, not
        // the last attempt. With an accepted down at 1000, a down at 1400 gives 1000 >= 900 and is
        // rejected without updating. One at 1600 gives 1000 >= 1100, which is false, so it is
        // accepted and 1600 is stored.
        long time = SystemClock.uptimeMillis();
        if (lastClickTime >= (time - 500)) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 设置控件可见
     */
    protected void setViewVisible(int... viewResId) {
        // A null array does nothing, and ids with no matching view in this layout are skipped, so
        // callers can pass ids that only some layouts contain.
        if (viewResId == null) {
            return;
        }
        for (int resId : viewResId) {
            View v = findViewById(resId);
            if (v != null) v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置控件不可见
     */
    protected void setViewGone(int... viewResId) {
        // Same rules as setViewVisible, but with GONE, so hidden views also give up their layout
        // space.
        if (viewResId == null) {
            return;
        }
        for (int resId : viewResId) {
            View v = findViewById(resId);
            if (v != null) v.setVisibility(View.GONE);
        }
    }


    /*==================================== </>   禁止字体跟随系统变化   </> ====================================*/

    /**
     * 禁止字体跟随系统字体变化
     *
     * @param newBase
     */

    @Override
    protected void attachBaseContext(Context newBase) {
        // Swapping the base context here, before super.attachBaseContext, means every resource
        // lookup and inflation in this activity uses the overridden configuration, so sp text
        // sizes ignore the system font-size setting.
        Context context = getConfigurationContext(newBase);
        super.attachBaseContext(context);
    }

    private static Context getConfigurationContext(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // createConfigurationContext returns a new context built from this configuration. With
        // fontScale at 1.0, a 16sp text stays 16 times density pixels whatever font size the user
        // picks.
        configuration.fontScale = 1.0f;
        return context.createConfigurationContext(configuration);
    }
}
