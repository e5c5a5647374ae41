/*
 * Holds one plan with a list of PlanDTO steps and several text fields, each reachable by a getter
 * and setter that do no checks. getPlan returns the stored list itself, so edits made through it
 * change the bean. The list is null until setPlan is called.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

public class TxfaBean {

    private String id;
    private String group;
    private String name;
    /**
     * The order is whatever the setter receives, since nothing here sorts or filters the entries.
     */
    private List<PlanDTO> plan;
    private String explain;
    private String excess;
    private String insulin;
    private String kcl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PlanDTO> getPlan() {
        return plan;
    }

    public void setPlan(List<PlanDTO> plan) {
        this.plan = plan;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getExcess() {
        return excess;
    }

    public void setExcess(String excess) {
        this.excess = excess;
    }

    public String getInsulin() {
        return insulin;
    }

    public void setInsulin(String insulin) {
        this.insulin = insulin;
    }

    public String getKcl() {
        return kcl;
    }

    public void setKcl(String kcl) {
        this.kcl = kcl;
    }

    /**
     * Static, so it can be created without a TxfaBean. Its values are strings with no parsing or
     * unit handling.
     */
    public static class PlanDTO {
        private String irrigation;
        private String concentration;
        /**
         * Kept as text, so any duration arithmetic needs the caller to parse it first.
         */
        private String retention_time;
        private String id;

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
    }
}
