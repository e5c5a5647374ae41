/*
 * Carries one dialysis session together with the plan it follows: ids, disease and device data,
 * start and end times, paired before and after measurements, a drug list and the weekly schedule
 * fields. Every scalar is a String, so numbers and times arrive as text, and nothing here parses,
 * converts or range-checks them. A caller that does arithmetic must handle null and non-numeric
 * text itself. The fields are independent: no setter updates or validates another field.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A hemodialysis record of one day and the dialysis plan.
 */
public class HemodialysisBean {
    private String id;
    /**
     * The length is stored as given; this class does not fix its unit or format.
     */
    private String dialysis_length;
    private String primary_disease;
    private String complication;
    /**
     * Kept as free text next to primary_disease and complication.
     */
    private String hpi;
    private String dialyzer;
    /**
     * dialyzer and dialyzer_model are separate fields, and setting one leaves the other unchanged.
     */
    private String dialyzer_model;
    private String anticoagulant;
    private String vascular_access;
    /**
     * begin_time and end_time are never compared, so an end time earlier than the begin time is
     * stored as it is.
     */
    private String begin_time;
    private String end_time;
    /**
     * Each _befor field has an _after partner with the same stem, and the two are kept side by
     * side. No difference between them is computed here, so a caller that needs a weight change
     * must derive it from the two strings.
     */
    private String weight_befor;
    private String weight_after;
    /**
     * preset_dehydration and actual_dehydration are stored independently; nothing checks that the
     * actual value matches the preset value or stays below it.
     */
    private String preset_dehydration;
    private String actual_dehydration;
    private String systolic_befor;
    private String systolic_after;
    private String diastolic_befor;
    private String diastolic_after;
    /**
     * The fields and their accessors are all spelled heard_, so any name-based mapping must use
     * exactly that spelling.
     */
    private String heard_befor;
    private String heard_after;
    /**
     * The list is null until set, and setDrugs keeps the caller's list reference, so later edits
     * to that list show through getDrugs.
     */
    private List<AddMediniceBean> drugs;
    /**
     * week_num, hdf and hp are plain text like the other fields and are passed through unchanged.
     */
    private String week_num;
    private String hdf;
    private String hp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDialysis_length() {
        return dialysis_length;
    }

    public void setDialysis_length(String dialysis_length) {
        this.dialysis_length = dialysis_length;
    }

    public String getPrimary_disease() {
        return primary_disease;
    }

    public void setPrimary_disease(String primary_disease) {
        this.primary_disease = primary_disease;
    }

    public String getComplication() {
        return complication;
    }

    public void setComplication(String complication) {
        this.complication = complication;
    }

    public String getHpi() {
        return hpi;
    }

    public void setHpi(String hpi) {
        this.hpi = hpi;
    }

    public String getDialyzer() {
        return dialyzer;
    }

    public void setDialyzer(String dialyzer) {
        this.dialyzer = dialyzer;
    }

    public String getDialyzer_model() {
        return dialyzer_model;
    }

    public void setDialyzer_model(String dialyzer_model) {
        this.dialyzer_model = dialyzer_model;
    }

    public String getAnticoagulant() {
        return anticoagulant;
    }

    public void setAnticoagulant(String anticoagulant) {
        this.anticoagulant = anticoagulant;
    }

    public String getVascular_access() {
        return vascular_access;
    }

    public void setVascular_access(String vascular_access) {
        this.vascular_access = vascular_access;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getWeight_befor() {
        return weight_befor;
    }

    public void setWeight_befor(String weight_befor) {
        this.weight_befor = weight_befor;
    }

    public String getWeight_after() {
        return weight_after;
    }

    public void setWeight_after(String weight_after) {
        this.weight_after = weight_after;
    }

    public String getPreset_dehydration() {
        return preset_dehydration;
    }

    public void setPreset_dehydration(String preset_dehydration) {
        this.preset_dehydration = preset_dehydration;
    }

    public String getActual_dehydration() {
        return actual_dehydration;
    }

    public void setActual_dehydration(String actual_dehydration) {
        this.actual_dehydration = actual_dehydration;
    }

    public String getSystolic_befor() {
        return systolic_befor;
    }

    public void setSystolic_befor(String systolic_befor) {
        this.systolic_befor = systolic_befor;
    }

    public String getSystolic_after() {
        return systolic_after;
    }

    public void setSystolic_after(String systolic_after) {
        this.systolic_after = systolic_after;
    }

    public String getDiastolic_befor() {
        return diastolic_befor;
    }

    public void setDiastolic_befor(String diastolic_befor) {
        this.diastolic_befor = diastolic_befor;
    }

    public String getDiastolic_after() {
        return diastolic_after;
    }

    public void setDiastolic_after(String diastolic_after) {
        this.diastolic_after = diastolic_after;
    }

    public String getHeard_befor() {
        return heard_befor;
    }

    public void setHeard_befor(String heard_befor) {
        this.heard_befor = heard_befor;
    }

    public String getHeard_after() {
        return heard_after;
    }

    public void setHeard_after(String heard_after) {
        this.heard_after = heard_after;
    }

    public List<AddMediniceBean> getDrugs() {
        return drugs;
    }

    public void setDrugs(List<AddMediniceBean> drugs) {
        this.drugs = drugs;
    }

    public String getWeek_num() {
        return week_num;
    }

    public void setWeek_num(String week_num) {
        this.week_num = week_num;
    }

    public String getHdf() {
        return hdf;
    }

    public void setHdf(String hdf) {
        this.hdf = hdf;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }
}
