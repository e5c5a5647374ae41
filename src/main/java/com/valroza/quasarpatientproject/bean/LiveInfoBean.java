/*
 * Holds the inviting user's nickname and icon as plain Strings, stored exactly as received.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * The user inviting to a live co-host session.
 */
public class LiveInfoBean {
    private String nick;
    private String icon;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
