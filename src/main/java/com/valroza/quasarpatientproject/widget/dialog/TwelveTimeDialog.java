/*
 * The constructor builds the hour list (01-12) and the minute list (00-59). onCreate gives them,
 * with the two half-day labels, to three non-looping wheels. Confirm converts the wheels' 12-hour
 * reading to a 24-hour string; setInitHourAndMin does the reverse to preselect the wheels. Since
 * the wheels exist only after onCreate, both presets silently do nothing if called before show().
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
import java.util.Arrays;
import java.util.List;

/**
 * Bottom sheet picking a time on a twelve-hour clock: 上午/下午, hour 01-12 and minute. The sure
 * listener gets the wheels' hour and minute and the time as 24-hour "HH:mm".
 */
public class TwelveTimeDialog extends Dialog {
    private static final String AM = "上午", PM = "下午";
    private ImageView cancelTv;
    private ImageView okTv;
    private WheelView ampmView;
    private WheelView hourView;
    private WheelView minView;
    private TextView titleTv;
    private final List<String> hours = new ArrayList<>();
    private final List<String> mins = new ArrayList<>();
    private ClickListener clickSureListener;

    public TwelveTimeDialog(Activity context) {
        super(context, R.style.widgetDialogStyleRoundBg);
        for (int i = 0; i < 60; i++) {
            // Numbers are zero-padded to two digits, so 5 becomes "05". This form must match what
            // setInitHourAndMin passes to setDefault.
            String s = i <= 9 ? "0" + i : "" + i;
            // Only 1-12 go into the hours, while all 60 values go into the minutes.
            if (i >= 1 && i <= 12) hours.add(s);
            mins.add(s);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_twelve_time_dialog);
        cancelTv = findViewById(R.id.tv_cancel);
        okTv = findViewById(R.id.tv_ok);
        ampmView = findViewById(R.id.ampm_view);
        hourView = findViewById(R.id.hour_view);
        minView = findViewById(R.id.min_view);
        titleTv = findViewById(R.id.title_tv);
        ampmView.setLoop(false);
        ampmView.setList(Arrays.asList(AM, PM));
        hourView.setLoop(false);
        hourView.setList(hours);
        minView.setLoop(false);
        minView.setList(mins);

        // cancel() runs any cancel listener and then dismisses. The confirm handler below does not
        // close the dialog, so the sure listener has to.
        cancelTv.setOnClickListener(v -> cancel());
        okTv.setOnClickListener(v -> {
            if (clickSureListener != null) {
                String hour = hourView.getCurText();
                String min = minView.getCurText();
                // 12 % 12 is 0, so "12" with 上午 gives 0 ("00:mm"), "12" with 下午 gives 12, and "03"
                // with 下午 gives 3 + 12 = 15.
                int h = Integer.parseInt(hour) % 12 + (PM.equals(ampmView.getCurText()) ? 12 : 0);
                // The first two arguments are the raw 12-hour wheel texts; only the third is in
                // 24-hour form, padded like the lists.
                clickSureListener.onClick(hour, min, (h <= 9 ? "0" + h : "" + h) + ":" + min);
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        // Removing the decor padding lets the sheet reach the screen edges at full width.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /** Call after show(). */
    public void setTitleContent(String content) {
        if (titleTv != null) titleTv.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    /** Presets the wheels from a 24-hour time, e.g. "14", "05" = 下午 02:05. Call after show(). */
    public void setInitHourAndMin(String hour, String min) {
        if (hourView == null) return;
        try {
            // A non-numeric hour falls into the catch and returns before the minute is set, so no
            // wheel changes.
            int h = Integer.parseInt(hour.trim());
            ampmView.setDefault(h >= 12 ? PM : AM);
            // 0 maps to 12 上午, 12 to 12 下午, and 14 to 02 下午.
            int h12 = h % 12 == 0 ? 12 : h % 12;
            hourView.setDefault(h12 <= 9 ? "0" + h12 : "" + h12);
        } catch (NumberFormatException e) {
            return;
        }
        // The minute is passed as given after trimming, so it needs the list's two-digit form, for
        // example "05" rather than "5".
        minView.setDefault(min.trim());
    }

    public void setClickSureListener(ClickListener listener) {
        clickSureListener = listener;
    }

    public interface ClickListener {
        void onClick(String hour, String min, String time);
    }
}
