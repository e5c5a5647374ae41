/*
 * Reads the birth date, sex label and age from fixed positions of an 18-character resident ID.
 */
package com.allaria.library.common.util;

import java.util.HashMap;
import java.util.Map;

/** Facts read from an 18-digit resident ID number. */
public class CardUtil {
    /**
     * "birthday" as yyyy-MM-dd from digits 7-14, "sex" 男 or 女 from the parity of digit 17, and
     * "age" in years as of today. An ID too short gives an empty map.
     */
    public static Map<String, Object> getCarInfo(String idCard) {
        Map<String, Object> info = new HashMap<>();
        if (idCard == null || idCard.length() < 18) return info;
        // Non-digit characters in the date part make Integer.parseInt below throw
        // NumberFormatException.
        String year = idCard.substring(6, 10);
        String month = idCard.substring(10, 12);
        String day = idCard.substring(12, 14);
        info.put("birthday", year + "-" + month + "-" + day);
        info.put("sex", (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        java.util.Calendar now = java.util.Calendar.getInstance();
        int age = now.get(java.util.Calendar.YEAR) - Integer.parseInt(year);
        // Today's month and day as one number; for example, the 14th of month 6 gives 614.
        int monthDay = (now.get(java.util.Calendar.MONTH) + 1) * 100 + now.get(java.util.Calendar.DAY_OF_MONTH);
        // If today's number is below the birth one (614 against 615), the birthday is still ahead
        // this year, so one year is taken off.
        if (monthDay < Integer.parseInt(month) * 100 + Integer.parseInt(day)) age--;
        info.put("age", age);
        return info;
    }
}
