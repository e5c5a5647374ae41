package com.valroza.utils.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
        setContentView(initView());
        initDataLocal();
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

    /** The text of the TextView with this id, or "" when it has none. */
    protected String getTextById(int id) {
        TextView textView = findViewById(id);
        if (textView == null || TextUtils.isEmpty(textView.getText())) {
            return "";
        }
        return textView.getText().toString();
    }

    /** Hides the views with these ids; ids with no view are skipped. */
    protected void setViewGone(int... viewResId) {
        if (viewResId == null) {
            return;
        }
        for (int resId : viewResId) {
            View v = findViewById(resId);
            if (v != null) v.setVisibility(View.GONE);
        }
    }
}
