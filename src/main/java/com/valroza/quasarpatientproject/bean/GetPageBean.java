/*
 * Holds the page number of a message, as one int.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Answer of im/getPage: the page holding a message.
 */
public class GetPageBean {
    /**
     * pageNum is a primitive int, so a missing value reads as 0, not null.
     */
    private int pageNum;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
