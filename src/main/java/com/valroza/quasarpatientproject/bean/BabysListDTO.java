/*
 * Serializable holder for one record of String fields plus a nested BabyFollowBean and a list of
 * PregnantComplicationBean. Every accessor reads or writes its field unchanged, with no validation
 * or derived values, and two accessor pairs use names that differ from their fields.
 */
package com.valroza.quasarpatientproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * changing fields or public methods can make earlier serialized forms fail to load. Writing an
 * instance also needs the nested bean types and the list's runtime class to be Serializable, or
 * NotSerializableException is thrown.
 */
public class BabysListDTO implements Serializable {
    private String pregnancy_id;
    private String left_content;
    private String full_term;
    private String childbirth_way;
    private String intelligence;
    private String jaundice_length;
    private String miscarriage;
    private String baby_height;
    private String baby_sex;
    /**
     * Reached through getScore_score and setScore_score, so accessor-based tools see a property
     * named score_score while field-based mapping sees baby_score.
     */
    private String baby_score;
    private String baby_weight;
    /**
     * cycle, cycle_week and cycle_day are independent strings; nothing computes one from the
     * others.
     */
    private String cycle;
    private String cycle_week;
    private String cycle_day;
    private String defecation;
    /**
     * Reached through getDeformity and setDeformity, so accessor-based tools see a property named
     * deformity while field-based mapping sees dysplasia.
     */
    private String dysplasia;
    /**
     * The only camelCase field among snake_case ones, which any name-based mapping has to match
     * exactly.
     */
    private String specialEvents;
    private String childbirth_date;
    /**
     * Held apart from the childbirth_complication list; setting either leaves the other unchanged,
     * so callers must keep the two consistent.
     */
    private String childbirth_complication_str;

    private BabyFollowBean baby_follow;

    /**
     * Starts null until set, so callers must check it before iterating.
     */
    private List<PregnantComplicationBean> childbirth_complication;

    public String getChildbirth_complication_str() {
        return childbirth_complication_str;
    }

    public void setChildbirth_complication_str(String childbirth_complication_str) {
        this.childbirth_complication_str = childbirth_complication_str;
    }

    public BabyFollowBean getBaby_follow() {
        return baby_follow;
    }

    public List<PregnantComplicationBean> getChildbirth_complication() {
        return childbirth_complication;
    }

    public void setChildbirth_complication(List<PregnantComplicationBean> childbirth_complication) {
        this.childbirth_complication = childbirth_complication;
    }

    public void setBaby_follow(BabyFollowBean baby_follow) {
        this.baby_follow = baby_follow;
    }

    public String getFull_term() {
        return full_term;
    }

    public void setFull_term(String full_term) {
        this.full_term = full_term;
    }

    public String getBaby_height() {
        return baby_height;
    }

    public void setBaby_height(String baby_height) {
        this.baby_height = baby_height;
    }

    public String getMiscarriage() {
        return miscarriage;
    }

    public void setMiscarriage(String miscarriage) {
        this.miscarriage = miscarriage;
    }

    public String getIntelligence() {
        return intelligence;
    }

    public void setIntelligence(String intelligence) {
        this.intelligence = intelligence;
    }
    public String getLeft_content() {
        return left_content;
    }

    public void setLeft_content(String left_content) {
        this.left_content = left_content;
    }

    public String getPregnancy_id() {
        return pregnancy_id;
    }

    public void setPregnancy_id(String pregnancy_id) {
        this.pregnancy_id = pregnancy_id;
    }

    public String getChildbirth_date() {
        return childbirth_date;
    }

    public void setChildbirth_date(String childbirth_date) {
        this.childbirth_date = childbirth_date;
    }

    public String getChildbirth_way() {
        return childbirth_way;
    }

    public void setChildbirth_way(String childbirth_way) {
        this.childbirth_way = childbirth_way;
    }

    public String getBaby_sex() {
        return baby_sex;
    }

    public void setBaby_sex(String baby_sex) {
        this.baby_sex = baby_sex;
    }

    public String getScore_score() {
        return baby_score;
    }

    public void setScore_score(String score) {
        this.baby_score = score;
    }

    public String getBaby_weight() {
        return baby_weight;
    }

    public void setBaby_weight(String baby_weight) {
        this.baby_weight = baby_weight;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getCycle_week() {
        return cycle_week;
    }

    public void setCycle_week(String cycle_week) {
        this.cycle_week = cycle_week;
    }

    public String getCycle_day() {
        return cycle_day;
    }

    public void setCycle_day(String cycle_day) {
        this.cycle_day = cycle_day;
    }

    public String getJaundice_length() {
        return jaundice_length;
    }

    public void setJaundice_length(String jaundice_length) {
        this.jaundice_length = jaundice_length;
    }

    public String getDefecation() {
        return defecation;
    }

    public void setDefecation(String defecation) {
        this.defecation = defecation;
    }

    public String getSpecialEvents() {
        return specialEvents;
    }

    public void setSpecialEvents(String specialEvents) {
        this.specialEvents = specialEvents;
    }

    public String getDeformity() {
        return dysplasia;
    }

    public void setDeformity(String dysplasia) {
        this.dysplasia = dysplasia;
    }
}
