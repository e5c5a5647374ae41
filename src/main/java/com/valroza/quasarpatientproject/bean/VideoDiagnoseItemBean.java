/*
 * Holds one session's display fields as text: picture and icon links, start time, user_num,
 * people_number, unit price, and the doctor's name, position_nam and hospital. getAllPic and
 * getAllIcon wrap pic and icon, so callers never receive null from them.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A video diagnosis session offered by a doctor.
 */
public class VideoDiagnoseItemBean {
    private String pic;
    private String icon;
    private String start_time;
    /**
     * user_num and people_number are both text, so parse them before comparing, because "10" sorts
     * before "9" as strings.
     */
    private String user_num;
    private String people_number;
    /**
     * The price is text, so parse it before any arithmetic and expect null when it is unset.
     */
    private String unit_price;
    private String real_name;
    private String position_nam;
    private String hospital_name;
    /** Always non-null; a null picture becomes the text "null". */
    public String getAllPic() {
        // Concatenation cannot yield null, so use getPic() when a missing picture must be
        // detected.
        return "" + pic;
    }
    
    /** Always non-null; a null icon becomes the text "null". */
    public String getAllIcon() {
        // The same rule applies here: test getIcon() to find a missing icon.
        return "" + icon;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getPeople_number() {
        return people_number;
    }

    public void setPeople_number(String people_number) {
        this.people_number = people_number;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPosition_nam() {
        return position_nam;
    }

    public void setPosition_nam(String position_nam) {
        this.position_nam = position_nam;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }
}
