/*
 * Plain holder for an organ transplant operation record: hospital, doctors, patient, donor and
 * relative (kinship) details, all kept as strings. Seven getters turn null into "" so callers get
 * text without null checks; the rest return the field as is, null included. Three helper methods
 * turn the coded patient_type, source_type and kinship_sex into Chinese display labels.
 */
package com.valroza.utils.db.table;

import android.text.TextUtils;

public class OperationBean {


    /**
     * Returns "" when the name is null. The setter stores null as is, so the field itself may
     * still be null.
     */
    public String getSuprevisor_doctor_name() {
        return suprevisor_doctor_name == null ? "" : suprevisor_doctor_name;
    }

    public void setSuprevisor_doctor_name(String suprevisor_doctor_name) {
        this.suprevisor_doctor_name = suprevisor_doctor_name;
    }

    /**
     * Every field is a String, including dates, codes and ids. Nothing in this class parses or
     * checks their format.
     */
    private String hospital_name;
    private String status;
    private String homologous_donor_id;

    private String source_type;
    private String update_datetime;
    private String kinship_phone;
    private String kinship_idcard;
    private String create_datetime;
    private String suprevisor_doctor_id;
    private String patient_type;
    private String operation_doctor_id;
    private String transplant_type;
    private String patient_id;
    private String operation_date;
    private String kinship_relation;
    private String operation_doctor_name;
    private String hospital_id;
    private String suprevisor_doctor_name;
    private String id;
    private String kinship_id;
    private String kinship_name;
    private String kinship_sex;
    private String homologous_donor_name;


    /**
     * Null becomes "" here. getKinship_idcard below has no such fallback and may return null.
     */
    public String getKinship_phone() {
        return kinship_phone == null ? "" : kinship_phone;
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


    /**
     * Null becomes "" here, unlike create_datetime and update_datetime, which may come back null.
     */
    public String getOperation_date() {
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
        return kinship_name == null ? "" : kinship_name;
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

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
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
        return kinship_relation == null ? "" : kinship_relation;
    }

    public void setKinship_relation(String kinship_relation) {
        this.kinship_relation = kinship_relation;
    }

    public String getHomologous_donor_name() {
        return homologous_donor_name == null ? "" : homologous_donor_name;
    }

    public void setHomologous_donor_name(String homologous_donor_name) {
        this.homologous_donor_name = homologous_donor_name;
    }

    public String getOperation_doctor_name() {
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
     * Empty or null gives "". "1" gives the donor label 供体, and any other non-empty value, such as
     * "0" or "2", gives the recipient label 受体.
     */
    public String getPatientTypeStr() {
        if (TextUtils.isEmpty(patient_type)) {
            return "";
        }
        // equals is called on patient_type only after the isEmpty check, so it cannot be null at
        // this point.
        return patient_type.equals("1") ? "供体" : "受体";
    }

    /**
     * Follows the same pattern: "1" gives the deceased-donation label, any other non-empty code
     * gives the living-relative-transplant label, and empty or null gives "".
     */
    public String getSourceTypeStr() {
        if (TextUtils.isEmpty(source_type)) {
            return "";
        }
        return source_type.equals("1") ? "公民逝世后器官捐献(DD)" : "亲属活体移植";

    }

    /**
     * "1" gives 男 (male), any other non-empty value gives 女 (female), and empty or null gives "".
     */
    public String getKinshipSexContent() {
        if (TextUtils.isEmpty(kinship_sex)) {
            return "";
        }
        return "1".equals(kinship_sex) ? "男" : "女";

    }
}
