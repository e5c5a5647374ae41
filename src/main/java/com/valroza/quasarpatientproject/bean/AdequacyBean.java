/*
 * Holds three lists of key/value rows: input data, Kt/V results and conclusions. All three share
 * the ResultBean shape.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * Dialysis adequacy: the entered values, the Kt/V results and the conclusion rows.
 */
public class AdequacyBean {
    /**
     * Each list is null until set, so callers must check before iterating.
     */
    private List<ResultBean> data;
    private List<ResultBean> kt_v;
    private List<ResultBean> result;

    public List<ResultBean> getData() {
        return data;
    }

    public void setData(List<ResultBean> data) {
        this.data = data;
    }

    public List<ResultBean> getKt_v() {
        return kt_v;
    }

    public void setKt_v(List<ResultBean> kt_v) {
        this.kt_v = kt_v;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * A single labelled value; both key and value are strings, so numeric results are carried as
     * text.
     */
    public static class ResultBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
