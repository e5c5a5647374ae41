/*
 * Converts a whole number to Chinese numerals by walking its decimal digits from the highest and
 * pairing each nonzero digit with its place unit.
 */
package com.valroza.utils;

/**
 * Whole numbers in Chinese numerals, e.g. 3 gives "三", 12 gives "十二", 105 gives "一百零五".
 */
public class NumberToChineseUtil {
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /** Numbers from 0 to 9999; others are written with digits. */
    public static String intToChinese(int number) {
        if (number < 0 || number > 9999) {
            return String.valueOf(number);
        }
        if (number == 0) {
            return DIGITS[0];
        }
        String s = String.valueOf(number);
        StringBuilder out = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < s.length(); i++) {
            int d = s.charAt(i) - '0';
            int unit = s.length() - 1 - i;
            if (d == 0) {
                // A run of zeros is only remembered, then written as a single 零 before the next
                // nonzero digit, so trailing zeros vanish: 1000 gives 一千 and 1001 gives 一千零一.
                zero = true;
                continue;
            }
            if (zero) {
                out.append(DIGITS[0]);
                zero = false;
            }
            // 10 to 19 are read "十", "十一", not "一十".
            if (!(d == 1 && unit == 1 && i == 0)) {
                // Only a leading 1 in the tens place is dropped, so 110 still gives 一百一十.
                out.append(DIGITS[d]);
            }
            out.append(UNITS[unit]);
        }
        return out.toString();
    }
}
