/*
 * Holds a single named dosing interval choice; name is free text and may be null.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A dosing interval choice of a medicine.
 */
public class IntervalOptionsBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
