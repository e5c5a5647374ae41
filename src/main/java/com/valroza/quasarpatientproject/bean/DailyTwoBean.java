/*
 * Display model for a tile with a title, an icon resource and up to two value/unit pairs, plus a
 * visibility flag. The three constructors fill one or both pairs. Any pair left unset stays as an
 * empty string, so the view can show it without a null check.
 */
package com.valroza.quasarpatientproject.bean;

public class DailyTwoBean {
    private String titleName;
    private int iconRes;
    /**
     * Empty-string defaults keep the unset second pair from being null when the one-pair
     * constructors are used.
     */
    private String value1 = "";
    private String unit1 = "";
    private String value2 = "";
    private String unit2 = "";
    /**
     * Package-private and true by default; only the five-argument constructor or setShow can turn
     * it off.
     */
    boolean isShow = true;


    public DailyTwoBean() {
    }

    /**
     * Fills both value/unit pairs; isShow keeps its default of true.
     */
    public DailyTwoBean(String titleName, int iconRes, String value1, String unit1, String value2, String unit2) {
        this.titleName = titleName;
        this.iconRes = iconRes;
        this.value1 = value1;
        this.unit1 = unit1;
        this.value2 = value2;
        this.unit2 = unit2;
    }

    /**
     * Fills only the first pair; value2 and unit2 stay "".
     */
    public DailyTwoBean(String titleName, int iconRes, String value1, String unit1) {
        this.titleName = titleName;
        this.iconRes = iconRes;
        this.value1 = value1;
        this.unit1 = unit1;
    }

    /**
     * Fills the first pair and sets visibility explicitly; the second pair stays empty.
     */
    public DailyTwoBean(String titleName, int iconRes, String value1, String unit1, boolean isShow) {
        this.titleName = titleName;
        this.iconRes = iconRes;
        this.value1 = value1;
        this.unit1 = unit1;
        this.isShow = isShow;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getUnit1() {
        return unit1;
    }

    public void setUnit1(String unit1) {
        this.unit1 = unit1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getUnit2() {
        return unit2;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
    public boolean isShow(){
        return isShow;
    }
}
