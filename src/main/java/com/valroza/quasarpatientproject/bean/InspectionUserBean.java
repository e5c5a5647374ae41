/*
 * Holds birthday, weight and sex as text for computed lab values; isMan is the only method that
 * interprets any of them.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * The patient data the lab test screen needs for computed values.
 */
public class InspectionUserBean {
    private String birthday;
    private String weight;
    private String sex;
    public boolean isMan() {
        // Calling equals on the literal means a null sex returns false instead of throwing, and
        // any other text, even with surrounding spaces, also counts as not male.
        return "男".equals(sex);
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
