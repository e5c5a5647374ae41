/*
 * Pairs an order_id with a list of BFRFileInfo reports; both start null until set, so callers must
 * check the list before iterating.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

public class BfrChatBean {

    private String order_id;

    public List<BFRFileInfo> getReport() {
        return report;
    }

    public void setReport(List<BFRFileInfo> report) {
        this.report = report;
    }

    private List<BFRFileInfo> report;
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

}
