/*
 * Holds the content of a user card sent in chat, with every field kept as a string.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Chat message content of a user card.
 */
public class ForwardCardBean {
    /**
     * user_id and user_type together identify the user on the card, and both are strings even when
     * they hold numbers.
     */
    private String user_id;
    private String user_type;
    private String user_name;
    private String user_sub;
    /**
     * user_icon is a plain string that stays null until it is set, so image loading must handle a
     * card without an icon.
     */
    private String user_icon;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_sub() {
        return user_sub;
    }

    public void setUser_sub(String user_sub) {
        this.user_sub = user_sub;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public void setUser_icon(String user_icon) {
        this.user_icon = user_icon;
    }
}
