/*
 * One case-history entry from a hospital: a title, a date, text content and a list of picture url
 * strings. All fields are plain text and independent of each other. The picture list is null until
 * set, and setJson_pic keeps the caller's list reference, so later edits to that list show through
 * getJson_pic.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A medical record (case history) with its picture urls.
 */
public class MedicalRecordBean {
    private String id;
    private String hospital_name;
    private String medical_title;
    /**
     * medical_history_date is not parsed, so any ordering by it compares text.
     */
    private String medical_history_date;
    private String content;
    /**
     * The entries here are bare strings, unlike the upload beans in
     * InspectionAllInfoNetBean.json_pic.
     */
    private List<String> json_pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getMedical_title() {
        return medical_title;
    }

    public void setMedical_title(String medical_title) {
        this.medical_title = medical_title;
    }

    public String getMedical_history_date() {
        return medical_history_date;
    }

    public void setMedical_history_date(String medical_history_date) {
        this.medical_history_date = medical_history_date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getJson_pic() {
        return json_pic;
    }

    public void setJson_pic(List<String> json_pic) {
        this.json_pic = json_pic;
    }
}
