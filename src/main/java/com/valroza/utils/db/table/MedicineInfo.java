/*
 * A LitePal row for one medicine, with every property held as text; the row is read and saved
 * through the LitePalSupport base, and medicine_id is the key it shares with MedicineRuleInfo.
 */
package com.valroza.utils.db.table;

import org.litepal.crud.LitePalSupport;

/**
 * A medicine of the medicine table (DBManager.getMedicines); interval_options is a JSON list.
 */
public class MedicineInfo extends LitePalSupport {
    /**
     * The same value that MedicineRuleInfo.medicine_id holds for this medicine's dosing rule.
     */
    private String medicine_id;
    private String name;
    private String dose;
    private String dimension;
    private String packages;
    private String producer;
    private String use_way;
    private String use_detail;
    private String use_desc;
    /**
     * Kept as raw JSON text in a string field, so callers parse it themselves; nothing here checks
     * its format.
     */
    private String interval_options;
    /**
     * letter and allLetter repeat LetterBean's pair because this class already extends
     * LitePalSupport, and Java allows only one superclass.
     */
    private String letter;
    private String allLetter;
    private String short_name_en;

    public String getMedicine_id() {
        return medicine_id;
    }

    public void setMedicine_id(String medicine_id) {
        this.medicine_id = medicine_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getUse_way() {
        return use_way;
    }

    public void setUse_way(String use_way) {
        this.use_way = use_way;
    }

    public String getUse_detail() {
        return use_detail;
    }

    public void setUse_detail(String use_detail) {
        this.use_detail = use_detail;
    }

    public String getUse_desc() {
        return use_desc;
    }

    public void setUse_desc(String use_desc) {
        this.use_desc = use_desc;
    }

    public String getInterval_options() {
        return interval_options;
    }

    public void setInterval_options(String interval_options) {
        this.interval_options = interval_options;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getAllLetter() {
        return allLetter;
    }

    public void setAllLetter(String allLetter) {
        this.allLetter = allLetter;
    }

    public String getShort_name_en() {
        return short_name_en;
    }

    public void setShort_name_en(String short_name_en) {
        this.short_name_en = short_name_en;
    }
}
