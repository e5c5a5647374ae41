/*
 * Represents one option of a diet question as a name and a selection flag.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * One option of a diet question; select is "1" when chosen.
 */
public class FoodDTO {
    private String name;
    /**
     * select is a string, so test it with "1".equals(select), which gives false for null instead
     * of throwing.
     */
    private String select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }
}
