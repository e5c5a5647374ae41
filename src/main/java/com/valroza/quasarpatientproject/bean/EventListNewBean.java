/*
 * Carries one health diary entry: ids, date, title, text, update time, some counts as strings, two
 * flags and a list of attached files. Being Serializable lets the whole entry, its file list
 * included, travel as one object.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import java.io.Serializable;
import java.util.List;

/**
 * One event (health diary entry). Passed between screens as Serializable.
 * urgentEvent marks a special event; hide 0 shows the entry's files.
 */
public class EventListNewBean implements Serializable {
    private String event_id;
    private String patient_id;
    /**
     * event_date and update_datetime are plain strings; no parsing or time zone handling happens
     * here.
     */
    private String event_date;
    private String title;
    private String content;
    private String update_datetime;
    /**
     * count, common and length are text, not numbers; parse them before arithmetic and allow for
     * null.
     */
    private String count;
    private String common;
    private String length;
    /**
     * Both flags are primitives: a new bean reads urgentEvent false and hide 0, so by the rule
     * above its files show until hide is set.
     */
    private boolean urgentEvent;
    private int hide;
    /**
     * Writing the bean as Serializable also writes this list, so both the list and each
     * BaseFileUploadBean in it must be serializable or writing fails with
     * NotSerializableException.
     */
    private List<BaseFileUploadBean> file_content;

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCommon() {
        return common;
    }

    public void setCommon(String common) {
        this.common = common;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public boolean isUrgentEvent() {
        return urgentEvent;
    }

    public void setUrgentEvent(boolean urgentEvent) {
        this.urgentEvent = urgentEvent;
    }

    public int getHide() {
        return hide;
    }

    public void setHide(int hide) {
        this.hide = hide;
    }

    public List<BaseFileUploadBean> getFile_content() {
        return file_content;
    }

    public void setFile_content(List<BaseFileUploadBean> file_content) {
        this.file_content = file_content;
    }
}
