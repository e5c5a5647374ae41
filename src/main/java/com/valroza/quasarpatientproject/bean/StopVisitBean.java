/*
 * Describes one closure or visit period as text: a start date and an end date, each paired with a
 * half-day code, plus a label, a description and a hospital. It is Serializable, so it can be
 * passed in an Intent or a Bundle.
 */
package com.valroza.quasarpatientproject.bean;

import java.io.Serializable;

/**
 * A clinic closure or visit of a doctor. begin_type / end_type: "1" morning, "2" afternoon.
 */
public class StopVisitBean implements Serializable {
    private String begin_datetime;
    private String end_datetime;
    /**
     * With begin_type "2" and end_type "1" on the next day, the period runs from that afternoon
     * through the next morning.
     */
    private String begin_type;
    private String end_type;
    /**
     * visit_label, description and hospital are free text and are not checked here.
     */
    private String visit_label;
    private String description;
    private String hospital;

    public String getBegin_datetime() {
        return begin_datetime;
    }

    public void setBegin_datetime(String begin_datetime) {
        this.begin_datetime = begin_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public void setEnd_datetime(String end_datetime) {
        this.end_datetime = end_datetime;
    }

    public String getBegin_type() {
        return begin_type;
    }

    public void setBegin_type(String begin_type) {
        this.begin_type = begin_type;
    }

    public String getEnd_type() {
        return end_type;
    }

    public void setEnd_type(String end_type) {
        this.end_type = end_type;
    }

    public String getVisit_label() {
        return visit_label;
    }

    public void setVisit_label(String visit_label) {
        this.visit_label = visit_label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }
}
