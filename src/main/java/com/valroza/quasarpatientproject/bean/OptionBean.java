/*
 * Holds just the option's name text, which stays null until setName is called.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * One option of a follow-up item.
 */
public class OptionBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
