/*
 * Pairs one doctor's name and icon with a list of closure periods, each made of a display text and
 * a reason.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A doctor's clinic closure notice with its closed periods.
 */
public class OutPatientInfo {
    private String real_name;
    private String icon;
    /**
     * Stays null until setData is called, because nothing here creates an empty list, so check it
     * before iterating.
     */
    private List<DataDTO> data;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * One ready-to-show text covers the whole period rather than separate start and end
         * values, so it is displayed as given.
         */
        private String close_str;
        private String close_reason;

        public String getClose_str() {
            return close_str;
        }

        public void setClose_str(String close_str) {
            this.close_str = close_str;
        }

        public String getClose_reason() {
            return close_reason;
        }

        public void setClose_reason(String close_reason) {
            this.close_reason = close_reason;
        }
    }
}
