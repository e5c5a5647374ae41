/*
 * Holds a plan record as string fields for dates, totals and status, plus an ordered list of
 * ContentBean entries. Each entry carries concentration, calcium, irrigation, timing and order
 * values as strings. Every member is a plain accessor: nothing is parsed, validated or defaulted,
 * so dates and amounts stay as the raw strings given, and any field, including the content list,
 * may be null. getContent returns the stored list reference, so changes made through it alter this
 * object.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

public class PlanBean {

    private String begin_date;
    private String patient_id;
    private String catheterization_date;
    private String create_datetime;
    /**
     * Stored independently of content; nothing here derives it from the entries' irrigation
     * values, so the two can disagree.
     */
    private String total_irrigation;
    private String reserve;
    private String tube_date;
    private String id;
    private String status;
    private String update_datetime;
    /**
     * Stored and returned by reference; it is null until setContent is called, so callers that
     * iterate it must check for null first.
     */
    private List<ContentBean> content;

    public String getPatient_id() {
        return patient_id;
    }

    public String getCatheterization_date() {
        return catheterization_date;
    }

    public void setCatheterization_date(String catheterization_date) {
        this.catheterization_date = catheterization_date;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getCreate_datetime() {
        return create_datetime;
    }

    public void setCreate_datetime(String create_datetime) {
        this.create_datetime = create_datetime;
    }

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getTotal_irrigation() {
        return total_irrigation;
    }

    public void setTotal_irrigation(String total_irrigation) {
        this.total_irrigation = total_irrigation;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }

    public String getTube_date() {
        return tube_date;
    }

    public void setTube_date(String tube_date) {
        this.tube_date = tube_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * One entry of the plan content, kept entirely as strings. Because order is a string, sorting
     * entries by it as text would put "10" before "2".
     */
    public static class ContentBean {

        private String concentration;
        private String retention_time;
        private String order;
        private String dalysis_time;
        private String id;
        private String calcium;
        private String irrigation;

        public String getCalcium() {
            return calcium;
        }

        public void setCalcium(String calcium) {
            this.calcium = calcium;
        }

        public String getIrrigation() {
            return irrigation;
        }

        public void setIrrigation(String irrigation) {
            this.irrigation = irrigation;
        }

        public String getConcentration() {
            return concentration;
        }

        public void setConcentration(String concentration) {
            this.concentration = concentration;
        }

        public String getRetention_time() {
            return retention_time;
        }

        public void setRetention_time(String retention_time) {
            this.retention_time = retention_time;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getDalysis_time() {
            return dalysis_time;
        }

        public void setDalysis_time(String dalysis_time) {
            this.dalysis_time = dalysis_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
