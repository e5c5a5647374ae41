/*
 * An int count, so it reads 0 until set, which is the same as no unread messages.
 */
package com.valroza.quasarpatientproject.bean.patientlist;

/**
 * Unread message count.
 */
public class UnreadNumBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
