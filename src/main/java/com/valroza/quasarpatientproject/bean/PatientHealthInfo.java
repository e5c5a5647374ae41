/*
 * Holds a patient's health details as two parts: other, a flat OtherBean of profile and treatment
 * fields, and operation, a list of PatientOperationBean records. Every OtherBean value, including
 * dates and coded choices such as blood_type and hepatitis, is stored as a string and returned
 * unchanged, so any parsing or code lookup happens in the callers.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * 手术信息
 */
public class PatientHealthInfo {

    /**
     * other : {"blood_type":"1","dialysis_way":"","hepatitis":"4","current_address":""}
     * operation : []
     */

    private OtherBean other;
    /**
     * May arrive as an empty array, as in the sample above; nothing here replaces null with an
     * empty list.
     */
    private List<PatientOperationBean> operation;

    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    public List<PatientOperationBean> getOperation() {
        return operation;
    }

    public void setOperation(List<PatientOperationBean> operation) {
        this.operation = operation;
    }

    /**
     * Plain holder with no logic; an empty string and a missing value stay distinct, since no
     * setter normalises its input.
     */
    public static class OtherBean {
        /**
         * blood_type : 1
         * dialysis_way :
         * hepatitis : 4
         * current_address :
         */

        private String blood_type;
        /**
         * Can arrive empty, as in the sample; the getter hands back empty strings and null alike.
         */
        private String dialysis_way;
        private String hepatitis;
        private String liaison;
        private String contact;
        private String current_address;
        /**
         * Dates are kept as received text; their format is not checked here.
         */
        private String register_date; //注册日期
        private String dialysis_date; //透析日期
        private String transfusion_history;//输血史   1=有，2=无
        private String primary_date; //原发病日期
        private String primary_disease; //原发病
        /**
         * stage holds the code and stage_name a separate text; the two are set independently and
         * nothing keeps them in step.
         */
        private String stage; //移植阶段
        private String stage_name;
        /**
         * Stored as free text, with no boolean conversion.
         */
        private String will_transplant;

        /**
         * These accessors come before the translpant field declaration, which Java permits because
         * member order inside a class does not matter.
         */
        public String getTranslpant() {
            return translpant;
        }

        public void setTranslpant(String translpant) {
            this.translpant = translpant;
        }

        private String translpant;

        public String getPrimary_date() {
            return primary_date;
        }

        public void setPrimary_date(String primary_date) {
            this.primary_date = primary_date;
        }

        public String getPrimary_disease() {
            return primary_disease;
        }

        public void setPrimary_disease(String primary_disease) {
            this.primary_disease = primary_disease;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getStage_name() {
            return stage_name;
        }

        public void setStage_name(String stage_name) {
            this.stage_name = stage_name;
        }

        public String getWill_transplant() {
            return will_transplant;
        }

        public void setWill_transplant(String will_transplant) {
            this.will_transplant = will_transplant;
        }

        /**
         * A coded string, such as 1 in the sample; it is never converted to a number here.
         */
        public String getBlood_type() {
            return blood_type;
        }

        public void setBlood_type(String blood_type) {
            this.blood_type = blood_type;
        }

        public String getDialysis_way() {
            return dialysis_way;
        }

        public void setDialysis_way(String dialysis_way) {
            this.dialysis_way = dialysis_way;
        }

        public String getDialysis_date() {
            return dialysis_date;
        }

        public void setDialysis_date(String dialysis_date) {
            this.dialysis_date = dialysis_date;
        }

        public String getRegister_date() {
            return register_date;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        /**
         * Holds the code as text, so comparisons must use 1 and 2 as strings.
         */
        public String getTransfusion_history() {
            return transfusion_history;
        }

        public void setTransfusion_history(String transfusion_history) {
            this.transfusion_history = transfusion_history;
        }

        public String getHepatitis() {
            return hepatitis;
        }

        public void setHepatitis(String hepatitis) {
            this.hepatitis = hepatitis;
        }

        public String getLiaison() {
            return liaison;
        }

        public void setLiaison(String liaison) {
            this.liaison = liaison;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getCurrent_address() {
            return current_address;
        }

        public void setCurrent_address(String current_address) {
            this.current_address = current_address;
        }
    }
}
