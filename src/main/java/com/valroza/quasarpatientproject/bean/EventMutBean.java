/*
 * Pairs a date with an event count, both strings, for one section header.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Section header of the event search: a date and its number of events.
 */
public class EventMutBean {
    private String event_date;
    private String count;

    public EventMutBean() {
    }

    /**
     * Fills both fields at once for headers built in code; the no-arg constructor leaves both null
     * for setter-based filling.
     */
    public EventMutBean(String event_date, String count) {
        this.event_date = event_date;
        this.count = count;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
