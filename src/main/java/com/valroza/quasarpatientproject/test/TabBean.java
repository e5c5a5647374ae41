/*
 * Plain mutable data holder for one tab: a selected flag and its text, which default to false and
 * null.
 */
package com.valroza.quasarpatientproject.test;

import java.io.Serializable;

/**
 * One tab of a TabRecyclerView: its text and whether it is the selected one. Serializable so
 * TabRecyclerView can deep-copy its list.
 */
public class TabBean implements Serializable {
    private boolean select;
    private String content;

    public TabBean() {
    }

    public TabBean(boolean select, String content) {
        this.select = select;
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
