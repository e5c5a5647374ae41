/*
 * Turns raw vital-sign readings, given as text, into display values for temperature, blood
 * pressure, blood sugar, heart rate, blood oxygen and a COVID field: a status label, a "0"/"1"
 * sign (the code's own comments read "0" as normal and "1" as not normal), a text color, and a
 * chart line color. The class holds no state. Each method parses its own input with
 * Float.parseFloat and compares it against fixed thresholds, so the label, sign and colors for one
 * reading come from separate calls on the same string. On unparsable or null input, most methods
 * catch the exception and fall back to the not-normal sign or the 0xFFFD5155 color. The COVID
 * methods compare text instead of parsing it.
 */
package com.valroza.quasarpatientproject.activity.daily;

import android.text.TextUtils;

public class StateValue {


    /**
     * Tests the bands from low to high in an if/else chain, so exactly one label is picked. For
     * example, "37.5" is above 37.3 and at most 37.9, giving 低热, while "38" gives 高热. If parsing
     * fails, including on null, the result is 异常信息.
     */
    public static String getTemperatureState(String temperatureDegree) {
        String state = "异常信息";
        try {
            // A parsed NaN fails every comparison, so it falls through to the last else branch
            // (高热) instead of the catch.
            float degree = Float.parseFloat(temperatureDegree);
            if (degree < 35.7f) {
                state = "体温过低";
            } else if (degree >= 35.7f && degree <= 37.3f) {
                state = "正常";
            } else if (degree > 37.3f && degree <= 37.9f) {
                state = "低热";
            } else {
                state = "高热";
            }
        } catch (Exception e) {
            state = "异常信息";
        }

        return state;
    }

    /**
     * Only readings from 35.7 to 37.3 inclusive return "0". Every other parsed value, and any
     * unparsable input, keeps the default "1" set below, because the chain has no final else.
     */
    public static String getTemperatureSign(String temperatureDegree) {
        // The default doubles as the result for the catch block, which is empty, and for values
        // that match neither branch, such as 38.
        String state = "1"; //0正常 1不正常
        try {
            float degree = Float.parseFloat(temperatureDegree);
            if (degree <= 35.6f) {
                state = "1";
            } else if (degree >= 35.7f && degree <= 37.3f) {
                state = "0";
            }
        } catch (Exception e) {

        }

        return state;
    }

    /**
     * Returns 0xFF181818 only for 35.7 to 37.3 inclusive. Any other reading, or a parse failure,
     * keeps the initial 0xFFFD5155, so text coloring matches the "0"/"1" outcome of
     * getTemperatureSign.
     */
    public static int getTemperatureTextColor(String temperatureDegree) {
        int color = 0xFFFD5155;
        try {
            float degree = Float.parseFloat(temperatureDegree);
            if (degree <= 35.6f) {
                color = 0xFFFD5155;
            } else if (degree >= 35.7f && degree <= 37.3f) {
                color = 0xFF181818;
            }
        } catch (Exception e) {

        }
        return color;
    }

    /**
     * Uses the same ranges as getTemperatureTextColor, but the in-range color is 0xFF1D6FF6, so
     * chart lines and text can use different colors for the same reading.
     */
    public static int getTemperatureLineColor(String temperatureDegree) {
        int color = 0xFFFD5155;
        try {
            float degree = Float.parseFloat(temperatureDegree);
            if (degree <= 35.6f) {
                color = 0xFFFD5155;
            } else if (degree >= 35.7f && degree <= 37.3f) {
                color = 0xFF1D6FF6;
            }
        } catch (Exception e) {

        }
        return color;
    }

    /**
     * Unlike the other helpers this is an instance method, so calling it needs a StateValue
     * object. It returns true only for 35.7 to 37.3 inclusive and false otherwise, including on a
     * parse error.
     */
    public boolean isNoraml(String temperatureDegree) {
        boolean normal = false;
        try {
            float degree = Float.parseFloat(temperatureDegree);
            if (degree <= 35.6f) {
                normal = false;
            } else if (degree >= 35.7f && degree <= 37.3f) {
                normal = true;
            }
        } catch (Exception e) {

        }
        return normal;
    }

    //血压--------------------------------------------------------------------------
    public static String getBloodPressureState(String sbp, String dbp) {
        // Both sbp and dbp must parse, or the catch returns 异常信息. The rules below are separate if
        // statements with no else, so every matching rule overwrites the label, and the last match
        // in source order wins. If no rule matches, the initial 异常信息 stays.
        String state = "异常信息";

        try {
            float sbpVlaue = Float.parseFloat(sbp);
            float dbpValue = Float.parseFloat(dbp);


            //sbp ≤80 和/或 dbp ≤ 40---低血压
            //sbp80.00~120.00，且dbp40.00~80.00---正常
            //sbp120.00~139.00，或dbp80.00~89.00---正常高值
            //sbp140.00~159.00，或dbp90.00~99.00---1级高血压（轻度）
            //sbp160.00~179.00，或dbp100.00~109.00---2级高血压（中度）
            //sbp ≥180.00 和/或 dbp ≥ 110.00---3级高血压（重度）
            //sbp≥140.00 和 dbp≤90.00---单纯收缩期高血压
            if (sbpVlaue <= 80.00f || dbpValue <= 40.00f) {
                // Either value alone can trigger the low label. A later band can still replace it,
                // for example sbp 75 with dbp 95, which ends as 1级高血压(轻度).
                state = "低血压";
            }

            // Both values must be inside their ranges here, while the higher bands below need only
            // one of the two. Example: sbp 130 with dbp 95 first matches 正常高值 through sbp, then
            // 1级高血压(轻度) through dbp, and keeps that label.
            if (sbpVlaue <= 120.00f && sbpVlaue >= 80.1f && dbpValue <= 80f && dbpValue >= 40.1f) {
                state = "正常";
            }

            if ((sbpVlaue <= 139.00f && sbpVlaue >= 120.1f) || (dbpValue <= 89.00f && dbpValue >= 80.1f)) {
                state = "正常高值";
            }

            if ((sbpVlaue <= 159.00f && sbpVlaue >= 139.1f) || (dbpValue <= 99.00f && dbpValue >= 89.1f)) {
                state = "1级高血压(轻度)";
            }

            if ((sbpVlaue <= 179.00f && sbpVlaue >= 159.1f) || (dbpValue <= 109.00f && dbpValue >= 99.1f)) {
                state = "2级高血压(中度)";
            }

            // This is the only band with no upper limit, so any sbp from 179.1 or dbp from 109.1
            // reaches it, unless the isolated-systolic rule that follows matches.
            if (sbpVlaue >= 179.1f || dbpValue >= 109.1f) {
                state = "3级高血压(重度)";
            }

            // Checked last, so it overrides any grade it overlaps. Example: sbp 150 with dbp 85
            // passes through 正常高值 (dbp) and 1级高血压(轻度) (sbp), then ends here as 单纯收缩期高血压 because
            // sbp is at least 140 and dbp at most 90. Even sbp 185 with dbp 80 ends here instead
            // of at grade 3.
            if (sbpVlaue >= 140.00f && dbpValue <= 90.00f) {
                state = "单纯收缩期高血压";
            }

            if (!"".equals(state)) {
                return state;
            }else {
                return  "异常信息";
            }

        } catch (Exception e) {
            e.printStackTrace();
            state = "异常信息";
        }

        return state;

    }

    /**
     * Uses the same ordered rules as getBloodPressureState, but maps normal and normal-high to "0"
     * and every other band to "1". The last matching rule wins. A reading that matches no rule, or
     * fails to parse, gives "1". Example: sbp 125 with dbp 75 matches only the normal-high rule
     * and gives "0".
     */
    public static String getBloodPressureSign(String sbp, String dbp) {
        String state = "1";  //0 正常 1不正常
        try {
            float sbpVlaue = Float.parseFloat(sbp);

            float dbpValue = Float.parseFloat(dbp);

            //sbp ≤80 和/或 dbp ≤ 40---低血压
            //sbp80.00~120.00，且dbp40.00~80.00---正常
            //sbp120.00~139.00，或dbp80.00~89.00---正常高值
            //sbp140.00~159.00，或dbp90.00~99.00---1级高血压（轻度）
            //sbp160.00~179.00，或dbp100.00~109.00---2级高血压（中度）
            //sbp ≥180.00 和/或 dbp ≥ 110.00---3级高血压（重度）
            //sbp≥140.00 和 dbp≤90.00---单纯收缩期高血压
            if (sbpVlaue <= 80.00f || dbpValue <= 40.00f) {
                state = "1";
            }

            if (sbpVlaue <= 120.00f && sbpVlaue >= 80.1f && dbpValue <= 80f && dbpValue >= 40.1f) {
                state = "0";
            }

            if ((sbpVlaue <= 139.00f && sbpVlaue >= 120.1f) || (dbpValue <= 89.00f && dbpValue >= 80.1f)) {
                state = "0";
            }

            if ((sbpVlaue <= 159.00f && sbpVlaue >= 139.1f) || (dbpValue <= 99.00f && dbpValue >= 89.1f)) {
                state = "1";
            }

            if ((sbpVlaue <= 179.00f && sbpVlaue >= 159.1f) || (dbpValue <= 109.00f && dbpValue >= 99.1f)) {
                state = "1";
            }

            if (sbpVlaue >= 179.1f || dbpValue >= 109.1f) {
                state = "1";
            }

            // Sits last, so a reading such as sbp 130 with dbp 85, which gives "0" above, stays
            // "0" because sbp is below 140. A reading with sbp 145 and dbp 70 ends at "1".
            if (sbpVlaue >= 140.00f && dbpValue <= 90.00f) {
                state = "1";
            }

            if (!"".equals(state)) {
                return state;
            }else {
                return  "1";
            }

        } catch (Exception e) {
            e.printStackTrace();
            state = "1";
        }

        return state;
    }

    /**
     * Applies the blood-pressure rules in the same order and returns 0xFF181818 for the normal and
     * normal-high bands and 0xFFFD5155 for the rest. The later rule wins. Unlike the sign method
     * it starts at 0xFF181818, so a parsed pair that matches no rule keeps that color, while a
     * parse failure switches to 0xFFFD5155.
     */
    public static int getBloodPressureTextColor(String sbp, String dbp) {
        int color = 0xFF181818;
        try {
            float sbpValue = Float.parseFloat(sbp);

            float dbpValue = Float.parseFloat(dbp);

            //sbp ≤80 和/或 dbp ≤ 40---低血压
            //sbp80.00~120.00，且dbp40.00~80.00---正常
            //sbp120.00~139.00，或dbp80.00~89.00---正常高值
            //sbp140.00~159.00，或dbp90.00~99.00---1级高血压（轻度）
            //sbp160.00~179.00，或dbp100.00~109.00---2级高血压（中度）
            //sbp ≥180.00 和/或 dbp ≥ 110.00---3级高血压（重度）
            //sbp≥140.00 和 dbp≤90.00---单纯收缩期高血压
            if (sbpValue <= 80.00f || dbpValue <= 40.00f) {
                color = 0xFFFD5155;
            }

            if (sbpValue <= 120.00f && sbpValue >= 80.1f && dbpValue <= 80f && dbpValue >= 40.1f) {
                color = 0xFF181818;
            }

            if ((sbpValue <= 139.00f && sbpValue >= 120.1f) || (dbpValue <= 89.00f && dbpValue >= 80.1f)) {
                color = 0xFF181818;
            }

            if ((sbpValue <= 159.00f && sbpValue >= 139.1f) || (dbpValue <= 99.00f && dbpValue >= 89.1f)) {
                color = 0xFFFD5155;
            }

            if ((sbpValue <= 179.00f && sbpValue >= 159.1f) || (dbpValue <= 109.00f && dbpValue >= 99.1f)) {
                color = 0xFFFD5155;
            }

            if (sbpValue >= 179.1f || dbpValue >= 109.1f) {
                color = 0xFFFD5155;
            }

            if (sbpValue >= 140.00f && dbpValue <= 90.00f) {
                color = 0xFFFD5155;
            }

            if (!"".equals(color)) {
                return color;
            }else {
                return  0xFFFD5155;
            }

        } catch (Exception e) {
            e.printStackTrace();
            color = 0xFFFD5155;
        }
        return color;
    }

    /**
     * Returns true only when the last matching rule is low, grade 3 or isolated systolic. Grade 1
     * and 2 reset the flag to false. Example: sbp 150 with dbp 95 is grade 1 and fails the final
     * rule (dbp above 90), so it returns false. Sbp 150 with dbp 80 reaches the final rule and
     * returns true.
     */
    public static boolean isShowBloodPressure(String sbp, String dbp) {
        boolean show = false;
        try {
            float sbpValue = Float.parseFloat(sbp);

            float dbpValue = Float.parseFloat(dbp);

            //sbp ≤80 和/或 dbp ≤ 40---低血压
            //sbp80.00~120.00，且dbp40.00~80.00---正常
            //sbp120.00~139.00，或dbp80.00~89.00---正常高值
            //sbp140.00~159.00，或dbp90.00~99.00---1级高血压（轻度）
            //sbp160.00~179.00，或dbp100.00~109.00---2级高血压（中度）
            //sbp ≥180.00 和/或 dbp ≥ 110.00---3级高血压（重度）
            //sbp≥140.00 和 dbp≤90.00---单纯收缩期高血压
            if (sbpValue <= 80.00f || dbpValue <= 40.00f) {
                // A later false from any of the middle bands clears this, so low sbp together with
                // high dbp, such as sbp 75 with dbp 95, returns false.
                show = true;
            }

            if (sbpValue <= 120.00f && sbpValue >= 80.1f && dbpValue <= 80f && dbpValue >= 40.1f) {
                show = false;
            }

            if ((sbpValue <= 139.00f && sbpValue >= 120.1f) || (dbpValue <= 89.00f && dbpValue >= 80.1f)) {
                show = false;
            }

            if ((sbpValue <= 159.00f && sbpValue >= 139.1f) || (dbpValue <= 99.00f && dbpValue >= 89.1f)) {
                show = false;
            }

            if ((sbpValue <= 179.00f && sbpValue >= 159.1f) || (dbpValue <= 109.00f && dbpValue >= 99.1f)) {
                show = false;
            }

            if (sbpValue >= 179.1f || dbpValue >= 109.1f) {
                show = true;
            }

            if (sbpValue >= 140.00f && dbpValue <= 90.00f) {
                show = true;
            }

            if (!"".equals(show)) {
                return show;
            }else {
                return  false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            show = false;
        }
        return show;
    }

    //血压曲线图高压线颜色
    public static int getBloodPressureHighLineColor(String sbpText, String dbpText) {
        // Colors the systolic curve on the blood-pressure chart. The normal and normal-high bands
        // give 0xFF1EBCD3 and the other bands 0xFFFD5155, with the last matching rule winning as
        // in getBloodPressureState. A parse failure gives 0xFFFD5155, and a pair that matches no
        // rule keeps 0xFF181818.
        int color = 0xFF181818;
        try {
            float sbpValue = Float.parseFloat(sbpText);

            float dbpValue = Float.parseFloat(dbpText);

            //sbp ≤80 和/或 dbp ≤ 40---低血压
            //sbp80.00~120.00，且dbp40.00~80.00---正常
            //sbp120.00~139.00，或dbp80.00~89.00---正常高值
            //sbp140.00~159.00，或dbp90.00~99.00---1级高血压（轻度）
            //sbp160.00~179.00，或dbp100.00~109.00---2级高血压（中度）
            //sbp ≥180.00 和/或 dbp ≥ 110.00---3级高血压（重度）
            //sbp≥140.00 和 dbp≤90.00---单纯收缩期高血压
            if (sbpValue <= 80.00f || dbpValue <= 40.00f) {
                color = 0xFFFD5155;
            }

            if (sbpValue <= 120.00f && sbpValue >= 80.1f && dbpValue <= 80f && dbpValue >= 40.1f) {
                color = 0xFF1EBCD3;
            }

            if ((sbpValue <= 139.00f && sbpValue >= 120.1f) || (dbpValue <= 89.00f && dbpValue >= 80.1f)) {
                color = 0xFF1EBCD3;
            }

            if ((sbpValue <= 159.00f && sbpValue >= 139.1f) || (dbpValue <= 99.00f && dbpValue >= 89.1f)) {
                color = 0xFFFD5155;
            }

            if ((sbpValue <= 179.00f && sbpValue >= 159.1f) || (dbpValue <= 109.00f && dbpValue >= 99.1f)) {
                color = 0xFFFD5155;
            }

            if (sbpValue >= 179.1f || dbpValue >= 109.1f) {
                color = 0xFFFD5155;
            }

            if (sbpValue >= 140.00f && dbpValue <= 90.00f) {
                color = 0xFFFD5155;
            }

            if (!"".equals(color)) {
                return color;
            }else {
                return  0xFFFD5155;
            }

        } catch (Exception e) {
            e.printStackTrace();
            color = 0xFFFD5155;
        }
        return color;
    }

    //血压曲线图底压线颜色
    public static int getBloodPressureLowLineColor(String sbpText, String dbpText) {
        // Colors the diastolic curve with the same rule order as the systolic line. Only the
        // in-range color differs (0xFF1D6FF6), so both curves share the same bands, and for a
        // given pair either both use 0xFFFD5155 or neither does.
        int color = 0xFF181818;
        try {
            float sbpValue = Float.parseFloat(sbpText);

            float dbpValue = Float.parseFloat(dbpText);

            //sbp ≤80 和/或 dbp ≤ 40---低血压
            //sbp80.00~120.00，且dbp40.00~80.00---正常
            //sbp120.00~139.00，或dbp80.00~89.00---正常高值
            //sbp140.00~159.00，或dbp90.00~99.00---1级高血压（轻度）
            //sbp160.00~179.00，或dbp100.00~109.00---2级高血压（中度）
            //sbp ≥180.00 和/或 dbp ≥ 110.00---3级高血压（重度）
            //sbp≥140.00 和 dbp≤90.00---单纯收缩期高血压
            if (sbpValue <= 80.00f || dbpValue <= 40.00f) {
                color = 0xFFFD5155;
            }

            if (sbpValue <= 120.00f && sbpValue >= 80.1f && dbpValue <= 80f && dbpValue >= 40.1f) {
                color = 0xFF1D6FF6;
            }

            if ((sbpValue <= 139.00f && sbpValue >= 120.1f) || (dbpValue <= 89.00f && dbpValue >= 80.1f)) {
                color = 0xFF1D6FF6;
            }

            if ((sbpValue <= 159.00f && sbpValue >= 139.1f) || (dbpValue <= 99.00f && dbpValue >= 89.1f)) {
                color = 0xFFFD5155;
            }

            if ((sbpValue <= 179.00f && sbpValue >= 159.1f) || (dbpValue <= 109.00f && dbpValue >= 99.1f)) {
                color = 0xFFFD5155;
            }

            if (sbpValue >= 179.1f || dbpValue >= 109.1f) {
                color = 0xFFFD5155;
            }

            if (sbpValue >= 140.00f && dbpValue <= 90.00f) {
                color = 0xFFFD5155;
            }

            if (!"".equals(color)) {
                return color;
            }else {
                return  0xFFFD5155;
            }

        } catch (Exception e) {
            e.printStackTrace();
            color = 0xFFFD5155;
        }
        return color;
    }

    /**
     * Follows the same rule order but flags fewer cases than getBloodPressureSign: grade 1 and
     * isolated systolic give "0", and only low, grade 2 and grade 3 give "1". Because the
     * isolated-systolic rule runs last, sbp 165 with dbp 70 first becomes "1" through grade 2 and
     * then "0". Sbp 185 with dbp 115 stays "1", since dbp is above 90. Unlike the other
     * blood-pressure helpers it simply returns the computed state.
     */
    public static String getBloodPressureCriticalSign(String sbp, String dbp) {
        String state = "1";  //0 正常 1不正常
        try {
            float sbpVlaue = Float.parseFloat(sbp);

            float dbpValue = Float.parseFloat(dbp);

            //sbp ≤80 和/或 dbp ≤ 40---低血压
            //sbp80.00~120.00，且dbp40.00~80.00---正常
            //sbp120.00~139.00，或dbp80.00~89.00---正常高值
            //sbp140.00~159.00，或dbp90.00~99.00---1级高血压（轻度）
            //sbp160.00~179.00，或dbp100.00~109.00---2级高血压（中度）
            //sbp ≥180.00 和/或 dbp ≥ 110.00---3级高血压（重度）
            //sbp≥140.00 和 dbp≤90.00---单纯收缩期高血压
            if (sbpVlaue <= 80.00f || dbpValue <= 40.00f) {
                state = "1";
            }

            if (sbpVlaue <= 120.00f && sbpVlaue >= 80.1f && dbpValue <= 80f && dbpValue >= 40.1f) {
                state = "0";
            }

            if ((sbpVlaue <= 139.00f && sbpVlaue >= 120.1f) || (dbpValue <= 89.00f && dbpValue >= 80.1f)) {
                state = "0";
            }

            if ((sbpVlaue <= 159.00f && sbpVlaue >= 139.1f) || (dbpValue <= 99.00f && dbpValue >= 89.1f)) {
                state = "0";
            }

            if ((sbpVlaue <= 179.00f && sbpVlaue >= 159.1f) || (dbpValue <= 109.00f && dbpValue >= 99.1f)) {
                state = "1";
            }

            if (sbpVlaue >= 179.1f || dbpValue >= 109.1f) {
                state = "1";
            }

            if (sbpVlaue >= 140.00f && dbpValue <= 90.00f) {
                state = "0";
            }

        } catch (Exception e) {
            e.printStackTrace();
            state = "1";
        }

        return state;
    }

    //血糖--------------------------------------------------------------------------
    public static String getBloodSugarState(String value, String type) {
        // The type string selects the upper limit of the normal band: exactly 空腹 uses 6.0, and any
        // other value uses the default branch with 7.7. Both cases share the 3.9 lower limit and
        // the 24.9 critical ceiling. Example: "7.0" with 空腹 gives 高血糖, but with 餐后 it gives 正常.
        // Readings above 24.9, or NaN, give 危急血糖.
        String state = "异常数值";
        try {
            float sugarValue = Float.parseFloat(value);

            // Switching on a null type throws NullPointerException, which the catch turns into
            // 异常数值, the same as an unparsable value.
            switch (type) {
                case "空腹":
                    if (sugarValue < 3.9f) {
                        state = "低血糖";
                    } else if (sugarValue >= 3.9f && sugarValue <= 6.0f) {
                        state = "正常";
                    } else if (sugarValue > 6.0f && sugarValue <= 24.9) {
                        state = "高血糖";
                    } else {
                        state = "危急血糖";
                    }
                    break;
                default:
                    if (sugarValue < 3.9f) {
                        state = "低血糖";
                    } else if (sugarValue >= 3.9f && sugarValue <= 7.7) {
                        state = "正常";
                    } else if (sugarValue > 7.7 && sugarValue <= 24.9) {
                        state = "高血糖";
                    } else {
                        state = "危急血糖";
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            state = "异常数值";
        }

        return state;
    }

    /**
     * Returns the upper warning limit that matches the normal-band ceiling used by
     * getBloodSugarState: 6 for 空腹, and 7.7 for 餐后, 随机 or any other non-null type. A null type
     * throws NullPointerException from the switch, and nothing here catches it.
     */
    public static Float getBloodSugerMaxWarn(String type) {  //医嘱上限
        switch (type) {
                case "空腹":
                        return 6f;
                case "餐后":
                case "随机":
            return 7.7f;
        }
        return 7.7f;
    }

    /**
     * Returns 3.9 for every type, the same lower limit used by the state and sign methods. A null
     * type still throws NullPointerException, because the switch dereferences the string.
     */
    public static float getBloodSugerMinWarn(String type) {  //医嘱下限
        switch (type) {
            default:
                return 3.9f;
        }
    }

    /**
     * Gives "0" only inside the inclusive normal band for the type (3.9 to 6.0 for 空腹, 3.9 to 7.7
     * otherwise). Low, high and critical readings alike give "1", as do parse errors and a null
     * type.
     */
    public static String getBloodSugarSign(String value, String type) {
        String state = "1"; //0正常  1不正常
        try {
            float sugarValue = Float.parseFloat(value);
            switch (type) {
                case "空腹":
                    if (sugarValue >= 3.9 && sugarValue <= 6.0f) {
                        state = "0";
                    } else {
                        state = "1";
                    }
                    break;
                default:
                    if (sugarValue >= 3.9 && sugarValue <= 7.7) {
                        state = "0";
                    } else {
                        state = "1";
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            state = "1";
        }

        return state;
    }

    /**
     * Picks the color from the same type split as getBloodSugarState. Because the first branch
     * already takes values up to 3.8, the middle branch in effect covers values above 3.8 up to
     * 6.0 or 7.7. Example: "5.0" with 空腹 gives 0xFF181818, and "6.5" with 空腹 gives 0xFFFD5155.
     */
    public static int getBloodSugarStateColor(String value, String type) {
        int color = 0xFFFD5155;
        try {
            float sugarValue = Float.parseFloat(value);
            switch (type) {
                case "空腹":
                    if (sugarValue <= 3.8f) {
                        color = 0xFFFD5155;
                    } else if (sugarValue >= 3.8f && sugarValue <= 6.0f) {
                        color = 0xFF181818;
                    } else {
                        color = 0xFFFD5155;
                    }
                    break;
                default:
                    if (sugarValue <= 3.8f) {
                        color = 0xFFFD5155;
                    } else if (sugarValue >= 3.8f && sugarValue <= 7.7) {
                        color = 0xFF181818;
                    } else {
                        color = 0xFFFD5155;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            color = 0xFFFD5155;
        }
        return color;
    }

    /**
     * Same thresholds and type split as getBloodSugarStateColor, but the in-range color is
     * 0xFF1D6FF6 for chart lines. Readings outside the range, parse failures and a null type give
     * 0xFFFD5155.
     */
    public static int getBloodSugarLineColor(String value, String type) {
        int color = 0xFFFD5155;
        try {
            float sugarValue = Float.parseFloat(value);
            switch (type) {
                case "空腹":
                    if (sugarValue <= 3.8f) {
                        color = 0xFFFD5155;
                    } else if (sugarValue >= 3.8f && sugarValue <= 6.0f) {
                        color = 0xFF1D6FF6;
                    } else {
                        color = 0xFFFD5155;
                    }
                    break;
                default:
                    if (sugarValue <= 3.8f) {
                        color = 0xFFFD5155;
                    } else if (sugarValue >= 3.8f && sugarValue <= 7.7) {
                        color = 0xFF1D6FF6;
                    } else {
                        color = 0xFFFD5155;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            color = 0xFFFD5155;
        }
        return color;
    }


    //心率--------------------------------------------------------------------------
    //心率状态
    public static String getHeartState(String value) {
        // Readings up to 49.9 are slow and 50 to 100 inclusive are normal. Any other parsed value,
        // including anything above 100 and NaN, lands in the final else as 心率过速. Parse failures
        // give 异常数值.
        String state = "异常数值";
        try {
            float sugarValue = Float.parseFloat(value);
            if (sugarValue <= 49.9f) {
                state = "心率过缓";
            } else if (sugarValue >= 50f && sugarValue <= 100.0f) {
                state = "正常";
            } else {
                state = "心率过速";
            }
        } catch (Exception e) {
            e.printStackTrace();
            state = "异常数值";
        }

        return state;
    }

    /**
     * Returns "0" only for 50 to 100 inclusive and "1" for everything else, including a parse
     * failure, with the same branches as getHeartState.
     */
    public static String getHeartSign(String value) {
        String state = "1"; //0正常 1不正常
        try {
            float sugarValue = Float.parseFloat(value);
            if (sugarValue <= 49.9f) {
                state = "1";
            } else if (sugarValue >= 50f && sugarValue <= 100.0f) {
                state = "0";
            } else {
                state = "1";
            }
        } catch (Exception e) {
            e.printStackTrace();
            state = "1";
        }
        return state;
    }

    //心率状态颜色
    public static int getHeartStateColor(String value) {
        // Returns 0xFF181818 for 50 to 100 inclusive and 0xFFFD5155 otherwise. The ranges match
        // getHeartSign, so "0" pairs with the dark text color.
        int color = 0xFFFD5155;
        try {
            float sugarValue = Float.parseFloat(value);
            if (sugarValue <= 49.9f) {
                color = 0xFFFD5155;
            } else if (sugarValue >= 50f && sugarValue <= 100.0f) {
                color = 0xFF181818;
            } else {
                color = 0xFFFD5155;
            }
        } catch (Exception e) {
            e.printStackTrace();
            color = 0xFFFD5155;
        }
        return color;
    }

    //心率线颜色
    public static int getHeartLineColor(String value) {
        // Same ranges as getHeartStateColor, with 0xFF1D6FF6 as the in-range line color.
        int color = 0xFFFD5155;
        try {
            float sugarValue = Float.parseFloat(value);
            if (sugarValue <= 49.9f) {
                color = 0xFFFD5155;
            } else if (sugarValue >= 50f && sugarValue <= 100.0f) {
                color = 0xFF1D6FF6;
            } else {
                color = 0xFFFD5155;
            }
        } catch (Exception e) {
            e.printStackTrace();
            color = 0xFFFD5155;
        }
        return color;
    }

    //血氧--------------------------------------------------------------------------
    public static String getSpoState(String value) {
        // Tests only upper bounds, in order: up to 92 gives 血氧饱和度过低, above 92 up to 96 gives 偏低,
        // and anything above 96 gives 正常. Example: "95" gives 偏低. A parse failure, including null,
        // gives 异常信息.
        String state = "异常信息";
        try {
            float sugarValue = Float.parseFloat(value);

            if (sugarValue <= 92f) {
                state = "血氧饱和度过低";
            } else if (sugarValue <= 96.0f) {
                state = "偏低";
            } else {
                state = "正常";
            }
        } catch (Exception e) {
            state = "异常信息";
        }

        return state;
    }

    /**
     * Both low labels from getSpoState map to "1", so only readings above 96 return "0". The catch
     * also returns "1".
     */
    public static String getSpoSign(String value) {
        String state = "1"; //0正常 1不正常
        try {
            float sugarValue = Float.parseFloat(value);
            if (sugarValue <= 96.0f) {
                state = "1";
            } else {
                state = "0";
            }
        } catch (Exception e) {
            state = "1";
        }
        return state;
    }

    /**
     * Uses the same single cut at 96 as getSpoSign: above it returns 0xFF1D6FF6, and at or below
     * it, or on a parse error, returns 0xFFFD5155.
     */
    public static int getSpoLineColor(String value) {
        int color = 0xFFFD5155;
        try {
            float sugarValue = Float.parseFloat(value);
            if (sugarValue <= 96.0f) {
                color = 0xFFFD5155;
            } else {
                color = 0xFF1D6FF6;
            }
        } catch (Exception e) {
            color = 0xFFFD5155;
        }
        return color;
    }

    /**
     * Same cut at 96, with 0xFF181818 as the in-range text color.
     */
    public static int getSpoTextColor(String value) {
        int color = 0xFFFD5155;
        try {
            float sugarValue = Float.parseFloat(value);
            if (sugarValue <= 96.0f) {
                color = 0xFFFD5155;
            } else {
                color = 0xFF181818;
            }
        } catch (Exception e) {
            color = 0xFFFD5155;
        }
        return color;
    }

    //新冠 ----------------------------------------------------------------------------------------------------------------------------------------------------------
    public static int getCovidTextColor(String value) {
        // The value is compared as text and never parsed. Null or empty and "0" both give
        // 0xFF181818, and any other string, such as "1" or " 0", gives 0xFFFD5155.
        if (TextUtils.isEmpty(value)) {
            return 0xFF181818;
        }
        if ("0".equals(value)) {
            return 0xFF181818;
        }

        return 0xFFFD5155;
    }

    /**
     * Passes the value through unchanged for display, only turning null into "" (TextUtils.isEmpty
     * treats null as empty).
     */
    public static String getCovidState(String value) {
        String tv = "";
        if (TextUtils.isEmpty(value)) {
            return "";
        } else {
            tv = value;
        }
        return tv;
    }

    /**
     * Gives "" for null or empty input, so callers can tell a missing result apart from "0"
     * (normal) and "1" (any other non-empty string).
     */
    public static String getCovidSign(String value) {
        String state = ""; //0正常 1不正常
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if ("0".equals(value)) {
            state = "0";
        } else {
            state = "1";
        }

        return state;
    }

    /**
     * Has no empty check, unlike getCovidTextColor. "0" gives 0xFF1D6FF6, and null, empty and
     * every other value give 0xFFFD5155, because "0".equals(null) is false.
     */
    public static int getCovidLineColor(String value) {
        if ("0".equals(value)) {
            return 0xFF1D6FF6;
        }
        return 0xFFFD5155;
    }
}
