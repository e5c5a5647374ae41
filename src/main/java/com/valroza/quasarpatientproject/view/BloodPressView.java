/*
 * Daily-item view for the blood pressure screen, adding a date setter.
 */
package com.valroza.quasarpatientproject.view;

public interface BloodPressView extends DailyItemBeasView {

    void setCurrentDate(String currentDate);
}
