/*
 * Groups the records of one date into five lists: diagnoses, events, operations, and two lists
 * that share the HealthHistoryBean shape for health info and dialysis. The nested DiagnoseBean,
 * OperationBean and HealthHistoryBean only hold text, and every value, dates included, is a
 * String, so nothing here parses, sorts or checks them. Each list stays null until its setter
 * runs. The setters store the caller's list reference without copying it, so later edits to that
 * list show through the getters.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * The records of one date of the health history.
 */
public class HealthNetMapBean {
    /**
     * This nested DiagnoseBean is a different type from com.valroza.utils.db.table.DiagnoseBean,
     * which InspectionAllInfoNetBean uses, and the two cannot be swapped for each other.
     */
    private List<DiagnoseBean> diagnose;
    private List<EventBean> event;
    private List<OperationBean> operation;
    /**
     * healthInfo and dialysis share one element type, so a HealthHistoryBean does not record which
     * list it came from, and a caller that moves items between the lists must keep track of that
     * itself.
     */
    private List<HealthHistoryBean> healthInfo;
    private List<HealthHistoryBean> dialysis;

    public List<DiagnoseBean> getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(List<DiagnoseBean> diagnose) {
        this.diagnose = diagnose;
    }

    public List<EventBean> getEvent() {
        return event;
    }

    public void setEvent(List<EventBean> event) {
        this.event = event;
    }

    public List<OperationBean> getOperation() {
        return operation;
    }

    public void setOperation(List<OperationBean> operation) {
        this.operation = operation;
    }

    public List<HealthHistoryBean> getHealthInfo() {
        return healthInfo;
    }

    public void setHealthInfo(List<HealthHistoryBean> healthInfo) {
        this.healthInfo = healthInfo;
    }

    public List<HealthHistoryBean> getDialysis() {
        return dialysis;
    }

    public void setDialysis(List<HealthHistoryBean> dialysis) {
        this.dialysis = dialysis;
    }

    /**
     * Holds the text fields of one diagnosis; inspection_date is a plain String, so its format is
     * whatever the sender supplied.
     */
    public static class DiagnoseBean {
        private String doctor_name;
        private String hospital_name;
        private String inspection_date;
        /**
         * status is free text and this class does not restrict it to any set of values.
         */
        private String status;
        private String content;

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getInspection_date() {
            return inspection_date;
        }

        public void setInspection_date(String inspection_date) {
            this.inspection_date = inspection_date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Holds one operation entry; all six fields are independent Strings, and none of them is
     * required.
     */
    public static class OperationBean {
        private String operation_date;
        private String source_type;
        private String transplant_type;
        private String operation_doctor;
        private String hospital;
        /**
         * This is the only camelCase field among these nested types, so any name-based mapping
         * must use exactly this spelling and not kinship_info.
         */
        private String kinshipInfo;

        public String getOperation_date() {
            return operation_date;
        }

        public void setOperation_date(String operation_date) {
            this.operation_date = operation_date;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public String getTransplant_type() {
            return transplant_type;
        }

        public void setTransplant_type(String transplant_type) {
            this.transplant_type = transplant_type;
        }

        public String getOperation_doctor() {
            return operation_doctor;
        }

        public void setOperation_doctor(String operation_doctor) {
            this.operation_doctor = operation_doctor;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public String getKinshipInfo() {
            return kinshipInfo;
        }

        public void setKinshipInfo(String kinshipInfo) {
            this.kinshipInfo = kinshipInfo;
        }
    }

    /**
     * A dated entry used by both healthInfo and dialysis; other carries extra text next to
     * content.
     */
    public static class HealthHistoryBean {
        private String date;
        private String content;
        private String other;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }
    }
}
