/*
 * Shows one ruler in a bottom dialog, with the layout chosen by the type passed to the
 * constructor. Each of the fifteen layouts must contain tv_cancel, tv_ok and rule_view, because
 * those ids are looked up right after the layout is set. Confirm passes the ruler's getResult()
 * string to the listener and closes the dialog.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.widget.WigetRulerView;

public class SelectRulerDialog extends Dialog {
    protected Activity activity;
    /**
     * The code maps values 1 to 15, each to its own layout in onCreate.
     */
    private int type;//决定使用的刻度尺布局，1身高，2体重

    private ImageView cancelView;
    private ImageView sureView;
    private WigetRulerView ruleView;

    private ClickSureListener clickSureListener;

    public SelectRulerDialog(Activity context, int type) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // type must be 1 to 15. Any other value sets no content view, so the findViewById lookups
        // below return null.
        switch (type) {
            case 1:
                setContentView(R.layout.layout_select_ruler_height_dialog);
                break;
            case 2:
                setContentView(R.layout.layout_select_ruler_weight_dialog);
                break;
            case 3:
                setContentView(R.layout.layout_select_ruler_template_dialog);
                break;
            case 4:
                setContentView(R.layout.layout_select_ruler_high_press_dialog);
                break;
            case 5:
                setContentView(R.layout.layout_select_ruler_low_press_dialog);
                break;
            case 6:
                setContentView(R.layout.layout_select_ruler_blood_suger_dialog);
                break;
            case 7:
                setContentView(R.layout.layout_select_ruler_heart_dialog);
                break;
            case 8:
                setContentView(R.layout.layout_select_ruler_in_dialog);
                break;
            case 9:
                setContentView(R.layout.layout_select_ruler_out_dialog);
                break;
            case 10:
                setContentView(R.layout.layout_select_ruler_out_night_dialog);
                break;
            case 11:
                setContentView(R.layout.layout_select_ruler_sleep_dialog);
                break;
            case 12:
                setContentView(R.layout.layout_select_ruler_sports_dialog);
                break;
            case 13:
                setContentView(R.layout.layout_select_ruler_volume_dialog);
                break;
            case 14:
                setContentView(R.layout.layout_select_ruler_disease_dura_dialog);
                break;
            case 15:
                setContentView(R.layout.layout_select_ruler_spot_dialog);
                break;

        }

        // These ids are shared by every ruler layout, so the wiring below works for all types.
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_ok);
        ruleView = findViewById(R.id.rule_view);

        cancelView.setOnClickListener(v -> cancel());
        // The ruler is read at tap time, and cancel() runs even without a listener.
        sureView.setOnClickListener(v -> {
            if (clickSureListener != null)
                clickSureListener.onClickSure(ruleView.getResult());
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

    /**
     * Call this after onCreate. It takes a float directly, so it does no parsing or exception
     * handling.
     */
    public void setShowDefaultValue(float num) {
        ruleView.setFirstScale(num);
    }

    public void setClickSureListener(ClickSureListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    /**
     * value is the ruler's getResult() string at the moment of confirming.
     */
    public interface ClickSureListener {
        void onClickSure(String value);
    }
}
