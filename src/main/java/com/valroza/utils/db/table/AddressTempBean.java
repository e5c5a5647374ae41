/*
 * Grouping holder that pairs a province name with its hospital entries; getData returns the same
 * provinceKey under a second getter.
 */
package com.valroza.utils.db.table;

import java.util.List;

/**
 * The hospitals of one province, grouped by DBManager.getHospitalSortData.
 */
public class AddressTempBean {
    private String provinceKey;
    /**
     * Holds the list as given, without copying it; null until set.
     */
    private List<Hospital.ItemsBean> dataBeans;

    public String getProvinceKey() {
        return provinceKey;
    }

    public void setProvinceKey(String provinceKey) {
        this.provinceKey = provinceKey;
    }

    public List<Hospital.ItemsBean> getDataBeans() {
        return dataBeans;
    }

    public void setDataBeans(List<Hospital.ItemsBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    /** The province name shown for the group. */
    public String getData() {
        return provinceKey;
    }
}
