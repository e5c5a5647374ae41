/*
 * Holds one blood-sugar reading with every value kept as a string, and classifies it for display.
 * It extends the charting library's Entry so a reading can be handed to a chart, and implements
 * DailyTableView so a table can show its date, value, label and status. getState parses
 * record_value against fixed thresholds, and isWarning and getStatusColor build on getState.
 * getStatusColor needs BaseApplication.instance to be set before it is called.
 */
package com.valroza.quasarpatientproject.bean;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.quasarpatientproject.R;
import com.allaria.library.common.base.BaseApplication;

public class BloodSugerBean extends Entry implements DailyTableView {
    private String bloodsugar_label;
    private String record_date;
    private String record_value;
    private String record_dose;
    private String patient_id;
    private String create_datetime;
    private String record_datetime;
    private String id;
    private String record_type;

    public String getBloodsugar_label() {
        return bloodsugar_label;
    }

    public void setBloodsugar_label(String bloodsugar_label) {
        this.bloodsugar_label = bloodsugar_label;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getRecord_value() {
        return record_value;
    }

    public void setRecord_value(String record_value) {
        this.record_value = record_value;
    }

    public String getRecord_dose() {
        return record_dose;
    }

    public void setRecord_dose(String record_dose) {
        this.record_dose = record_dose;
    }

    public String getPatient_id() {
        return patient_id;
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

    public String getRecord_datetime() {
        return record_datetime;
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecord_type() {
        return record_type;
    }

    public void setRecord_type(String record_type) {
        this.record_type = record_type;
    }

    /**
     * True for every label except "正常", so the parse-failure label "异常数值" also counts as a
     * warning.
     */
    public boolean isWarning() {
        return !getState().startsWith("正常");
    }

    /**
     * Parses record_value and maps it to a label: below 2.8 gives "低血糖", 2.8 up to but not
     * including 11.0 gives "正常", 11.0 through 24.9 gives "高血糖", and anything above gives "危急血糖".
     * For example, "7.5" is "正常" and "11" is "高血糖". A null or non-numeric value makes parseFloat
     * throw, and the exception is caught and logged before "异常数值" is returned.
     */
    public String getState() {
        try {
            float fl_escores = Float.parseFloat(record_value);
            if (fl_escores < 2.8f) {
                return "低血糖";
            } else if (fl_escores < 11.0f)
                return "正常";
            else if (fl_escores <= 24.9) {
                return "高血糖";
            } else {
                return "危急血糖";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "异常数值";
    }

    @Override
    public String getDate() {
        return record_datetime;
    }

    @Override
    public String getValue() {
        return record_value;
    }

    @Override
    public String getStatus() {
        return getState();
    }

    /**
     * Returns the color_unusual resource color when isWarning holds and black otherwise, resolving
     * it through the application instance on each call.
     */
    @Override
    public int getStatusColor() {
        if (isWarning()) {
            return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);

        } else {
            return ContextCompat.getColor(BaseApplication.instance, R.color.black);
        }
    }

    @Override
    public String getLable() {
        return bloodsugar_label;
    }
}
