/*
 * Row contract for daily-record tables: display date, value, status text, a resolved status colour
 * (not a resource id) and a label.
 */
package com.valroza.quasarpatientproject.bean;

public interface DailyTableView {
    String getDate();
    String getValue();
    String getStatus();
    int getStatusColor();
    String getLable();
}
