/*
 * Wraps one command code as text for an event bus post, so receivers must compare it as a string,
 * not as a number.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * EventBus event for the operation page: "1" save the form, "2" reload the operations.
 */
public class OperationEventBean {
    private String data;

    public OperationEventBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
