/*
 * Describes one history step as flat text fields, naming both the doctor side and the patient side
 * by id and display name so that one step shows who was involved on each side.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * One step of an order's history (request, refusal, time change), kept in json_record.
 */
public class OrderJsonRecord {
    /**
     * type and send_type are separate codes, and both are text, so compare them with equals.
     */
    private String type;
    private String send_type;
    private String doctor_id;
    private String doctor_name;
    private String patient_id;
    private String patient_name;
    /**
     * Free text that is not checked here, and it stays null when the step carries none.
     */
    private String reason;
    /**
     * Kept separate from create_datetime; both are plain text and are not parsed here.
     */
    private String setting_datetime;
    private String create_datetime;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSend_type() {
        return send_type;
    }

    public void setSend_type(String send_type) {
        this.send_type = send_type;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSetting_datetime() {
        return setting_datetime;
    }

    public void setSetting_datetime(String setting_datetime) {
        this.setting_datetime = setting_datetime;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }
}
