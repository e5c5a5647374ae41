/*
 * Describes one gift by id, icon, name and price, all as strings with plain accessors.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * One reward gift.
 */
public class DashangBean {
    private String id;
    private String icon;
    private String reward_name;
    /**
     * Price is text, so "9.90" and "9.9" are different strings; convert before comparing or adding
     * amounts.
     */
    private String money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
