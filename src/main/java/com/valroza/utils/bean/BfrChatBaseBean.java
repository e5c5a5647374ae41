/*
 * Plain holder for an order message: the order id and its list of test items, with field names
 * matching the message's JSON keys.
 */
package com.valroza.utils.bean;

import java.util.List;

/**
 * The JSON content of a BFR test order message: the order and its test items.
 */
public class BfrChatBaseBean {
    private String order_id;
    /**
     * Stays null unless it is set or filled from data that contains it, so readers must allow for
     * null.
     */
    private List<BfrChatTestBean> items;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public List<BfrChatTestBean> getItems() {
        return items;
    }

    public void setItems(List<BfrChatTestBean> items) {
        this.items = items;
    }
}
