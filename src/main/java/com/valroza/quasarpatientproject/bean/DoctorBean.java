/*
 * Describes one doctor row for a picker: id, name, icon, position, hospital and department as
 * strings, plus a select flag that starts false. The flag is only state held for the list; setting
 * it on one bean does nothing to the others, so whoever flips it must keep a single choice.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A doctor of the doctor picker.
 */
public class DoctorBean {
    private String doctor_id;
    private String real_name;
    private String icon;
    private String position_name;
    private String hospital_name;
    private String officed;
    /**
     * Defaults to false for every new bean, so a fresh list shows nothing chosen.
     */
    private boolean select;

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getOfficed() {
        return officed;
    }

    public void setOfficed(String officed) {
        this.officed = officed;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
