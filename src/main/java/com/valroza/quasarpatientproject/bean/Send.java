/*
 * Holds a socket message as just two text fields, type and name, which the caller fills in before
 * sending.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A message of the chat socket; type "login" signs in, other types carry the client id.
 */
public class Send {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
