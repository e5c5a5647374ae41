/*
 * Holds one blood-pressure record as strings and serves it both as an MPAndroidChart Entry and as
 * a DailyTableView row. getState parses the systolic and diastolic readings and picks a Chinese
 * category label. isWarning tests that label, and getStatus and getStatusColor are built from
 * those two, so the table's text and colour follow one classification.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.quasarpatientproject.R;
import com.allaria.library.common.base.BaseApplication;

public class BloodPressBean extends Entry implements DailyTableView {


    public String getRecord_diastolic() {
        return record_diastolic;
    }

    public void setRecord_diastolic(String record_diastolic) {
        this.record_diastolic = record_diastolic;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getRecord_dose() {
        return record_dose;
    }

    public void setRecord_dose(String record_dose) {
        this.record_dose = record_dose;
    }

    /**
     * All readings are kept as strings and parsed only when a status is asked for.
     */
    private String patient_id;
    private String create_datetime;
    private String record_datetime;
    private String id;
    private String record_systolic;
    private String record_type;
    private String record_name;
    private String record_diastolic;
    private String record_date;
    private String record_dose;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecord_systolic() {
        return record_systolic;
    }

    public void setRecord_systolic(String record_systolic) {
        this.record_systolic = record_systolic;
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

    /**
     * Only labels beginning with 正常 count as normal, so both 正常 and 正常高值 are non-warnings, while
     * every other label, including the 异常信息 fallback, is a warning.
     */
    public boolean isWarning() {
        return !getState().startsWith("正常");
    }

    /**
     * The checks run in order, and a later match overwrites an earlier one. For example, 150/85
     * first becomes 正常高值 through the diastolic value, then 1级高血压(轻度) through the systolic value,
     * and finally 单纯收缩期高血压, since 150 >= 140 and 85 <= 90.
     */
    public String getState() {
        try {
            String state = "异常信息";
            // A null or non-numeric reading makes parseFloat throw, and the catch turns that into
            // 异常信息.
            float systolicStr = Float.parseFloat(record_systolic);
            float diastolicStr = Float.parseFloat(record_diastolic);
            if (systolicStr<=80||diastolicStr<=40){
                state = "低血压";
            }
            if (systolicStr<=120&&systolicStr>= 80.1F && diastolicStr<=80&&diastolicStr>= 40.1F){
                state = "正常";
            }
            if ((systolicStr<=139&&systolicStr>= 120.1F ) || (diastolicStr<=89&&diastolicStr>= 80.1F)){
                state = "正常高值";
            }
            if ((systolicStr<=159&&systolicStr>= 139.1F ) || (diastolicStr<=99&&diastolicStr>= 89.1F)){
                state = "1级高血压(轻度)";
            }
            if ((systolicStr<=179&&systolicStr>= 159.1F ) || (diastolicStr<=109&&diastolicStr>= 99.1F)){
                state = "2级高血压(中度)";
            }
            if (systolicStr>= 179.1F || diastolicStr>= 109.1F){
                state = "3级高血压(重度)";
            }
            if (systolicStr>= 140 && diastolicStr<= 90){
                state = "单纯收缩期高血压";
            }
            return  "".equals(state)?"异常信息":state;
        }catch (Exception e){
            e.printStackTrace();
            return "异常信息";
        }

    }

    /**
     * The table date is record_datetime, not record_date.
     */
    @Override
    public String getDate() {
        return record_datetime;
    }

    @Override
    public String getValue() {
        // Joins the raw strings, so unset readings show as null/null.
        return record_systolic +"/"+record_diastolic;
    }

    @Override
    public String getStatus() {
        return getState();
    }

    /**
     * Warnings use R.color.color_unusual and everything else uses black. The label is recomputed
     * on each call, so the readings are parsed again every time.
     */
    @Override
    public int getStatusColor() {
        if(isWarning()){
            return ContextCompat.getColor(BaseApplication.instance.getActivity(), R.color.color_unusual);
        }else {
            return ContextCompat.getColor(BaseApplication.instance, R.color.black);
        }
    }

    @Override
    public String getLable() {
        return "";
    }
}
