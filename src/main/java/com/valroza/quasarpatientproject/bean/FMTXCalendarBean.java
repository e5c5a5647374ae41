/*
 * Supplies one calendar mark for each record day: the calendar matches a day by getKey, which is
 * the record_date string, and draws a coloured symbol there instead of text.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;
import com.allaria.library.common.base.BaseApplication;
import com.valroza.quasarpatientproject.R;
import com.valroza.utils.calendar.CalendarModel;

/**
 * Calendar mark of a day with a peritoneal dialysis record.
 */
public class FMTXCalendarBean implements CalendarModel.SchemeModel {
    private String record_date;
    @Override
    public String getKey() {
        return record_date;
    }
    
    @Override
    public boolean isSignText() {
        return false;
    }
    
    @Override
    public String getSignText() {
        return "";
    }
    
    @Override
    public boolean isSignSymbol() {
        return true;
    }
    
    @Override
    public int getSignSymbolColor() {
        // Reads the colour through the application context on every call, so
        // BaseApplication.instance must already be set before any mark is drawn.
        return ContextCompat.getColor(BaseApplication.instance, R.color.theme_color);
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }
}
