/*
 * Models one row of the health history list. The stored type code decides which row layout is
 * used, through getMultType, while the display fields hold text and otherInfo carries the source
 * record for later parsing. Rows that use no doctor layout leave doctorName and hospitalName null.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

/**
 * One row of the health history. type: 0 birth header, 1 operation, 2 diagnosis, 3 event,
 * 4 health info, 5 dialysis. otherInfo holds the source record as JSON.
 */
public class HealthBean implements MultModel {
    private String date;
    private int type;
    private String title;
    private String doctorName;
    private String hospitalName;
    private String inspectionDate;
    /**
     * otherInfo is a raw JSON string, so whoever reads it must parse it back into the matching
     * record type.
     */
    private String otherInfo;
    /** 0 the header, 1 a row without doctor (event, health info), 2 a row with doctor and hospital. */
    @Override
    public int getMultType() {
        // Anything other than 0, 3 or 4 falls through to layout 2. For example, type 1, 2 or 5
        // gives 2, and an unexpected code such as 6 or -1 also gives 2, not an error.
        if (type == 0) return 0;
        return type == 3 || type == 4 ? 1 : 2;
    }

    /**
     * Leaves type at its default of 0, so a bean built this way and never given a type is shown as
     * the header.
     */
    public HealthBean() {
    }

    /**
     * Sets only date and type and leaves the other text fields null. With type 0, the row it
     * builds gets multType 0.
     */
    public HealthBean(String date, int type) {
        this.date = date;
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getInspectionDate() {
        return inspectionDate;
    }

    public void setInspectionDate(String inspectionDate) {
        this.inspectionDate = inspectionDate;
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo;
    }
}
