/*
 * Holds only a file id as a string, read and written through its getter and setter.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A file of a test order report.
 */
public class BFRFileInfo {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
