/*
 * Extends DailyItemBeasView with a setter taking the current date as a string.
 */
package com.valroza.quasarpatientproject.view;

public interface OutInWaterView extends DailyItemBeasView{
    void setCurrentDate(String dateStr);
}
