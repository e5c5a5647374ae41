/*
 * Maps between the day counts exchanged with the server and the option texts the edit screen
 * shows. It uses two pairs of parallel arrays matched by index. Net-to-local methods parse the
 * number and build a text when no option fits; local-to-net methods look the text up and fall back
 * to 0.
 */
package com.valroza.utils;

/**
 * Converts medicine timings between the server's numbers and the texts of the edit screen.
 * use_interval is the number of days between doses ("每天用药" 1, "隔天用药" 2, "隔三天用药" 3,
 * "每周用药" 7, "每月用药" 30); period_length is the number of days of use, 0 meaning "长期".
 */
public class MedicineCovertUtil {
    /**
     * METHOD_TEXT and METHOD_DAYS, like PERIOD_TEXT and PERIOD_DAYS, are read by the same index
     * and must keep equal lengths and order.
     */
    private static final String[] METHOD_TEXT = {"每天用药", "隔天用药", "隔三天用药", "每周用药", "每月用药"};
    private static final int[] METHOD_DAYS = {1, 2, 3, 7, 30};
    private static final String[] PERIOD_TEXT = {"1周", "1月", "半年", "长期"};
    private static final int[] PERIOD_DAYS = {7, 30, 180, 0};

    /** A method text to its interval in days; 0 for an unknown text. */
    public static int convertMethodLocalToNet(String text) {
        for (int i = 0; i < METHOD_TEXT.length; i++) {
            if (METHOD_TEXT[i].equals(text)) {
                return METHOD_DAYS[i];
            }
        }
        return 0;
    }

    /** An interval in days to its method text; "每N天用药" for other numbers. */
    public static String convertMethodNetToLocal(String net) {
        int days = toInt(net);
        for (int i = 0; i < METHOD_DAYS.length; i++) {
            if (METHOD_DAYS[i] == days) {
                return METHOD_TEXT[i];
            }
        }
        // A count with no option text gets a built one: "14" gives "每14天用药", and an unparsable
        // value becomes 0 and gives "每0天用药".
        return "每" + days + "天用药";
    }

    /** A period text ("3天", "1周", "长期") to days; 0 for "长期" or an unknown text. */
    public static int convertDayTimeLocalToNet(String text) {
        if (text == null) {
            return 0;
        }
        for (int i = 0; i < PERIOD_TEXT.length; i++) {
            if (PERIOD_TEXT[i].equals(text)) {
                return PERIOD_DAYS[i];
            }
        }
        // Other texts lose their "天" and are parsed, so "10天" gives 10, while "2周" fails to parse
        // and gives 0.
        return toInt(text.replace("天", ""));
    }

    /** Days to the period text; "长期" for 0. */
    public static String convertDayTimeNetToLocal(String net) {
        int days = toInt(net);
        for (int i = 0; i < PERIOD_DAYS.length; i++) {
            if (PERIOD_DAYS[i] == days) {
                return PERIOD_TEXT[i];
            }
        }
        return days + "天";
    }

    private static int toInt(String s) {
        try {
            // Null throws NullPointerException and a non-number throws NumberFormatException; both
            // are RuntimeExceptions and turn into 0.
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
