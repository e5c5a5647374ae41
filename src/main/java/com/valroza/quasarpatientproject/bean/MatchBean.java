/*
 * One HLA match record for a patient and a doctor, with the HLA and PRA results kept as raw JSON
 * strings and a status flag. Nothing here parses the JSON or the mismatch value, so json_hla and
 * json_pra hold whatever the sender supplied.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * An HLA match record: mismatches, lymphotoxin, HLA and PRA as JSON; status "0" deletes it.
 */
public class MatchBean {
    private String id;
    private String patient_id;
    private String doctor_id;
    /**
     * match_date is free text, and records are not ordered by it here.
     */
    private String match_date;
    /**
     * mis_match is text, not a number, so parse it before comparing or counting.
     */
    private String mis_match;
    private String lymphotoxin;
    private String json_hla;
    private String json_pra;
    /**
     * status is a String, so the deletion marker is the text "0", not the int 0.
     */
    private String status;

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

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getMatch_date() {
        return match_date;
    }

    public void setMatch_date(String match_date) {
        this.match_date = match_date;
    }

    public String getMis_match() {
        return mis_match;
    }

    public void setMis_match(String mis_match) {
        this.mis_match = mis_match;
    }

    public String getLymphotoxin() {
        return lymphotoxin;
    }

    public void setLymphotoxin(String lymphotoxin) {
        this.lymphotoxin = lymphotoxin;
    }

    public String getJson_hla() {
        return json_hla;
    }

    public void setJson_hla(String json_hla) {
        this.json_hla = json_hla;
    }

    public String getJson_pra() {
        return json_pra;
    }

    public void setJson_pra(String json_pra) {
        this.json_pra = json_pra;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
