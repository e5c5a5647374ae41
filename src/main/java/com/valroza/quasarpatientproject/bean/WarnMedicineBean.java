/*
 * Holds one name per object, so a clash with several medicines arrives as several objects.
 */
package com.valroza.quasarpatientproject.bean;

/**
 * A medicine that must not be taken together with the one being added.
 */
public class WarnMedicineBean {
    private String medicine_name;

    public String getMedicine_name() {
        return medicine_name;
    }

    public void setMedicine_name(String medicine_name) {
        this.medicine_name = medicine_name;
    }
}
