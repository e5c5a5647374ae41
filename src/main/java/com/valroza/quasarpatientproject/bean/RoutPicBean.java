/*
 * Extends BaseFileUploadBean with an edit flag and two int fields, and its constructors write the
 * inherited url field.
 */
package com.valroza.quasarpatientproject.bean;

import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;

public class RoutPicBean extends BaseFileUploadBean {


    /**
     * Set only by the constructors and setEditStatus. The no-arg constructor keeps it false.
     */
    private boolean editStatus = false;//默认不显示删除按钮
    private int route;
    private int emptyHolder;


    /**
     * Leaves emptyHolder at 0, the same as the no-arg constructor.
     */
    public RoutPicBean(String pic_url, boolean editStatus) {
        url = pic_url;
        this.editStatus = editStatus;

    }

    public RoutPicBean(String pic_url, boolean editStatus,int emptyHolder) {
        url = pic_url;
        this.editStatus = editStatus;
        this.emptyHolder=emptyHolder;
    }


    /**
     * Leaves url as the parent sets it and both int fields at 0.
     */
    public RoutPicBean() {
    }


    public boolean isEditStatus() {
        return editStatus;
    }

    public void setEditStatus(boolean editStatus) {
        this.editStatus = editStatus;
    }

    public int getRoute() {
        return route;
    }

    public void setRoute(int route) {
        this.route = route;
    }

    public int getEmptyHolder() {
        return emptyHolder;
    }

    public void setEmptyHolder(int emptyHolder) {
        this.emptyHolder = emptyHolder;
    }


}
