/*
 * One bean serves every kind of follow-up row. Value rows use name, value, prompt and options,
 * while medicine rows use group, dose, total, num, prec_id and detail, so the fields that belong
 * to the other kind stay null. All numeric-looking data is kept as strings.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * One item of a follow-up (value row or medicine row); group names the medicine group.
 */
public class FollowListBean {
    /**
     * group is the key that medicine rows share when they are gathered under one FollowMedBean
     * name.
     */
    private String group;
    private String name;
    /**
     * value is text even when it holds a number, so comparing or calculating with it needs parsing
     * first.
     */
    private String value;
    private String prompt;
    private String dose;
    private String remark;
    /**
     * options is null for rows that have none, so guard it before iterating.
     */
    private List<OptionBean> options;
    /**
     * total and num are strings, so a blank or non-numeric value fails only when some caller
     * parses it.
     */
    private String total;
    private String num;
    private String prec_id;
    /**
     * detail lists MedicineUseDetailBean entries and stays null until it is set.
     */
    private List<MedicineUseDetailBean> detail;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<OptionBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionBean> options) {
        this.options = options;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrec_id() {
        return prec_id;
    }

    public void setPrec_id(String prec_id) {
        this.prec_id = prec_id;
    }

    public List<MedicineUseDetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<MedicineUseDetailBean> detail) {
        this.detail = detail;
    }
}
