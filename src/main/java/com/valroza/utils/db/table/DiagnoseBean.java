/*
 * Serializable record of one diagnosis: its text, status, inspection date, doctor name and icon,
 * and creation time, all kept as strings exactly as received. Being Serializable lets it be put
 * into an Intent or Bundle.
 */
package com.valroza.utils.db.table;

import java.io.Serializable;

/**
 * One diagnosis given by a doctor; status "0" marks one the doctor removed.
 */
public class DiagnoseBean implements Serializable {
    private String content;
    /**
     * A string, so checks must compare text such as "0", not a number.
     */
    private String status;
    /**
     * The dates here are raw strings; nothing in this class parses or checks their format.
     */
    private String inspection_date;
    private String icon;
    private String doctor_name;
    private String create_datetime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }
}
