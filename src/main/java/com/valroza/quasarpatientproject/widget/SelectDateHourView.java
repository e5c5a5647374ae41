/*
 * Compound view with five wheels for year, month, day, hour and minute, all set up in the
 * constructor with defaults taken from CalendarUtil. Years run from 90 before to 20 after
 * CalendarUtil's year. Months, days, hours and minutes are zero-padded two-digit strings. Changing
 * the year or the month rebuilds the day list through calcuDate. getSelectDate joins the five
 * current texts in the pattern "yyyy-MM-dd HH:mm".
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
 * @Packagename: com.valroza.quasarpatientproject.widget
 */
public class SelectDateHourView extends RelativeLayout {
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;
    private WheelView hourView;
    private WheelView minView;

    private Context context;

    public SelectDateHourView(Context context) {
        this(context, null);
    }

    public SelectDateHourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectDateHourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_widget_date_hour_min, this, true);
        yearView = (WheelView) findViewById(R.id.dialog_date_year);
        monthView = (WheelView) findViewById(R.id.dialog_date_month);
        dayView = (WheelView) findViewById(R.id.dialog_date_day);
        hourView = (WheelView) findViewById(R.id.dialog_date_hour);
        minView = (WheelView) findViewById(R.id.dialog_date_min);

        // Inclusive range: for a year Y this yields Y-90 through Y+20, which is 111 entries.
        for (int i = CalendarUtil.getYear() - 90, end = CalendarUtil.getYear() + 20; i <= end; i++) {
            yearList.addLast(i + "");
        }
        // One pass builds both lists. Minutes get 00 to 59, and hours get 00 to 23 because values
        // of 10 and up are added to hours only while they are below 24.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + i);
                hourList.add("0" + i);
            } else {
                if (i < 24) {
                    hourList.add(i + "");
                }
                minList.add(i + "");
            }
        }
        yearView.setList(yearList);
        yearView.setDefault(CalendarUtil.getYears() + "");
        yearView.setOnWheelChangeListener((i, s) -> {
            // The day count depends on both year and month, so each listener passes its own new
            // value together with the other wheel's current text.
            calcuDate(dayView, s, monthView.getCurText());
        });

        monthView.setList(monthList);
        monthView.setDefault(CalendarUtil.getMonths() + "");
        monthView.setOnWheelChangeListener((i, s) -> {
            calcuDate(dayView, yearView.getCurText(), s);
        });
        // Fills the day wheel once at startup from the current year and month.
        calcuDate(dayView, CalendarUtil.getYear() + "", CalendarUtil.getMonth() + "");
        hourView.setList(hourList);
        minView.setList(minList);
        hourView.setDefault(CalendarUtil.getHours());
        minView.setDefault(CalendarUtil.getMinutes());
    }

    /**
     * These fields come after the constructor in the source, but they are initialized before its
     * body runs, so the lists already exist when the constructor fills them.
     */
    private final LinkedList<String> yearList = new LinkedList<>();
    private final List<String> monthList = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");
    private final List<String> hourList = new ArrayList<>();
    private final List<String> minList = new ArrayList<>();

    /**
     * Day 1 is set before year and month so the month maximum is found without rollover from a day
     * such as 31. E.g. a leap year with month "02" parses to Calendar month 1 and gives 29
     * entries, "01" to "29".
     */
    private final void calcuDate(WheelView dayView, String year, String month) {
        Calendar calendar = CalendarUtil.getCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // dayList is reused: it is cleared, refilled and handed to setList on every call.
        dayList.clear();
        for (int i = 1; i <= days; i++) {
            if (i < 10) {
                dayList.add("0" + i);
            } else {
                dayList.add(i + "");
            }
        }
        dayView.setList(dayList);
        // Each rebuild calls setDefault with CalendarUtil's day rather than the day that was
        // selected before.
        dayView.setDefault(CalendarUtil.getDays() + "");
    }

    private final ArrayList<String> dayList = new ArrayList<>();

    /**
     * Values go straight to setDefault, so they should use the same zero-padded form the wheels
     * list, such as "03".
     */
    public void setSelectDate(String year, String month, String day) {
        yearView.setDefault(year + "");
        monthView.setDefault(month + "");
        dayView.setDefault(day + "");
    }

    /**
     * Hour comes from characters 0 and 1 and minute from characters 4 and 5, so the string must be
     * at least six characters long.
     */
    public void setSelectHourMin(String date) {
        hourView.setDefault(date.substring(0, 2));
        minView.setDefault(date.substring(4, 6));
    }
    public String getSelectDate() {
        String year = yearView.getCurText();
        String month = monthView.getCurText();
        String day = dayView.getCurText();
        String hour = hourView.getCurText();
        String min = minView.getCurText();
        // Every part is already zero-padded by its list, so the result always has the fixed
        // "yyyy-MM-dd HH:mm" width.
        return year + "-" + month + "-" + day + " " + hour + ":" + min;
    }

    public String getSelectYear() {
        String year = yearView.getCurText();
        // A substring over the full length returns the whole wheel text unchanged.
        return year.substring(0, year.length());
    }

    public String getSelectMonth() {
        String month = monthView.getCurText();
        return month.substring(0, month.length());
    }

    public String getSelectDay() {
        String day = dayView.getCurText();
        return day.substring(0, day.length());
    }
}
