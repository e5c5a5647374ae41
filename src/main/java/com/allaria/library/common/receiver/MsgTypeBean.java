/*
 * Plain holder for a message's type, chat session, and receiver name, user type and icon. There
 * are no setters or constructor arguments, so the fields stay null unless they are set by
 * reflection, such as by a JSON mapper.
 */
package com.allaria.library.common.receiver;

/**
 * The custom content of a push or chat broadcast: its type and, for chat, the session to open.
 */
public class MsgTypeBean {
    private String type;
    private String sessionId;
    private String receiveName;
    private String receiveUserType;
    private String receiveIcon;

    public String getType() {
        return type;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveUserType() {
        return receiveUserType;
    }

    public String getReceiveIcon() {
        return receiveIcon;
    }
}
