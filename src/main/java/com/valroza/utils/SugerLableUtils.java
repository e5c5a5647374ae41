/*
 * Maps an hour to the label of the time band it falls in, and a label to its usual measuring time,
 * using arrays read by the same index.
 */
package com.valroza.utils;

/**
 * Blood sugar labels ("空腹", "早餐前" ... "随机") and the hour of the day each stands for.
 */
public class SugerLableUtils {
    private static final String[] LABELS = {"凌晨", "空腹", "早餐前", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"};
    /** The first hour of each label; a label lasts until the next one starts. */
    private static final int[] FROM_HOUR = {0, 5, 7, 8, 11, 12, 16, 18, 21};
    private static final String[] TIMES = {"03:00", "06:00", "07:00", "09:00", "11:00", "13:00", "17:00", "19:00", "22:00"};

    /** The label of an hour (0 to 23), e.g. 6 gives "空腹", 13 gives "午餐后". */
    public static String getTimeLable(int hour) {
        String label = LABELS[0];
        // FROM_HOUR is ascending, so the last start not above the hour wins: 23 gives 睡前, and a
        // negative hour keeps 凌晨.
        for (int i = 0; i < FROM_HOUR.length; i++) {
            if (hour >= FROM_HOUR[i]) {
                label = LABELS[i];
            }
        }
        return label;
    }

    /** The usual time ("HH:mm") of a label; the current time for "随机" or an unknown label. */
    public static String getLableTime(String label) {
        for (int i = 0; i < LABELS.length; i++) {
            if (LABELS[i].equals(label)) {
                return TIMES[i];
            }
        }
        // Any label not in LABELS falls back to the current time formatted by
        // DateUtil.getHourAndMin.
        return DateUtil.getHourAndMin(System.currentTimeMillis());
    }
}
