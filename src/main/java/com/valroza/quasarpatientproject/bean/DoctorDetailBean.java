/*
 * Gathers a doctor detail page into one object: a top-level id and patient count, then nested
 * parts for the user profile, the professional info, the view counters, the doctor-patient
 * relation and a list of StopVisitBean entries. Each part is its own nested object and stays null
 * until set, so a page can read one part while another is missing. All text values, counts
 * included, are stored as strings.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * A doctor's detail page data.
 */
public class DoctorDetailBean {
    private String id;
    /**
     * A count kept as text; parse it before any arithmetic, and expect null when it was never set.
     */
    private String patient_num;
    /**
     * user_info and doctor_info are separate objects, so the hospital can appear in both with no
     * check that they match.
     */
    private UserInfoBean user_info;
    private DoctorInfoBean doctor_info;
    private DoctorPvBean doctor_pv;
    private DoctorPatientRelativeBean doctor_patient_relative;
    /**
     * The list is returned by reference, so callers that change it change this bean.
     */
    private List<StopVisitBean> stop_visit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPatient_num() {
        return patient_num;
    }

    public void setPatient_num(String patient_num) {
        this.patient_num = patient_num;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public DoctorInfoBean getDoctor_info() {
        return doctor_info;
    }

    public void setDoctor_info(DoctorInfoBean doctor_info) {
        this.doctor_info = doctor_info;
    }

    public DoctorPvBean getDoctor_pv() {
        return doctor_pv;
    }

    public void setDoctor_pv(DoctorPvBean doctor_pv) {
        this.doctor_pv = doctor_pv;
    }

    public DoctorPatientRelativeBean getDoctor_patient_relative() {
        return doctor_patient_relative;
    }

    public void setDoctor_patient_relative(DoctorPatientRelativeBean doctor_patient_relative) {
        this.doctor_patient_relative = doctor_patient_relative;
    }

    public List<StopVisitBean> getStop_visit() {
        return stop_visit;
    }

    public void setStop_visit(List<StopVisitBean> stop_visit) {
        this.stop_visit = stop_visit;
    }

    /**
     * Profile part: id, real name, sex, icon, signature, hospital and a consultant flag.
     */
    public static class UserInfoBean {
        private String id;
        private String real_name;
        /**
         * Sex is text as given; no mapping to a label happens here.
         */
        private String sex;
        private String icon;
        private String signature;
        private String hospital;
        /**
         * A primitive boolean, so it reads false when never set rather than null.
         */
        private boolean consultant;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getHospital() {
            return hospital;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public boolean isConsultant() {
            return consultant;
        }

        public void setConsultant(boolean consultant) {
            this.consultant = consultant;
        }
    }

    /**
     * Professional part: position, department, hospital, introduction and visit info, all strings.
     */
    public static class DoctorInfoBean {
        private String position_name;
        private String officed_name;
        private String hospital_name;
        private String introduction;
        /**
         * visit_info is free text stored as given; nothing here splits or parses it.
         */
        private String visit_info;

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getOfficed_name() {
            return officed_name;
        }

        public void setOfficed_name(String officed_name) {
            this.officed_name = officed_name;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getVisit_info() {
            return visit_info;
        }

        public void setVisit_info(String visit_info) {
            this.visit_info = visit_info;
        }
    }

    /**
     * Counter part with two numbers kept as strings.
     */
    public static class DoctorPvBean {
        /**
         * Both values are text, so "100" sorts before "99" as a string; parse them for numeric
         * use.
         */
        private String count;
        private String pre_number;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getPre_number() {
            return pre_number;
        }

        public void setPre_number(String pre_number) {
            this.pre_number = pre_number;
        }
    }

    /**
     * Relation part: a type code and a message, both strings.
     */
    public static class DoctorPatientRelativeBean {
        /**
         * Read the type with string equality; it may be null when the part is present but the type
         * was never set.
         */
        private String relation_type;
        private String relation_message;

        public String getRelation_type() {
            return relation_type;
        }

        public void setRelation_type(String relation_type) {
            this.relation_type = relation_type;
        }

        public String getRelation_message() {
            return relation_message;
        }

        public void setRelation_message(String relation_message) {
            this.relation_message = relation_message;
        }
    }
}
