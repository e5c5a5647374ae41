/*
 * Carries one medicine line as four strings: use, mname, interval and dose. All of them stay null
 * because the empty constructor sets nothing.
 */
package com.valroza.quasarpatientproject.bean;

public class MedicineSimpleBean {
    private String use;
    private String mname;
    private String interval;
    private String dose;

    public MedicineSimpleBean() {
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }
}
