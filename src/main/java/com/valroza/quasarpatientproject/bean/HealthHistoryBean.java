/*
 * Holds a time string and the layout type of one row in the health history list.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

/**
 * A row of the health history list; multType 0 is the birth header.
 */
public class HealthHistoryBean implements MultModel {
    private String time;
    /**
     * multType is stored directly, not worked out from another code as HealthBean does, and it
     * defaults to 0, so an unset row shows as the header.
     */
    private int multType;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMultType() {
        return multType;
    }

    public void setMultType(int multType) {
        this.multType = multType;
    }
}
