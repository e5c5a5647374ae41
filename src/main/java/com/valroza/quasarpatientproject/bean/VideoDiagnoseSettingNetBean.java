/*
 * Carries only the sign text, so callers must treat "0", an empty value and null all as not
 * offered.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A doctor's video diagnosis setting; sign "0" or empty means not offered.
 */
public class VideoDiagnoseSettingNetBean {
    private String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
