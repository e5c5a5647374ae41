/*
 * Base for presenters: keeps the attached view, which is null until setView and after resetView or
 * recycler. It also builds request-ready date strings and parameters from the application's
 * resources, the calendar helpers and the stored user.
 */
package com.valroza.utils.base;

import com.valroza.utils.CalendarUtil;
import com.valroza.utils.R;
import com.valroza.utils.db.DBManager;

import java.util.HashMap;

/**
 *  Describe:该类提供子类view层引用和工具引用
 */
public abstract class BasePresenter<T extends BaseView> {
    private T view;
    public T getView() {
        return view;
    }

    /** 填充mvpView层*/
    public void setView(T view) {
    this.view = view;
    }
    /**
     * Lets callers check for a view before calling back into it after it was detached.
     */
    public boolean viewIsInit(){
        return view != null;
    }
    public void resetView() {
        view = null;
    }

    public void recycler() {
        resetView();
    }

    public void quiteAccount() {
        DBManager.getInstance().clearUserInfo();
    }

    public String getDate(){
    return com.allaria.library.common.base.BaseApplication.instance.getApplicationContext().getResources().getString(R.string.http_date,
        CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays());
    }
    public String getDetailDate(String year){
        return com.allaria.library.common.base.BaseApplication.instance.getApplicationContext().getResources().getString(R.string.detail_date,
           year);
    }
    public String getSecond(){
    return com.allaria.library.common.base.BaseApplication.instance.getResources().getString(R.string.http_second,
      CalendarUtil.getYears(), CalendarUtil.getMonths(), CalendarUtil.getDays(),
        CalendarUtil.getHours(), CalendarUtil.getMinutes(), CalendarUtil.getSeconds());
    }
    /**
     * mLeftSignPeriod needs at least 10 characters and mLeftPeriodCount at least 5; shorter input
     * throws StringIndexOutOfBoundsException. Characters 0-3, 5-6 and 8-9 are taken, skipping
     * positions 4 and 7.
     */
    public String getMedicineDate(String mLeftSignPeriod,String mLeftPeriodCount){
    return com.allaria.library.common.base.BaseApplication.instance.getResources().getString(R.string.http_time,
      mLeftSignPeriod.substring(0, 4), mLeftSignPeriod.substring(5, 7), mLeftSignPeriod.substring(8, 10),
        mLeftPeriodCount.substring(0, 5));
    }
    /**
     * Builds a new map on each call, so callers may add their own keys; user_id is read from the
     * stored user info.
     */
    public HashMap<String, Object> getRequestParams(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", DBManager.getInstance().getUserInfo().getUserId());
        map.put("user_type", "2");
        return map;
    }
}
