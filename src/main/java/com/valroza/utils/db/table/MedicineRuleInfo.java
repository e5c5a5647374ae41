/*
 * A LitePal row holding the limits, defaults and step tables of one medicine's dosing, keyed by
 * medicine_id. Every value, numeric or not, is kept as a string, and the three json_ fields carry
 * nested data as JSON text for callers to parse.
 */
package com.valroza.utils.db.table;

import org.litepal.crud.LitePalSupport;

/**
 * The dosing rule of one medicine (DBManager.getMedicineRules); the json_ fields are JSON text.
 */
public class MedicineRuleInfo extends LitePalSupport {
    private String medicine_id;
    /**
     * The max_ and default_ values are numbers stored as text, so parse them before comparing; as
     * strings, "10" sorts before "9".
     */
    private String max_order;
    private String max_number;
    private String max_period_length;
    private String default_number;
    private String default_step;
    private String default_period_length;
    /**
     * JSON text that is neither parsed nor validated here, so an empty or null value reaches
     * whoever reads it unchanged.
     */
    private String json_default_detail;
    private String json_step_plus;
    private String json_step_reduce;
    /**
     * Also plain text, and its format is not checked here.
     */
    private String warn_medicine;

    public String getMedicine_id() {
        return medicine_id;
    }

    public void setMedicine_id(String medicine_id) {
        this.medicine_id = medicine_id;
    }

    public String getMax_order() {
        return max_order;
    }

    public void setMax_order(String max_order) {
        this.max_order = max_order;
    }

    public String getMax_number() {
        return max_number;
    }

    public void setMax_number(String max_number) {
        this.max_number = max_number;
    }

    public String getMax_period_length() {
        return max_period_length;
    }

    public void setMax_period_length(String max_period_length) {
        this.max_period_length = max_period_length;
    }

    public String getDefault_number() {
        return default_number;
    }

    public void setDefault_number(String default_number) {
        this.default_number = default_number;
    }

    public String getDefault_step() {
        return default_step;
    }

    public void setDefault_step(String default_step) {
        this.default_step = default_step;
    }

    public String getDefault_period_length() {
        return default_period_length;
    }

    public void setDefault_period_length(String default_period_length) {
        this.default_period_length = default_period_length;
    }

    public String getJson_default_detail() {
        return json_default_detail;
    }

    public void setJson_default_detail(String json_default_detail) {
        this.json_default_detail = json_default_detail;
    }

    public String getJson_step_plus() {
        return json_step_plus;
    }

    public void setJson_step_plus(String json_step_plus) {
        this.json_step_plus = json_step_plus;
    }

    public String getJson_step_reduce() {
        return json_step_reduce;
    }

    public void setJson_step_reduce(String json_step_reduce) {
        this.json_step_reduce = json_step_reduce;
    }

    public String getWarn_medicine() {
        return warn_medicine;
    }

    public void setWarn_medicine(String warn_medicine) {
        this.warn_medicine = warn_medicine;
    }
}
