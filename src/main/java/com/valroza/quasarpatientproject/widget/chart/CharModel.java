/*
 * Getters a bean exposes as one chart point: the plotted value, the axis label, the date parts,
 * the unit and the range warnings.
 */
package com.valroza.quasarpatientproject.widget.chart;

/**
 * One point of a line chart: its value, its x-axis label, its date parts, unit and whether it is
 * above or below the normal range.
 */
public interface CharModel {
    float getValue();

    String getXValue();

    String getMonthDay();

    String getYear();

    String getDose();

    boolean isMaxWarn();

    boolean isMinWarn();
}
