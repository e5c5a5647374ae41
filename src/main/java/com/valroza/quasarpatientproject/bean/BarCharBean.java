/*
 * Extends the MPAndroidChart Entry with a record date and three integer totals, so one chart point
 * carries its source figures. The totals start at 0 and the date at null, and the Entry's own x
 * and y are never set from them here.
 */
package com.valroza.quasarpatientproject.bean;

import com.github.mikephil.charting.data.Entry;

public class BarCharBean extends Entry {
    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    private String recordDate;

    public int getAllIn() {
        return allIn;
    }

    public void setAllIn(int allIn) {
        this.allIn = allIn;
    }

    public int getAllOut() {
        return allOut;
    }

    public void setAllOut(int allOut) {
        this.allOut = allOut;
    }

    public int getNightOut() {
        return nightOut;
    }

    public void setNightOut(int nightOut) {
        this.nightOut = nightOut;
    }

    private int allIn;
    private int allOut;
    private int nightOut;
}
