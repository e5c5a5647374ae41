/*
 * Contract for a form screen. Getters return the week sign, patient id, date, weight, systolic and
 * diastole strings and content rows. Callbacks show calendar entries and the saved result bean.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.FMTXBean;
import com.valroza.quasarpatientproject.bean.FMTXCalendarBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface FMTXView extends BaseView {
    //获取类型
    String getWeekSign();

    String getPatientId();

    void showCalendarData(List<FMTXCalendarBean> beans);

    String getDateStr();

    String getWeight();

    String getSystolic();

    String getDiastole();

    List<FMTXBean.ContentBean> getContentData();

    void showSuccessData(FMTXBean mBean);

}
