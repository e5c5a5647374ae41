/*
 * Shows a bottom dialog with three option rows and a cancel button. Each option reports a fixed
 * int code to the listener and then closes the dialog. Setters can relabel the rows, show the
 * third row or hide the second; they need onCreate to have run, because the views are looked up
 * there.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;

public class SelectPhotoDialog extends Dialog {
    protected Activity activity;

    private TextView selectThree;
    private TextView takePhoto;
    private TextView selectFloder;
    private TextView cancelBtn;

    private ClickListener clickSureListener;

    public SelectPhotoDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_photo);
        takePhoto = (TextView) findViewById(R.id.take_photo);
        selectFloder = (TextView) findViewById(R.id.select_folder);
        selectThree = (TextView) findViewById(R.id.select_three);
        cancelBtn = (TextView) findViewById(R.id.cancel_btn);

        // Cancel closes the dialog with no callback.
        cancelBtn.setOnClickListener(v -> cancel());

        // The take_photo row reports 0, select_folder reports 1 and select_three reports 2.
        // cancel() follows each one, with or without a listener.
        takePhoto.setOnClickListener(v -> {
            if (clickSureListener != null)
                clickSureListener.onClick(0);
            cancel();
        });

        selectFloder.setOnClickListener(v -> {
            if (clickSureListener != null)
                clickSureListener.onClick(1);
            cancel();
        });

        selectThree.setOnClickListener(v -> {
            if (clickSureListener != null)
                clickSureListener.onClick(2);
            cancel();
        });

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);

        setCanceledOnTouchOutside(true);
    }

    public void setFirstStr(String str) {
        takePhoto.setText(str);
    }

    /**
     * Setting the third row's text also forces that row visible.
     */
    public void setThreeStr(String str) {
        selectThree.setText(str);
        selectThree.setVisibility(View.VISIBLE);
    }

    public void setSecondStr(String str) {
        selectFloder.setText(str);
    }

    /**
     * Hiding the second row removes the only path that reports code 1.
     */
    public void setSecondGone() {
        selectFloder.setVisibility(View.GONE);
    }

    public void setClickSureListener(ClickListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    /**
     * type is 0, 1 or 2, matching the row tapped.
     */
    public interface ClickListener {
        void onClick(int type);
    }
}
