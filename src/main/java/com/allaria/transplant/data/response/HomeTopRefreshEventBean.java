/*
 * Carries a stage string and a willTran string together as one object, set in the constructor;
 * both fields are public and also have setters, so either can change later.
 */
package com.allaria.transplant.data.response;

/**
 * 刷新顶部数据
 */
public class HomeTopRefreshEventBean {
    public   String stage;

    public  String willTran;

    public HomeTopRefreshEventBean(String stage, String willTran) {
        this.stage = stage;
        this.willTran = willTran;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getWillTran() {
        return willTran;
    }

    public void setWillTran(String willTran) {
        this.willTran = willTran;
    }
}
