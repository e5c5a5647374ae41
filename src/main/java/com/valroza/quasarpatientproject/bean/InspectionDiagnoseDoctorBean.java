/*
 * Links one doctor to one patient's record for a given inspection date and carries two separate
 * status strings. Every field is text and none is validated, and patient_id and inspection_date
 * are stored here as copies of those values.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A doctor a record is sent to for diagnosis.
 */
public class InspectionDiagnoseDoctorBean {
    /**
     * doctor_id and doctor_name are stored separately, so changing the name does not change the
     * id.
     */
    private String doctor_id;
    private String doctor_name;
    private String patient_id;
    private String inspection_date;
    /**
     * diagnose_status and status are independent: setting one leaves the other unchanged, and
     * neither is limited to a fixed set of values here.
     */
    private String diagnose_status;
    private String status;

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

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

    public String getDiagnose_status() {
        return diagnose_status;
    }

    public void setDiagnose_status(String diagnose_status) {
        this.diagnose_status = diagnose_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
