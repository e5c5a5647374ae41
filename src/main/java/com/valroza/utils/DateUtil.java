/*
 * Turns date texts into Date values or milliseconds through one length-based parser, and turns
 * those back into display texts. parse never throws on unreadable text: it returns null, which
 * each public method maps to 0, to an empty or unchanged text, or to today, as noted on it. All
 * times use the device's default time zone, and day boundaries come from startOfDay.
 */
package com.valroza.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers for the MVP screens. Dates travel as text in the server's forms:
 * "yyyy-MM-dd", "yyyy-MM-dd HH:mm" and "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; that field runs from Sunday as 1 to Saturday as
     * 7.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A fresh formatter is made on every call because SimpleDateFormat keeps mutable state.
     */
    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Reads any of the server's forms (also "yyyy-MM"); null when the text is none of them. */
    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        String pattern;
        // The pattern is chosen by length and the text cut to match, so trailing parts are
        // ignored: a 21-character date-time with a fraction is read from its first 19 characters,
        // and a 17-character text is read as "yyyy-MM-dd HH:mm".
        if (s.length() >= 19) {
            pattern = DATE_TIME;
            s = s.substring(0, 19);
        } else if (s.length() >= 16) {
            pattern = "yyyy-MM-dd HH:mm";
            s = s.substring(0, 16);
        } else if (s.length() >= 10) {
            pattern = DATE;
            s = s.substring(0, 10);
        } else {
            // Texts under 10 characters are tried as "yyyy-MM" and read as the first day of that
            // month at midnight; anything else that short fails and gives null.
            pattern = "yyyy-MM";
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects out-of-range fields such as month 13 or day 30 of February
            // instead of rolling them into a later month.
            f.setLenient(false);
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private static long millis(String text) {
        Date d = parse(text);
        // Unreadable text counts as 0, the epoch, so it compares as earlier than any readable
        // date.
        return d == null ? 0 : d.getTime();
    }

    /**
     * Midnight at the start of the given instant's day in the default time zone.
     */
    private static Calendar startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Today, "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return format(new Date(), DATE);
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentDateTime2() {
        return format(new Date(), DATE_TIME);
    }

    /** Today, "yyyy年MM月dd日". */
    public static String getCurrentDateCN() {
        return format(new Date(), "yyyy年MM月dd日");
    }

    /** Today, "yyyyMMdd". */
    public static String getCurrentFilDate() {
        return format(new Date(), "yyyyMMdd");
    }

    /** Milliseconds of a date or date-time text; 0 when it cannot be read. */
    public static long date2TimeStamp(String date) {
        return millis(date);
    }

    /** Milliseconds of a text in the given pattern; 0 when it cannot be read. */
    public static long str2TimeStemp(String date, String pattern) {
        // Unlike parse, this does not trim or cut the text, and the formatter stays lenient, so
        // out-of-range fields roll over instead of failing; a text that does not match gives 0.
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long getDateMillis(String date, String pattern) {
        return str2TimeStemp(date, pattern);
    }

    /** True when the first date (or date-time) is later than the second. */
    public static boolean compareIsBig(String first, String second) {
        // Both texts go through millis, so an unreadable first text is never later, and an
        // unreadable second text counts as the epoch.
        return millis(first) > millis(second);
    }

    /** True when the first date-time is later than the second. */
    public static boolean compareTimeIsBig(String first, String second) {
        // Same comparison as compareIsBig; parse accepts both date forms.
        return millis(first) > millis(second);
    }

    /** The weekday of a date, e.g. "周一". */
    public static String dateToWeek(String date) {
        Date d = parse(date);
        // An unreadable date gives an empty text.
        if (d == null) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "HH:mm" of a time in milliseconds. */
    public static String getHourAndMin(long time) {
        return format(new Date(time), "HH:mm");
    }

    /** "yyyy-MM-dd" of a time in milliseconds. */
    public static String paseTimeStampToYear_Month_Day(long time) {
        return format(new Date(time), DATE);
    }

    /** Tomorrow, "yyyy-MM-dd". */
    public static String getNextDate() {
        // Goes through the text of today, so the result is the calendar day after today's date.
        return getNextDate(getCurrentDate());
    }

    /** The day after a date, "yyyy-MM-dd". */
    public static String getNextDate(String date) {
        return addDays(date, 1);
    }

    /** The day before a date, "yyyy-MM-dd". */
    public static String getAfterDate(String date) {
        return addDays(date, -1);
    }

    private static String addDays(String date, int days) {
        Date d = parse(date);
        // An unreadable date leaves the calendar at now, so the result counts from today.
        Calendar c = Calendar.getInstance();
        if (d != null) {
            c.setTime(d);
        }
        // Calendar.add carries over month and year ends, so adding 1 to the last day of a month
        // gives the first day of the next.
        c.add(Calendar.DAY_OF_MONTH, days);
        return format(c.getTime(), DATE);
    }

    /** True when a medicine time ("yyyy-MM-dd HH:mm:ss") falls on the given day. */
    public static boolean isTrueMedicineTime(String time, String date) {
        Date t = parse(time);
        Date d = parse(date);
        // Compares only the day parts, so any time on that day matches; if either text is
        // unreadable the result is false.
        return t != null && d != null && format(t, DATE).equals(format(d, DATE));
    }

    /** Time of a chat message: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else the full date. */
    public static String getChatTime(String time) {
        Date d = parse(time);
        if (d == null) {
            // Unreadable text is shown as given, and null as an empty text.
            return time == null ? "" : time;
        }
        // today is local midnight; anything from then on, future times included, shows only the
        // time.
        long today = startOfDay(System.currentTimeMillis()).getTimeInMillis();
        long t = d.getTime();
        if (t >= today) {
            return format(d, "HH:mm");
        }
        // The 24 hours before today's midnight count as yesterday.
        if (t >= today - 24L * 3600 * 1000) {
            return "昨天 " + format(d, "HH:mm");
        }
        // Older times in the current year leave out the year; times in any other year show it in
        // full.
        if (format(d, "yyyy").equals(format(new Date(), "yyyy"))) {
            return format(d, "MM-dd HH:mm");
        }
        return format(d, "yyyy-MM-dd HH:mm");
    }

    /** Time of a conversation in the list: "HH:mm" today, "昨天", "MM-dd" this year, else "yyyy-MM-dd". */
    public static String getListTime(String time) {
        Date d = parse(time);
        if (d == null) {
            return time == null ? "" : time;
        }
        // Uses the same day buckets as getChatTime, with shorter texts for older days.
        long today = startOfDay(System.currentTimeMillis()).getTimeInMillis();
        long t = d.getTime();
        if (t >= today) {
            return format(d, "HH:mm");
        }
        if (t >= today - 24L * 3600 * 1000) {
            return "昨天";
        }
        if (format(d, "yyyy").equals(format(new Date(), "yyyy"))) {
            return format(d, "MM-dd");
        }
        return format(d, DATE);
    }

    /** "yyyy-MM-dd HH:mm" of a message time. */
    public static String getMessageTime(String time) {
        Date d = parse(time);
        return d == null ? (time == null ? "" : time) : format(d, "yyyy-MM-dd HH:mm");
    }

    /** Chart label of a date-time: "HH:mm", with "MM-dd" above it when the day differs from the previous point. */
    public static String getLineDateStr(String last, String current) {
        Date cur = parse(current);
        if (cur == null) {
            return " ";
        }
        Date prev = parse(last);
        // A missing or unreadable previous point also gets the two-line label, so the first point
        // on the chart always shows its day.
        if (prev != null && format(prev, DATE).equals(format(cur, DATE))) {
            return format(cur, "HH:mm");
        }
        return format(cur, "MM-dd") + "\n" + format(cur, "HH:mm");
    }

    /** Chart label of a date: "MM-dd", with the year above it when it differs from the previous point. */
    public static String getLineDateStr1(String last, String current) {
        Date cur = parse(current);
        if (cur == null) {
            return " ";
        }
        Date prev = parse(last);
        // The first point, or one that follows an unreadable text, always shows its year.
        if (prev != null && format(prev, "yyyy").equals(format(cur, "yyyy"))) {
            return format(cur, "MM-dd");
        }
        return format(cur, "yyyy") + "\n" + format(cur, "MM-dd");
    }

    /** Whole months from start to end, e.g. 2020-01-15 to 2020-03-14 is 1. */
    public static int monthCount(String start, String end) {
        Date s = parse(start);
        Date e = parse(end);
        if (s == null || e == null) {
            return 0;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(s);
        Calendar b = Calendar.getInstance();
        b.setTime(e);
        // Counts calendar months between the two, less one when the end's day of month is before
        // the start's: from day 15 to day 14 two months later gives 2 - 1 = 1.
        int months = (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12 + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
        if (b.get(Calendar.DAY_OF_MONTH) < a.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        // An end before the start gives 0 instead of a negative count.
        return Math.max(months, 0);
    }

    /** Age in whole years on today's date of someone born on the given date; "0" when unreadable. */
    public static String getAge(String birthday) {
        Date b = parse(birthday);
        if (b == null) {
            return "0";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(b);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Takes one year off when today's day of the year is still before the birthday's.
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        // A birthday in the future gives "0".
        return String.valueOf(Math.max(age, 0));
    }

    /** "yyyy年MM月dd日" of a date. */
    public static String changeBirthday(String date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : format(d, "yyyy年MM月dd日");
    }

    /** Re-writes a date text from one pattern into another; the text itself when it does not fit. */
    public static String changeDateFormat(String date, String from, String to) {
        if (date == null) {
            return "";
        }
        try {
            // The from formatter stays lenient, and parse(String) reads from the start of the
            // text, so trailing text after a match is ignored.
            return format(new SimpleDateFormat(from, Locale.CHINA).parse(date), to);
        } catch (ParseException e) {
            return date;
        }
    }

    /** "yyyy-MM-dd HH:mm" of a picked date. */
    public static String getDateTime(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time in milliseconds. */
    public static String getStrTime(long time) {
        return format(new Date(time), DATE_TIME);
    }

    public static String getStrTime(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    public static String getDateStr(long time, String pattern) {
        return format(new Date(time), pattern);
    }

    /** A remaining time in seconds as "HH:mm:ss"; "" when nothing remains. */
    public static String getDate(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        // Hours are not capped at 24: 3725 gives "01:02:05", and 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Milliseconds from now until the given date-time; 0 once it has passed. */
    public static long getTimeLong(String time) {
        // An unreadable text counts as the epoch, which is already past, so the result is 0.
        return Math.max(millis(time) - System.currentTimeMillis(), 0);
    }

    /** A call timer in seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String getTimerStr(long seconds) {
        return formatTime(seconds);
    }

    /** A length in seconds as "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatTime(long seconds) {
        // Negative lengths are shown as "00:00".
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 gives "01:02:05", while 125 falls through to "02:05".
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A video length in milliseconds as "mm:ss". */
    public static String getDuration(long millis) {
        // Counts whole seconds only, so 1999 ms shows as "00:01".
        return formatTime(millis / 1000);
    }

    /** A sign-in date shown as "MM月dd日". */
    public static String formatDateTime(String date) {
        Date d = parse(date);
        return d == null ? (date == null ? "" : date) : format(d, "MM月dd日");
    }

    /** A Calendar set to a "yyyy-MM" or "yyyy-MM-dd" text; today when unreadable. */
    public static Calendar dataToCalendar(String date) {
        Calendar c = Calendar.getInstance();
        // A "yyyy-MM" text lands on the first day of that month at midnight; unreadable text
        // leaves the calendar at now.
        Date d = parse(date);
        if (d != null) {
            c.setTime(d);
        }
        return c;
    }
}
