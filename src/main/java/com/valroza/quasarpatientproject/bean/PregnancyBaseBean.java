/*
 * Holds pregnancy-related data for a patient as strings plus three lists: complications, babies
 * and drugs. It implements Serializable, and serializing fails if any list holds elements that are
 * not serializable. Accessors store and return values as given except in two cases.
 * getPregnant_complication returns a new empty list when the field is null. getBaby_num maps the
 * codes "1" to "5" to Chinese labels for single through quintuple births and gives "" for anything
 * else.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PregnancyBaseBean implements Serializable {

    private String id;
    private String patient_id;
    private String transplant_date;
    private String preparation_date;  //备孕日期
    private String menstrual_time;
    private String exclude;
    private String pregnant_num;
    private String full_term;
    private String baby_date;
    private String baby_way;
    private String childbirth;
    private String miscarriage;
    private String abortion_reason;
    private String baby_num;
    private String abortion_way;
    private String reduce_baby;
    private String abortion_date;   // 流产日期
    private String spouse;      // 配偶
    private String spouse_transplant; // 配偶是否有移植
    private String reduce_option;
    private String baby_option;
    private String pregnant_status;
    private String hospital;

    private List<PregnantComplicationBean> pregnant_complication;    // 怀孕并发症
    /**
     * Unlike pregnant_complication, babysList and drug have no null fallback, so their getters can
     * return null.
     */
    private List<BabysListDTO> babysList;
    private List<PregantDrugBeam> drug;

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public List<PregantDrugBeam> getDrug() {
        return drug;
    }

    public void setDrug(List<PregantDrugBeam> drug) {
        this.drug = drug;
    }

    /**
     * A null field yields a fresh ArrayList that is not stored, so anything added to that returned
     * list is lost. Once a list has been set, that same list object is returned and edits to it
     * persist.
     */
    public List<PregnantComplicationBean> getPregnant_complication() {
        return pregnant_complication == null ? new ArrayList<>() : pregnant_complication;
    }

    public String getSpouse() {
        return spouse;
    }

    public void setSpouse(String spouse) {
        this.spouse = spouse;
    }

    public String getSpouse_transplant() {
        return spouse_transplant;
    }

    public void setSpouse_transplant(String spouse_transplant) {
        this.spouse_transplant = spouse_transplant;
    }

    public void setPregnant_complication(List<PregnantComplicationBean> pregnant_complication) {
        this.pregnant_complication = pregnant_complication;
    }

    public String getExclude() {
        return exclude;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public String getFull_term() {
        return full_term;
    }

    public void setFull_term(String full_term) {
        this.full_term = full_term;
    }

    public String getMiscarriage() {
        return miscarriage;
    }

    public void setMiscarriage(String miscarriage) {
        this.miscarriage = miscarriage;
    }

    public String getPreparation_date() {
        return preparation_date;
    }

    public void setPreparation_date(String preparation_date) {
        this.preparation_date = preparation_date;
    }

    public String getReduce_option() {
        return reduce_option;
    }

    public void setReduce_option(String reduce_option) {
        this.reduce_option = reduce_option;
    }

    public String getBaby_option() {
        return baby_option;
    }

    public void setBaby_option(String baby_option) {
        this.baby_option = baby_option;
    }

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

    public String getPregnant_status() {
        return pregnant_status;
    }

    public void setPregnant_status(String pregnant_status) {
        this.pregnant_status = pregnant_status;
    }

    public String getTransplant_date() {
        return transplant_date;
    }

    public void setTransplant_date(String transplant_date) {
        this.transplant_date = transplant_date;
    }

    public String getMenstrual_time() {
        return menstrual_time;
    }

    public void setMenstrual_time(String menstrual_time) {
        this.menstrual_time = menstrual_time;
    }

    public String getPregnant_num() {
        return pregnant_num;
    }

    public void setPregnant_num(String pregnant_num) {
        this.pregnant_num = pregnant_num;
    }

    public String getBaby_date() {
        return baby_date;
    }

    public void setBaby_date(String baby_date) {
        this.baby_date = baby_date;
    }

    public String getBaby_way() {
        return baby_way;
    }

    public void setBaby_way(String baby_way) {
        this.baby_way = baby_way;
    }

    /**
     * Turns the stored count code into a label. Null or empty gives "", and the empty check also
     * keeps the switch from throwing on null. The codes "1" to "5" give the label for that many
     * babies, for example "2" gives "双胎". Any other value, such as "6" or "01", falls through the
     * switch to "". The raw code can't be read through any getter, only its label.
     */
    public String getBaby_num() {
        if (TextUtils.isEmpty(baby_num)) return "";
        switch (baby_num) {
            case "1":
                return "单胎";
            case "2":
                return "双胎";
            case "3":
                return "三胎";
            case "4":
                return "四胎";
            case "5":
                return "五胎";
        }
        return "";
    }

    /**
     * Stores the raw code, but getBaby_num returns a label. A value read with getBaby_num and
     * written back here therefore replaces "2" with "双胎", which later maps to "".
     */
    public void setBaby_num(String baby_num) {
        this.baby_num = baby_num;
    }

    public String getReduce_baby() {
        return reduce_baby;
    }

    public void setReduce_baby(String reduce_baby) {
        this.reduce_baby = reduce_baby;
    }

    public String getChildbirth() {
        return childbirth;
    }

    public void setChildbirth(String childbirth) {
        this.childbirth = childbirth;
    }

    public String getAbortion_way() {
        return abortion_way;
    }

    public void setAbortion_way(String abortion_way) {
        this.abortion_way = abortion_way;
    }

    public String getAbortion_date() {
        return abortion_date;
    }

    public void setAbortion_date(String abortion_date) {
        this.abortion_date = abortion_date;
    }

    public String getAbortion_reason() {
        return abortion_reason;
    }

    public void setAbortion_reason(String abortion_reason) {
        this.abortion_reason = abortion_reason;
    }

    public List<BabysListDTO> getBabysList() {
        return babysList;
    }

    public void setBabysList(List<BabysListDTO> babysList) {
        this.babysList = babysList;
    }
}
