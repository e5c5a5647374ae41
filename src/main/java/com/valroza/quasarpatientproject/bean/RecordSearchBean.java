/*
 * Pairs one time range label with its selected state; both are set at construction and can be
 * changed through the setters.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A time range choice of the medical record filter.
 */
public class RecordSearchBean {
    private String content;
    /**
     * Nothing here keeps only one range selected, so the list owner must clear the others.
     */
    private boolean select;

    public RecordSearchBean(String content, boolean select) {
        this.content = content;
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
