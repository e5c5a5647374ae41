/*
 * Wraps the list of MatchBean entries for a response in which several people match.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

//匹配多个人
public class NetMatchBean {
    private List<MatchBean> patient_matches;

    public List<MatchBean> getPatient_matches() {
        return patient_matches;
    }

    public void setPatient_matches(List<MatchBean> patient_matches) {
        this.patient_matches = patient_matches;
    }
}
