/*
 * Holds one daily health record as a Serializable object. It has fields for temperature, blood
 * pressure, blood sugar, urine and input/output totals, plus title, icon, value and unit fields
 * that its constructors fill to build display entries. Most members are plain accessors, but some
 * names point at shared or differently named fields: getRecordId uses id, and the systolic and
 * diastolic accessors use the snake_case blood-pressure fields. record_value is read as a number
 * by the temperature helpers, which grade it into a status label, a warning flag and a display
 * color, and by a BMI range check.
 */
package com.valroza.quasarpatientproject.activity.daily;

import androidx.core.content.ContextCompat;

import com.valroza.quasarpatientproject.R;
import com.allaria.library.common.base.BaseApplication;

import java.io.Serializable;

public class DailyBean implements Serializable {
    private String titleName;
    private int iconRes;
    private String value1;
    private String unit1;
    private String value2;
    private String unit2;
    private int value3;
    private String record_type;
    /**
     * Also read and written through getRecordId and setRecordId, so both accessor pairs change
     * this one value.
     */
    private String id;
    private String create_datetime;
    private String update_datetime;
    private String record_datetime;
    private String record_date;
    /**
     * 体温类型
     */
    private String sign;
    //体温记录说明描述
    private String sign_description;
    //体温 记录
    private String sign_value;
    private String type;
    private String patient_id;
    /**
     * 血压
     */
    private String record_diastolic;
    /**
     * Both pressures are accessed through getSystolicValue, getDiastolicValue and their setters,
     * whose names differ from the fields.
     */
    private String record_systolic;

    /**
     * 血糖
     */
    private String bloodsugar_label;
    /**
     * 尿量
     */
    private String record_name;
    /**
     * Parsed as a float by getTempState and isErrBMi, so this field carries a temperature or a BMI
     * depending on the record.
     */
    private String record_value;
    private String urine_color;
    /*尿量单位*/
    private String record_dose;

    /**
     * 总入量 总尿量
     */
    private  String jog;
    private String input;
    private String output;


    /**
     * 设置是否展示
     */
    boolean isShow = true;
    /**
     * These camelCase fields are separate from record_name, record_date, record_datetime and
     * record_value above: setRecordName, for example, leaves record_name unchanged.
     */
    private String userId;
    private String recordName;
    private String recordDate;
    private String recordDateTime;
    private String recordValue;

    private String descriptions;

    private String doseName;

    public DailyBean() {
    }

    /**
     * Builds a display entry from a title, icon, first value and unit; all other fields stay null
     * or 0, and isShow stays true.
     */
    public DailyBean(String titleName, int iconRes, String value1, String unit1) {
        this.titleName = titleName;
        this.iconRes = iconRes;
        this.value1 = value1;
        this.unit1 = unit1;
    }

    public DailyBean(String titleName, int iconRes, String value1, String unit1, String type) {
        this.titleName = titleName;
        this.iconRes = iconRes;
        this.value1 = value1;
        this.unit1 = unit1;
        this.type = type;
    }

    public DailyBean(String titleName, int iconRes, String value1, String unit1, String type, boolean show) {
        this.titleName = titleName;
        this.iconRes = iconRes;
        this.value1 = value1;
        this.unit1 = unit1;
        this.type = type;
        this.isShow = show;
    }

    public DailyBean(String titleName, int iconRes, String value1, String unit1, boolean show) {
        this.titleName = titleName;
        this.iconRes = iconRes;
        this.value1 = value1;
        this.unit1 = unit1;
        this.isShow = show;
    }

    public String getJog() {
        return jog;
    }

    public void setJog(String jog) {
        this.jog = jog;
    }

    public String getUrine_color() {
        return urine_color;
    }

    public void setUrine_color(String urine_color) {
        this.urine_color = urine_color;
    }

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getSign_value() {
        return sign_value;
    }

    public void setSign_value(String sign_value) {
        this.sign_value = sign_value;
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

    public String getUpdate_datetime() {
        return update_datetime;
    }

    public void setUpdate_datetime(String update_datetime) {
        this.update_datetime = update_datetime;
    }

    public String getRecord_datetime() {
        return record_datetime;
    }

    public void setRecord_datetime(String record_datetime) {
        this.record_datetime = record_datetime;
    }

    public String getSign_description() {
        return sign_description;
    }

    public void setSign_description(String sign_description) {
        this.sign_description = sign_description;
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

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getUnit1() {
        return unit1;
    }

    public void setUnit1(String unit1) {
        this.unit1 = unit1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getUnit2() {
        return unit2;
    }

    public void setUnit2(String unit2) {
        this.unit2 = unit2;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public boolean isShow() {
        return isShow;
    }

    public int getValue3() {
        return value3;
    }

    public void setValue3(int value3) {
        this.value3 = value3;
    }


    public String getRecordId() {
        return id;
    }

    public void setRecordId(String recordId) {
        this.id = recordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getRecordDateTime() {
        return recordDateTime;
    }

    public void setRecordDateTime(String recordDateTime) {
        this.recordDateTime = recordDateTime;
    }

    public String getRecordValue() {
        return recordValue;
    }

    public void setRecordValue(String recordValue) {
        this.recordValue = recordValue;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getDoseName() {
        return doseName;
    }

    public void setDoseName(String doseName) {
        this.doseName = doseName;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSystolicValue() {
        return record_systolic;
    }

    public void setSystolicValue(String systolicValue) {
        this.record_systolic = systolicValue;
    }

    public String getDiastolicValue() {
        return record_diastolic;
    }

    public void setDiastolicValue(String diastolicValue) {
        this.record_diastolic = diastolicValue;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBloodsugar_label() {
        return bloodsugar_label;
    }

    public void setBloodsugar_label(String bloodsugar_label) {
        this.bloodsugar_label = bloodsugar_label;
    }


    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    /**
     * Joins record_date and record_datetime with a space and appends seconds, so a time of 08:30
     * ends as 08:30:00. A null part appears as the text null.
     */
    public String getAllTime() {
        return record_date + " " + record_datetime + ":00";
    }

    /**
     * 人体生命体征  体温 状态异常 或正常
     *
     * @return
     */
    public String getTempState() {

        // This label is kept when record_value is null or not a number, because parseFloat's
        // exception is caught and ignored below.
        String statStr = "异常信息";
        float temperature = 0.0f;
        try {
            temperature = Float.parseFloat(record_value);
            // Below 35.7 is low. From 35.7 up to and including 37.3 is normal, above that up to
            // 37.9 is low fever, and anything higher is high fever. For example, "37.3" parses to
            // 37.3f and is normal, while "37.5" falls in the low-fever band.
            if (temperature < 35.7f) {
                statStr = "体温过低";
            } else if (temperature <= 37.3f) {
                statStr = "正常";
            } else if (temperature <= 37.9f) {
                statStr = "低热";
            } else {
                statStr = "高热";
            }

        } catch (Exception e) {

        }


        return statStr;
    }

    /**
     * 是否为异常体温
     *
     * @return
     */
    public boolean isTempWarning() {
        // Warning is the default, and only a label starting with the normal text clears it, so the
        // unparsed default label also counts as a warning: "36.5" gives false, "abc" gives true.
        boolean isWarn = true;
        String tempState = getTempState();
        if (tempState.startsWith("正常")) {
            isWarn = false;
        }
        return isWarn;
    }

    /**
     * 异常值体温 值
     *
     * @return
     */
    public int getTempStatusColor() {
        // The variable holds a resolved ARGB color from ContextCompat.getColor, not a resource id.
        // The lookup goes through BaseApplication.instance, which must be set by the time this
        // runs.
        int colorResId;
        if (isTempWarning()) {
            colorResId = ContextCompat.getColor(BaseApplication.instance, R.color.color_unusual);
        } else {
            colorResId = ContextCompat.getColor(BaseApplication.instance, R.color.black);
        }
        return colorResId;
    }



    /**
     * Both bounds are strict. "18.5" is exact in float, so it fails the lower test and returns
     * true. "23.9" parses to a float slightly below the double 23.9, so it passes the upper test
     * and returns false, and 22 also returns false. The non-short-circuit & gives the same result
     * as && here. Unlike getTempState, a null or non-numeric record_value is not caught, so
     * parseFloat's exception reaches the caller.
     */
    public boolean isErrBMi(){
        float aFloat = Float.parseFloat(record_value);
        if (aFloat>18.5&aFloat<23.9){
            return false;
        }else{
          return   true;
        }
    }

}
