/*
 * Groups six measurement records, one slot for each key listed in the field comment, each
 * deserialised as a DailyOtherBean. Any slot whose key is missing stays null, so callers must
 * check each one before use.
 */
package com.valroza.quasarpatientproject.bean;

import java.io.Serializable;

public class DailyOtherNetBean implements Serializable {
    /**
     * json_other_bmi : {}
     * json_other_height : {}
     * json_other_weight : {}
     * json_other_traffic : {}
     * json_other_sleep_time : {}
     * json_other_amount_exercise : {}
     */

    private DailyOtherBean json_other_bmi;
    /**
     * The field names match the listed keys exactly; renaming a field breaks that match.
     */
    private DailyOtherBean json_other_height;
    private DailyOtherBean json_other_weight;
    private DailyOtherBean json_other_traffic;
    private DailyOtherBean json_other_sleep_time;
    private DailyOtherBean json_other_amount_exercise;

    /**
     * Returns null when the BMI entry was absent.
     */
    public DailyOtherBean getJson_other_bmi() {
        return json_other_bmi;
    }

    public void setJson_other_bmi(DailyOtherBean json_other_bmi) {
        this.json_other_bmi = json_other_bmi;
    }

    public DailyOtherBean getJson_other_height() {
        return json_other_height;
    }

    public void setJson_other_height(DailyOtherBean json_other_height) {
        this.json_other_height = json_other_height;
    }

    public DailyOtherBean getJson_other_weight() {
        return json_other_weight;
    }

    public void setJson_other_weight(DailyOtherBean json_other_weight) {
        this.json_other_weight = json_other_weight;
    }

    public DailyOtherBean getJson_other_traffic() {
        return json_other_traffic;
    }

    public void setJson_other_traffic(DailyOtherBean json_other_traffic) {
        this.json_other_traffic = json_other_traffic;
    }

    public DailyOtherBean getJson_other_sleep_time() {
        return json_other_sleep_time;
    }

    public void setJson_other_sleep_time(DailyOtherBean json_other_sleep_time) {
        this.json_other_sleep_time = json_other_sleep_time;
    }

    public DailyOtherBean getJson_other_amount_exercise() {
        return json_other_amount_exercise;
    }

    public void setJson_other_amount_exercise(DailyOtherBean json_other_amount_exercise) {
        this.json_other_amount_exercise = json_other_amount_exercise;
    }
}
