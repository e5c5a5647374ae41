/*
 * Keeps four text fields of one recognized lab result exactly as they were read, with no parsing
 * or checks.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A lab value read by OCR from a report picture.
 */
public class OrcInspectionDataBean {
    private String item_name;
    /**
     * Text rather than a number, so a reading that includes a unit or stray characters survives
     * intact, and callers parse it themselves.
     */
    private String item_value;
    /**
     * Kept beside item_value so the reading and its reference can be shown together.
     */
    private String standard_value;
    private String dose_name;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_value() {
        return item_value;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }

    public String getStandard_value() {
        return standard_value;
    }

    public void setStandard_value(String standard_value) {
        this.standard_value = standard_value;
    }

    public String getDose_name() {
        return dose_name;
    }

    public void setDose_name(String dose_name) {
        this.dose_name = dose_name;
    }
}
