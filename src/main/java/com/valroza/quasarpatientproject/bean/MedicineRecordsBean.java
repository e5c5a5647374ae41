/*
 * Holds one medicine record: who edited it and when, its patient and hospital, creation,
 * prescription and submit dates, and a list of MedicineSimpleBean lines. Every date and id is kept
 * as a raw string; nothing here parses or checks them.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

public class MedicineRecordsBean {
    private String editor_time;
    private String editor_content;
    private String editor_name;
    private String editor_id;
    private String editor_type;
    private String patient_id;
    private String id;
    private String create_datetime;
    private String hospital_name;
    private String prescription_date;
    private String submit_datetime;

    /**
     * Explicit no-argument constructor that sets nothing, leaving every field null except
     * itemOpen.
     */
    public MedicineRecordsBean() {
    }

    /**
     * An ordinary field despite sitting after the constructor; it stays null until set, so callers
     * should check it before iterating.
     */
    private List<MedicineSimpleBean> json_simple_content;

    public String getSubmit_datetime() {
        return submit_datetime;
    }

    public void setSubmit_datetime(String submit_datetime) {
        this.submit_datetime = submit_datetime;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getEditor_time() {
        return editor_time;
    }

    public void setEditor_time(String editor_time) {
        this.editor_time = editor_time;
    }

    public String getEditor_content() {
        return editor_content;
    }

    public void setEditor_content(String editor_content) {
        this.editor_content = editor_content;
    }

    public String getEditor_name() {
        return editor_name;
    }

    public void setEditor_name(String editor_name) {
        this.editor_name = editor_name;
    }

    public String getEditor_id() {
        return editor_id;
    }

    public void setEditor_id(String editor_id) {
        this.editor_id = editor_id;
    }

    public String getEditor_type() {
        return editor_type;
    }

    public void setEditor_type(String editor_type) {
        this.editor_type = editor_type;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public List<MedicineSimpleBean> getJson_simple_content() {
        return json_simple_content;
    }

    public void setJson_simple_content(List<MedicineSimpleBean> json_simple_content) {
        this.json_simple_content = json_simple_content;
    }

    public String getPrescription_date() {
        return prescription_date;
    }

    public void setPrescription_date(String prescription_date) {
        this.prescription_date = prescription_date;
    }
    /**
     * Public and without accessors, unlike every other field here; it starts false and is read and
     * changed directly on the instance.
     */
    public boolean	itemOpen = false;
}
