/*
 * Carries one text field, patientMsg, with a plain getter and setter; it starts null until set.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Chat message content of a call time notice.
 */
public class CallTimeBean {
    private String patientMsg;

    public String getPatientMsg() {
        return patientMsg;
    }

    public void setPatientMsg(String patientMsg) {
        this.patientMsg = patientMsg;
    }
}
