/*
 * Serializable holder for three string values from a home-page response, each read and written
 * through a plain getter and setter pair with no checks or conversion.
 */
package com.allaria.transplant.data.response;

import java.io.Serializable;

public class HealthHomePageBean implements Serializable {
    private String getDynamicAll;

    private String remind_sign;
    private String toGreet;

    public String getToGreet() {
        return toGreet;
    }

    public void setToGreet(String toGreet) {
        this.toGreet = toGreet;
    }

    /**
     * The field name already starts with "get", so this accessor repeats the prefix.
     */
    public String getGetDynamicAll() {
        return getDynamicAll;
    }

    public void setGetDynamicAll(String getDynamicAll) {
        this.getDynamicAll = getDynamicAll;
    }

    public String getRemind_sign() {
        return remind_sign;
    }

    public void setRemind_sign(String remind_sign) {
        this.remind_sign = remind_sign;
    }
}
