/*
 * Bottom-sheet dialog with a non-looping wheel over ten fixed labels. It reports the chosen label
 * with type 1 when OK is pressed. The wheel is created in onCreate, so setDefaultData has to be
 * called after the dialog is shown.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.SugerLableUtils;
import com.valroza.utils.view.WheelView;

import java.util.Arrays;
import java.util.List;

public class SugerLableDialog extends Dialog {

    private ImageView cancelTv;
    private ImageView okTv;
    private WheelView wheelView;
    protected Activity activity;

    /**
     * Arrays.asList gives a fixed-size list, so these labels cannot be added to or removed from at
     * run time.
     */
    private final List<String> mData1 = Arrays.asList("空腹", "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前",
            "晚餐后","睡前","凌晨","随机");

    private TextView titleTv;


    public SugerLableDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_suger_lable);
        cancelTv = findViewById(R.id.tv_cancel);
        okTv = findViewById(R.id.tv_ok);
        wheelView = findViewById(R.id.wheel_view);
        titleTv = findViewById(R.id.title_tv);
        wheelView.setLoop(false);
        wheelView.setList(mData1);
        cancelTv.setOnClickListener(v -> {
            cancel();
        });
        // OK always cancels the dialog, even when no listener is set, and the wheel's current text
        // is passed on as it is.
        okTv.setOnClickListener(v -> {
            if (clickSureListener != null && wheelView != null) {
                clickSureListener.onClick(1, wheelView.getCurText());
            }
            cancel();
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * The int is turned into a label by SugerLableUtils.getTimeLable and then selected on the
     * wheel. Nothing checks for a null wheel here, so calling this before onCreate fails.
     */
    public void setDefaultData(int value) {
        String result = SugerLableUtils.getTimeLable(value);
        wheelView.setDefault(result);
    }

    private ClickListener clickSureListener;

    public void setClickSureListener(ClickListener listener) {
        clickSureListener = listener;
    }

    public interface ClickListener {
        void onClick(int type, String name);
    }
}
