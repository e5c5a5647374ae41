/*
 * Compound view with year, month and day wheels whose entries carry a one-character unit suffix
 * (年, 月, 日) after the number. Defaults come from CalendarUtil. A change on the year or month wheel
 * rebuilds the day list through calcuDate. calcuDate removes the suffix before parsing.
 * setSelectDate adds the suffixes to the bare numbers it receives, and the getters strip them
 * again, so callers work only with bare numbers.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.CalendarUtil;
import com.valroza.utils.view.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 时间选择控件,可设置默认值
 */
public class SelectDateView extends RelativeLayout {
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;

    private Context context;

    public SelectDateView(Context context) {
        this(context, null);
    }

    public SelectDateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_widget_date, this, true);
        yearView = (WheelView) findViewById(R.id.dialog_date_year);
        monthView = (WheelView) findViewById(R.id.dialog_date_month);
        dayView = (WheelView) findViewById(R.id.dialog_date_day);

        for (int i = CalendarUtil.getYear() - 90, end = CalendarUtil.getYear() + 20; i <= end; i++) {
            // Each year number gets the 年 suffix so it matches the form used by setDefault and the
            // getters.
            yearList.addLast(i + "年");
        }

        yearView.setList(yearList);
        yearView.setDefault(CalendarUtil.getYears() + "年");
        yearView.setOnWheelChangeListener((i, s) -> {
            calcuDate(dayView, s, monthView.getCurText());
        });

        monthView.setList(monthList);

        monthView.setDefault(CalendarUtil.getMonths() + "月");

        monthView.setOnWheelChangeListener((i, s) -> {
            calcuDate(dayView, yearView.getCurText(), s);
        });
        // Suffixes are added here because calcuDate always drops the last character of each
        // argument before parsing.
        calcuDate(dayView, CalendarUtil.getYear() + "年", CalendarUtil.getMonth() + "月");
    }

    private final LinkedList<String> yearList = new LinkedList<>();
    private final List<String> monthList = Arrays.asList("01月", "02月", "03月", "04月", "05月", "06月", "07月", "08月", "09月", "10月", "11月", "12月");

    private final void calcuDate(WheelView dayView, String year, String month) {
        Calendar calendar = CalendarUtil.getCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Strips the final suffix character before parsing, e.g. month "05月" becomes "05", then 5,
        // then Calendar month 4.
        int length = year.length();
        calendar.set(Calendar.YEAR, Integer.parseInt(year.substring(0, length - 1)));
        length = month.length();
        calendar.set(Calendar.MONTH, Integer.parseInt(month.substring(0, length - 1)) - 1);
        // With day 1 set first, the maximum is that month's real length, e.g. 30 for month 4 of
        // the calendar (the fifth month is 31; the fourth is 30).
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayList.clear();
        for (int i = 1; i <= days; i++) {
            if (i < 10) {
                dayList.add("0" + i + "日");
            } else {
                dayList.add(i + "日");
            }
        }
        dayView.setList(dayList);
        // The default day must also carry 日 to match an entry in the rebuilt list.
        dayView.setDefault(CalendarUtil.getDays() + "日");
    }

    private final ArrayList<String> dayList = new ArrayList<>();

    /**
     * Callers pass bare numbers and the suffixes are added here. Month and day should be
     * zero-padded, such as "05", to match the listed entries.
     */
    public void setSelectDate(String year, String month, String day) {
        yearView.setDefault(year + "年");
        monthView.setDefault(month + "月");
        dayView.setDefault(day + "日");
    }

    public String getSelectDate() {
        String year = yearView.getCurText();
        String month = monthView.getCurText();
        String day = dayView.getCurText();
        // Each part loses its last character, so "05月" contributes "05" and the result has the
        // form "yyyy-MM-dd".
        return year.substring(0, year.length() - 1) + "-" + month.substring(0, month.length() - 1) + "-" + day.substring(0, day.length() - 1);
    }

    public String getSelectYear() {
        String year = yearView.getCurText();
        // Drops only the trailing 年, leaving the four-digit year text.
        return year.substring(0, year.length() - 1);
    }

    public String getSelectMonth() {
        String month = monthView.getCurText();
        return month.substring(0, month.length() - 1);
    }

    public String getSelectDay() {
        String day = dayView.getCurText();
        return day.substring(0, day.length() - 1);
    }
}
