/*
 * One row of the conversation list, stored through LitePal. It holds the conversation id, display
 * name, time, latest message text, unread count, pin and temporary flags, and the owning login
 * account id. update() writes the row back by its LitePal base id, and getMessLastMsg flattens the
 * latest message for one-line display.
 */
package com.valroza.utils.db.table;

import org.litepal.crud.LitePalSupport;

/**
 * 消息
 */
public class Message extends LitePalSupport {
    /**
     * 会话id
     */
    private String msgId;

    /**
     * 消息名称
     */
    private String msg_name;

    /**
     * 消息时间
     */
    private String msg_time;

    /**
     * 最近消息
     */
    private String last_msg;

    /**
     * 未读数
     */
    private int unread_num;

    /**
     * 是否置顶
     */
    private boolean isTop;

    /**
     * 登录账号
     */
    private String ownerId;

    /**
     * 是否临时消息
     */
    private boolean isTempMsg;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public String getLast_msg() {
        return last_msg;
    }

    public void setLast_msg(String last_msg) {
        this.last_msg = last_msg;
    }

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getMsg_name() {
        return msg_name;
    }

    public void setMsg_name(String msg_name) {
        this.msg_name = msg_name;
    }

    /**
     * Updates the row whose id is getBaseObjId() and returns the number of rows changed. That id
     * is set only once the object has been saved to or read from the database.
     */
    public int update() {
        return super.update(getBaseObjId());
    }

    public boolean isTempMsg() {
        return isTempMsg;
    }

    public void setTempMsg(boolean tempMsg) {
        isTempMsg = tempMsg;
    }

    /**
     * Replaces each "\n" with a space, so "hi\nthere" becomes "hi there". last_msg must be
     * non-null, or replace throws NullPointerException.
     */
    public String getMessLastMsg() {
        return last_msg.replace("\n", " ");
    }
}
