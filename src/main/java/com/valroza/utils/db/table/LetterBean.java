/*
 * Keeps the two sort keys of a list row as plain properties that subclasses inherit; nothing here
 * computes them, so callers set both.
 */
package com.valroza.utils.db.table;

/**
 * Base of list rows grouped by the first letter of their name: letter is that letter, allLetter the spelling used to sort.
 */
public class LetterBean {
    /**
     * Starts as an empty string, unlike allLetter, which starts null.
     */
    private String letter = "";
    private String allLetter;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getAllLetter() {
        return allLetter;
    }

    public void setAllLetter(String allLetter) {
        this.allLetter = allLetter;
    }
}
