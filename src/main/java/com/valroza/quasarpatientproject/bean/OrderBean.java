/*
 * Carries one order's fields as plain text, and only getAllIcon adds logic. Every value, numbers
 * and times included, stays a String, so callers parse the amount, the statuses and the datetimes
 * themselves. json_record holds the order's history steps as raw JSON that maps onto
 * OrderJsonRecord.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * An order (consultation or video diagnosis). Amounts are in fen as text.
 */
public class OrderBean {
    /**
     * id and order_no are distinct values, so keep them apart when matching orders.
     */
    private String id;
    private String order_no;
    private String type;
    private String sign;
    private String pay_status;
    private String back_status;
    /**
     * Fen as text means one yuan arrives as "100", so parse it and divide by 100 to show 1.00
     * yuan.
     */
    private String amount;
    private String doctor_id;
    private String real_name;
    private String icon;
    private String position_name;
    private String hospital_name;
    private String officed_name;
    /**
     * Both datetimes are plain text, and nothing here parses or orders them.
     */
    private String update_datetime;
    private String create_datetime;
    /**
     * Raw JSON text that is not parsed here; parsing it yields the OrderJsonRecord steps, and the
     * caller must handle a null or malformed value.
     */
    private String json_record;
    /** Always non-null; a null icon becomes the text "null". */
    public String getAllIcon() {
        // Concatenation never yields null, so code that must detect a missing icon should test
        // getIcon() instead.
        return "" + icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getBack_status() {
        return back_status;
    }

    public void setBack_status(String back_status) {
        this.back_status = back_status;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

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

    public String getOfficed_name() {
        return officed_name;
    }

    public void setOfficed_name(String officed_name) {
        this.officed_name = officed_name;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getJson_record() {
        return json_record;
    }

    public void setJson_record(String json_record) {
        this.json_record = json_record;
    }
}
