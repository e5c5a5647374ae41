/*
 * Holds one patient record row (intake, output, dose, dates, type) as strings and serves it to a
 * daily table by mapping the table accessors onto record fields. Because it extends the chart
 * library's Entry, it can also be passed wherever chart entries are expected. Fields are filled
 * only through the setters, and nothing here parses or checks the strings.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.quasarpatientproject.R;
import com.allaria.library.common.base.BaseApplication;

/**
 * mpandroid 图表实体类
 */
public class VolumePostBean extends Entry implements DailyTableView {

    /**
     * output : 0
     * input : 1000
     * record_date : 2019-11-05
     * record_value : 1000
     * record_dose : 20mg
     * patient_id : 10304
     * id : 57
     * create_datetime : 2019-11-01 14:57:00
     * record_datetime : 2019-11-01 14:57:00
     * record_name : 用药，
     * record_type : 10
     */

    private String nightput;
    /**
     * All values are kept as raw strings, including numeric-looking ones such as input, output and
     * record_value, so any arithmetic or charting must parse them first.
     */
    private String output;
    private String input;
    private String record_date;
    private String record_value;
    private String record_dose;
    private String patient_id;
    private String id;
    private String create_datetime;
    private String record_datetime;
    private String record_name;
    private String record_type;

    public String getNightput() {
        return nightput;
    }

    public void setNightput(String nightput) {
        this.nightput = nightput;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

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

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    @Override
    public String getDate() {
        // The table's date column uses record_datetime rather than record_date, so it carries the
        // time of day as in the sample above.
        return record_datetime;
    }

    @Override
    public String getValue() {
        // Returns record_value unchanged, so a missing value stays null.
        return record_value;
    }

    @Override
    public String getStatus() {
        // The record name is what the table shows as status text.
        return record_name;
    }

    @Override
    public int getStatusColor() {
        // Resolves the color through the static application instance, so the application must
        // already be created; every record gets the same color.
        return ContextCompat.getColor(BaseApplication.instance, R.color.black);
    }

    @Override
    public String getLable() {
        // Always an empty label, so these rows show no label text.
        return "";
    }
}
