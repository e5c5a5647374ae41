/*
 * A two-level department tree in Gson-friendly fields: a department with its id and data text, and
 * a flat list of ItemsBean children that have no children of their own.
 */
package com.valroza.utils.db.table;

import java.util.List;

/**
 * A department with its sub-departments; kept as JSON by DBManager.saveOffice.
 */
public class Office {
    private int id;
    private String data;
    /**
     * Null when the JSON lacks the items key, since nothing here initializes it.
     */
    private List<ItemsBean> items;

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

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * A sub-department; PARENT_ID is the id of its department.
     */
    public static class ItemsBean {
        private int id;
        /**
         * With Gson's default field naming, the JSON key must be exactly "PARENT_ID", in upper
         * case.
         */
        private int PARENT_ID;
        private String data;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPARENT_ID() {
            return PARENT_ID;
        }

        public void setPARENT_ID(int PARENT_ID) {
            this.PARENT_ID = PARENT_ID;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
