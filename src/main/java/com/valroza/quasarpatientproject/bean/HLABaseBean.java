/*
 * Pairs the stored HLA records of one patient: antibody data in forObj and antigen values in
 * thiObj.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * The stored HLA records of a patient: forObj the antibody lists, thiObj the antigens.
 */
public class HLABaseBean {
    /**
     * Either object can be null when its record is missing, so read it only after checking.
     */
    private HLATiBean forObj;
    private HLAAntigenBean thiObj;

    public HLATiBean getForObj() {
        return forObj;
    }

    public void setForObj(HLATiBean forObj) {
        this.forObj = forObj;
    }

    public HLAAntigenBean getThiObj() {
        return thiObj;
    }

    public void setThiObj(HLAAntigenBean thiObj) {
        this.thiObj = thiObj;
    }
}
