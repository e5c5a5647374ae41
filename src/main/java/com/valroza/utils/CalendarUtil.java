/*
 * Reads the device clock in the default time zone and returns its parts as numbers or zero-padded
 * texts, or whole dates in fixed formats. It also maps month numbers to and from the names in
 * MONTH_CH. Every getter builds a fresh Calendar, so each call reads the clock anew.
 */
package com.valroza.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The current date and time in the pieces the screens need. getYears/getMonths/getDays give
 * zero-padded text ("2024", "03", "07"); getYear/getMonth/getDay give numbers.
 */
public class CalendarUtil {
    /**
     * Month names indexed by month number minus one.
     */
    private static final String[] MONTH_CH = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /** Today, "yyyy-MM-dd". */
    public static String getDate() {
        // A new SimpleDateFormat is made on every call because the class keeps mutable state and
        // must not be shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static int getYear() {
        return getCalendar().get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, hence the + 1.
        return getCalendar().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return getCalendar().get(Calendar.DAY_OF_MONTH);
    }

    public static String getYears() {
        return String.valueOf(getYear());
    }

    public static String getMonths() {
        return pad(getMonth());
    }

    public static String getDays() {
        return pad(getDay());
    }

    public static String getHours() {
        return pad(getCalendar().get(Calendar.HOUR_OF_DAY));
    }

    public static String getMinutes() {
        return pad(getCalendar().get(Calendar.MINUTE));
    }

    public static String getSeconds() {
        return pad(getCalendar().get(Calendar.SECOND));
    }

    /** A month number as shown in the calendar title, e.g. 1 gives "一月". */
    public static String getMonth_CH(int month) {
        // month must be 1 to 12; any other value is outside the array and throws
        // ArrayIndexOutOfBoundsException.
        return MONTH_CH[month - 1] + "月";
    }

    /** The inverse of getMonth_CH: "一" or "一月" gives 1; 0 when the text is no month. */
    public static int getMonthDigit(String month) {
        // Removing 月 lets both the bare name and the title form match, e.g. "十二月" becomes "十二",
        // found at index 11, giving 12.
        String m = month.replace("月", "");
        for (int i = 0; i < MONTH_CH.length; i++) {
            if (MONTH_CH[i].equals(m)) {
                return i + 1;
            }
        }
        return 0;
    }

    private static String pad(int value) {
        // Pads one-digit values only: 7 gives "07", and 12 stays "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
