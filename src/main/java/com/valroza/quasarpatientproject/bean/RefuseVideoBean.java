/*
 * Holds one refusal reason together with a selected flag for a choice list.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A reason to refuse a video diagnosis time.
 */
public class RefuseVideoBean {
    private String content;
    /**
     * The constructor does not set this flag, so every reason starts unselected.
     */
    private boolean selected;

    public RefuseVideoBean(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
