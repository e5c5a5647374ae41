/*
 * Wraps the list of friends, each one a DoctorInfoBean.
 */
package com.valroza.quasarpatientproject.bean;

import java.util.List;

/**
 * The user's friends (doctors) as answered by user/getAllFriends.
 */
public class FriendBaseBean {
    /**
     * The list is read from the datas key and stays null until set, so guard it before iterating.
     */
    private List<DoctorInfoBean> datas;

    public List<DoctorInfoBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DoctorInfoBean> datas) {
        this.datas = datas;
    }
}
