/*
 * Compound view with five wheels for year, month, day, hour and minute, using plain zero-padded
 * numbers and defaults from CalendarUtil. The constructor builds the year range (90 before to 20
 * after CalendarUtil's year) and the minute list. Hours come from a fixed list. A change on the
 * year or month wheel recomputes the day list through calcuDate. setSelectDate applies all five
 * values, and getSelectDateTime joins the current texts as "yyyy.MM.dd HH:mm".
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

public class SelectDateMinNumberView extends RelativeLayout {
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;
    private WheelView hourView;
    private WheelView minView;

    private Context context;

    public SelectDateMinNumberView(Context context) {
        this(context, null);
    }

    public SelectDateMinNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectDateMinNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_widget_date_min, this, true);
        yearView = (WheelView) findViewById(R.id.dialog_date_year);
        monthView = (WheelView) findViewById(R.id.dialog_date_month);
        dayView = (WheelView) findViewById(R.id.dialog_date_day);
        hourView = (WheelView) findViewById(R.id.dialog_date_hour);
        minView = (WheelView) findViewById(R.id.dialog_date_min);

        // Inclusive range of 111 years, from Y-90 to Y+20.
        for (int i = CalendarUtil.getYear() - 90, end = CalendarUtil.getYear() + 20; i <= end; i++) {
            yearList.addLast(i + "");
        }

        yearView.setList(yearList);
        yearView.setDefault(CalendarUtil.getYears());
        yearView.setOnWheelChangeListener((i, s) -> {
            // Each listener pairs its new value with the other wheel's current text, because the
            // day count depends on both.
            calcuDate(dayView, s, monthView.getCurText());

        });

        monthView.setList(monthList);
        monthView.setDefault(CalendarUtil.getMonths() + "");
        monthView.setOnWheelChangeListener((i, s) -> {
            calcuDate(dayView, yearView.getCurText(), s);
        });
        calcuDate(dayView, CalendarUtil.getYear() + "", CalendarUtil.getMonth() + "");
        hourView.setList(hourList);
        hourView.setDefault(CalendarUtil.getHours());
        // minList is filled before minView.setList, so the minute wheel receives all 60 entries,
        // "00" to "59".
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + i);
            } else {
                minList.add(i + "");
            }
        }
        minView.setList(minList);
        minView.setDefault(CalendarUtil.getMinutes());
    }

    /**
     * Instance fields are initialized before the constructor body runs, so these lists are ready
     * even though they are declared after it.
     */
    private final LinkedList<String> yearList = new LinkedList<>();
    private final List<String> monthList = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");
    private final ArrayList<String> dayList = new ArrayList<>();
    /**
     * Fixed 24 zero-padded hours, in the same two-digit form as the minute entries.
     */
    private final List<String> hourList = Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23");
    private final List<String> minList = new ArrayList<>();

    /**
     * Fixes the calendar to day 1 before setting year and month, so getActualMaximum reports that
     * month's length without rollover, e.g. month "04" becomes Calendar month 3 and yields 30
     * days.
     */
    private final void calcuDate(WheelView dayView, String year, String month) {
        Calendar calendar = CalendarUtil.getCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayList.clear();
        for (int i = 1; i <= days; i++) {
            if (i < 10) {
                dayList.add("0" + i);
            } else {
                // "" + String.valueOf(i) gives the same text as i + "", e.g. "15".
                dayList.add("" + String.valueOf(i));
            }
        }
        // The shared dayList is cleared and refilled, then handed to the wheel again on every
        // recalculation.
        dayView.setList(dayList);
        dayView.setDefault(CalendarUtil.getDays() + "");
        dayView.setDefault(CalendarUtil.getDays() + "");
    }


    /**
     * Each value is passed to setDefault as given, so it should match the zero-padded wheel
     * entries, e.g. "07" rather than "7".
     */
    public void setSelectDate(String year, String month, String day, String hour, String min) {
        yearView.setDefault(year + "");
        monthView.setDefault(month + "");
        dayView.setDefault(day + "");
        hourView.setDefault(hour);
        minView.setDefault(min);
    }


    /**
     * Dots separate the date parts here, unlike the hyphens used by the other date views.
     */
    public String getSelectDateTime() {
        return getSelectYear() + "." + getSelectMonth() + "." + getSelectDay() + " " + getSelectHour() + ":" + getSelectMin();
    }


    /**
     * Returns the wheel text as listed; the hour, minute, month and day getters below do the same
     * with their already padded entries.
     */
    public String getSelectYear() {
        return yearView.getCurText();
    }

    public String getSelectMonth() {
        return monthView.getCurText();
    }

    public String getSelectDay() {
        return dayView.getCurText();
    }

    public String getSelectHour() {
        return hourView.getCurText();
    }

    public String getSelectMin() {
        return minView.getCurText();
    }
}
