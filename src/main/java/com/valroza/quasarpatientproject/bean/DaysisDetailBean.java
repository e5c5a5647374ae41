/*
 * Holds one dosing detail: name, dose, value, density, the density's unit and dose, and a time
 * string. Every field is a raw string, and getAllTime cuts the date part out of time.
 */
package com.valroza.quasarpatientproject.bean;

import java.io.Serializable;

public class DaysisDetailBean implements Serializable {

    /**
     * dose : 数量
     * density : 单位
     * density_value : 浓度的单位
     * name : 名字
     * density_dose : 剂量
     * time : 时间
     * value : 数量
     */

    private String dose;
    private String density;
    private String density_value;
    private String name;
    private String density_dose;
    private String time;
    private String value;

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getDensity() {
        return density;
    }

    public void setDensity(String density) {
        this.density = density;
    }

    public String getDensity_value() {
        return density_value;
    }

    public void setDensity_value(String density_value) {
        this.density_value = density_value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDensity_dose() {
        return density_dose;
    }

    public void setDensity_dose(String density_dose) {
        this.density_dose = density_dose;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    /**
     * Takes the first ten characters, so a time such as "yyyy-MM-dd HH:mm:ss" becomes
     * "yyyy-MM-dd". A null time throws NullPointerException, and a time shorter than ten
     * characters throws StringIndexOutOfBoundsException.
     */
    public String getAllTime(){
        return time.substring(0,10);
    }
}
