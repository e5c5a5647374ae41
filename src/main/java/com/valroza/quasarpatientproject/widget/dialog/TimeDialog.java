/*
 * Bottom-sheet dialog with two non-looping wheels, one for hours and one for minutes, holding
 * zero-padded two-digit strings. The constructor builds both lists before onCreate gives them to
 * the wheels. OK passes both current texts to the listener without closing the dialog.
 */
package com.valroza.quasarpatientproject.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class TimeDialog extends Dialog {

    private ImageView cancelTv;
    private ImageView okTv;
    private WheelView hourView;
    private WheelView minView;

    protected Activity activity;
    private final List<String> mData1 = new ArrayList<>();
    private final List<String> mData2 = new ArrayList<>();

    private TextView titleTv;

    public TimeDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        this.activity = context;
        mData1.clear();
        mData2.clear();
        // A single pass over 0 to 59 fills both lists. The first 24 values go into the hour list,
        // so it holds "00" to "23", while the minute list gets all 60 values, "00" to "59".
        for (int i = 0; i < 60; i++) {

            int index = i;
            // Values up to 9 get a leading zero, so 7 becomes "07" and 15 stays "15".
            String result =  (index <= 9 ? "0" + index : index + "");

            if(i <= 23)
                mData1.add(result);

            mData2.add(result);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_time_dialog);
        cancelTv = findViewById(R.id.tv_cancel);
        okTv = findViewById(R.id.tv_ok);
        hourView = findViewById(R.id.hour_view);
        minView = findViewById(R.id.min_view);
        titleTv = findViewById(R.id.title_tv);

        hourView.setLoop(false);
        hourView.setList(mData1);

        minView.setLoop(false);
        minView.setList(mData2);

        cancelTv.setOnClickListener(v -> {
            cancel();
        });
        // With no listener nothing happens, and with one set the dialog still stays open, so the
        // caller has to dismiss it.
        okTv.setOnClickListener(v -> {
            if (clickSureListener != null && hourView != null) {
                clickSureListener.onClick(hourView.getCurText(), minView.getCurText());
            }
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
     * Has no effect before onCreate. Empty or null content clears the title.
     */
    public void setTitleContent(String content) {
        if(titleTv == null)
            return;
        if(TextUtils.isEmpty(content)) {
            titleTv.setText("");
            return;
        }
        titleTv.setText(content);
    }


    /**
     * The wheel entries are two-digit strings such as "07", so values passed here should be in
     * that form to name an entry. Before onCreate this call is ignored.
     */
    public void setInitHourAndMin(String hour,String min) {
        if(null == hourView || null == minView)
            return;
        hourView.setDefault(hour);
        minView.setDefault(min);
    }


    private ClickListener clickSureListener;
    public void setClickSureListener(ClickListener listener) {
        clickSureListener = listener;
    }

    public interface ClickListener {
        void onClick(String hour, String min);
    }
}
