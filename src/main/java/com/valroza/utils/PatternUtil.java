/*
 * Checks form input with regular expressions and, for 18-character ID numbers, also parses the
 * birth date and tests the weighted check character. It converts blood type numbers to texts and
 * back by index into BLOOD. It also strips text down to Chinese characters or removes its
 * whitespace.
 */
package com.valroza.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Input checks (ID card, phone, e-mail, password) and small text conversions.
 */
public class PatternUtil {
    private static final String[] BLOOD = {"A型    Rh+", "A型    Rh-", "B型    Rh+", "B型    Rh-",
            "AB型    Rh+", "AB型    Rh-", "O型    Rh+", "O型    Rh-"};
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    /** An 18-character resident ID with a valid birth date and check character, or a 15-digit old one. */
    public static boolean isIDNumber(String id) {
        if (id == null) {
            return false;
        }
        // Old 15-digit numbers pass on their format alone, with no date or check character test.
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        SimpleDateFormat birth = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects impossible dates, such as a 13th month or 30 February,
        // instead of rolling them over.
        birth.setLenient(false);
        try {
            // Characters 6 to 13 hold the birth date as yyyyMMdd.
            birth.parse(id.substring(6, 14));
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight. The 18th character must
            // equal ID_CHECK at the sum modulo 11; for example, a remainder of 2 requires X. It is
            // upper-cased first, so x also passes.
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK.charAt(sum % 11);
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isPhoneNum(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isMobileNO(String phone) {
        return isPhoneNum(phone);
    }

    /** 6 to 25 characters. */
    public static boolean isPsdLength(String psd) {
        return psd != null && psd.length() >= 6 && psd.length() <= 25;
    }

    public static boolean isEmail(String email) {
        // The domain needs at least one dot-separated part after its first label.
        return email != null && Pattern.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+", email);
    }

    /** Keeps only Chinese characters (for names). */
    public static String stringFilter(String text) {
        return text == null ? "" : text.replaceAll("[^\\u4E00-\\u9FA5]", "");
    }

    /** The text without any whitespace. */
    public static String clearStrEmpty(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    public static String int2chineseNum(int number) {
        return NumberToChineseUtil.intToChinese(number);
    }

    /** Blood type 1 to 8 as text ("A型    Rh+" ... "O型    Rh-"); "" for other numbers. */
    public static String getBloodStr(int type) {
        // Types start at 1, so 1 gives BLOOD[0], while 0 or 9 give the empty text.
        return type >= 1 && type <= BLOOD.length ? BLOOD[type - 1] : "";
    }

    /** The inverse of getBloodStr; 0 for an unknown text. */
    public static int getBloodIdFromText(String text) {
        for (int i = 0; i < BLOOD.length; i++) {
            if (BLOOD[i].equals(text)) {
                return i + 1;
            }
        }
        return 0;
    }
}
