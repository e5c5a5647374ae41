/*
 * Holds one dated record of paired before and after values plus several other figures, all as
 * strings with plain getters and setters. Nothing is parsed or checked, so a value like "92.52"
 * stays as text and any field that is not set is null.
 */
package com.valroza.quasarpatientproject.bean;

public class TxcfxBean {

    /**
     * id : 1
     * patient_id : 239
     * record_date : 2021-04-12
     * weight_before : 92.52
     * weight_after : 92.50
     * dun_before : 260
     * dun_after : 200
     * bmi : 5.55
     * body_surface : 2.48
     * cre : 4.03
     * kt_v : 2.20
     * urr : 0.8
     * result : 80
     * status : 2
     * update_datetime : 2021-04-22 17:27:04
     */

    private String id;
    private String patient_id;
    private String record_date;
    /**
     * Paired with weight_after. The sample values "92.52" and "92.50" are both text, so finding a
     * difference needs parsing first.
     */
    private String weight_before;
    private String weight_after;
    /**
     * Paired with dun_after in the same way, for example "260" and "200".
     */
    private String dun_before;
    private String dun_after;
    /**
     * Stored as given and not computed from the weights here.
     */
    private String bmi;
    private String body_surface;
    private String cre;
    /**
     * Kept as text such as "2.20", with no rounding or range check applied.
     */
    private String kt_v;
    private String urr;
    private String result;
    /**
     * Held as text like "2", so any check against it must compare strings or parse first. It is
     * null until set.
     */
    private String status;
    /**
     * Full date and time, for example "2021-04-22 17:27:04", unlike record_date, which holds only
     * the day.
     */
    private String update_datetime;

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

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getWeight_before() {
        return weight_before;
    }

    public void setWeight_before(String weight_before) {
        this.weight_before = weight_before;
    }

    public String getWeight_after() {
        return weight_after;
    }

    public void setWeight_after(String weight_after) {
        this.weight_after = weight_after;
    }

    public String getDun_before() {
        return dun_before;
    }

    public void setDun_before(String dun_before) {
        this.dun_before = dun_before;
    }

    public String getDun_after() {
        return dun_after;
    }

    public void setDun_after(String dun_after) {
        this.dun_after = dun_after;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getBody_surface() {
        return body_surface;
    }

    public void setBody_surface(String body_surface) {
        this.body_surface = body_surface;
    }

    public String getCre() {
        return cre;
    }

    public void setCre(String cre) {
        this.cre = cre;
    }

    public String getKt_v() {
        return kt_v;
    }

    public void setKt_v(String kt_v) {
        this.kt_v = kt_v;
    }

    public String getUrr() {
        return urr;
    }

    public void setUrr(String urr) {
        this.urr = urr;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }
}
