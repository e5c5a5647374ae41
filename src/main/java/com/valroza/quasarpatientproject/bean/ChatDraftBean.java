/*
 * Pairs a chat partner's id with the unsent text; both fields start null and change only through
 * their setters.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * An unsent chat draft, keyed by the chat partner's id.
 */
public class ChatDraftBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
