/*
 * Chart payload made of a title and scale, a shared date axis, several parallel name lists for
 * legends and table headers, and items with one series per entry. Each series is a list of
 * DatasDTO points that pair a date with its value text. All values stay strings, so plotting code
 * must parse them and handle non-numeric text. Nothing ties the list lengths together, so keeping
 * dates, item_names and items aligned by index is up to the sender.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * Creatinine chart data: dates, three item series and the table headers.
 */
public class LineBean {
    private String title;
    /**
     * scale is kept as text and is not applied to any value here.
     */
    private String scale;
    private List<String> dates;
    private List<String> table_name;
    /**
     * item_names, nameStr, prescription and mnames are independent String lists, and none is
     * checked against items for length.
     */
    private List<String> item_names;
    private List<String> nameStr;
    private List<String> prescription;
    private List<String> mnames;
    /**
     * No series count is enforced, so an empty list or a longer one is stored as it is.
     */
    private List<ItemsDTO> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public List<String> getDates() {
        return dates;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public List<String> getTable_name() {
        return table_name;
    }

    public void setTable_name(List<String> table_name) {
        this.table_name = table_name;
    }

    public List<String> getItem_names() {
        return item_names;
    }

    public void setItem_names(List<String> item_names) {
        this.item_names = item_names;
    }

    public List<String> getNameStr() {
        return nameStr;
    }

    public void setNameStr(List<String> nameStr) {
        this.nameStr = nameStr;
    }

    public List<String> getPrescription() {
        return prescription;
    }

    public void setPrescription(List<String> prescription) {
        this.prescription = prescription;
    }

    public List<String> getMnames() {
        return mnames;
    }

    public void setMnames(List<String> mnames) {
        this.mnames = mnames;
    }

    public List<ItemsDTO> getItems() {
        return items;
    }

    public void setItems(List<ItemsDTO> items) {
        this.items = items;
    }

    public static class ItemsDTO {
        private List<DatasDTO> datas;

        public List<DatasDTO> getDatas() {
            return datas;
        }

        public void setDatas(List<DatasDTO> datas) {
            this.datas = datas;
        }

        public static class DatasDTO {
            /** value is the number as text; item_value, when set, is the text shown instead. */
            private String date;
            private String value;
            /**
             * Stays null until set; while it is null, value is the text to show.
             */
            private String item_value;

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

            public String getItem_value() {
                return item_value;
            }

            public void setItem_value(String item_value) {
                this.item_value = item_value;
            }
        }
    }
}
