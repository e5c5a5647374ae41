/*
 * Shows a bottom dialog with two ruler views, one high and one low. Confirm reads both rulers and
 * passes their results, high first, to the listener, then closes. setShowDefaultValue parses the
 * two strings and sets the rulers' starting positions.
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

public class SelectBloodPressRulerDialog extends Dialog {
    protected Activity activity;

    private ImageView cancelView;
    private ImageView sureView;
    private WigetRulerView highRuleView;
    private WigetRulerView lowRuleView;

    private ClickSureListener clickSureListener;

    public SelectBloodPressRulerDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_ruler_all_press_dialog);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_ok);
        highRuleView = findViewById(R.id.high_rule_view);
        lowRuleView = findViewById(R.id.low_rule_view);

        // Cancel closes the dialog without calling the listener.
        cancelView.setOnClickListener(v -> cancel());
        // Both rulers are read at tap time, so the values are whatever the user has scrolled to.
        sureView.setOnClickListener(v -> {
            if (clickSureListener != null)
                clickSureListener.onClickSure(highRuleView.getResult(), lowRuleView.getResult());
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
     * Each value is handled on its own. For example, ("120", null) sets only the high ruler. A
     * string that does not parse, such as "abc", throws NumberFormatException, which is caught and
     * ignored. If this is called before onCreate, the rulers are still null and the exception is
     * swallowed the same way, so nothing is set.
     */
    public void setShowDefaultValue(String highValue, String lowValue) {
        if (highValue != null) {
            try {
                highRuleView.setFirstScale(Float.parseFloat(highValue));
            } catch (Exception e) {
            }
        }
        if (lowValue != null) {
            try {
                lowRuleView.setFirstScale(Float.parseFloat(lowValue));
            } catch (Exception e) {
            }
        }
    }


    public void setClickSureListener(ClickSureListener clickSureListener) {
        this.clickSureListener = clickSureListener;
    }

    /**
     * Both values arrive as the rulers' result strings, in high-then-low order.
     */
    public interface ClickSureListener {
        void onClickSure(String highValue, String lowValue);
    }
}
