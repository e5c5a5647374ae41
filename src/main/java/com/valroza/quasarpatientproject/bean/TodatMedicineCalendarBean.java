/*
 * Supplies one day's marker for a calendar through CalendarModel.SchemeModel. The marker is keyed
 * by record_date and styled from status and warn_sign.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.calendar.CalendarModel;
import com.allaria.library.common.base.BaseApplication;

public class TodatMedicineCalendarBean implements CalendarModel.SchemeModel {


    /**
     * dose_date : 2021-05-20
     * status : 0
     * warn_sign : 0
     */
    private String record_date;
    private int status;
    private int warn_sign;

    public String getDose_date() {
        return record_date;
    }

    public void setDose_date(String dose_date) {
        this.record_date = dose_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWarn_sign() {
        return warn_sign;
    }

    public void setWarn_sign(int warn_sign) {
        this.warn_sign = warn_sign;
    }

    @Override
    public String getKey() {
        return record_date;
    }

    /**
     * Only status 0 with a warn_sign other than 1 gets theme_color. Status 0 with warn_sign 1, or
     * any non-zero status, gets color_unusual, so status 2 with warn_sign 0 gives color_unusual.
     */
    @Override
    public int getSignSymbolColor() {
        if (status == 0){
            if (1 == warn_sign) {
                return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
            }else {
                return ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
            }
        }else {
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        }
    }

    /**
     * True only for status 1, so the fixed sign text applies to that status alone, while
     * isSignSymbol is true for every day.
     */
    @Override
    public boolean isSignText() {
        return status == 1;
    }

    @Override
    public String getSignText() {
        return "未";
    }

    @Override
    public boolean isSignSymbol() {
        return true;
    }
}
