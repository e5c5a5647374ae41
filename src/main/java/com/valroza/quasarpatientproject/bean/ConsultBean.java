/*
 * Carries the patient's message and the fields of a questionnaire card: order name, portrait,
 * name, sex, age, illness description and a url. Every field is a string with a plain getter and
 * setter, so sex and age arrive as text and no value is checked or converted.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Chat message content of a consultation: the patient's text and questionnaire card.
 */
public class ConsultBean {
    private String patientMsg;
    private String orderName;
    private String patientPortrait;
    private String patientName;
    private String patientSex;
    /**
     * Age is text, not a number; code that needs arithmetic must parse it and handle null.
     */
    private String patientAge;
    private String illnessDesc;
    /**
     * The url is stored as given; nothing here checks that it is well formed.
     */
    private String url;

    public String getPatientMsg() {
        return patientMsg;
    }

    public void setPatientMsg(String patientMsg) {
        this.patientMsg = patientMsg;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getPatientPortrait() {
        return patientPortrait;
    }

    public void setPatientPortrait(String patientPortrait) {
        this.patientPortrait = patientPortrait;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getPatientAge() {
        return patientAge;
    }

    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getIllnessDesc() {
        return illnessDesc;
    }

    public void setIllnessDesc(String illnessDesc) {
        this.illnessDesc = illnessDesc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
