/*
 * Holds one complaint as submitted, with its type, reason, text, contact phone and submit time,
 * plus the reply text and two lists of media strings. All values are kept as text exactly as set,
 * and nothing is parsed, checked or derived here.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A complaint or feedback with the service's reply.
 */
public class ComplaintBean {
    private String id;
    private String complaint_type;
    private String reason;
    private String content;
    private String phone;
    /**
     * Kept as a string; any date parsing or formatting happens outside this class.
     */
    private String submit_datetime;
    /**
     * The reply text stays null until setReplay_content runs, so a complaint without a reply reads
     * back null.
     */
    private String replay_content;
    /**
     * Both media lists are stored and returned by reference, so changing a returned list changes
     * this bean.
     */
    private List<String> pitchers;
    private List<String> videos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComplaint_type() {
        return complaint_type;
    }

    public void setComplaint_type(String complaint_type) {
        this.complaint_type = complaint_type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSubmit_datetime() {
        return submit_datetime;
    }

    public void setSubmit_datetime(String submit_datetime) {
        this.submit_datetime = submit_datetime;
    }

    public String getReplay_content() {
        return replay_content;
    }

    public void setReplay_content(String replay_content) {
        this.replay_content = replay_content;
    }

    public List<String> getPitchers() {
        return pitchers;
    }

    public void setPitchers(List<String> pitchers) {
        this.pitchers = pitchers;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }
}
