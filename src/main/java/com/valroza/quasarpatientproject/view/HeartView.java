/*
 * Heart page contract on the daily item view that only adds a current date setter.
 */
package com.valroza.quasarpatientproject.view;

public interface HeartView extends DailyItemBeasView {

    void setCurrentDate(String currentDate);
}
