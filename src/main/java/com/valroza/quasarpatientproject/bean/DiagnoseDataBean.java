/*
 * Holds a diagnosis id, its text, a short name and a selection flag for a picker; selected starts
 * false.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A diagnosis entry; dataId "007" marks one the user typed in.
 */
public class DiagnoseDataBean {
    /**
     * Compare with "007".equals(dataId) so a null id counts as not typed in.
     */
    private String dataId;
    private String message;
    private String short_name;
    /**
     * Only a local flag; nothing here ties it to the other fields.
     */
    private boolean selected;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
