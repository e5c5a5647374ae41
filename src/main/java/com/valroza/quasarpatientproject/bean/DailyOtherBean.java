/*
 * Holds one daily measurement record (name, type, value, dose and timestamps) and serves it both
 * as a chart Entry and as a DailyTableView table row. getDate and getValue pass record_datetime
 * and record_value straight through to the table. Only records whose record_name is
 * "json_other_bmi" get a status: getStatus and getStatusColor route through getBMIStatus, which
 * sorts the numeric value into one of four bands. Every other record has a null status and the
 * unusual colour.
 */
package com.valroza.quasarpatientproject.bean;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.Entry;
import com.valroza.quasarpatientproject.R;
import com.allaria.library.common.base.BaseApplication;

import java.io.Serializable;

public class DailyOtherBean extends Entry implements Serializable, DailyTableView {

    private String id;
    private String patient_id;
    private String record_name;
    private String record_type;
    private String create_datetime;
    private String record_datetime;
    private String record_date;
    private String record_value;
    private String record_dose;
    private String jog;
    /**
     * Defaults to 0; nothing in this class reads it except its accessors.
     */
    private int type = 0;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJog() {
        return jog;
    }
    public void setJog(String jog) {
        this.jog = jog;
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

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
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

    @Override
    public String getDate() {
        // The table row uses the full record_datetime, not record_date.
        return record_datetime;
    }

    @Override
    public String getValue() {
        return record_value;
    }

    public String getBMIStatus() {
        // A null or empty value yields an empty label instead of reaching the parse below.
        if (TextUtils.isEmpty(record_value)) {
            return "";
        }
        // The value is parsed as a float and then widened, so a non-numeric string throws
        // NumberFormatException. Each band's upper bound is inclusive: "23.9" gives "正常" and
        // "24.0" gives "过重". A boundary string such as "18.4" widens to slightly below 18.4 and
        // stays in the lower band.
        double d = Float.parseFloat(record_value);
        if (d <= 18.4) {
            return "偏瘦";
        } else if (d <= 23.9) {
            return "正常";
        } else if (d <= 27.9) {
            return "过重";
        } else {
            return "肥胖";
        }
    }

    /**
     * Returns a colour resource id, not a resolved colour, and uses the same bands as
     * getBMIStatus. The two upper bands share color_FF3000, and an empty value maps to black.
     */
    public int getBMIColor() {
        if (TextUtils.isEmpty(record_value)) {
            return R.color.black;
        }
        double d = Float.parseFloat(record_value);
        if (d <= 18.4) {
            return R.color.colorThemeBlue;
        } else if (d <= 23.9) {
            return R.color.black;
        } else if (d <= 27.9) {
            return R.color.color_FF3000;
        } else {
            return R.color.color_FF3000;
        }
    }

    public boolean isWarning() {
        // True for every label except "正常", including the empty label from a missing value.
        return !getBMIStatus().contains("正常");
    }

    @Override
    public String getStatus() {
        // Non-BMI records have no status, so callers must handle null.
        if ("json_other_bmi".equals(record_name)) {
            return getBMIStatus();
        }
        return null;
    }

    @Override
    public String getLable() {
        return null;
    }

    @Override
    public int getStatusColor() {
        // Black is used only for a BMI record in the normal band; every other case, non-BMI
        // records included, gets color_unusual. Resolving the colour needs
        // BaseApplication.instance to be set before this is called.
        if ("json_other_bmi".equals(record_name) && "正常".equals(getBMIStatus())) {
            return ContextCompat.getColor(BaseApplication.instance, R.color.black);
        }
        return ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
    }
}
