/*
 * Holds the answer to a posted daily record as four text fields.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Answer of a daily record post; type "1" asks to warn with key and content.
 */
public class RecordChildBean {
    private String id;
    /**
     * Compare with "1".equals(type), which also copes with null; key and content matter only in
     * that case.
     */
    private String type;
    private String key;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
