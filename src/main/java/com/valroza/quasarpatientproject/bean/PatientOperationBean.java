/*
 * Holds one record as string fields covering patient, hospital, doctors, donor, kin and kidney
 * failure data, plus a boolean selection flag. Nearly all members are plain accessors with no
 * validation, so any value, including null, is stored as given. Six getters turn a null field into
 * an empty string so callers can show the value without a null check. Two methods,
 * getKinshipSexContent and getPatientTypeStr, map coded fields to Chinese labels and use
 * TextUtils.isEmpty as their empty test. Two accessor pairs read and write the same hospital
 * field, so a write through either pair is seen by both.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

public class PatientOperationBean {

    private String patient_type;
    private String patient_id;
    private String create_datetime;
    private String id;
    private String transplant_type;
    private String hospital;
    private String operation_doctor_id;
    private String homologous_donor_id;
    private String kinship_id;
    private String kinship_sex;
    private String kinship_relation;
    private String homologous_donor_name;
    private String operation_doctor_name;
    private String status;
    private String update_datetime;
    private String operation_date;
    private String hospital_id;
    private String source_type;
    private String kinship_name;
    private String kinship_idcard;
    private String kinship_phone;
    private String suprevisor_doctor_id;   // 主刀医师ID
    private String suprevisor_doctor;    // 主刀医师信息
    private String suprevisor_doctor_name;
    private String operation_doctor;
    private String kidney_failure;
    private String kidney_failure_date;

    /**
     * Defaults to false and is the only non-string field; being private, it is reached only
     * through isSelected and setSelected.
     */
    private boolean selected;

    /**
     * Shares the hospital field with getHospital_name and setHospital_name, so each pair sees
     * writes made through the other.
     */
    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getSuprevisor_doctor() {
        return suprevisor_doctor;
    }

    public void setSuprevisor_doctor(String suprevisor_doctor) {
        this.suprevisor_doctor = suprevisor_doctor;
    }

    public String getOperation_doctor() {
        return operation_doctor;
    }

    public void setOperation_doctor(String operation_doctor) {
        this.operation_doctor = operation_doctor;
    }

    public String getKidney_failure() {
        return kidney_failure;
    }

    public void setKidney_failure(String kidney_failure) {
        this.kidney_failure = kidney_failure;
    }

    public String getKidney_failure_date() {
        return kidney_failure_date;
    }

    public void setKidney_failure_date(String kidney_failure_date) {
        this.kidney_failure_date = kidney_failure_date;
    }

    public String getSuprevisor_doctor_name() {
        // Gives "" instead of null when no name is set; the stored field itself stays null.
        return suprevisor_doctor_name == null ? "" : suprevisor_doctor_name;
    }

    public void setSuprevisor_doctor_name(String suprevisor_doctor_name) {
        this.suprevisor_doctor_name = suprevisor_doctor_name;
    }

    public String getKinship_phone() {
        return kinship_phone;
    }

    public void setKinship_phone(String kinship_phone) {
        this.kinship_phone = kinship_phone;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getKinship_idcard() {
        return kinship_idcard;
    }

    public void setKinship_idcard(String kinship_idcard) {
        this.kinship_idcard = kinship_idcard;
    }

    public String getSuprevisor_doctor_id() {
        return suprevisor_doctor_id;
    }

    public void setSuprevisor_doctor_id(String suprevisor_doctor_id) {
        this.suprevisor_doctor_id = suprevisor_doctor_id;
    }

    public String getOperation_date() {
        // Only null becomes "", so an empty or blank stored date comes back unchanged; a caller
        // checking for a missing date should test isEmpty rather than null.
        return operation_date == null ? "" : operation_date;
    }

    public void setOperation_date(String operation_date) {
        this.operation_date = operation_date;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getKinship_name() {
        // A null name becomes "", so display code can use the result directly.
        return kinship_name == null ? "" : kinship_name ;
    }

    /**
     * Turns the stored sex code into a label. Null or empty gives "", and the exact value "男"
     * gives "男". Every other non-empty value, for example "1" or "女", gives "女".
     */
    public String getKinshipSexContent() {
        if (TextUtils.isEmpty(kinship_sex)) return "";
        return !"男".equals(kinship_sex) ? "女" : "男";
    }

    public void setKinship_name(String kinship_name) {
        this.kinship_name = kinship_name;
    }

    public String getPatient_type() {
        return patient_type;
    }

    public void setPatient_type(String patient_type) {
        this.patient_type = patient_type;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransplant_type() {
        return transplant_type;
    }

    public void setTransplant_type(String transplant_type) {
        this.transplant_type = transplant_type;
    }

    /**
     * Reads the hospital field; there is no separate hospital name field.
     */
    public String getHospital_name() {
        return hospital;
    }

    /**
     * Writes the hospital field, replacing whatever setHospital stored.
     */
    public void setHospital_name(String hospital) {
        this.hospital = hospital;
    }

    public String getOperation_doctor_id() {
        return operation_doctor_id;
    }

    public void setOperation_doctor_id(String operation_doctor_id) {
        this.operation_doctor_id = operation_doctor_id;
    }

    public String getHomologous_donor_id() {
        return homologous_donor_id;
    }

    public void setHomologous_donor_id(String homologous_donor_id) {
        this.homologous_donor_id = homologous_donor_id;
    }

    public String getKinship_id() {
        return kinship_id;
    }

    public void setKinship_id(String kinship_id) {
        this.kinship_id = kinship_id;
    }

    public String getKinship_sex() {
        return kinship_sex;
    }

    public void setKinship_sex(String kinship_sex) {
        this.kinship_sex = kinship_sex;
    }

    public String getKinship_relation() {
        // A null relation becomes "", but the raw field still holds null.
        return kinship_relation == null ? "" : kinship_relation;
    }

    public void setKinship_relation(String kinship_relation) {
        this.kinship_relation = kinship_relation;
    }

    public String getHomologous_donor_name() {
        // A null donor name becomes "" for display.
        return homologous_donor_name == null ? "" : homologous_donor_name;
    }

    public void setHomologous_donor_name(String homologous_donor_name) {
        this.homologous_donor_name = homologous_donor_name;
    }

    public String getOperation_doctor_name() {
        // A null doctor name becomes "" for display.
        return operation_doctor_name == null ? "" : operation_doctor_name;
    }

    public void setOperation_doctor_name(String operation_doctor_name) {
        this.operation_doctor_name = operation_doctor_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Maps patient_type to a label. Null or empty gives "", exactly "1" gives "供体", and any other
     * non-empty value, such as "2" or "0", gives "受体". The empty check must come first because
     * patient_type.equals would throw on null.
     */
    public String getPatientTypeStr() {
        if (TextUtils.isEmpty(patient_type)) return "";
        return patient_type.equals("1") ? "供体" : "受体";
    }

    /**
     * Returns source_type unchanged, the same as getSource_type; no label mapping is applied, so
     * null passes through.
     */
    public String getSourceTypeStr() {
        return source_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
