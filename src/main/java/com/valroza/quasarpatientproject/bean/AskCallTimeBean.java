/*
 * Plain holder of ten String fields, each with a getter and setter that store and return the value
 * as given, with no validation, defaults or derived values.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * @Description: 询问打电话时间响应
 */
public class AskCallTimeBean {

    /**
     * Field names mix camelCase (orderId, userMsgTitle, sendId) and snake_case (day_str,
     * call_time), so any name-based mapping must use these exact spellings.
     */
    private String orderId;

    private String orderType;
    private String day_str;
    private String call_time;
    /**
     * Titles and message bodies are stored in separate fields for the user side and the other
     * side, and nothing keeps them in step.
     */
    private String userMsgTitle;
    private String otherMsgTitle;
    private String userMsg;
    private String otherMsg;
    private String sendId;
    /**
     * status is text, not a number or enum, so checks against it must be string comparisons, and
     * it stays null until set.
     */
    private String status;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDay_str() {
        return day_str;
    }

    public void setDay_str(String day_str) {
        this.day_str = day_str;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public String getUserMsgTitle() {
        return userMsgTitle;
    }

    public void setUserMsgTitle(String userMsgTitle) {
        this.userMsgTitle = userMsgTitle;
    }

    public String getOtherMsgTitle() {
        return otherMsgTitle;
    }

    public void setOtherMsgTitle(String otherMsgTitle) {
        this.otherMsgTitle = otherMsgTitle;
    }

    public String getUserMsg() {
        return userMsg;
    }

    public void setUserMsg(String userMsg) {
        this.userMsg = userMsg;
    }

    public String getOtherMsg() {
        return otherMsg;
    }

    public void setOtherMsg(String otherMsg) {
        this.otherMsg = otherMsg;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
