/*
 * Compound view with three wheels for year, month and day, using plain zero-padded numbers. It
 * starts from CalendarUtil's current values. The year wheel spans 90 years before to 20 after the
 * current year. Changing either the year or the month recomputes the list of days through
 * calcuDate. getSelectDate joins the current texts as "yyyy-MM-dd".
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

public class SelectDateNumberView extends RelativeLayout {
    private WheelView yearView;
    private WheelView monthView;
    private WheelView dayView;

    private Context context;

    public SelectDateNumberView(Context context) {
        this(context, null);
    }

    public SelectDateNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectDateNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_widget_date, this, true);
        yearView = (WheelView) findViewById(R.id.dialog_date_year);
        monthView = (WheelView) findViewById(R.id.dialog_date_month);
        dayView = (WheelView) findViewById(R.id.dialog_date_day);

        // 111 inclusive entries, from Y-90 to Y+20 for current year Y.
        for (int i = CalendarUtil.getYear() - 90, end = CalendarUtil.getYear() + 20; i <= end; i++) {
            yearList.addLast(i + "");
        }

        yearView.setList(yearList);
        yearView.setDefault(CalendarUtil.getYears());
        // A new year value is paired with the month now shown, because a month's length can depend
        // on the year.
        yearView.setOnWheelChangeListener((i, s) -> {
            calcuDate(dayView, s, monthView.getCurText());

        });

        monthView.setList(monthList);

        monthView.setDefault(CalendarUtil.getMonths() + "");

        monthView.setOnWheelChangeListener((i, s) -> {
            calcuDate(dayView, yearView.getCurText(), s);
        });
        // Initial day list for the current year and month, built once the month wheel is set up.
        calcuDate(dayView, CalendarUtil.getYear() + "", CalendarUtil.getMonth() + "");

    }

    /**
     * Declared after the constructor but still initialized before its body runs, as are dayList
     * and monthList.
     */
    private final LinkedList<String> yearList = new LinkedList<>();
    private final List<String> monthList = Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");

    /**
     * Day 1 is set first so getActualMaximum reflects the chosen month without rollover. Month
     * "02" parses to Calendar month 1 and yields 28 or 29 entries depending on the year.
     */
    private final void calcuDate(WheelView dayView, String year, String month) {
        Calendar calendar = CalendarUtil.getCalendar();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, Integer.parseInt(year));
        calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The same dayList object is cleared, refilled and passed back to the wheel each time.
        dayList.clear();
        for (int i = 1; i <= days; i++) {
            if (i < 10) {
                dayList.add("0" + i);
            } else {
                dayList.add("" + String.valueOf(i));
            }
        }
        dayView.setList(dayList);
        dayView.setDefault(CalendarUtil.getDays() + "");
        dayView.setDefault(CalendarUtil.getDays() + "");
    }

    private final ArrayList<String> dayList = new ArrayList<>();

    /**
     * Values are passed straight to setDefault and should use the padded forms the wheels list,
     * such as "09".
     */
    public void setSelectDate(String year, String month, String day) {
        yearView.setDefault(year + "");
        monthView.setDefault(month + "");
        dayView.setDefault(day + "");
    }

    public String getSelectDate() {
        String year = yearView.getCurText();
        String month = monthView.getCurText();
        String day = dayView.getCurText();
        // Parts are already padded by their lists, so the result has the fixed "yyyy-MM-dd" shape.
        return year + "-" + month + "-" + day;
    }

    public String getSelectYear() {
        return yearView.getCurText();
    }

    public String getSelectMonth() {
        return monthView.getCurText();
    }

    public String getSelectDay() {
        return dayView.getCurText();
    }
}
