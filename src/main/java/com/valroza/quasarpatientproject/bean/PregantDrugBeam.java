/*
 * Holds one medicine entry as three text fields and is Serializable, so lists of it can be passed
 * between Android components in an Intent or a Bundle.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * A medicine taken during pregnancy.
 */
public class PregantDrugBeam implements Serializable {
    private String time;
    private String content;
    private String after;
    /** True when nothing has been entered. */
    public boolean isObjectNull() {
        // TextUtils.isEmpty treats null and "" alike, but a single space counts as entered, so " "
        // in any one field makes the row non-empty.
        return TextUtils.isEmpty(time) && TextUtils.isEmpty(content) && TextUtils.isEmpty(after);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String after) {
        this.after = after;
    }
}
