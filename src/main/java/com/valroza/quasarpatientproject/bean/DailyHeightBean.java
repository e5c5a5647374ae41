/*
 * Holds a single height record with its value, dose, dates, patient id and record id all kept as
 * strings. It has no logic, so any parsing of record_value or the date fields happens in the code
 * that reads it.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * 身高录入 信息返回单独实体
 */

public class DailyHeightBean {

    private String record_date;
    /**
     * Stored as the raw string, so a non-numeric or empty value is kept as given and only fails
     * when a caller parses it.
     */
    private String record_value;
    private String record_dose;
    private String patient_id;
    private String create_datetime;
    /**
     * Unlike CovidBean, the getter here returns record_datetime unchanged, without joining it to
     * record_date.
     */
    private String record_datetime;
    private String record_name;
    private String id;

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getRecord_value() {
        return record_value;
    }

    public void setRecord_value(String record_value) {
        this.record_value = record_value;
    }

    public String getRecord_dose() {
        return record_dose;
    }

    public void setRecord_dose(String record_dose) {
        this.record_dose = record_dose;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getRecord_datetime() {
        return record_datetime;
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
