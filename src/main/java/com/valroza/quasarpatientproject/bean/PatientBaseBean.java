/*
 * Wraps a list of patient records together with a new_friends value, both kept exactly as
 * received.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

public class PatientBaseBean {

    /**
     * Kept as a string; nothing here parses it.
     */
    private String new_friends;
    private List<PatientInfoBean> datas;

    public List<PatientInfoBean> getDatas() {
        return datas;
    }

    public void setDatas(List<PatientInfoBean> datas) {
        this.datas = datas;
    }

    public String getNew_friends() {
        return new_friends;
    }

    public void setNew_friends(String new_friends) {
        this.new_friends = new_friends;
    }
}
