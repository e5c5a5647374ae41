/*
 * Holds HLA antigen values as strings, two per locus, together with a url.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * HLA antigens, two of each locus.
 */
public class HLAAntigenBean {
    /**
     * The suffixes 1 and 2 mark the two values of a locus, so DRB11 and DRB12 form the pair for
     * DRB1, and the DQB1 and DPB1 fields follow the same pattern.
     */
    private String A1;
    private String A2;
    private String B1;
    private String B2;
    private String C1;
    private String C2;
    /**
     * Field names start with a capital letter and the accessors keep that case, as in getA1 and
     * getDRB11, so any mapping by name must use these exact spellings.
     */
    private String DRB11;
    private String DRB12;
    private String DQB11;
    private String DQB12;
    private String DPB11;
    private String DPB12;
    /**
     * url is a plain string kept beside the antigen values, and it stays null until it is set.
     */
    private String url;

    public String getA1() {
        return A1;
    }

    public void setA1(String A1) {
        this.A1 = A1;
    }

    public String getA2() {
        return A2;
    }

    public void setA2(String A2) {
        this.A2 = A2;
    }

    public String getB1() {
        return B1;
    }

    public void setB1(String B1) {
        this.B1 = B1;
    }

    public String getB2() {
        return B2;
    }

    public void setB2(String B2) {
        this.B2 = B2;
    }

    public String getC1() {
        return C1;
    }

    public void setC1(String C1) {
        this.C1 = C1;
    }

    public String getC2() {
        return C2;
    }

    public void setC2(String C2) {
        this.C2 = C2;
    }

    public String getDRB11() {
        return DRB11;
    }

    public void setDRB11(String DRB11) {
        this.DRB11 = DRB11;
    }

    public String getDRB12() {
        return DRB12;
    }

    public void setDRB12(String DRB12) {
        this.DRB12 = DRB12;
    }

    public String getDQB11() {
        return DQB11;
    }

    public void setDQB11(String DQB11) {
        this.DQB11 = DQB11;
    }

    public String getDQB12() {
        return DQB12;
    }

    public void setDQB12(String DQB12) {
        this.DQB12 = DQB12;
    }

    public String getDPB11() {
        return DPB11;
    }

    public void setDPB11(String DPB11) {
        this.DPB11 = DPB11;
    }

    public String getDPB12() {
        return DPB12;
    }

    public void setDPB12(String DPB12) {
        this.DPB12 = DPB12;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
