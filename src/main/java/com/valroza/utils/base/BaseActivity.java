/*
 * Screen base that fixes the start-up order: onCreate inflates the layout id returned by initView,
 * then calls the two hooks that subclasses override, both empty here. The other helpers work on
 * views found by id in that layout: they read and set TextView text, toggle visibility and switch
 * the window to draw under the status bar. Every id-based helper tolerates an id with no view in
 * the layout.
 */
package com.valroza.utils.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the MVP screens. onCreate sets the layout that initView names, then runs initDataLocal
 * (views and local data) and initDataNet (first requests). Each screen's layout holds its own
 * title bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must exist before the hooks run, because they look their views up in it;
        // initView must return a valid layout id.
        setContentView(initView());
        initDataLocal();
        // Runs last, so requests can rely on the views and local data set up by initDataLocal.
        initDataNet();
    }

    /** The layout id of the screen. */
    protected abstract int initView();

    /** Finds the views and fills them from the intent and local data. */
    protected void initDataLocal() {
    }

    /** Sends the screen's first requests; runs after initDataLocal. */
    protected void initDataNet() {
    }

    /** The title bar's back button: leaves the screen as the back key does. */
    protected void clickReturn() {
        onBackPressed();
    }

    /** The text of the TextView with this id, or "" when it has none. */
    protected String getTextById(int id) {
        TextView textView = findViewById(id);
        // A missing view and empty text both give "", so callers never receive null.
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            return "";
        }
        return textView.getText().toString();
    }

    /** Sets the text of the TextView with this id. */
    protected void setText(int id, String text) {
        TextView textView = findViewById(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /** Lays the screen out under a transparent status bar with light status bar text. */
    public void setFullScreenWhiteText(Activity activity) {
        // Acts on the activity passed in, which need not be this one.
        Window window = activity.getWindow();
        // LAYOUT_STABLE together with LAYOUT_FULLSCREEN lets the content draw under the status
        // bar. No light-status-bar flag is set, so the bar keeps its default light text.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // This flag is needed for the setStatusBarColor call below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Hides the views with these ids; ids with no view are skipped. */
    protected void setViewGone(int... viewResId) {
        // An explicit null array returns early; an empty one just loops zero times.
        if (viewResId == null) {
            return;
        }
        for (int resId : viewResId) {
            View v = findViewById(resId);
            if (v != null) v.setVisibility(View.GONE);
        }
    }

    /** Shows the views with these ids; ids with no view are skipped. */
    protected void setViewVisible(int... viewResId) {
        // Same null guard and skipping as setViewGone, with VISIBLE instead of GONE.
        if (viewResId == null) {
            return;
        }
        for (int resId : viewResId) {
            View v = findViewById(resId);
            if (v != null) v.setVisibility(View.VISIBLE);
        }
    }

    /** Full-screen layout with dark status-bar text (the crop and avatar screens call it). */
    public void setFullScreenBlackText(android.app.Activity activity) {
        // Delegates to a shared status-bar helper; the activity passed in is the one changed.
        com.allaria.library.common.util.StatusBarUtils.setFullScreenBlackText(activity);
    }
}
