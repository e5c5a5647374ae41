/*
 * Turns a visit code string into readable weekday schedules, and formats a start and end time pair
 * as a date range marked morning, afternoon or whole day. In a visit code, the day digit 1 to 7
 * maps to 周一 through 周日; the suffix _1 gives 上午, _2 gives 下午, and both together give 全天. The
 * string and range methods build their text through SpannableUtil's static append and build calls
 * rather than a local builder. getVisitList fills a plain list instead.
 */
package com.valroza.utils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.allaria.library.common.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

public class VisitUtil {

    /**
     * Returns an empty string for null or empty input. Otherwise it emits at most one label per
     * day, Monday first, each followed by four spaces, including after the last one. For example,
     * "3_2,1_2,1_1" gives "周一全天    周三下午    ".
     */
    public static String getVisitStr(String visit) {
        if (TextUtils.isEmpty(visit)) {
            return "";
        }

        // Codes are matched with contains, so their order and separators in visit do not matter.
        // The combined check must come first; otherwise 1_1 alone would win and a whole-day entry
        // would show as morning.
        if (visit.contains("1_1") && visit.contains("1_2")) {
            SpannableUtil.append("周一全天");
            SpannableUtil.append("    ");
        } else if (visit.contains("1_1")) {
            SpannableUtil.append("周一上午");
            SpannableUtil.append("    ");
        } else if (visit.contains("1_2")) {
            SpannableUtil.append("周一下午");
            SpannableUtil.append("    ");
        }
        if (visit.contains("2_1") && visit.contains("2_2")) {
            SpannableUtil.append("周二全天");
            SpannableUtil.append("    ");
        } else if (visit.contains("2_1")) {
            SpannableUtil.append("周二上午");
            SpannableUtil.append("    ");
        } else if (visit.contains("2_2")) {
            SpannableUtil.append("周二下午");
            SpannableUtil.append("    ");
        }
        if (visit.contains("3_1") && visit.contains("3_2")) {
            SpannableUtil.append("周三全天");
            SpannableUtil.append("    ");
        } else if (visit.contains("3_1")) {
            SpannableUtil.append("周三上午");
            SpannableUtil.append("    ");
        } else if (visit.contains("3_2")) {
            SpannableUtil.append("周三下午");
            SpannableUtil.append("    ");
        }
        if (visit.contains("4_1") && visit.contains("4_2")) {
            SpannableUtil.append("周四全天");
            SpannableUtil.append("    ");
        } else if (visit.contains("4_1")) {
            SpannableUtil.append("周四上午");
            SpannableUtil.append("    ");
        } else if (visit.contains("4_2")) {
            SpannableUtil.append("周四下午");
            SpannableUtil.append("    ");
        }
        if (visit.contains("5_1") && visit.contains("5_2")) {
            SpannableUtil.append("周五全天");
            SpannableUtil.append("    ");
        } else if (visit.contains("5_1")) {
            SpannableUtil.append("周五上午");
            SpannableUtil.append("    ");
        } else if (visit.contains("5_2")) {
            SpannableUtil.append("周五下午");
            SpannableUtil.append("    ");
        }
        if (visit.contains("6_1") && visit.contains("6_2")) {
            SpannableUtil.append("周六全天");
            SpannableUtil.append("    ");
        } else if (visit.contains("6_1")) {
            SpannableUtil.append("周六上午");
            SpannableUtil.append("    ");
        } else if (visit.contains("6_2")) {
            SpannableUtil.append("周六下午");
            SpannableUtil.append("    ");
        }
        if (visit.contains("7_1") && visit.contains("7_2")) {
            SpannableUtil.append("周日全天");
            SpannableUtil.append("    ");
        } else if (visit.contains("7_1")) {
            SpannableUtil.append("周日上午");
            SpannableUtil.append("    ");
        } else if (visit.contains("7_2")) {
            SpannableUtil.append("周日下午");
            SpannableUtil.append("    ");
        }
        // If no code matched, the built text holds nothing but spaces at most. Stripping the
        // spaces before the empty check turns that case into "".
        String content = SpannableUtil.build().toString();
        if (TextUtils.isEmpty(content.replace(" ", ""))) {
            return "";
        }
        return content;
    }


    /**
     * Same matching as getVisitStr, but each label puts the period in parentheses. For example,
     * "2_1" gives "周二(上午)    ".
     */
    public static String getVisitStr2(String visit) {
        if (TextUtils.isEmpty(visit)) {
            return "";
        }

        if (visit.contains("1_1") && visit.contains("1_2")) {
            SpannableUtil.append("周一(全天)");
            SpannableUtil.append("    ");
        } else if (visit.contains("1_1")) {
            SpannableUtil.append("周一(上午)");
            SpannableUtil.append("    ");
        } else if (visit.contains("1_2")) {
            SpannableUtil.append("周一(下午)");
            SpannableUtil.append("    ");
        }
        if (visit.contains("2_1") && visit.contains("2_2")) {
            SpannableUtil.append("周二(全天)");
            SpannableUtil.append("    ");
        } else if (visit.contains("2_1")) {
            SpannableUtil.append("周二(上午)");
            SpannableUtil.append("    ");
        } else if (visit.contains("2_2")) {
            SpannableUtil.append("周二(下午)");
            SpannableUtil.append("    ");
        }
        if (visit.contains("3_1") && visit.contains("3_2")) {
            SpannableUtil.append("周三(全天)");
            SpannableUtil.append("    ");
        } else if (visit.contains("3_1")) {
            SpannableUtil.append("周三(上午)");
            SpannableUtil.append("    ");
        } else if (visit.contains("3_2")) {
            SpannableUtil.append("周三(下午)");
            SpannableUtil.append("    ");
        }
        if (visit.contains("4_1") && visit.contains("4_2")) {
            SpannableUtil.append("周四(全天)");
            SpannableUtil.append("    ");
        } else if (visit.contains("4_1")) {
            SpannableUtil.append("周四(上午)");
            SpannableUtil.append("    ");
        } else if (visit.contains("4_2")) {
            SpannableUtil.append("周四(下午)");
            SpannableUtil.append("    ");
        }
        if (visit.contains("5_1") && visit.contains("5_2")) {
            SpannableUtil.append("周五(全天)");
            SpannableUtil.append("    ");
        } else if (visit.contains("5_1")) {
            SpannableUtil.append("周五(上午)");
            SpannableUtil.append("    ");
        } else if (visit.contains("5_2")) {
            SpannableUtil.append("周五(下午)");
            SpannableUtil.append("    ");
        }
        if (visit.contains("6_1") && visit.contains("6_2")) {
            SpannableUtil.append("周六(全天)");
            SpannableUtil.append("    ");
        } else if (visit.contains("6_1")) {
            SpannableUtil.append("周六(上午)");
            SpannableUtil.append("    ");
        } else if (visit.contains("6_2")) {
            SpannableUtil.append("周六(下午)");
            SpannableUtil.append("    ");
        }
        if (visit.contains("7_1") && visit.contains("7_2")) {
            SpannableUtil.append("周日(全天)");
            SpannableUtil.append("    ");
        } else if (visit.contains("7_1")) {
            SpannableUtil.append("周日(上午)");
            SpannableUtil.append("    ");
        } else if (visit.contains("7_2")) {
            SpannableUtil.append("周日(下午)");
            SpannableUtil.append("    ");
        }
        // If no label was appended, the result is "" rather than a string of spaces.
        String content = SpannableUtil.build().toString();
        if (TextUtils.isEmpty(content.replace(" ", ""))) {
            return "";
        }
        return content;
    }
    /**
     * Builds a list with one entry per matched day, in Monday-to-Sunday order and without
     * separators. Null returns an empty list. An empty string also returns an empty list, because
     * it contains no code. For example, "5_1,5_2" gives ["周五(全天)"].
     */
    public static List<String> getVisitList(String visit) {
        List<String> list = new ArrayList<>();
        if (visit == null) return list;
        if (visit.contains("1_1") && visit.contains("1_2")) {
            list.add("周一(全天)");
        } else if (visit.contains("1_1")) {
            list.add("周一(上午)");
        } else if (visit.contains("1_2")) {
            list.add("周一(下午)");
        }
        if (visit.contains("2_1") && visit.contains("2_2")) {
            list.add("周二(全天)");
        } else if (visit.contains("2_1")) {
            list.add("周二(上午)");
        } else if (visit.contains("2_2")) {
            list.add("周二(下午)");
        }
        if (visit.contains("3_1") && visit.contains("3_2")) {
            list.add("周三(全天)");
        } else if (visit.contains("3_1")) {
            list.add("周三(上午)");
        } else if (visit.contains("3_2")) {
            list.add("周三(下午)");
        }
        if (visit.contains("4_1") && visit.contains("4_2")) {
            list.add("周四(全天)");

        } else if (visit.contains("4_1")) {
            list.add("周四(上午)");
        } else if (visit.contains("4_2")) {
            list.add("周四(下午)");

        }
        if (visit.contains("5_1") && visit.contains("5_2")) {
            list.add("周五(全天)");
        } else if (visit.contains("5_1")) {
            list.add("周五(上午)");
        } else if (visit.contains("5_2")) {
            list.add("周五(下午)");

        }
        if (visit.contains("6_1") && visit.contains("6_2")) {
            list.add("周六(全天)");
        } else if (visit.contains("6_1")) {
            list.add("周六(上午)");
        } else if (visit.contains("6_2")) {
            list.add("周六(下午)");

        }
        if (visit.contains("7_1") && visit.contains("7_2")) {
            list.add("周日(全天)");
        } else if (visit.contains("7_1")) {
            list.add("周日(上午)");
        } else if (visit.contains("7_2")) {
            list.add("周日(下午)");

        }
        return list;
    }

    /**
     * Builds the range text for display, all in the theme color except the separator. fromTime and
     * toTime must be at least ten characters long, because their first ten are taken as the date
     * part; a shorter value throws StringIndexOutOfBoundsException. A period of "1" means 上午, and
     * any other value means 下午.
     */
    public static SpannableStringBuilder getStopVisitStr(String fromPeriod, String toPeriod, String fromTime, String toTime) {
        // The theme color is resolved through BaseApplication.instance, which must already be set
        // when this runs.
        int color = ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
        String fromDate = fromTime.substring(0, 10);
        String toDate = toTime.substring(0, 10);
        // The same date and the same period give a single half day: the date, the result of
        // DateUtil.dateToWeek in parentheses, then 上午 or 下午.
        if (fromDate.equals(toDate) && fromPeriod.equals(toPeriod)) {
            SpannableUtil.append(fromDate + "    (", color);
            SpannableUtil.append(DateUtil.dateToWeek(fromDate) + ")    ", color);
            if ("1".equals(fromPeriod)) {
                SpannableUtil.append("上午", color);
            } else {
                SpannableUtil.append("下午", color);
            }
            return SpannableUtil.build();
        } else if (fromDate.equals(toDate) && fromPeriod.equals("1") && toPeriod.equals("2")) {
            SpannableUtil.append(fromDate + "    (", color);
            SpannableUtil.append(DateUtil.dateToWeek(fromDate) + ")    ", color);
            SpannableUtil.append("全天", color);
            return SpannableUtil.build();
        } else {
            SpannableUtil.append(fromDate + "    (", color);
            SpannableUtil.append(DateUtil.dateToWeek(fromDate) + ")    ", color);
            if ("1".equals(fromPeriod)) {
                SpannableUtil.append("上午", color);
            } else {
                SpannableUtil.append("下午", color);
            }
            // The separator is appended without a color argument, so it keeps the default text
            // color between the two colored ends.
            SpannableUtil.append("  至  ");
            SpannableUtil.append(toDate + "    (", color);
            SpannableUtil.append(DateUtil.dateToWeek(toDate) + ")    ", color);
            if ("1".equals(toPeriod)) {
                SpannableUtil.append("上午", color);
            } else {
                SpannableUtil.append("下午", color);
            }
            return SpannableUtil.build();
        }
    }

    //chat info
    public static String getChatStopVisitStr(String fromPeriod, String toPeriod, String fromTime, String toTime) {
        // A plain-text version of getStopVisitStr with the same three cases and the same
        // ten-character precondition. It uses tighter spacing and puts a line break before "~"
        // between the two ends.
        String fromDate = fromTime.substring(0, 10);
        String toDate = toTime.substring(0, 10);
        if (fromDate.equals(toDate) && fromPeriod.equals(toPeriod)) {
            SpannableUtil.append(fromDate + "(");
            SpannableUtil.append(DateUtil.dateToWeek(fromDate) + ")");
            if ("1".equals(fromPeriod)) {
                SpannableUtil.append("上午");
            } else {
                SpannableUtil.append("下午");
            }
        } else if (fromDate.equals(toDate) && fromPeriod.equals("1") && toPeriod.equals("2")) {
            SpannableUtil.append(fromDate + "(");
            SpannableUtil.append(DateUtil.dateToWeek(fromDate) + ")");
            SpannableUtil.append("全天");
        } else {
            SpannableUtil.append(fromDate + "(");
            SpannableUtil.append(DateUtil.dateToWeek(fromDate) + ")");
            if ("1".equals(fromPeriod)) {
                SpannableUtil.append("上午");
            } else {
                SpannableUtil.append("下午");
            }
            SpannableUtil.append("\n~");
            SpannableUtil.append(toDate + "(");
            SpannableUtil.append(DateUtil.dateToWeek(toDate) + ")");
            if ("1".equals(toPeriod)) {
                SpannableUtil.append("上午");
            } else {
                SpannableUtil.append("下午");
            }
        }
        // Every '-' in the whole result becomes '.', so a dashed date part is shown with dots.
        // This also applies to any dash in the dateToWeek output.
        return SpannableUtil.build().toString().replace("-", ".");
    }
}
