/*
 * Holds one labelled filter tab and its selection flag; the constructor sets both, and the setters
 * let a caller change either in place.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A tab of the health history filter.
 */
public class HealthTabBean {
    private String tabName;
    /**
     * Selecting one tab does not clear the flag on the other tabs.
     */
    private boolean tabSelect;

    public HealthTabBean(String tabName, boolean tabSelect) {
        this.tabName = tabName;
        this.tabSelect = tabSelect;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public boolean isTabSelect() {
        return tabSelect;
    }

    public void setTabSelect(boolean tabSelect) {
        this.tabSelect = tabSelect;
    }
}
