/*
 * Month calendar built from plain LinearLayouts: a header row and a 6×7 grid of TextViews, created
 * once in the constructor and refilled by render. Its state is the shown month, the selected day,
 * the allowed month range and a map of day marks keyed "yyyy-MM-dd". Every public change updates
 * that state and redraws; month moves and taps also report to the listener. Months are handled as
 * one index, year*12+month-1, so range clamping and month overflow take a single arithmetic step.
 */
package com.valroza.utils.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A month calendar: a row of weekday names and six weeks of days. It shows one month of the
 * allowed range at a time, marks the selected day and the days that have a scheme, and tells its
 * listener when the shown month or the selected day changes.
 */
public class CalendarLayout extends LinearLayout {

    public interface OnCalendarChangeListener {
        /**
         * month is 1 to 12 and dayOfWeek 1 (Sunday) to 7. isPointChange is true when a day was
         * tapped; isClick is true when the change came from the user (a tap or an arrow).
         */
        void onCalendarChange(int year, int month, int day, int dayOfWeek, boolean isPointChange, boolean isClick);
    }

    /**
     * Ordered from Sunday, matching render's offset, which puts Calendar.SUNDAY (value 1) in
     * column 0.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#2F7CF6");

    /**
     * 6 rows of 7 are enough for any month: at most 6 leading blanks plus 31 days is 37 cells.
     */
    private final TextView[] cells = new TextView[42];
    /**
     * Keyed by the first ten characters of each mark's key; a later mark for the same day replaces
     * an earlier one.
     */
    private final Map<String, CalendarModel.SchemeModel> schemes = new HashMap<>();
    private OnCalendarChangeListener listener;

    /**
     * The default range runs from January of the first year to December of the last; setRange
     * changes it.
     */
    private int minYear = 1900, minMonth = 1, maxYear = 2100, maxMonth = 12;
    /**
     * showMonth is 1 to 12, unlike Calendar.MONTH, so every Calendar call subtracts 1.
     */
    private int showYear, showMonth;
    /**
     * The selection may lie outside the shown month; it is highlighted only while that month is
     * shown.
     */
    private int selectYear, selectMonth, selectDay;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        for (String w : WEEK) {
            TextView t = new TextView(context);
            t.setText(w);
            t.setGravity(Gravity.CENTER);
            head.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                // 40 dp minimum height, converted to pixels with the screen density.
                cell.setMinHeight((int) (40 * getResources().getDisplayMetrics().density));
                cells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // Starts on today, both shown and selected. render runs before any listener can be set, so
        // nothing is reported.
        Calendar today = Calendar.getInstance();
        selectYear = showYear = today.get(Calendar.YEAR);
        selectMonth = showMonth = today.get(Calendar.MONTH) + 1;
        selectDay = today.get(Calendar.DAY_OF_MONTH);
        render();
    }

    /** The months that can be shown, from minYear/minMonth to maxYear/maxMonth. */
    public void setRange(int minYear, int minMonth, int maxYear, int maxMonth) {
        this.minYear = minYear;
        this.minMonth = minMonth;
        this.maxYear = maxYear;
        this.maxMonth = maxMonth;
        // Re-clamps the current month into the new range and reports it with isClick false; the
        // selected day is not clamped.
        showMonth(showYear, showMonth, false);
    }

    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        this.listener = listener;
    }

    /** Replaces the day marks. */
    public void setScheme(List<? extends CalendarModel.SchemeModel> data) {
        schemes.clear();
        if (data != null) {
            for (CalendarModel.SchemeModel m : data) {
                // Skips null marks, null keys and keys shorter than ten characters. Longer keys,
                // such as a date followed by a time, match on their first ten characters.
                if (m != null && m.getKey() != null && m.getKey().length() >= 10) {
                    schemes.put(m.getKey().substring(0, 10), m);
                }
            }
        }
        // Redraws only; the listener is not called.
        render();
    }

    /** Shows another month (month may run past 1..12 and moves the year); kept inside the range. */
    public void scrollTo(int year, int month) {
        showMonth(year, month, true);
    }

    /**
     * Behaves exactly like scrollTo: the jump has no animation and is reported as a user change.
     */
    public void smoothScrollTo(int year, int month) {
        showMonth(year, month, true);
    }

    public void notifyDataSetChanged() {
        render();
    }

    /** Selects a day and shows its month. */
    public void notifyDataSetChanged(int year, int month, int day) {
        // The day is stored without a check. A day the month does not have is never highlighted,
        // because render draws only 1 to days. If showMonth clamps to another month, day 1 is
        // reported instead.
        selectYear = year;
        selectMonth = month;
        selectDay = day;
        showMonth(year, month, false);
    }

    private void showMonth(int year, int month, boolean byUser) {
        // Worked example: scrollTo(2023, 13) gives index 2023*12+12 = 24288, which yields showYear
        // 2024 and showMonth 1. Month 0 rolls back to the previous December in the same way.
        int index = year * 12 + (month - 1);
        index = Math.max(index, minYear * 12 + (minMonth - 1));
        // The max clamp runs after the min clamp, so if the range is inverted the max month wins.
        index = Math.min(index, maxYear * 12 + (maxMonth - 1));
        showYear = index / 12;
        showMonth = index % 12 + 1;
        render();
        // Reports the selected day when its month is shown, otherwise the 1st; the selection
        // itself does not change.
        int day = showYear == selectYear && showMonth == selectMonth ? selectDay : 1;
        report(day, false, byUser);
    }

    private void report(int day, boolean pointChange, boolean byUser) {
        if (listener == null) {
            return;
        }
        // Only DAY_OF_WEEK is read, so the time fields left from now do not matter.
        Calendar c = Calendar.getInstance();
        c.set(showYear, showMonth - 1, day);
        listener.onCalendarChange(showYear, showMonth, day, c.get(Calendar.DAY_OF_WEEK), pointChange, byUser);
    }

    private void render() {
        Calendar c = Calendar.getInstance();
        c.set(showYear, showMonth - 1, 1);
        // Number of blank cells before day 1: the 1st's DAY_OF_WEEK minus 1, from 0 for Sunday to
        // 6 for Saturday. Example: if the 1st is a Wednesday (4), the offset is 3 and cell 3 shows
        // "1".
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1;
        // getActualMaximum gives 28 to 31 for the shown month, leap years included.
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - offset + 1;
            // Cells outside the month are blanked and lose their click listener, so nothing from a
            // previously shown month stays tappable.
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setBackground(null);
                cell.setOnClickListener(null);
                continue;
            }
            // Same "yyyy-MM-dd" form as the scheme keys; a fixed locale keeps ASCII digits
            // whatever the device locale is.
            String key = String.format(Locale.CHINA, "%04d-%02d-%02d", showYear, showMonth, day);
            CalendarModel.SchemeModel scheme = schemes.get(key);
            SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(day));
            // A text label takes precedence over the dot; a mark with isSignText true but null
            // text falls through to the dot branch.
            if (scheme != null && scheme.isSignText() && scheme.getSignText() != null) {
                int start = text.length();
                text.append("\n").append(scheme.getSignText());
                // The span starts at the newline, so only the label shrinks to 70 % and the day
                // number keeps its size.
                text.setSpan(new RelativeSizeSpan(0.7f), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (scheme != null && scheme.isSignSymbol()) {
                int start = text.length();
                text.append("\n•");
                text.setSpan(new ForegroundColorSpan(scheme.getSignSymbolColor()), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            boolean selected = showYear == selectYear && showMonth == selectMonth && day == selectDay;
            cell.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            if (selected) {
                GradientDrawable bg = new GradientDrawable();
                bg.setShape(GradientDrawable.OVAL);
                // The stroke width of 2 is in pixels, not dp.
                bg.setStroke(2, SELECTED_COLOR);
                cell.setBackground(bg);
            } else {
                cell.setBackground(null);
            }
            // A new listener is set on every render. The lambda captures this cell's day, so a tap
            // selects the right date, redraws, then reports with isPointChange and isClick both
            // true.
            cell.setOnClickListener(v -> {
                selectYear = showYear;
                selectMonth = showMonth;
                selectDay = day;
                render();
                report(day, true, true);
            });
        }
    }
}
