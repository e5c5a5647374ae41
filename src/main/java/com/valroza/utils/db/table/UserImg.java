/*
 * A LitePal row that caches display data for one doctor_id: avatar icon, real_name and sex, all as
 * text. Nothing here enforces one row per id; that is left to the code that saves rows.
 */
package com.valroza.utils.db.table;

import org.litepal.crud.LitePalSupport;

/**
 * Cached avatar, name and sex of a doctor or friend, by doctor_id (DBManager.saveUserImgs).
 */
public class UserImg extends LitePalSupport {
    private String doctor_id;
    private String icon;
    private String real_name;
    private String sex;

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
