/*
 * Groups one day's readings, keyed by record_date, in two parallel forms. Typed beans hold blood
 * pressure, urine volume, heart rate, temperature and blood sugar. String fields with a json_
 * prefix hold those metrics plus step and other data. The class does not convert between the two
 * forms, so setting a typed bean leaves the matching json_ string unchanged, and the reverse. Any
 * field stays null when it is never set.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * @describe 体征监测（日常）
 */

public class DailyNetBean {

    private BloodPressBean bloodpressure;
    private VolumePostBean urinevolume;
    private HeartRateBean heartrate;
    private TemptureBean temperature;
    /**
     * The BloodSugerBean carries its own status logic, so its warning state comes from its
     * record_value and not from json_bloodsugar.
     */
    private BloodSugerBean bloodsugar;
    /**
     * BloodSugerBean carries its own record_date, which this class does not check against this
     * one.
     */
    private String record_date;
    private String json_bloodpressure;
    private String json_bloodsugar;
    private String json_temperature;
    /**
     * json_other and json_step have no typed counterpart in this class and are only held and
     * returned as given.
     */
    private String json_other;
    private String json_step;
    private String json_heartrate;
    private String json_urinevolume;

    public HeartRateBean getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(HeartRateBean heartrate) {
        this.heartrate = heartrate;
    }

    public VolumePostBean getUrinevolume() {
        return urinevolume;
    }

    public void setUrinevolume(VolumePostBean urinevolume) {
        this.urinevolume = urinevolume;
    }

    public BloodSugerBean getBloodsugar() {
        return bloodsugar;
    }

    public void setBloodsugar(BloodSugerBean bloodsugar) {
        this.bloodsugar = bloodsugar;
    }

    public BloodPressBean getBloodpressure() {
        return bloodpressure;
    }

    public void setBloodpressure(BloodPressBean bloodpressure) {
        this.bloodpressure = bloodpressure;
    }

    public TemptureBean getTemperature() {
        return temperature;
    }

    public void setTemperature(TemptureBean temperature) {
        this.temperature = temperature;
    }

    public String getJson_heartrate() {
        return json_heartrate;
    }

    public void setJson_heartrate(String json_heartrate) {
        this.json_heartrate = json_heartrate;
    }

    public String getJson_urinevolume() {
        return json_urinevolume;
    }

    public void setJson_urinevolume(String json_urinevolume) {
        this.json_urinevolume = json_urinevolume;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getJson_bloodsugar() {
        return json_bloodsugar;
    }

    public void setJson_bloodsugar(String json_bloodsugar) {
        this.json_bloodsugar = json_bloodsugar;
    }

    public String getJson_bloodpressure() {
        return json_bloodpressure;
    }

    public void setJson_bloodpressure(String json_bloodpressure) {
        this.json_bloodpressure = json_bloodpressure;
    }

    public String getJson_temperature() {
        return json_temperature;
    }

    public void setJson_temperature(String json_temperature) {
        this.json_temperature = json_temperature;
    }

    public String getJson_other() {
        return json_other;
    }

    public void setJson_other(String json_other) {
        this.json_other = json_other;
    }

    public String getJson_step() {
        return json_step;
    }

    public void setJson_step(String json_step) {
        this.json_step = json_step;
    }
}
