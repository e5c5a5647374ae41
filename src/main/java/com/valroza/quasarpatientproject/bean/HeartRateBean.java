/*
 * Wraps one heart-rate record so it can serve both as a chart point and as a row of the daily
 * table. getState sorts record_value into a text band, and both isWarning and getStatusColor are
 * derived from that band. The DailyTableView overrides pass the datetime, value and status to the
 * table.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;
import com.allaria.library.common.base.BaseApplication;
import com.github.mikephil.charting.data.Entry;
import com.valroza.quasarpatientproject.R;
import java.io.Serializable;

/**
 * One heart rate record. It is both a chart Entry and a row of the daily table.
 * record_datetime holds date and time, e.g. "2020-12-20 13:00".
 */
public class HeartRateBean extends Entry implements DailyTableView, Serializable {
    private String id;
    private String patient_id;
    private String record_type;
    private String record_name;
    private String record_value;
    private String record_dose;
    /**
     * Nothing in this class copies record_value into the Entry's y value, so the chart position
     * has to be set separately.
     */
    private String record_datetime;
    /**
     * Bands: below 60 is too slow, above 100 is too fast, else normal. A null or non-numeric
     * value gives 异常信息.
     */
    public String getState() {
        // A null record_value throws NullPointerException and text such as "abc" throws
        // NumberFormatException; both end up in the catch below.
        try {
            float value = Float.parseFloat(record_value);
            // Both bounds are exclusive: 59.9 is too slow, 60 and 100 are normal, and 100.5 is too
            // fast.
            if (value < 60) {
                return "心率过缓";
            } else if (value > 100) {
                return "心率过速";
            }
            return "正常";
        } catch (Exception e) {
            return "异常信息";
        }
    }
    
    /** Anything not normal counts as a warning, including a value that could not be parsed. */
    public boolean isWarning() {
        // This relies on the normal text matching the string in getState exactly; changing one
        // without the other would mark every record as a warning.
        return !getState().startsWith("正常");
    }
    
    @Override
    public String getDate() {
        return record_datetime;
    }
    
    @Override
    public String getValue() {
        return record_value;
    }
    
    @Override
    public String getStatus() {
        return getState();
    }
    
    @Override
    public int getStatusColor() {
        // BaseApplication.instance must be set before a row is drawn; warnings use color_unusual
        // and all other rows use black.
        return ContextCompat.getColor(BaseApplication.instance, isWarning() ? R.color.color_unusual : R.color.black);
    }
    
    @Override
    public String getLable() {
        // Heart-rate rows have no label, so the table receives null here.
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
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

    public String getRecord_datetime() {
        return record_datetime;
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }
}
