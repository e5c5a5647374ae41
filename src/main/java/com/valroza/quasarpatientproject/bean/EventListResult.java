/*
 * Wraps one page of EventListNewBean entries in a list that starts null and is returned by
 * reference.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A page of events.
 */
public class EventListResult {
    private List<EventListNewBean> list;

    public List<EventListNewBean> getList() {
        return list;
    }

    public void setList(List<EventListNewBean> list) {
        this.list = list;
    }
}
