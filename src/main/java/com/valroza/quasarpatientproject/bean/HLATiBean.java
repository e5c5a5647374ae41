/*
 * Holds one stored antibody record: its id, a url and the parsed HlaBean detail.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * An antibody record and its detail.
 */
public class HLATiBean {
    private String recordId;
    private String url;
    /**
     * detail stays null until it is set, so callers must check it before reading any antibody
     * values.
     */
    private HlaBean detail;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HlaBean getDetail() {
        return detail;
    }

    public void setDetail(HlaBean detail) {
        this.detail = detail;
    }
}
