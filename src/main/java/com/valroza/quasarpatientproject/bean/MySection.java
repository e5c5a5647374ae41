/*
 * Stores one row of a sectioned list as a header flag plus a payload; both can be replaced later
 * through the setters.
 */
package com.valroza.quasarpatientproject.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A section row: a header with its title, or an item whose msg is the row's data.
 */
public class MySection extends JSectionEntity {
    private boolean header;
    /**
     * Typed as Object, so readers must cast it back to whatever type was stored.
     */
    private Object msg;

    public MySection(boolean header, Object msg) {
        this.header = header;
        this.msg = msg;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }
}
