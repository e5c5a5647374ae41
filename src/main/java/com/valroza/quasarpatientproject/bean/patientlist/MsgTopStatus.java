/*
 * Carries one integer top_status value, which defaults to 0.
 */
package com.valroza.quasarpatientproject.bean.patientlist;

public class MsgTopStatus {

    /**
     * top_status : 1
     */

    private int top_status;

    public int getTop_status() {
        return top_status;
    }

    public void setTop_status(int top_status) {
        this.top_status = top_status;
    }
}
