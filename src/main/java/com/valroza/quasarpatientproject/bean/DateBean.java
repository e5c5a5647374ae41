/*
 * Wraps a single tube_date string with a getter and setter and does no date parsing.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A tube date of the dialysis adequacy records.
 */
public class DateBean {
    private String tube_date;

    public String getTube_date() {
        return tube_date;
    }

    public void setTube_date(String tube_date) {
        this.tube_date = tube_date;
    }
}
