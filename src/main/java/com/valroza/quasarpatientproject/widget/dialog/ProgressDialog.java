/*
 * Shows a centered dialog that cannot be cancelled and displays a download percentage. The
 * percentage is set through setUpdateContent, which works only after onCreate has found the text
 * view.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

public class ProgressDialog extends Dialog {


    protected Activity activity;
    private TextView progressTv;

    public ProgressDialog(Activity activity) {
        super(activity, R.style.widgetDialogStyleRoundBg);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_progress);
        initData();
        // Runs after initData and overrides its true setting, so touches outside leave the dialog
        // open.
        setCanceledOnTouchOutside(false);
    }

    protected void initData() {
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        progressTv = findViewById(R.id.current_progress);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Takes the percentage as a whole number; for example, 42 displays 已下载42%.
     */
    public void setUpdateContent(int progress) {
        progressTv.setText("已下载" + progress + "%");
    }


}
