/*
 * Models the third form of a follow-up record. Like FollowBaseBean it has string details, row
 * lists and a FollowFoodBean for diet, but it keeps its TxfaBean under the name txfa, adds qtfa,
 * and holds auxiliary examinations as one FZJCBean. It has no hospital, isVIP, jjfa or jg, so code
 * that reads those from the other form has nothing to read here.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A follow-up record of the third form.
 */
public class FollowBaseBean3 {
    private String id;
    private String record_date;
    private String real_name;
    private String num;
    private String doctor_id;
    /**
     * qtfa is a free string that only this form carries.
     */
    private String qtfa;
    /**
     * The field is typed TxfaBean here, while FollowBaseBean's txfa is a String, so the same name
     * holds different types in the two forms.
     */
    private TxfaBean txfa;
    private String txbfz;
    private String czwn;
    /**
     * Auxiliary examinations are one object with fixed fields and pictures, not a list of rows, so
     * display code for the other form cannot be reused unchanged.
     */
    private FZJCBean auxiliaryExamin;
    /**
     * Every row list stays null until it is set, so check each one before iterating it.
     */
    private List<FollowListBean> dfDialyses;
    private List<FollowListBean> dfInspes;
    private List<FollowListBean> physicalExamin;
    private List<FollowListBean> dfPrecs;
    private FollowFoodBean dfDiet;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getQtfa() {
        return qtfa;
    }

    public void setQtfa(String qtfa) {
        this.qtfa = qtfa;
    }

    public TxfaBean getTxfa() {
        return txfa;
    }

    public void setTxfa(TxfaBean txfa) {
        this.txfa = txfa;
    }

    public String getTxbfz() {
        return txbfz;
    }

    public void setTxbfz(String txbfz) {
        this.txbfz = txbfz;
    }

    public String getCzwn() {
        return czwn;
    }

    public void setCzwn(String czwn) {
        this.czwn = czwn;
    }

    public FZJCBean getAuxiliaryExamin() {
        return auxiliaryExamin;
    }

    public void setAuxiliaryExamin(FZJCBean auxiliaryExamin) {
        this.auxiliaryExamin = auxiliaryExamin;
    }

    public List<FollowListBean> getDfDialyses() {
        return dfDialyses;
    }

    public void setDfDialyses(List<FollowListBean> dfDialyses) {
        this.dfDialyses = dfDialyses;
    }

    public List<FollowListBean> getDfInspes() {
        return dfInspes;
    }

    public void setDfInspes(List<FollowListBean> dfInspes) {
        this.dfInspes = dfInspes;
    }

    public List<FollowListBean> getPhysicalExamin() {
        return physicalExamin;
    }

    public void setPhysicalExamin(List<FollowListBean> physicalExamin) {
        this.physicalExamin = physicalExamin;
    }

    public List<FollowListBean> getDfPrecs() {
        return dfPrecs;
    }

    public void setDfPrecs(List<FollowListBean> dfPrecs) {
        this.dfPrecs = dfPrecs;
    }

    public FollowFoodBean getDfDiet() {
        return dfDiet;
    }

    public void setDfDiet(FollowFoodBean dfDiet) {
        this.dfDiet = dfDiet;
    }
}
