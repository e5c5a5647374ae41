/*
 * Keeps a row's date and three values as strings in fixed order, value1 to value3, with no
 * parsing; a cell that is never set stays null.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * One row of the creatinine table: date and three values.
 */
public class CreTableBean {
    private String date;
    /**
     * The three values are independent strings; nothing here ties their units or count together.
     */
    private String value1;
    private String value2;
    private String value3;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getValue3() {
        return value3;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }
}
