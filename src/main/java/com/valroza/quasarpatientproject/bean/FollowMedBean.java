/*
 * Groups medicine rows under one group name so they can be shown together.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A medicine group of a follow-up and its medicine rows.
 */
public class FollowMedBean {
    private String name;
    /**
     * Holds FollowListBean rows whose group matches name; the list is null until it is set.
     */
    private List<FollowListBean> medicalBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<FollowListBean> getMedicalBeans() {
        return medicalBeans;
    }

    public void setMedicalBeans(List<FollowListBean> medicalBeans) {
        this.medicalBeans = medicalBeans;
    }
}
