/*
 * Holds one review reminder as plain string fields plus a list of ReviewDBBean entries, with
 * getters and setters that do no checks. Every setter just stores its argument, so any field may
 * be null until set. The only derived value is getAllIcon, which turns a missing icon into an
 * empty string.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import com.valroza.utils.db.table.ReviewDBBean;

import java.util.List;

public class ReviewHintBean {
    /**
     * id : 237
     * doctor_id : 20
     * patient_id : 239
     * remind_date : 2021-01-12
     * remind_content : 注意饮食
     * create_datetime : 2021-01-21 14:51:24
     * sex : 2
     */

    private String id;
    private String doctor_id;
    private String patient_id;
    private String remind_date;
    private String remind_content;
    private String create_datetime;
    private String doctor_name;
    /**
     * Spelled docotor_icon. getDocotor_icon, setDocotor_icon and getAllIcon all read or write this
     * exact field.
     */
    private String docotor_icon;
    private String sex;
    /**
     * Reached through getHospital_name and setHospital_name, not through accessors named after the
     * field.
     */
    private String hospital;
    /**
     * The getter returns this same list reference, so changes made through it show up in the bean.
     * It stays null until set.
     */
    private List<ReviewDBBean> check_list;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getRemind_date() {
        return remind_date;
    }

    public void setRemind_date(String remind_date) {
        this.remind_date = remind_date;
    }

    public String getRemind_content() {
        return remind_content;
    }

    public void setRemind_content(String remind_content) {
        this.remind_content = remind_content;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDocotor_icon() {
        return docotor_icon;
    }

    public void setDocotor_icon(String docotor_icon) {
        this.docotor_icon = docotor_icon;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public List<ReviewDBBean> getCheck_list() {
        return check_list;
    }

    public void setCheck_list(List<ReviewDBBean> check_list) {
        this.check_list = check_list;
    }

    public String getHospital_name() {
        return hospital;
    }

    public void setHospital_name(String hospital) {
        this.hospital = hospital;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both give "". Any other value comes back
     * unchanged, so callers always get a non-null string.
     */
    public String getAllIcon() {
        return TextUtils.isEmpty(docotor_icon) ? "" : "" + docotor_icon;
    }



}
