/*
 * Pairs a date string with a list of uploaded inspection files. Its toString passes the date and
 * then each file's toString to SpannableUtil.append, and returns the text produced by
 * SpannableUtil.build.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.utils.SpannableUtil;

import java.util.List;

public class ProfileFileBean {

    private String date;
    private List<InspectionFileUploadBean> picBeanList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<InspectionFileUploadBean> getPicBeanList() {
        return picBeanList;
    }

    public void setPicBeanList(List<InspectionFileUploadBean> picBeanList) {
        this.picBeanList = picBeanList;
    }

    /**
     * Calls SpannableUtil statically, first for the date and then for each file in order. A null
     * picBeanList throws NullPointerException before build is reached.
     */
    @Override
    public String toString() {
        SpannableUtil.append(date);
        for (InspectionFileUploadBean bean : picBeanList) {
            SpannableUtil.append(bean.toString());
        }
        return SpannableUtil.build().toString();
    }
}
