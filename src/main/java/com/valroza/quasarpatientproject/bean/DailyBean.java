/*
 * Holds one tile of daily data for display: an icon resource id, a name and a value string. The
 * constructor sets all three and setters can change them later, but nothing here formats or checks
 * them.
 */
package com.valroza.quasarpatientproject.bean;

public class DailyBean {

    private int dailyIconRes;
    private String dailyName;
    private String dailyValue;

    public DailyBean(int dailyIconRes, String dailyName, String dailyValue) {
        this.dailyIconRes = dailyIconRes;
        this.dailyName = dailyName;
        this.dailyValue = dailyValue;
    }

    public int getDailyIconRes() {
        return dailyIconRes;
    }

    public void setDailyIconRes(int dailyIconRes) {
        this.dailyIconRes = dailyIconRes;
    }

    public String getDailyName() {
        return dailyName;
    }

    public void setDailyName(String dailyName) {
        this.dailyName = dailyName;
    }

    public String getDailyValue() {
        return dailyValue;
    }

    public void setDailyValue(String dailyValue) {
        this.dailyValue = dailyValue;
    }
}
