/*
 * Adapts one dialysis record, a datetime and a value, to DailyTableView so the table can show it
 * like any daily row; status and label are always null.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;
import com.allaria.library.common.base.BaseApplication;
import com.valroza.quasarpatientproject.R;

/**
 * Dialysis record values of one day, shown in the dialysis detail table.
 */
public class DaysisOtherBean implements DailyTableView {
    private String record_datetime;
    private String record_value;
    @Override
    public String getDate() {
        return record_datetime;
    }
    
    @Override
    public String getValue() {
        return record_value;
    }
    
    @Override
    public String getStatus() {
        return null;
    }
    
    @Override
    public int getStatusColor() {
        // Resolves the color from the application context on every call, so
        // BaseApplication.instance must be set before the table asks for it.
        return ContextCompat.getColor(BaseApplication.instance, R.color.black);
    }
    
    @Override
    public String getLable() {
        return null;
    }

    public String getRecord_datetime() {
        return record_datetime;
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }

    public String getRecord_value() {
        return record_value;
    }

    public void setRecord_value(String record_value) {
        this.record_value = record_value;
    }
}
