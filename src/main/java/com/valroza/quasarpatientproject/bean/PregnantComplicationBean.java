/*
 * Holds one complication as text and is Serializable so it can travel in an Intent or a Bundle,
 * with isObjectNull deciding whether a row holds any input.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * A pregnancy complication; type says whether time is a date ("日期") or a week of pregnancy ("孕周").
 */
public class PregnantComplicationBean implements Serializable {
    private String time;
    private String content;
    private String type;
    /** True when neither time nor content has been entered. */
    public boolean isObjectNull() {
        // type is ignored, so a row with only type set still counts as empty; null and "" both
        // match here, but " " does not.
        return TextUtils.isEmpty(time) && TextUtils.isEmpty(content);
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
