/*
 * Checked exception that carries a string code and an optional payload alongside its message, so
 * callers can branch on the code and read extra data; toString prints the code ahead of the
 * standard exception text.
 */
package com.valroza.utils.http;

public class ApiException extends Exception {

    /**
     * Kept when only a message is given.
     */
    private String code = "-999";

    private Object data = null;

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(String code, String detailMessage) {
        super(detailMessage);
        this.code = code;
    }

    public ApiException(String code, String detailMessage, Object data) {
        super(detailMessage);
        this.code = code;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }


    public String code() {
        return code;
    }

    @Override
    public String toString() {
        // Prefixes the code so logs show it beside the message.
        return "ApiException{" +
                "code=" + code +
                "} " + super.toString();
    }
}
