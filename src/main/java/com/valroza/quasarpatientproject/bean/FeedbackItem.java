/*
 * Holds one feedback category that can be chosen, with its title, description, an int icon and a
 * mutable selection flag.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A feedback category choice.
 */
public class FeedbackItem {
    private String title;
    private String content;
    private int icon;
    private boolean select;

    /**
     * Builds an unselected item: select starts false by default and changes only through
     * setSelect.
     */
    public FeedbackItem(String title, String content, int icon) {
        this.title = title;
        this.content = content;
        this.icon = icon;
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

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
