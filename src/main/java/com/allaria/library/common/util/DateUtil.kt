/*
 * Turns date strings into display text. formatDateTime labels a yyyy-MM-dd date as 明日, 今日 or MM-dd
 * against the device clock. getAge turns a birthday into an age string. Both methods parse with a
 * new SimpleDateFormat on each call and give an empty string on unparsable input.
 */
package com.allaria.library.common.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object DateUtil {

    /**
     * 按日期返回 明日 / 今日 / MM-dd
     */
    fun formatDateTime(time: String?): String {
        if (time == null || "" == time) {
            return ""
        }
        var mTime: String? = null
        val sdf = SimpleDateFormat("yyyy-MM-dd")

        var ctime:Date? = null
        try {
            // parse reads only a leading yyyy-MM-dd, so trailing text such as a time is ignored; a
            // parse failure returns an empty string.
            ctime = sdf.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

        val nowTime = Calendar.getInstance()

        // This holds today at 00:00:00. endYesterday holds yesterday, endBeforeYesterday two days
        // back and beginTomorrow tomorrow. Milliseconds are never cleared, so each boundary keeps
        // the current millisecond. A day of month that drops to 0 or below rolls into the previous
        // month, because Calendar is lenient.
        val beginYesterday = Calendar.getInstance()
        beginYesterday.set(Calendar.YEAR, nowTime.get(Calendar.YEAR))
        beginYesterday.set(Calendar.MONTH, nowTime.get(Calendar.MONTH))
        beginYesterday.set(Calendar.DAY_OF_MONTH, nowTime.get(Calendar.DAY_OF_MONTH))
        beginYesterday.set(Calendar.HOUR_OF_DAY, 0)
        beginYesterday.set(Calendar.MINUTE, 0)
        beginYesterday.set(Calendar.SECOND, 0)

        val endYesterday = Calendar.getInstance()
        endYesterday.set(Calendar.YEAR, nowTime.get(Calendar.YEAR))
        endYesterday.set(Calendar.MONTH, nowTime.get(Calendar.MONTH))
        endYesterday.set(Calendar.DAY_OF_MONTH, nowTime.get(Calendar.DAY_OF_MONTH) - 1)
        endYesterday.set(Calendar.HOUR_OF_DAY, 0)
        endYesterday.set(Calendar.MINUTE, 0)
        endYesterday.set(Calendar.SECOND, 0)

        val endBeforeYesterday = Calendar.getInstance()
        endBeforeYesterday.set(Calendar.YEAR, nowTime.get(Calendar.YEAR))
        endBeforeYesterday.set(Calendar.MONTH, nowTime.get(Calendar.MONTH))
        endBeforeYesterday.set(Calendar.DAY_OF_MONTH, nowTime.get(Calendar.DAY_OF_MONTH) - 2)
        endBeforeYesterday.set(Calendar.HOUR_OF_DAY, 0)
        endBeforeYesterday.set(Calendar.MINUTE, 0)
        endBeforeYesterday.set(Calendar.SECOND, 0)

        val beginTomorrow = Calendar.getInstance()
        beginTomorrow.set(Calendar.YEAR, nowTime.get(Calendar.YEAR))
        beginTomorrow.set(Calendar.MONTH, nowTime.get(Calendar.MONTH))
        beginTomorrow.set(Calendar.DAY_OF_MONTH, nowTime.get(Calendar.DAY_OF_MONTH) + 1)
        beginTomorrow.set(Calendar.HOUR_OF_DAY, 0)
        beginTomorrow.set(Calendar.MINUTE, 0)
        beginTomorrow.set(Calendar.SECOND, 0)

        // The parsed date has zero milliseconds, so, unless the current millisecond is zero, a
        // date lands just before its own day's boundary. Tomorrow's date falls between today's and
        // tomorrow's boundaries and gives 明日. Today's date falls between yesterday's and today's
        // boundaries and gives 今日. Every other date takes one of the last three branches, and all
        // three give MM-dd.
        nowTime.time = ctime
        if (nowTime.before(beginTomorrow) && nowTime.after(beginYesterday)) {
            mTime = "明日"
        } else if (nowTime.before(beginYesterday) && nowTime.after(endYesterday)) {
            mTime = "今日"
        } else if (nowTime.before(endYesterday) && nowTime.after(endBeforeYesterday)) {
            // For input in the form "yyyy-MM-dd" this yields the "MM-dd" part. It is formatted from
            // the parsed date.
            mTime = SimpleDateFormat("MM-dd").format(ctime)
        } else if (nowTime.after(beginYesterday)) {
            mTime = SimpleDateFormat("MM-dd").format(ctime)
        } else {
            mTime = SimpleDateFormat("MM-dd").format(ctime)
        }

        return mTime
    }

    /**
     * 获取年龄
     * @param birthday
     * @return
     */
    fun getAge(birthday: String): String {
        var birthDate: Date? = null
        var age = 0
        val sdf= SimpleDateFormat("yyyy-MM-dd")
        try {
            // substring throws for input shorter than ten characters; the broad catch turns that,
            // like a parse failure, into an empty string.
            birthDate = sdf.parse(birthday.substring(0,10))
        } catch (e: Exception) {
            return ""
        }
        val now = Calendar.getInstance()
        if (now.before(birthDate)) {
            return ""
        }
        // 当前年
        val nowYear = now.get(Calendar.YEAR)
        // 当前月 注意Calendar对象默认一月为0
        val nowMonth = now.get(Calendar.MONTH) + 1
        // 当前日期
        val nowDay = now.get(Calendar.DAY_OF_MONTH)
        now.setTime(birthDate)
        // 出生年
        val birthYear = now.get(Calendar.YEAR)
        // 出生月 注意Calendar对象默认一月为0
        val birthMonth = now.get(Calendar.MONTH) + 1
        // 出生日期
        val birthDay = now.get(Calendar.DAY_OF_MONTH)
        // 计算整岁数
        age = nowYear - birthYear
        // Takes off one year while this year's birthday is still ahead, meaning an earlier month,
        // or the same month with an earlier day.
        if (nowMonth <= birthMonth) {
            if (nowMonth == birthMonth) {
                if (nowDay < birthDay) {
                    age--
                }
            } else {
                age--
            }
        }
        // Returns completed years plus one: born 24 calendar years ago with the birthday still to
        // come gives 24 − 1 = 23, which is returned as "24".
        return "" + (age + 1)
    }

}
