/*
 * One row of an inspection value table: the title flag marks header rows, and date and value hold
 * the cell text.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

/**
 * A row of an inspection item's value table; valueStatus 1 high, -1 low, 0 normal.
 */
public class InsepctionTableBean implements MultModel {
    private boolean title;
    private String date;
    private String value;
    /**
     * The constructor does not set this field, so it starts at 0 (normal) until setValueStatus is
     * called with 1 or -1.
     */
    private int valueStatus;
    @Override
    public int getMultType() {
        // Always returns 1, for title rows and value rows alike, so every row gets the same view
        // type and header rows have to be told apart through isTitle.
        return 1;
    }

    public InsepctionTableBean(boolean title, String date, String value) {
        this.title = title;
        this.date = date;
        this.value = value;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getValueStatus() {
        return valueStatus;
    }

    public void setValueStatus(int valueStatus) {
        this.valueStatus = valueStatus;
    }
}
