/*
 * Uses the same record_content key as RecordBean, but here the value is a list of DiagnoseBean
 * rather than a string, so each message needs the bean that matches its shape.
 */
package com.valroza.utils.db.table;

import java.util.List;

/**
 * The JSON content of a critical-value handling message: the diagnoses given.
 */
public class RecorDiagnoseBean {
    private List<DiagnoseBean> record_content;

    public List<DiagnoseBean> getRecord_content() {
        return record_content;
    }

    public void setRecord_content(List<DiagnoseBean> record_content) {
        this.record_content = record_content;
    }
}
