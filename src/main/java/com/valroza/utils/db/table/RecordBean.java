/*
 * The Gson target for a record message's content: a type tag, a list of text lines, a date and a
 * time kept as text, and a free-text record_content.
 */
package com.valroza.utils.db.table;

import java.util.List;

/**
 * The JSON content of a record message (daily record, critical-value medication).
 */
public class RecordBean {
    private String type;
    /**
     * Null when the JSON has no text array; a JSON string in place of an array makes Gson fail to
     * parse it.
     */
    private List<String> text;
    private String record_date;
    private String time;
    private String record_content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRecord_content() {
        return record_content;
    }

    public void setRecord_content(String record_content) {
        this.record_content = record_content;
    }
}
