/*
 * Holds one day of sign readings, keyed by record_date, in a flat form. Plain strings hold heart
 * rate, systolic and diastolic pressure, temperature, blood sugar, input, output and nightput.
 * Strings with a json_other_ prefix hold exercise, weight, sleep time, traffic, height and BMI.
 * Typed beans sit beside these for most of the same metrics and for the covid and spo records. No
 * method links a string field to its bean, so each pair is filled and read independently.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * @describe 体征监测（日常）
 */

public class DailyNetNewBean {

    private String record_date;
    /**
     * Holds heart rate as a plain string. heartrateBean is a separate field and does not change
     * when this one is set.
     */
    private String heartrate;
    /**
     * The json_other_ strings are stored and returned exactly as set, with no unit handling or
     * parsing in this class.
     */
    private String json_other_amount_exercise;
    private String json_other_weight;
    private String output;
    private String json_other_sleep_time;
    private String json_other_traffic;
    private String input;
    /**
     * Systolic and diastolic are separate strings here, while bloodpressureBean holds the reading
     * as one object. Neither side is derived from the other.
     */
    private String systolic;
    private String diastolic;
    private String nightput;
    private String temperature;
    private String json_other_height;
    /**
     * The flat value is not classified here. Only bloodsugarBean has getState, which maps its own
     * record_value through the 2.8, 11.0 and 24.9 thresholds.
     */
    private String bloodsugar;
    private String json_other_bmi;
    private HeartRateBean heartrateBean;
    private VolumePostBean urinevolumeBean;
    private BloodSugerBean bloodsugarBean;
    private BloodPressBean bloodpressureBean;
    /**
     * Its accessors are getTemperaturesBean and setTemperaturesBean, distinct from getTemperature,
     * which returns the flat string.
     */
    private TemptureBean temperaturesBean;
    /**
     * When set, the CovidBean reports "阴性" or "阳性" from its own record_value and joins its date
     * and time on read, and this class adds nothing to that.
     */
    private CovidBean covid;
    private SpoBean spo;


    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(String heartrate) {
        this.heartrate = heartrate;
    }


    public String getJson_other_amount_exercise() {
        return json_other_amount_exercise;
    }

    public void setJson_other_amount_exercise(String json_other_amount_exercise) {
        this.json_other_amount_exercise = json_other_amount_exercise;
    }

    public String getJson_other_weight() {
        return json_other_weight;
    }

    public void setJson_other_weight(String json_other_weight) {
        this.json_other_weight = json_other_weight;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getJson_other_sleep_time() {
        return json_other_sleep_time;
    }

    public void setJson_other_sleep_time(String json_other_sleep_time) {
        this.json_other_sleep_time = json_other_sleep_time;
    }

    public String getJson_other_traffic() {
        return json_other_traffic;
    }

    public void setJson_other_traffic(String json_other_traffic) {
        this.json_other_traffic = json_other_traffic;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public String getSystolic() {
        return systolic;
    }

    public void setSystolic(String systolic) {
        this.systolic = systolic;
    }

    public String getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(String diastolic) {
        this.diastolic = diastolic;
    }

    public String getNightput() {
        return nightput;
    }

    public void setNightput(String nightput) {
        this.nightput = nightput;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getJson_other_height() {
        return json_other_height;
    }

    public void setJson_other_height(String json_other_height) {
        this.json_other_height = json_other_height;
    }

    public String getBloodsugar() {
        return bloodsugar;
    }

    public void setBloodsugar(String bloodsugar) {
        this.bloodsugar = bloodsugar;
    }

    public String getJson_other_bmi() {
        return json_other_bmi;
    }

    public void setJson_other_bmi(String json_other_bmi) {
        this.json_other_bmi = json_other_bmi;
    }

    public HeartRateBean getHeartrateBean() {
        return heartrateBean;
    }

    public void setHeartrateBean(HeartRateBean heartrateBean) {
        this.heartrateBean = heartrateBean;
    }

    public VolumePostBean getUrinevolumeBean() {
        return urinevolumeBean;
    }

    public void setUrinevolumeBean(VolumePostBean urinevolumeBean) {
        this.urinevolumeBean = urinevolumeBean;
    }

    public BloodSugerBean getBloodsugarBean() {
        return bloodsugarBean;
    }

    public void setBloodsugarBean(BloodSugerBean bloodsugarBean) {
        this.bloodsugarBean = bloodsugarBean;
    }

    public BloodPressBean getBloodpressureBean() {
        return bloodpressureBean;
    }

    public void setBloodpressureBean(BloodPressBean bloodpressureBean) {
        this.bloodpressureBean = bloodpressureBean;
    }

    public TemptureBean getTemperaturesBean() {
        return temperaturesBean;
    }

    public void setTemperaturesBean(TemptureBean temperaturesBean) {
        this.temperaturesBean = temperaturesBean;
    }

    public CovidBean getCovid() {
        return covid;
    }

    public void setCovid(CovidBean covid) {
        this.covid = covid;
    }

    public SpoBean getSpo() {
        return spo;
    }

    public void setSpo(SpoBean spo) {
        this.spo = spo;
    }
}
