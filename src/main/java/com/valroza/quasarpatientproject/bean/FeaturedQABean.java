/*
 * Carries the status code and text of one question as strings.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A live room question; status "0" unanswered, "2" closed.
 */
public class FeaturedQABean {
    private String status;
    private String content;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * content has a getter but no setter, so code in this package cannot change it.
     */
    public String getContent() {
        return content;
    }
}
