/*
 * Describes what is being forwarded: an int item type and the matching text or url.
 */
package com.valroza.quasarpatientproject.bean;

import java.io.Serializable;

/**
 * What is being forwarded: the message item type and its text or url.
 */
public class ForwardBean implements Serializable {
    /**
     * The type is an int code chosen by the message item, and content must be read to match that
     * type.
     */
    private int type;
    private String content;

    public ForwardBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
