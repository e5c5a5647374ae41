/*
 * Holds one medicine entry of a prescription, with its fields kept as strings plus a list of
 * MedicineUseDetailBean rows. It serves as a row model for the project's multi-type RecyclerView
 * adapter, which reads getMultType to pick a layout. It also carries a check flag that a list
 * screen can toggle to mark the row as selected. Apart from a default for the dose name, every
 * getter returns its field as stored.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

import java.util.List;

public class CurrentMedicineBean implements MultModel {

    private String medicine_id ;
    private String prescription_date ;
    private String create_datetime ;
    private String status ;
    private String prescription_id ;
    private String dimension ;
    private String patient_id ;
    private String remain ;
    private String remind_sign ;
    private String update_datetime ;
    private String mname;
    private String packages;
    private String dose_name;
    private String producer;
    private String use_way;
    /**
     * Per-use detail rows. getUse_detail hands back this same list reference, so changes a caller
     * makes to it show up in the bean.
     */
    private List<MedicineUseDetailBean> use_detail;

    private String use_interval;
    private String remark;
    private String period_begindate;
    private String period_length;


    /**
     * List code reads and writes this to show and toggle the row's selected state, and nothing in
     * this class changes it.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Selection state is held only in memory for the list. It starts false for every new instance
     * and is not part of toString.
     */
    private boolean check = false;  //是否选中

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getPrescription_id() {
        return prescription_id;
    }

    public void setPrescription_id(String prescription_id) {
        this.prescription_id = prescription_id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getRemind_sign() {
        return remind_sign;
    }

    public void setRemind_sign(String remind_sign) {
        this.remind_sign = remind_sign;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUse_interval() {
        return use_interval;
    }

    public void setUse_interval(String use_interval) {
        this.use_interval = use_interval;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }



    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getPeriod_length() {
        return period_length;
    }

    public void setPeriod_length(String period_length) {
        this.period_length = period_length;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getPeriod_begindate() {
        return period_begindate;
    }

    public void setPeriod_begindate(String period_begindate) {
        this.period_begindate = period_begindate;
    }

    /**
     * Falls back to "单次量" when dose_name is null or empty, so a display never gets a blank label.
     * toString still prints the raw field, which can be null.
     */
    public String getDose_name() {
        if (TextUtils.isEmpty(dose_name)) {
            return "单次量";
        }
        return dose_name;
    }

    public void setDose_name(String dose_name) {
        this.dose_name = dose_name;
    }



    public List<MedicineUseDetailBean> getUse_detail() {
        return use_detail;
    }

    public void setUse_detail(List<MedicineUseDetailBean> use_detail) {
        this.use_detail = use_detail;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getUse_way() {
        return use_way;
    }

    public void setUse_way(String use_way) {
        this.use_way = use_way;
    }

    public String getMedicine_id() {
        return medicine_id;
    }

    public void setMedicine_id(String medicine_id) {
        this.medicine_id = medicine_id;
    }

    public String getPrescription_date() {
        return prescription_date;
    }

    public void setPrescription_date(String prescription_date) {
        this.prescription_date = prescription_date;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    /**
     * Prints medicine_id, the usage and period fields, dose_name, producer, use_way, use_detail
     * and prescription_date. It leaves out status, prescription_id, patient_id, remain,
     * remind_sign, dimension, the two timestamps and the check flag.
     */
    @Override
    public String toString() {
        return "CurrentMedicineBean{" +
                "medicine_id='" + medicine_id + '\'' +
                ", use_interval='" + use_interval + '\'' +
                ", remark='" + remark + '\'' +
                ", mname='" + mname + '\'' +
                ", period_length='" + period_length + '\'' +
                ", packages='" + packages + '\'' +
                ", period_begindate='" + period_begindate + '\'' +
                ", dose_name='" + dose_name + '\'' +
                ", producer='" + producer + '\'' +
                ", use_way='" + use_way + '\'' +
                ", use_detail=" + use_detail +
                ", prescription_date='" + prescription_date + '\'' +
                '}';
    }

    /**
     * Always 0, so every instance asks the adapter for the same item layout.
     */
    @Override
    public int getMultType() {
        return 0;
    }
}
