/*
 * Extends DailyItemBeasView with a current-date setter but no matching getter.
 */
package com.valroza.quasarpatientproject.view;

public interface TemperatureView extends DailyItemBeasView {
    void setCurrentDate(String time);
}
