/*
 * Models one follow-up record as filled from answer data. Scalar details are strings, the plan is
 * kept both as text (txfa) and as a structured TxfaBean (xjTxfa), each section is a list of
 * FollowListBean rows, and the diet answers form one FollowFoodBean. It differs from
 * FollowBaseBean3 in having hospital, isVIP, jjfa and jg, and in keeping auxiliaryExamin as rows
 * rather than a single FZJCBean.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A follow-up record (peritoneal dialysis).
 */
public class FollowBaseBean {
    private String id;
    private String record_date;
    private String hospital;
    private String real_name;
    private String num;
    private String doctor_id;
    /**
     * isVIP is a string flag, not a boolean, so callers must compare its text, and a missing value
     * reads as null.
     */
    private String isVIP;
    /**
     * txfa here is plain text and xjTxfa is the TxfaBean. FollowBaseBean3 uses the name txfa for
     * its TxfaBean, so code moving values between the two forms must not match the fields by name
     * alone.
     */
    private String txfa;
    private TxfaBean xjTxfa;
    private String txbfz;
    private String czwn;
    private String jjfa;
    private String jg;
    /**
     * All list fields stay null until they are set, so a section that is absent reads as null, not
     * as an empty list. Guard each list before looping over it.
     */
    private List<FollowListBean> dfDialyses;
    private List<FollowListBean> dfInspes;
    private List<FollowListBean> physicalExamin;
    /**
     * Here auxiliaryExamin is a list of generic rows, unlike the single FZJCBean with fixed fields
     * that FollowBaseBean3 uses.
     */
    private List<FollowListBean> auxiliaryExamin;
    private List<FollowListBean> dfPrecs;
    /**
     * dfDiet holds the diet answers as one option list per question, and it is null when the
     * record has no diet part.
     */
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

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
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

    public String getIsVIP() {
        return isVIP;
    }

    public void setIsVIP(String isVIP) {
        this.isVIP = isVIP;
    }

    public String getTxfa() {
        return txfa;
    }

    public void setTxfa(String txfa) {
        this.txfa = txfa;
    }

    public TxfaBean getXjTxfa() {
        return xjTxfa;
    }

    public void setXjTxfa(TxfaBean xjTxfa) {
        this.xjTxfa = xjTxfa;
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

    public String getJjfa() {
        return jjfa;
    }

    public void setJjfa(String jjfa) {
        this.jjfa = jjfa;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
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

    public List<FollowListBean> getAuxiliaryExamin() {
        return auxiliaryExamin;
    }

    public void setAuxiliaryExamin(List<FollowListBean> auxiliaryExamin) {
        this.auxiliaryExamin = auxiliaryExamin;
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
