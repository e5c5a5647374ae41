package com.valroza.quasarpatientproject.bean;

/**
 * Patient data of the drug use chart.
 */
public class LineChartPatientBean {
}
