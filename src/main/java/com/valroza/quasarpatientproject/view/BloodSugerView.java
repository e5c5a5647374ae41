/*
 * Daily-item view for the blood sugar screen, adding a date setter.
 */
package com.valroza.quasarpatientproject.view;

public interface BloodSugerView extends DailyItemBeasView {

    void setCurrentDate(String currentDate);
}
