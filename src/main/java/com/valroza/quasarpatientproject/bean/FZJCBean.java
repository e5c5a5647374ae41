/*
 * Holds one follow-up's auxiliary examination answers as three strings and a list of pictures;
 * FollowBaseBean3 keeps one of these as its auxiliaryExamin.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * Auxiliary examinations of a follow-up: X-ray, X-ray ratio, other, pictures.
 */
public class FZJCBean {
    private String fzjc_xp;
    private String fzjc_xpbl;
    private String fzjc_qt;
    /**
     * Each picture is a plain string, and the list stays null until it is set, so check for null
     * before iterating it.
     */
    private List<String> picture;

    public String getFzjc_xp() {
        return fzjc_xp;
    }

    public void setFzjc_xp(String fzjc_xp) {
        this.fzjc_xp = fzjc_xp;
    }

    public String getFzjc_xpbl() {
        return fzjc_xpbl;
    }

    public void setFzjc_xpbl(String fzjc_xpbl) {
        this.fzjc_xpbl = fzjc_xpbl;
    }

    public String getFzjc_qt() {
        return fzjc_qt;
    }

    public void setFzjc_qt(String fzjc_qt) {
        this.fzjc_qt = fzjc_qt;
    }

    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }
}
