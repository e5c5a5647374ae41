/*
 * Holds one record whose value is read as "阴性" or "阳性", with every field kept as a string. It
 * feeds the daily table and chart through the DailyTableView interface and the Entry superclass.
 * The status comes only from record_value, and isWarning and getStatusColor are derived from it in
 * turn. Date and time are stored in two fields and joined on read, so the two getters that return
 * them build a new string on each call.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.quasarpatientproject.R;
import com.allaria.library.common.base.BaseApplication;

import java.io.Serializable;

public class CovidBean extends Entry implements DailyTableView, Serializable {

    private String create_datetime ;
    private String update_datetime ;
    private String sign_description ;
    private String record_date ;
    private String patient_id ;
    private String record_value ;
    private String record_name ;
    private String record_dose ;
    private String id ;
    private String record_type ;
    private String record_datetime ;

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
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

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getSign_description() {
        return sign_description;
    }

    public void setSign_description(String sign_description) {
        this.sign_description = sign_description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    /**
     * Joins record_date, a space, record_datetime and ":00", so a record_datetime of "08:30"
     * yields the date followed by " 08:30:00". A null field appears as the text "null". This
     * differs from getDate, which leaves off the ":00", and from the raw value passed to
     * setRecord_datetime.
     */
    public String getRecord_datetime() {
        return record_date+" "+ record_datetime+":00";
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }

    /**
     * An empty or null record_value gives an empty string, and exactly "0" gives "阴性". Any other
     * text, such as "1" or "0.0", gives "阳性".
     */
    public String getState() {
        if (TextUtils.isEmpty(record_value
        )) {
            return "";
        }
        return "0".equals(record_value)?"阴性":"阳性";
    }

    /**
     * An empty state does not start with "阴性", so a record with no value also counts as a warning
     * and gets the color_unusual color.
     */
    public boolean isWarning() {
        return !getState().startsWith("阴性");
    }

    @Override
    public String getDate() {
        return record_date+" "+ record_datetime;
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
        if (isWarning()) {
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);

        } else {
            return ContextCompat.getColor(BaseApplication.instance, R.color.black);
        }
    }

    /**
     * Always empty, so no label shows for this record in the table.
     */
    @Override
    public String getLable() {
        return "";
    }

}
