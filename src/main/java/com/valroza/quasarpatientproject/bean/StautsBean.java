/*
 * Wraps a single top_status string with a getter and setter, null until set.
 */
package com.valroza.quasarpatientproject.bean;

public class StautsBean {

    /**
     * top_status : 1
     */

    private String top_status;

    public String getTop_status() {
        return top_status;
    }

    public void setTop_status(String top_status) {
        this.top_status = top_status;
    }
}
