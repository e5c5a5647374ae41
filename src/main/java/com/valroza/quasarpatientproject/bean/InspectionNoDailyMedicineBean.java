/*
 * Pairs a message with the list of missing item names; data stays null until set, so callers must
 * check it for null before iterating.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * Answer when lab tests or medicines are missing: a message and the missing items.
 */
public class InspectionNoDailyMedicineBean {
    private String msg;
    private List<String> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
