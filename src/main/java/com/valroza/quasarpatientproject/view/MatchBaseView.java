/*
 * Contract for a screen that supplies a patient id and date string and shows a list of calendar
 * entries.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface MatchBaseView extends BaseView {
    String getPatientId();

    void showCalendarData(List<TodatMedicineCalendarBean> list);
    String getDateStr();
}
