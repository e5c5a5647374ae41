/*
 * Holds one body-temperature reading. It extends the chart library's Entry so it can be a chart
 * point, and implements DailyTableView for table display. getState maps record_value to a band
 * label, and isWarning, getStatus and getStatusColor all follow from that label, so one threshold
 * change moves both the text and the color. Every field is a string and stays null until set.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.quasarpatientproject.R;
import com.allaria.library.common.base.BaseApplication;

public class  TemptureBean extends Entry implements DailyTableView {

    private String patient_id;
    private String id;
    private String record_type;
    private String record_name;
    private String record_value;
    private String record_dose;
    private String record_date;
    /**
     * Time of day without seconds, which getRecord_datetime and getDate combine with record_date.
     */
    private String record_datetime;
    private String sign_description;
    private String create_datetime;
    private String update_datetime;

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
     * Adds seconds: record_date "2020-12-20" and record_datetime "13:14" give "2020-12-20
     * 13:14:00". A null part shows up as "null".
     */
    public String getRecord_datetime() {
        return record_date+" "+record_datetime+":00";
    }

    public void setRecord_datetime(String create_datetime) {
        this.create_datetime= create_datetime;
    }


    /**
     * Bands: up to 35.6 is low, above that up to 37.3 is normal, above that up to 37.9 is low
     * fever, and anything else is high fever. For example "37.5" gives 低热. A null or non-numeric
     * value gives 异常信息.
     */
    public String getState(){
        try {
            // A parsed "37.3" equals 37.3F, so that boundary value falls in 正常 rather than 低热.
            float dValue=Float.parseFloat(record_value);
            if (dValue<=35.6F){
                return "体温过低";
            }else if (dValue<=37.3F){
                return "正常";
            }else if (dValue<=37.9F){
                return "低热";
            }else {
                return "高热";
            }
        }catch (Exception e){
            return "异常信息";
        }
    }

    /**
     * Every label except 正常 counts as a warning, so "35.6", "38.2" and an unparseable value all
     * return true.
     */
    public boolean isWarning(){
        return !getState().startsWith("正常");
    }

    /**
     * Leaves off the ":00" that getRecord_datetime adds, for example "2020-12-20 13:14".
     */
    @Override
    public String getDate() {
        return record_date + " " + record_datetime;
    }

    @Override
    public String getValue() {
        return record_value;
    }

    @Override
    public String getStatus() {
        return getState();
    }

    /**
     * Reads colors through BaseApplication.instance, so that context must exist first. "36.5" is
     * 正常 and gets black, while "37.5" is 低热 and gets color_unusual.
     */
    @Override
    public int getStatusColor() {
        if (isWarning()){
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        }else {
            return ContextCompat.getColor(BaseApplication.instance, R.color.black);
        }
    }

    /**
     * Returns an empty string for every reading.
     */
    @Override
    public String getLable() {
        return "";
    }
}
