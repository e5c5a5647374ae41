/*
 * Static helpers that convert between date strings, millisecond timestamps, Calendar objects and
 * display text. Most methods build a fresh SimpleDateFormat on each call, using the default locale
 * and time zone. Parsing helpers such as date2TimeStamp and str2TimeStemp return 0 when parsing
 * fails. The day-shifting and comparison methods build on them by appending " 00:00:00" to a
 * yyyy-MM-dd date and adding or subtracting the one-day constant. Many other methods cut fixed
 * character positions out of yyyy-MM-dd or yyyy-MM-dd HH:mm:ss text, so they depend on that exact
 * layout.
 */
package com.allaria.library.common.util;

import android.os.Build;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间相关工具类
 */

public class DateUtils {
    /**
     * Reassigned just before each use by paseTimeStampToYear_Month_Day, getHourAndMin, getStrTime,
     * getDateStr and getDateMillis. timeStamp2Date, getCurrentDate, getCurrentMonth and
     * getCurrentDateTime declare a local of the same name, which shadows this field.
     */
    private static SimpleDateFormat simpleDateFormat;
    public final static String FORMAT_MIN = "yyyy-MM-dd HH:mm";
    public final static String YEAR_MONTH_DAY= "yyyy-MM-dd";
    public final static String YEAR_MONTH_DAY_CN= "yyyy年MM月dd日";
    public final static String MONTH_DAY= "MM-dd";
    public static final String FORMET_SECONDS="yyyy-MM-dd HH:mm:ss";
    /**
     * One day in milliseconds is 1000*60*60*24 = 86,400,000, which still fits in int arithmetic.
     * Adding it moves a timestamp by 24 hours of elapsed time, not by one calendar day as
     * Calendar.add would.
     */
    public static final long ONE=1000*60*60*24;

    /**
     * 将时间戳转化为年月日字符串，
     * 2019-07-12
     * @param timestamp 时间戳
     * @return
     */
    public static String paseTimeStampToYear_Month_Day(long timestamp) {

        //创建一个格式化日期对象
        simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        //将时间戳转化为 年-月-日 的格式
        return simpleDateFormat.format(new Date(timestamp));
    }
    /* 计算给定日期的年份与当前年份相差的年数 */
    public static int dateDiffYear(String date){
        // Null or empty input gives 0 before any substring is taken.
        if(TextUtils.isEmpty(date)){
            return 0;
        }
        // Only the first four characters are read as the year, so month and day play no part in
        // the result. An input starting with 1990 gives the current year minus 1990. Non-digits in
        // those four characters, or fewer than four characters, throw.
        int i=Integer.parseInt(date.substring(0,4));
        return Calendar.getInstance().get(Calendar.YEAR)-i;
    }
    /**
     * 将字符串按指定格式转为毫秒时间戳，解析失败返回0
     *
     * @param timeStr 时间
     * @param format 时间格式
     * @return timestempt
     */
    public static long str2TimeStemp(String timeStr,String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        long timeStemp = 0;
        try {
            // With the default leniency, parse matches from the start of the string and can ignore
            // trailing text. On ParseException timeStemp keeps its initial 0, so callers cannot
            // tell a failure from the epoch instant.
            Date date = formatter.parse(timeStr);
            timeStemp = date.getTime();
        } catch (ParseException e) {
        }
        return timeStemp;
    }
    /**
     *2017-07-18 23:26:01   转为时间戳
     *
     * @return
     */
    public  static long date2TimeStamp(String date_str){
        // Every exception is caught, including one from a null input, and the method falls through
        // to return 0.
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.parse(date_str).getTime();
        }catch(Exception e){

        }
        return 0;
    }
     public static boolean compareIsBig(String hangtime,String nowTime){
         // Appending midnight lets plain yyyy-MM-dd dates go through the seconds-format parser.
         // The result is true only when hangtime's day is strictly later. An unparseable side
         // counts as 0.
         return date2TimeStamp(hangtime + " 00:00:00") > date2TimeStamp(nowTime + " 00:00:00");
     }
        public static boolean compareTimeIsBig(String hangtime,String nowTime){
            // Both arguments must be full yyyy-MM-dd HH:mm:ss strings. Equal instants return
            // false.
            return date2TimeStamp(hangtime) > date2TimeStamp(nowTime);
        }
    /**
     * yyyy-mm-dd转化为yyyy年mm月dd日显示
     * @param dateStr
     * @return
     */
    public static String changeBirthday(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return "";
        // The text is sliced at positions 0-3, 5-6 and 8-9 without being parsed, so "YYYY-MM-DD"
        // becomes "YYYY年MM月DD日" whatever the separators are. Input shorter than ten characters
        // throws.
        String newDate = dateStr.substring(0, 4)+"年";
        newDate += dateStr.substring(5, 7)+"月";
        newDate += dateStr.substring(8, 10)+"日";
         return newDate;
    }

    /** 将秒数格式化为倒计时字符串 */
    public static String formatDateTime(long seconds) {
        // The seconds are split into whole days, hours, minutes and seconds. For example, 90061
        // gives 1 day, then a remainder of 3661, which is 1 hour, 1 minute and 1 second.
        long day = seconds / (24 * 3600);
        long hour = (seconds % (24 * 3600)) / 3600;
        long minute = (seconds % 3600) / 60;
        long second = seconds % 60;
        // Only leading zero units are dropped, and inner zeros are kept. So 3605 gives "1小时0分钟5秒"
        // and 59 gives "59秒".
        if (day > 0) {
            return day
                    + "天"
                    + hour
                    + "小时"
                    + minute
                    + "分钟"
                    + second
                    + "秒";
        } else if (hour > 0) {
            return hour
                    + "小时"
                    + minute
                    + "分钟"
                    + second
                    + "秒";
        } else if (minute > 0) {

            return minute
                    + "分钟"
                    + second
                    + "秒";
        } else {
            return second
                    + "秒";
        }
    }

    /**
     * 把时间戳转为Date字符串yyyy-MM-dd HH:mm:ss
     *
     * @param s
     * @return
     */
    public static String timeStamp2Date(String s) {
        // Null, empty or the literal text "null" all yield an empty string.
        if (s == null || s.isEmpty() || s.equals("null")) {
            return "";
        }
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The text must be decimal milliseconds; other text throws NumberFormatException, which is
        // not caught here.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * yyyy-mm-dd转化为mm月dd日显示
     * @param dateStr
     * @return
     */
    public static  String changeYue(String dateStr){
        if (TextUtils.isEmpty(dateStr)) return "";
        // Month and day are taken from fixed positions 5-6 and 8-9, so the year and the separators
        // are never checked.
        String newDate = dateStr.substring(5,7)+"月";
        newDate += dateStr.substring(8,10)+"日";
        return newDate;
    }
    /**
     * yyyy-mm-dd转化为mm-dd显示
     * @param dateStr
     * @return
     */
    public static  String changeYue2(String dateStr){
        if (TextUtils.isEmpty(dateStr)) return "";
        // This uses the same slicing as changeYue, but joins the parts with "-" and adds no
        // suffixes.
        String newDate = dateStr.substring(5,7)+"-";
        newDate += dateStr.substring(8,10);//日
        return newDate;
    }
    /**
     * yyyy-MM-dd转化为MM-dd显示
     * @param dateStr
     * @return
     */
   public static String changeFormat(String dateStr) {
       if (TextUtils.isEmpty(dateStr)) return "";
       Date date = null;
       try {
           // Unlike changeYue2, this parses the value first, so the output is rebuilt from a Date
           // rather than cut from the input text.
           date = new SimpleDateFormat(YEAR_MONTH_DAY).parse(dateStr);
       } catch (ParseException e) {
           e.printStackTrace();
       }
       return new SimpleDateFormat(MONTH_DAY).format(date);
   }
    /**
     * HH:mm:ss转化为HH:mm显示
     * @param dateStr
     * @return
     */
    public static String changeFormatTime(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return "";
        Date date = null;
        try {
            // The input must match HH:mm:ss; the seconds field is parsed and then left out of the
            // output.
            date = new SimpleDateFormat("HH:mm:ss").parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("HH:mm").format(date);
    }
    /**
     * yyyy-mm-dd hh:mm:ss转化为hh:mm显示
     * @param dateStr
     * @return
     */
    public static String changeFormatTimeQ(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return "";
        Date date = null;
        try {
            // Only the time of day reaches the output; the date part is parsed and then dropped.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("HH:mm").format(date);
    }
    /**
     * yyyy-mm-dd转化为yyyy显示
     * @param dateStr
     * @return
     */
    public static String changeFormatYear(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) return "";
        Date date = null;
        try {
            // The year is reformatted from the parsed Date rather than sliced from the input text.
            date = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy").format(date);
    }
    /**
     * 根据生日返回年龄（周岁加一）
     * @param DateTime
     * @return
     */
    public  static String getAge(String DateTime)
    {
        //日期格式化
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //用于返回
        String returnAge;
        //日期，时间
        Date date = null;
        Date nowdate = null;
        //当前时间
        Calendar now = Calendar.getInstance();
        // Only the first ten characters are parsed, so a trailing time part is ignored. Null
        // input, input that is too short and parse failures all land in the catch and return "".
        try
        {
            //转换为Date类
            date = sdf.parse(DateTime.substring(0,10));
        }
        catch(Exception e)
        {
            return "";
        }
        //当前日期
        nowdate = now.getTime();
        // A birth date later than now returns "" instead of a negative age.
        if (nowdate.before(date)) { //出生日期晚于当前时间，无法计算
            return "";
        }
         int yearNow = now.get(Calendar.YEAR);  //当前年份
        int monthNow = now.get(Calendar.MONTH);  //当前月份
        int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH); //当前日期
        // The same Calendar is reused: after the current year, month and day have been read, it is
        // pointed at the birth date to read the same fields.
        now.setTime(date);
        int yearBirth = now.get(Calendar.YEAR);
        int monthBirth = now.get(Calendar.MONTH);
        int dayOfMonthBirth = now.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - yearBirth;   //计算整岁数
        // One year is subtracted when this year's birthday has not yet come. That is the case for
        // an earlier month, or for the same month with an earlier day.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) age--;//当前日期在生日之前，年龄减一
            } else {
                age--;//当前月份在生日之前，年龄减一
            }
        }
        // The result is the completed years plus one. Someone who has just turned 30 gets "31".
        returnAge = (age+1)+"";
        return returnAge;
    }
     /*
    年龄计算:根据出生年份与当前年份比较，结果加一
     */
    public static String yearCompare(String cilineyear){
        int Year;
        Calendar now = Calendar.getInstance();
        // From API 24 on, getWeekYear is used. Near the turn of the year it can differ from
        // Calendar.YEAR when that week counts toward the adjacent year.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Year=now.getWeekYear();
        }else{
            Year=now.get(Calendar.YEAR);
        }
        // Integer.valueOf throws for non-numeric input. A birth year equal to the current year
        // gives "1年".
        return (Year-Integer.valueOf(cilineyear)+1)+"年";
    }

    /**
     * 将时间戳转化为时分字符串，HH:mm
     *
     * @param timestamp 时间戳
     * @return
     */
    public static String getHourAndMin(long timestamp) {

        //创建一个格式化日期对象
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = simpleDateFormat.format(new Date(timestamp));
        // Characters 11-15 of the yyyy-MM-dd HH:mm:ss text are exactly the HH:mm part.
        return date.substring(11, 16);
    }

    /**
     * 日期转换为星期几
     *
     * @param dataStr
     * @return
     */
    public static String dateToWeek(String dataStr) {
        SimpleDateFormat f = new SimpleDateFormat(YEAR_MONTH_DAY);
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        try {
            // If parsing fails, the calendar keeps the current time, so the weekday of now is
            // returned.
            cal.setTime(f.parse(dataStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one
        // indexes weekDays directly.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1; // 指示一个星期中的某天。
        if (w < 0) w = 0;
        return weekDays[w];
    }
    /**
     * 得到明天的日期
     * <p>
     * yyyy-MM-dd
     **/
    public static String getNextDate() {//date格式yyyy-MM-dd
        // This formats now plus 24 elapsed hours as yyyy-MM-dd.
        return paseTimeStampToYear_Month_Day(((new Date().getTime()) +  ONE));
    }
    public static String getAfterDate() {//date格式yyyy-MM-dd
        // The body is the same as getNextDate(), so both return the same value.
        return paseTimeStampToYear_Month_Day(((new Date().getTime()) +  ONE));
    }
    /**
     * yyyy-MM-dd
     *
     * @return
     */
    public static String getCurrentDate() {//date格式yyyy-MM-dd
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date());
    }

    public static String getCurrentMonth() {//date格式yyyy-MM
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        return simpleDateFormat.format(new Date());
    }

    /**
     * The yyyy.MM.dd HH:mm pattern here is the one dateDiff parses.
     */
    public static String getCurrentDateTime() {//date格式yyyy.mm.dd HH:mm
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return simpleDateFormat.format(new Date());
    }

    /**
     * 得到传入时间的后一天
     * <p>
     * yyyy-MM-dd
     **/
    public static String getNextDate(String date) {//date格式yyyy-MM-dd
        // The first ten characters are anchored at local midnight through date2TimeStamp, and ONE
        // is added. If the date fails to parse, the base is 0, so the result is the day after the
        // epoch in the default time zone.
        return paseTimeStampToYear_Month_Day((date2TimeStamp(date.substring(0, 10) + " 00:00:00") + ONE));
    }

    /**
     * 得到传入时间的前一天
     **/
    public static String getAfterDate(String date) {//date格式yyyy-MM-dd
        // ONE is subtracted from local midnight of the given day, which gives the previous day's
        // date.
        return paseTimeStampToYear_Month_Day((date2TimeStamp(date.substring(0, 10) + " 00:00:00") - ONE));
    }

    /**
     * 根据时间戳完成时间解析
     *
     * @param onPlayTime mediaplayer的播放时间
     * @return
     */

    public static String getDuration(long onPlayTime) {
        long total;
        String data = "";
        total = onPlayTime;//视频的总长度
        // Whole hours are stripped with the subtract-multiple form, which equals total %
        // 3,600,000, so hours never appear in the output. For example, 3,725,000 ms (1 h 2 min 5
        // s) gives "02:05".
        long minute = (total - (total / (1000 * 60 * 60)) * (1000 * 60 * 60)) / (1000 * 60);
        if (minute < 10) {
            data += "0" + minute;
        } else {
            data += minute;
        }
        // Seconds are padded to two digits in the same way as minutes.
        long second = (total / 1000) % 60;
        if (second < 10) {
            data += ":0" + second;
        } else {
            data += ":" + second;
        }
        return data;
    }

    /**
     * 根据时间戳完成时间解析
     *
     * @param onPlayTime mediaplayer的播放时间
     * @return
     */

    public static String getDurationTime(long onPlayTime) {
        String data = "";
        // Any partial second is rounded up. For example, 61,001 ms becomes 62,001, which prints as
        // "1′2″".
        onPlayTime += (onPlayTime % 1000 > 0 ? 1000 : 0); //有小数加一秒
        long total;
        total = onPlayTime;    //视频的总长度
        long minute = (total - (total / (1000 * 60 * 60)) * (1000 * 60 * 60)) / (1000 * 60);
        // Zero units are omitted, so 60,000 gives "1′" and 0 gives an empty string. As in
        // getDuration, whole hours are discarded.
        if (minute > 0) {
            data += minute + "′";
        }
        long second = (total / 1000) % 60;

        if (second != 0) {
            if (minute != 0) {
                data += second + "″";
            } else {
                data += second + "″";
            }
        }
        return data;
    }

    /**
     * A minute or more always shows "60″"; shorter values go through getDurationTime's round-up
     * and formatting.
     */
    public static String getOneMinDurationTime(long onPlayTime) {
        if (onPlayTime >= 60000) {
            return "60″";
        }
        return getDurationTime(onPlayTime);
    }

    public static String getStrTime(long timestamp) {
        //创建一个格式化日期对象
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * style must be a valid SimpleDateFormat pattern; the constructor throws
     * IllegalArgumentException otherwise.
     */
    public static String getStrTime(long timestamp, String style) {
        //创建一个格式化日期对象
        simpleDateFormat = new SimpleDateFormat(style);
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * 判断医嘱创建时间是否符合条件
     *
     * @param createTime 医嘱创建时间
     * @param currentDate 当前时间
     */
    public static boolean isTrueMedicineTime(String createTime,String currentDate){
        // The window starts at local midnight of the day before currentDate's date. It ends,
        // exclusively, at midnight two days after that date. So it covers yesterday, today and
        // tomorrow in 24-hour steps.
        long beforTime = date2TimeStamp(currentDate.substring(0, 10) + " 00:00:00")-ONE;
        long afterTime=  date2TimeStamp(currentDate.substring(0, 10) + " 00:00:00")+ONE+ONE;
        // createTime must be in full yyyy-MM-dd HH:mm:ss form. An unparseable value becomes 0,
        // which lies outside the window unless currentDate also failed to parse. In that case the
        // window is -ONE to 2*ONE and contains 0.
        long createTimel= date2TimeStamp(createTime);
        if(createTimel>=beforTime&&createTimel<afterTime){
            return true;
        }
        return false;
    }
    /**
     * 将秒数中不足一小时的部分转化为 分:秒 字符串
     *
     * @param time 秒数
     * @return
     */
    public static String secondToTime(long time) {
        // Only the part below one hour reaches the output, and it is not padded. For example, 3725
        // gives "2:5".
        long day = time / 86400;
        long rest = time % 86400;
        long hour = rest / 3600;
        rest = rest % 3600;
        return rest / 60 + ":" + rest % 60;
    }
    /**
     * 计算推迟至  date  的天
     *
     * @param date
     * @return
     */
    public static String getRightTime(int date) {
        // now is shifted by date days of 86,400,000 ms each. The L suffix makes the last
        // multiplication long. Negative values move back in time.
        return paseTimeStampToYear_Month_Day(new Date().getTime() + (date * 1) * 24 * 60 * 60 * 1000L);
    }

    /**
     * 时间戳转 日期
     *
     * @param timestamp
     * @param format
     * @return
     */
    public static String getDateStr(long timestamp, String format) {
        //创建一个格式化日期对象
        simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(timestamp));
    }

    /**
     * 获取曲线组件时间
     *
     * @param startTime
     * @param nextTime
     * @return
     */
    public static String getLineDateStr(String startTime, String nextTime) {
        // Each non-empty input becomes "HH:mm\nMM月dd日", cut from fixed positions. Each input
        // therefore needs at least 16 characters in yyyy-MM-dd HH:mm order.
        String startValue = TextUtils.isEmpty(startTime) ? "" : startTime.substring(11, 16) + "\n" + startTime.substring(5, 7) + "月" + startTime.substring(8, 10) + "日";
        String endValue = TextUtils.isEmpty(nextTime) ? "" : nextTime.substring(11, 16) + "\n" + nextTime.substring(5, 7) + "月" + nextTime.substring(8, 10) + "日";
        // There are four outcomes. A missing start returns the full end label. A start without an
        // end returns "". A start and end with the same month-day return only "HH:mm\n"; the year
        // is not compared. Any other pair returns the full end label.
        if (TextUtils.isEmpty(startValue)) {
            return endValue;
        } else if (TextUtils.isEmpty(nextTime)) {
            return "";
        } else if (startTime.substring(5,10).equals(nextTime.substring(5,10))) {
            //同一天
            endValue =  nextTime.substring(11,16) + "\n";
        }
        return endValue;
    }

    /**
     * 获取两个日期之间的月数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int monthCount(String date1, String date2) {
        // Year, month and day are read from fixed positions 0-3, 5-6 and 8-9, so the inputs must
        // be zero-padded yyyy-MM-dd.
        int year1 = Integer.parseInt(date1.substring(0, 4));
        int year2 = Integer.parseInt(date2.substring(0, 4));
        int month1 = Integer.parseInt(date1.substring(5, 7));
        int month2 = Integer.parseInt(date2.substring(5, 7));
        int day1 = Integer.parseInt(date1.substring(8, 10));
        int day2 = Integer.parseInt(date2.substring(8, 10));

        int yearInterval = year2 - year1;
        int temp = month2 - month1;
        // A month is added only when date2's day is at least two more than date1's. For example,
        // day 10 of month 1 to day 15 of month 3 in the same year gives 2 + 1 = 3.
        if (day2 - day1 > 1) {//不足一个月时向上取整
            temp += 1;
        }
        temp += yearInterval * 12;
        // The absolute value is taken after the round-up. Swapping the previous example's
        // arguments gives -2 with no round-up, so the result is 2 rather than 3.
        return Math.abs(temp);
    }
    public static String getTimerStr(long time) {
        // Anything under one second shows "00:00". Minutes are not capped at 59, so 3,725,000 ms
        // gives "62:05".
        if (time < 1000) {
            return "00:00";
        }
        String timerStr = "";
        long sec = time / 1000;
        long minute = sec / 60;
        int second = (int) (sec % 60);
        int minuteInt = (int) minute;
        timerStr = ((minuteInt < 10) ? "0" + minuteInt : minuteInt) + ":" + ((second < 10) ? "0" + second : second);
        return timerStr;
    }
    /**
     * 按指定格式获取时间戳
     *
     * @param time
     * @param format
     * @return
     */
    public static long getDateMillis(String time, String format) {
        // The result stays 0 when parsing fails. Like the formatting helpers, this reassigns the
        // shared formatter field.
        long millis = 0;
        simpleDateFormat = new SimpleDateFormat(format);
        try {
            millis = simpleDateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis;
    }

    public static String getDayReduce ( String startTime, int poor){
        if (TextUtils.isEmpty(startTime)) return "0";
        try {
            // The start is startTime moved by poor calendar days. The end is today's local
            // midnight, taken from getCurrentDate, so times of day play no part.
            long startTimes = getTimesMillions(startTime, poor);
            long endTimes = str2TimeStemp(getCurrentDate(), YEAR_MONTH_DAY);
            if(endTimes<startTimes){
                return "0";
            }
            // Equal days return "1". Otherwise the division below truncates to whole days, so one
            // day apart also gives "1" and three days apart gives "3".
            if(endTimes==startTimes){
                return "1";
            }
            return String.valueOf((int) ((endTimes - startTimes) / (1000 * 3600 * 24)));
        }catch (Exception e){

        }
        return "0";
    }

    public static long getTimesMillions(String startDate, int day) {
        SimpleDateFormat sdf=new SimpleDateFormat(YEAR_MONTH_DAY);
        Calendar   calendar   =   Calendar.getInstance();//获得一个日历
        Date   datet   =   null;
        try   {
            datet   =   sdf.parse(startDate);
            calendar.setTime(datet);//把传入的日期赋给日历
            // Calendar.add rolls across month and year ends, and a negative day moves backwards.
            calendar.add(Calendar.DAY_OF_MONTH, day);  //向后推n天
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure returns 0, which getDayReduce then treats as a start far in the
            // past.
            return 0;
        }
        return calendar.getTimeInMillis();
    }

    /**
     * 将sourceFormat格式的时间转换为 指定的格式
     * @param date
     * @return
     */
    public static String changeDateFormat(String date, String sourceFormat, String format) {
        // The value is parsed with sourceFormat and re-rendered with format. Input that cannot be
        // parsed becomes 0 and formats as the epoch in the default time zone.
        return getStrTime(getDateMillis(date, sourceFormat), format);
    }

    /**
     * 计算两个时间差，返回HH:mm:ss格式的字符串
     *
     * @param beginTime
     * @param endTime
     * @return
     */
    public static String getTimeReduce (String beginTime, String endTime){
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) return "";
        try {
            // Both values must be yyyy-MM-dd HH:mm:ss; a side that fails to parse counts as 0.
            long startTime = str2TimeStemp(beginTime, FORMET_SECONDS);
            long end_Time = str2TimeStemp(endTime, FORMET_SECONDS);
            if(end_Time<startTime){
                return "";
            }
            long diff = end_Time - startTime;//时间差
            // Hours are not wrapped at 24, so a 26-hour gap gives "26:00:00". Each part is padded
            // to two digits only when it is below 10.
            int hours = (int) (diff / 1000 / 60 / 60);
            int minutes = (int) (diff / 1000 / 60 % 60);
            int seconds = (int) (diff / 1000 % 60);
            return new StringBuilder()
                .append(hours < 10 ? "0" + hours : hours).append(":")
                .append(minutes < 10 ? "0" + minutes : minutes).append(":")
                .append(seconds < 10 ? "0" + seconds : seconds).toString();
        } catch (Exception e) {}
        return "";
    }


   
      /*
        比较两个HH:mm时刻的先后
       */
      public  static int compare_date(String startTime, String endTime) {
          // Both times are parsed onto the same day, so 1 means startTime is later, -1 means it is
          // earlier and 0 means they are equal.
          DateFormat df = new SimpleDateFormat("HH:mm");
          try {
              Date dt1 = df.parse(startTime);
              Date dt2 = df.parse(endTime);
              if (dt1.getTime() > dt2.getTime()) {
                  System.out.println("dt1 在dt2前");
                  return 1;
              } else if (dt1.getTime() < dt2.getTime()) {
                  System.out.println("dt1在dt2后");
                  return -1;
              } else {
                  return 0;
              }
          } catch (Exception exception) {
              exception.printStackTrace();
          }
          // A parse failure also returns 0, so it cannot be told apart from equal times.
          return 0;
      }
    /*
   yyyy-MM-dd字符串转Calendar
    */
   public  static Calendar getCalendar(String time) {
       Calendar cla = null;
       // Null input returns null. A parse failure returns a Calendar that still holds the current
       // time.
       if (time != null) {
           SimpleDateFormat sdf=new SimpleDateFormat(YEAR_MONTH_DAY);//小写的mm表示的是分钟
           cla = Calendar.getInstance();
           try {
               cla.setTime(sdf.parse(time));
           } catch (ParseException e) {
               e.printStackTrace();
           }
       }
       return cla;
   }
     /*
     HH:mm字符串转Calendar
      */
    public static Calendar getCalendarTime(String time) {
        Calendar cla = null;
        if (time != null) {
            // Only HH:mm is parsed, so the date fields come from the day the formatter starts from
            // rather than from today. A parse failure leaves the current time in place.
            SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");//小写的mm表示的是分钟
            cla = Calendar.getInstance();
            try {
                cla.setTime(sdf.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return cla;
    }

    /**
     * 2017-07
     * @param date
     * @return
     */
    public static String getDateMonth(Date date){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }
    /**
     * 2018年07月
     * @param date
     * @return
     */
    public static String getDateMonthStr(Date date){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月");
        return sdf.format(date);
    }

    /**
     * 2017-07-01
     * @param date
     * @return
     */
    public static String getDate(Date date){
        SimpleDateFormat sdf=new SimpleDateFormat(YEAR_MONTH_DAY);
        return sdf.format(date);
    }

    /**
     * 比较日期返回结果
     * <p>
     *      0  今天
     *      -1 昨天
     *      -2 前天
     *      -3 大前天
     *      -8 更早
     *      -7 日期为空
     * </p>
     *
     * @param sdate
     * @return
     *
     */
    public static int formatDateTime(String sdate) {
        SimpleDateFormat formatter = new SimpleDateFormat(YEAR_MONTH_DAY);
        // Null or empty input returns -7 before any parsing happens.
        if (sdate == null || "".equals(sdate)) {
            return -7;
        }
        Date date = null;
        try {
            date = formatter.parse(sdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        //判断是否是今天 昨天 前天 大前天
        //当前date
        Calendar calendar = Calendar.getInstance();
        //今天date
        Calendar TODAY = Calendar.getInstance();
        // Each boundary copies today's fields and zeroes the time. Setting DATE to today minus 1,
        // 2 or 3 relies on the lenient Calendar rolling day 0 or negative days back into the
        // previous month.
        TODAY.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        TODAY.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        TODAY.set(Calendar.DATE, calendar.get(Calendar.DATE));
        TODAY.set(Calendar.HOUR_OF_DAY, 0);
        TODAY.set(Calendar.MINUTE, 0);
        TODAY.set(Calendar.SECOND, 0);
        TODAY.set(Calendar.MILLISECOND, 0);
        //昨天date
        Calendar YESTERDAY = Calendar.getInstance();

        YESTERDAY.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        YESTERDAY.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        YESTERDAY.set(Calendar.DATE, calendar.get(Calendar.DATE) - 1);
        YESTERDAY.set(Calendar.HOUR_OF_DAY, 0);
        YESTERDAY.set(Calendar.MINUTE, 0);
        YESTERDAY.set(Calendar.SECOND, 0);
        YESTERDAY.set(Calendar.MILLISECOND, 0);
        //前天date
        Calendar FRONTDAY = Calendar.getInstance();
        FRONTDAY.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        FRONTDAY.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        FRONTDAY.set(Calendar.DATE, calendar.get(Calendar.DATE) - 2);
        FRONTDAY.set(Calendar.HOUR_OF_DAY, 0);
        FRONTDAY.set(Calendar.MINUTE, 0);
        FRONTDAY.set(Calendar.SECOND, 0);
        FRONTDAY.set(Calendar.MILLISECOND, 0);
        //大前天date
        Calendar BDFRONTDAY = Calendar.getInstance();
        BDFRONTDAY.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        BDFRONTDAY.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        BDFRONTDAY.set(Calendar.DATE, calendar.get(Calendar.DATE) - 3);
        BDFRONTDAY.set(Calendar.HOUR_OF_DAY, 0);
        BDFRONTDAY.set(Calendar.MINUTE, 0);
        BDFRONTDAY.set(Calendar.SECOND, 0);
        BDFRONTDAY.set(Calendar.MILLISECOND, 0);
        //时间比较

        calendar.setTime(date);

        // Checks run from newest to oldest; each boundary midnight belongs to the day that starts
        // at it. Later dates, including future ones, return 0, and anything older than the
        // third boundary returns -8.
        if (!calendar.before(TODAY)) {
            return 0;
        } else if (calendar.before(TODAY) && !calendar.before(YESTERDAY)) {
            return -1;
        } else if (calendar.before(YESTERDAY) && !calendar.before(FRONTDAY)) {
            return -2;
        } else if (calendar.before(FRONTDAY) && !calendar.before(BDFRONTDAY)) {
            return -3;
        } else {
            return -8;
        }


    }

    /**
     *
     * <p>Description: 浮点型字符串保留指定的小数位数，并去掉末尾多余的0</p>
     * @param value 原字符串，如"85.00"
     * @param quantity  保留的小数位数
     * @return
     */
    public static String formatFloatStr(String value,int quantity){
        // Spaces are removed and a leading dot gets a "0", so " .50" becomes "0.50".
        String number1= value.replace(" ", "");
        if(number1.startsWith(".")){
            number1="0"+number1;
        }
        String[] number=number1.split("\\.");
        //小数位不超过保留位数且末尾没有0时无需处理
        if(number1.contains(".") && (number1.contains(".") && number[1].length()<=quantity && !number1.endsWith("0")))return number1;
        // Input without a dot skips all trimming, so "120" keeps its zero.
        if(number.length>1){
            // At most as many trailing zeros are cut as the fraction had digits, so zeros in the
            // integer part survive. For example, "100.00" goes to "100." and then to "100".
            for (int i=0,leng=number[1].length();i<leng;i++){ //去掉末尾的0
                if(number1.endsWith("0")){
                    number1=number1.substring(0,number1.length()-1);
                }
            }
            if(number1.endsWith(".")){
                number1=number1.substring(0,number1.length()-1);
            }

            if(!number1.contains(".")){
                return number1;
            }
            number=number1.split("\\.");
            // A fraction still longer than quantity is truncated, not rounded, and the result is
            // checked again recursively. For example, "1.2340" with quantity 2 goes to "1.234" and
            // then to "1.23".
            if(number[1].length()<=quantity){
                return number1;
            }else{
                // A quantity of 0 keeps only the integer part, so "3.75" gives "3".
                if(quantity==0){
                    return number[0]; //无小数点
                }
                 String number2=number[0];
                 number2+="."+number[1].substring(0,quantity);
                 return formatFloatStr(number2,quantity); //截取后再次处理末尾的0
            }
        }
        return number1;
    }

    /**
     * 计算相隔小时数
     * @param before_time
     * @param up_time
     * @return
     */
    public static Long dateDiff(String before_time,String up_time){
        // The result is total whole hours, day*24 plus the remaining hours. For example, a gap of
        // 1 day 3 hours 40 minutes gives 27. It is negative when up_time is earlier and 0 when
        // either side fails to parse.
        long diff = 0;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;
        /**
         *用来指定给定日期字符串的格式
         */
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm");

        try {
            //后时间
            java.util.Date d1 = df.parse(up_time);
            //前时间
            java.util.Date d2 = df.parse(before_time);
            //这样得到的差值是单位毫秒
            diff = d1.getTime() - d2.getTime();
            //计算相隔天数
            day = diff / (24 * 60 * 60 * 1000);
            //计算相隔小时
            hour = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000) + day * 24;

            //计算相隔分钟
            min = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) / (60 * 1000);
            //计算相隔秒数
            sec = diff % (24 * 60 * 60 * 1000) % (60 * 60 * 1000) % (60 * 1000) / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hour;

    }
    /**
     * 计算两个时间相隔多少天
     *
     * @param before_time 前时间
     * @param up_time     后时间
     * @return 相差多少天
     */
    public static int dateDiffDay(String before_time, String up_time) {
        // Empty input returns -1. Otherwise the result is the absolute gap in whole days,
        // truncated, and a side that fails to parse counts as 0.
        if (TextUtils.isEmpty(before_time) || TextUtils.isEmpty(up_time)) return -1;
        Long startTime = str2TimeStemp(before_time, YEAR_MONTH_DAY);
        Long endTime = str2TimeStemp(up_time, YEAR_MONTH_DAY);
        long diff = endTime - startTime;
        if (diff < 0) diff = -diff;
        int day = (int) (diff / (24 * 60 * 60 * 1000));
        return day;
    }
}
