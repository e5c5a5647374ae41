/*
 * Neither this class nor its nested DatasBean declares any field or method.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Drug use chart data.
 */
public class LineChartOfDrugUseBean {

    public static class DatasBean {
    }
}
