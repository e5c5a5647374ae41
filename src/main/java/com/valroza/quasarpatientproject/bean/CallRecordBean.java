/*
 * Holds a call record's order type and talk length, both as text, and turns the length into whole
 * seconds when asked.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Chat message content of an ended consultation or a call record.
 */
public class CallRecordBean {
    private String orderType;
    private String talkingTimeLen;
    /** Call length in seconds; 0 when absent or not a number. */
    public int getTalkingTimeLenInt() {
        try {
            // Parsing is strict: "90" gives 90 and "-3" gives -3, but " 90", "1.5" or "3000000000"
            // (beyond int) throw and fall back to 0.
            return Integer.parseInt(talkingTimeLen);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTalkingTimeLen() {
        return talkingTimeLen;
    }

    public void setTalkingTimeLen(String talkingTimeLen) {
        this.talkingTimeLen = talkingTimeLen;
    }
}
