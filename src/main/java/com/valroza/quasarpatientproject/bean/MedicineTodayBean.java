/*
 * Holds one medicine dose entry: ids linking it to a patient, a prescription and a medicine, the
 * dose date, reminder sign and update time. It also holds name, status, planned and real use time,
 * order, number and package text. Only plain getters and setters are here, so no value is parsed
 * or checked.
 */
package com.valroza.quasarpatientproject.bean;

public class MedicineTodayBean {

    /**
     * These seven start as "" rather than null, so reading them yields null only after a setter
     * stores null.
     */
    private String id = "";
    private String patient_id = "";
    private String prescription_id = "";
    private String dose_date = "";
    private String medicine_id = "";
    private String remind_sign = "";
    private String update_datetime = "";

    /**
     * mname through real_use_time start null, unlike the fields above.
     */
    private String mname;
    private String status;
    private String use_time;
    private String dose_name;

    private String use_order;
    private String use_number;
    private String real_use_time;
    /**
     * Starts as "", like the id fields.
     */
    private String packages = "";

    /**
     * Starts true; in this class only setNetData can clear it.
     */
    private boolean isNetData = true;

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

    public String getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(String prescription_id) {
        this.prescription_id = prescription_id;
    }

    public String getDose_date() {
        return dose_date;
    }

    public void setDose_date(String dose_date) {
        this.dose_date = dose_date;
    }

    public String getMedicine_id() {
        return medicine_id;
    }

    public void setMedicine_id(String medicine_id) {
        this.medicine_id = medicine_id;
    }

    public String getRemind_sign() {
        return remind_sign;
    }

    public void setRemind_sign(String remind_sign) {
        this.remind_sign = remind_sign;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getDose_name() {
        return dose_name;
    }

    public void setDose_name(String dose_name) {
        this.dose_name = dose_name;
    }

    public String getUse_order() {
        return use_order;
    }

    public void setUse_order(String use_order) {
        this.use_order = use_order;
    }

    public String getUse_number() {
        return use_number;
    }

    public void setUse_number(String use_number) {
        this.use_number = use_number;
    }

    public String getReal_use_time() {
        return real_use_time;
    }

    public void setReal_use_time(String real_use_time) {
        this.real_use_time = real_use_time;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public boolean isNetData() {
        return isNetData;
    }

    public void setNetData(boolean netData) {
        isNetData = netData;
    }
}
