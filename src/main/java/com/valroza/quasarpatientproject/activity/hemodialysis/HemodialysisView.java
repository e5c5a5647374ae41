/*
 * Lets the presenter read which patient and date to ask for, then push back the day's record, the
 * dialysis plan and the month's calendar marks.
 */
package com.valroza.quasarpatientproject.activity.hemodialysis;

import com.valroza.quasarpatientproject.bean.FMTXCalendarBean;
import com.valroza.quasarpatientproject.bean.HemodialysisBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

/**
 * Haemodialysis screen: the day's record, the plan and the month's marked days.
 */
public interface HemodialysisView extends BaseView {
    String getPatientId();

    String getDateStr();

    void showSuccessData(HemodialysisBean bean);

    void showSuccessPlanData(HemodialysisBean bean);

    void showCalendarData(List<FMTXCalendarBean> list);
}
