/*
 * Groups events under one date string; the list holds EventListNewBean entries and, like the date,
 * starts null until set.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A list of events under one day.
 */
public class EventBaseBean {
    private String date;
    private List<EventListNewBean> data;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<EventListNewBean> getData() {
        return data;
    }

    public void setData(List<EventListNewBean> data) {
        this.data = data;
    }
}
