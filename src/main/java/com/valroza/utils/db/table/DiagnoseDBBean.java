/*
 * LitePal table row for one disease: an id from the data source plus full and short texts and a
 * short name. Extending LitePalSupport gives it save, update and delete, and LitePal maps each
 * field to a column.
 */
package com.valroza.utils.db.table;

import org.litepal.crud.LitePalSupport;

/**
 * A disease of the diagnosis table (DBManager.getDiagnoseData).
 */
public class DiagnoseDBBean extends LitePalSupport {
    /**
     * The source id, kept apart from the row id LitePal assigns on save.
     */
    private String dataId;
    private String message;
    /**
     * The short forms are separate columns and are not derived from message.
     */
    private String short_message;
    private String short_name;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShort_message() {
        return short_message;
    }

    public void setShort_message(String short_message) {
        this.short_message = short_message;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }
}
