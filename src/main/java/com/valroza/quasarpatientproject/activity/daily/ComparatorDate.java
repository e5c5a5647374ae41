/*
 * Orders DailyBean records newest first by parsing each create_datetime with the pattern
 * yyyy-MM-dd HH:mm:ss.
 */
package com.valroza.quasarpatientproject.activity.daily;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class ComparatorDate implements Comparator<DailyBean> {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final String TAG = "ComparatorDate";

    @Override
    public int compare(DailyBean o1, DailyBean o2) {
        Date dt1=null;
        Date dt2=null;
        try {
            dt1 = format.parse(o1.getCreate_datetime());
            dt2=format.parse(o2.getCreate_datetime());

            // 按创建时间倒序排列
            if (dt1.before(dt2)) {
                return 1;
            }
            else if (dt1.after(dt2)) {
                return -1;
            }
            return 0;
        } catch (ParseException e) {
         // Text that does not match the pattern makes the pair compare as equal rather than
         // stopping the sort.
         return 0;
        }
    }
}
