/*
 * Holds a single text value, content, for one check item, with no other state.
 */
package com.valroza.utils.db.table;

/**
 * One check item of a review reminder.
 */
public class ReviewDBBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
