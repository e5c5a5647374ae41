/*
 * Unlike Office, items holds OfficeInfo again, so the list can nest to any depth; a leaf's items
 * is null when its JSON has no items key.
 */
package com.valroza.utils.db.table;

import java.util.List;

/**
 * A department of the bundled department list (new_departmentinfo.json), with its sub-departments.
 */
public class OfficeInfo {
    private int id;
    private String data;
    private List<OfficeInfo> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public List<OfficeInfo> getItems() {
        return items;
    }

    public void setItems(List<OfficeInfo> items) {
        this.items = items;
    }
}
