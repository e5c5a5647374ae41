/*
 * Holds a live room's title, time and viewer count, all kept as text.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A live room.
 */
public class LiveRoomBean {
    private String title;
    private String live_time;
    /**
     * looked_num is a String, so counts must be parsed before they can be sorted or added; as
     * text, "9" sorts after "10".
     */
    private String looked_num;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLive_time() {
        return live_time;
    }

    public void setLive_time(String live_time) {
        this.live_time = live_time;
    }

    public String getLooked_num() {
        return looked_num;
    }

    public void setLooked_num(String looked_num) {
        this.looked_num = looked_num;
    }
}
