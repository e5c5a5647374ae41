/*
 * A LitePal row for one primary disease: its identifiers, name, description and date are all text,
 * and selected is a boolean that starts false.
 */
package com.valroza.utils.db.table;

import org.litepal.crud.LitePalSupport;

/**
 * A primary disease of the protopathy table (DBManager.getProtoData).
 */
public class ProtopathyDataBean extends LitePalSupport {
    private String proId;
    private String parent_id;
    private String name;
    private String description;
    /**
     * Kept as text exactly as given, with no date parsing here.
     */
    private String begin_date;
    /**
     * Starts false on every new object.
     */
    private boolean selected;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
