/*
 * Holds one health history: a birthday string plus a map from date key to the HealthNetMapBean
 * that groups that date's records.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.TreeMap;

/**
 * Health history: birthday and the records grouped by date.
 */
public class HealthNetBean {
    private String birthday;
    /**
     * TreeMap iterates its keys in String order, so "2020-09-01" comes before "2020-10-01", but an
     * unpadded "2020-9-1" sorts after both.
     */
    private TreeMap<String, HealthNetMapBean> items;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public TreeMap<String, HealthNetMapBean> getItems() {
        return items;
    }

    public void setItems(TreeMap<String, HealthNetMapBean> items) {
        this.items = items;
    }
}
