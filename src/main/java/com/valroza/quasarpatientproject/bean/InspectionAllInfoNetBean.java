/*
 * Carries one lab test record: template and version ids, dates, the measured item list, uploaded
 * pictures, diagnosis and advice, and the doctors it was sent to. Diagnosis and advice appear
 * twice, as typed DiagnoseBean lists and as raw json_ strings. The class never converts between
 * the two forms, so a caller that updates one form must also update the other. All lists start
 * null, and the setters keep the caller's list reference.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.utils.db.table.DiagnoseBean;
import java.util.List;

/**
 * One lab test record: values, pictures, diagnosis and advice, and the doctors it was sent to.
 */
public class InspectionAllInfoNetBean {
    private String template_id;
    /**
     * template_version and version are separate strings, and nothing here compares them.
     */
    private String template_version;
    private String version;
    private String diagnose_sign;
    /**
     * inspection_date and ask_inspection_date are both free text, and no order between them is
     * checked.
     */
    private String inspection_date;
    private String ask_inspection_date;
    private List<InspectionDataBean> json_inspection_data;
    /**
     * The elements are the cos package's InspectionFileUploadBean objects, not the bare url
     * strings that MedicalRecordBean.json_pic holds.
     */
    private List<InspectionFileUploadBean> json_pic;
    /**
     * The accessors getcMax and setcMax keep the field's lowercase first letter, so renaming the
     * field means renaming both accessors too.
     */
    private List<String> cMax;
    /**
     * This DiagnoseBean is the com.valroza.utils.db.table type, not the nested class in
     * HealthNetMapBean; advice uses the same type.
     */
    private List<DiagnoseBean> diagnose;
    private List<DiagnoseBean> advice;
    private String json_diagnose;
    private String json_advice;
    /**
     * Each doctor entry carries its own diagnose_status and status, so progress is tracked per
     * doctor in those entries and not on this record.
     */
    private List<InspectionDiagnoseDoctorBean> doctors;

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getTemplate_version() {
        return template_version;
    }

    public void setTemplate_version(String template_version) {
        this.template_version = template_version;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDiagnose_sign() {
        return diagnose_sign;
    }

    public void setDiagnose_sign(String diagnose_sign) {
        this.diagnose_sign = diagnose_sign;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public String getAsk_inspection_date() {
        return ask_inspection_date;
    }

    public void setAsk_inspection_date(String ask_inspection_date) {
        this.ask_inspection_date = ask_inspection_date;
    }

    public List<InspectionDataBean> getJson_inspection_data() {
        return json_inspection_data;
    }

    public void setJson_inspection_data(List<InspectionDataBean> json_inspection_data) {
        this.json_inspection_data = json_inspection_data;
    }

    public List<InspectionFileUploadBean> getJson_pic() {
        return json_pic;
    }

    public void setJson_pic(List<InspectionFileUploadBean> json_pic) {
        this.json_pic = json_pic;
    }

    public List<String> getcMax() {
        return cMax;
    }

    public void setcMax(List<String> cMax) {
        this.cMax = cMax;
    }

    public List<DiagnoseBean> getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(List<DiagnoseBean> diagnose) {
        this.diagnose = diagnose;
    }

    public List<DiagnoseBean> getAdvice() {
        return advice;
    }

    public void setAdvice(List<DiagnoseBean> advice) {
        this.advice = advice;
    }

    public String getJson_diagnose() {
        return json_diagnose;
    }

    public void setJson_diagnose(String json_diagnose) {
        this.json_diagnose = json_diagnose;
    }

    public String getJson_advice() {
        return json_advice;
    }

    public void setJson_advice(String json_advice) {
        this.json_advice = json_advice;
    }

    public List<InspectionDiagnoseDoctorBean> getDoctors() {
        return doctors;
    }

    public void setDoctors(List<InspectionDiagnoseDoctorBean> doctors) {
        this.doctors = doctors;
    }
}
