/*
 * Holds a phone number with a normal flag. The call count, recording URL, telX number and bind id
 * are set separately after construction.
 */
package com.valroza.utils.db.table;

public class PhoneBean {
    private String phone;
    private boolean is_normal;
    private String recUrl;
    private String telX;
    private String bindId;

    public int getCall_num() {
        return call_num;
    }

    public void setCall_num(int call_num) {
        this.call_num = call_num;
    }

    /**
     * Stays 0 until setCall_num is called.
     */
    private int call_num;

    /**
     * Sets only phone and is_normal; recUrl, telX and bindId stay null and call_num stays 0.
     */
    public PhoneBean(String phone, boolean is_normal) {
        this.phone = phone;
        this.is_normal = is_normal;
    }

    public boolean isIs_normal() {
        return is_normal;
    }

    public void setIs_normal(boolean is_normal) {
        this.is_normal = is_normal;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRecUrl() {
        return recUrl;
    }

    public void setRecUrl(String recUrl) {
        this.recUrl = recUrl;
    }

    public String getTelX() {
        return telX;
    }

    public void setTelX(String telX) {
        this.telX = telX;
    }

    public String getBindId() {
        return bindId;
    }

    public void setBindId(String bindId) {
        this.bindId = bindId;
    }
}
