/*
 * Supplies a calendar with one day's marker, keyed by record_date, built from a set of per-metric
 * warning flags. Each flag starts at -1, which the class treats as not recorded. isSignSymbol
 * decides whether the day is marked at all, and getSignSymbolColor picks the marker color by
 * adding up the flags that are recorded. Text signs are switched off, so only the symbol is used.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.calendar.CalendarModel;
import com.allaria.library.common.base.BaseApplication;

/**
 * 每日数据 日历标记规则
 */

public class DailyCalendarBean implements CalendarModel.SchemeModel {

    /**
     * Each flag is -1 until set. Values of 0 and above are treated as recorded and added into the
     * color sum.
     */
    private int bp_warn_sign = -1;
    private int t_warn_sign = -1;
    private int bs_warn_sign = -1;
    private int ht_warn_sign = -1;
    private int warn_sign = -1;
    private int ur_warn_sign = -1;
    private String record_date;

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public int getT_warn_sign() {
        return t_warn_sign;
    }

    public void setT_warn_sign(int t_warn_sign) {
        this.t_warn_sign = t_warn_sign;
    }

    public int getBs_warn_sign() {
        return bs_warn_sign;
    }

    public void setBs_warn_sign(int bs_warn_sign) {
        this.bs_warn_sign = bs_warn_sign;
    }

    public int getHt_warn_sign() {
        return ht_warn_sign;
    }

    public void setHt_warn_sign(int ht_warn_sign) {
        this.ht_warn_sign = ht_warn_sign;
    }

    public int getBp_warn_sign() {
        return bp_warn_sign;
    }

    public void setBp_warn_sign(int bp_warn_sign) {
        this.bp_warn_sign = bp_warn_sign;
    }

    public int getWarn_sign() {
        return warn_sign;
    }

    public void setWarn_sign(int warn_sign) {
        this.warn_sign = warn_sign;
    }

    public int getUr_warn_sign() {
        return ur_warn_sign;
    }

    public void setUr_warn_sign(int ur_warn_sign) {
        this.ur_warn_sign = ur_warn_sign;
    }

    /**
     * The day this marker belongs to is identified only by the record_date string returned here.
     */
    @Override
    public String getKey() {
        return record_date;
    }

    @Override
    public boolean isSignText() {
        return false;
    }

    @Override
    public boolean isSignSymbol() {
        // marked when any sign has been recorded (-1 means none)
        return t_warn_sign > -1 || bs_warn_sign > -1 || ht_warn_sign > -1 || bs_warn_sign > -1
                || bp_warn_sign > -1 || warn_sign > -1 || ur_warn_sign > -1;
    }

    /**
     * Adds up the flags above -1 and returns color_unusual when the sum is 1 or more, else
     * theme_color. For example, t_warn_sign 0 and bp_warn_sign 1 with the rest at -1 sum to 1 and
     * give color_unusual. Recorded flags that are all 0 sum to 0 and give theme_color.
     */
    @Override
    public int getSignSymbolColor() {
        int allNum = 0;
        if (t_warn_sign > -1) {
            allNum = allNum + t_warn_sign;
        }
        if (bs_warn_sign>-1)
            allNum = allNum + bs_warn_sign;
        if (ht_warn_sign>-1)
        allNum = allNum + ht_warn_sign;
        if (bs_warn_sign>-1)
        allNum = allNum + bs_warn_sign;
        if (bp_warn_sign>-1)
        allNum = allNum + bp_warn_sign;
        if (warn_sign>-1)
        allNum = allNum + warn_sign;
        if (ur_warn_sign>-1)
            allNum = allNum + ur_warn_sign;
        return allNum  >= 1 ? ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.color_unusual): ContextCompat.getColor(BaseApplication.instance.getApplicationContext(), R.color.theme_color);
    }

    @Override
    public String getSignText() {
        return "";
    }

}
