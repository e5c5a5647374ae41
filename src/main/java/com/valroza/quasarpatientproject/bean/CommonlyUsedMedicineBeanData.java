/*
 * Wraps a single list of AddMediniceBean entries; the list starts null and the getter hands out
 * the stored reference, not a copy.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * The commonly used medicines offered by the medicine search.
 */
public class CommonlyUsedMedicineBeanData {
    private List<AddMediniceBean> list;

    public List<AddMediniceBean> getList() {
        return list;
    }

    public void setList(List<AddMediniceBean> list) {
        this.list = list;
    }
}
