/*
 * Holds one blood-oxygen reading with its date and time. It extends the chart library's Entry so
 * it can serve as a chart point, and implements DailyTableView so a table can show it. getState
 * parses record_value into a band label, and isWarning, getStatus and getStatusColor all follow
 * from that label, so changing a threshold changes both the text and the color. Fields are strings
 * and stay null until set.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.quasarpatientproject.R;
import com.allaria.library.common.base.BaseApplication;

import java.io.Serializable;

public class SpoBean extends Entry implements DailyTableView,Serializable {

    /**
     * patient_id : 239
     * id : 1
     * record_type : 2
     * record_name : 血氧饱和度
     * record_value : 95
     * record_dose : %
     * record_date : 2020-12-20
     * record_datetime : 13:14
     * sign_description : 血氧稍低
     * create_datetime : 2020-12-20 16 16:34:17
     * update_datetime : 2020-12-20 16 16:34:17
     */

    private String patient_id;
    private String id;
    private String record_type;
    private String record_name;
    private String record_value;
    private String record_dose;
    private String record_date;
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
     * Joins date and time and adds seconds, so "2020-12-20" and "13:14" give "2020-12-20
     * 13:14:00". A null part appears as the text "null".
     */
    public String getRecord_datetime() {
        return record_date + " " + record_datetime + ":00";///此字段显示测量时间(小时分钟)
    }

    public void setRecord_datetime(String create_datetime) {
        this.create_datetime= create_datetime;
    }


    /**
     * The thresholds include their bounds: "92" gives 血氧饱和度过低, "95" or "96" gives 偏低, and "96.5"
     * gives 正常. Float.parseFloat throws on null or non-numeric text, and the catch turns that into
     * 异常信息.
     */
    public String getState(){
        try {
            float dValue=Float.parseFloat(record_value);
            if (dValue<=92){
                return "血氧饱和度过低";
            }else if (dValue<=96){
                return "偏低";
            }else {
                return "正常";
            }
        }catch (Exception e){
            return "异常信息";
        }
    }

    /**
     * True for every label except 正常, including the parse-failure label, so an unreadable value is
     * flagged as well.
     */
    public boolean isWarning(){
        return !getState().startsWith("正常");
    }


    /**
     * Same join as getRecord_datetime but without the ":00" seconds, for example "2020-12-20
     * 13:14".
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
     * Resolves colors against the context in BaseApplication.instance, so that context must be set
     * before this is called. Warning readings get color_unusual and all others get black.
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
