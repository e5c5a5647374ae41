/*
 * Has only getters, so Gson fills the fields by reflection; because resultCode is a String, a
 * numeric {"code":0} is read as "0", the same as {"code":"0"}.
 */
package com.valroza.utils.http;

import com.google.gson.annotations.SerializedName;

/**
 * The server's reply envelope {code, msg, data}; the code is read as text ("0" is success).
 */
public class HttpResult<T> {
    @SerializedName("code")
    private String resultCode;
    @SerializedName("msg")
    private String resultMsg;
    @SerializedName("data")
    private T result;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getResult() {
        return result;
    }
}
