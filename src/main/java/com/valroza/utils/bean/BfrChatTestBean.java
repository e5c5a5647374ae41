/*
 * Holder for one test item, carrying only its name.
 */
package com.valroza.utils.bean;

/**
 * One test item of a BFR test order message.
 */
public class BfrChatTestBean {
    private String itemName;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
