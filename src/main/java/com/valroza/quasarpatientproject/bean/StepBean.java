/*
 * Holds one step-count record as string fields and extends the chart library's Entry, so it can be
 * added to a chart data set using the inherited x and y. Unlike SpoBean and TemptureBean, it has
 * no state check and no table interface. It only stores and returns what it is given.
 */
package com.valroza.quasarpatientproject.bean;

import com.github.mikephil.charting.data.Entry;

public class StepBean extends Entry {

    /**
     * id : 1
     * record_type : 9
     * record_name : 步数
     * record_value : 1234
     * record_dose : 步
     * record_date : 2020-11-17
     * create_datetime : 2020-11-17 14:30:48
     */

    private String id;
    private String record_type;
    private String record_name;
    /**
     * Kept as text, for example "1234", so a caller must parse it before plotting or summing. It
     * is null until set.
     */
    private String record_value;
    private String record_dose;
    private String record_date;
    /**
     * Holds a full date and time, for example "2020-11-17 14:30:48", while record_date holds only
     * the day.
     */
    private String create_datetime;

    public String getRecord_dose() {
        return record_dose;
    }

    public void setRecord_dose(String record_dose) {
        this.record_dose = record_dose;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getRecord_value() {
        return record_value;
    }

    public void setRecord_value(String record_value) {
        this.record_value = record_value;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }


    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
