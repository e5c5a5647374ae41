/*
 * Holds the two server-assigned ids of a sent message as text; nothing here links or checks them.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * Answer of im/send: the id the server gave the message.
 */
public class ChatTempMsgBean {
    private String message_id;
    /**
     * Starts null like message_id and is set separately from it.
     */
    private String group_message_id;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getGroup_message_id() {
        return group_message_id;
    }

    public void setGroup_message_id(String group_message_id) {
        this.group_message_id = group_message_id;
    }
}
