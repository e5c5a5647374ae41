/*
 * Serializable holder for one patient's diagnosis records on an inspection date: patient_id,
 * inspection_date and a list of DiagnoseBean, the same fields DiaBean carries.
 */
package com.valroza.utils.db.table;

import java.io.Serializable;
import java.util.List;

public class ChatDiaBean implements Serializable {
    private String patient_id;
    private String inspection_date;
    /**
     * Null until set. The getter hands back this same list object, so changes made through it
     * change the bean.
     */
    private List<DiagnoseBean> record_content;

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public List<DiagnoseBean> getRecord_content() {
        return record_content;
    }

    public void setRecord_content(List<DiagnoseBean> record_content) {
        this.record_content = record_content;
    }

}
