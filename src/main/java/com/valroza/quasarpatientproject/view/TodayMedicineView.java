/*
 * Shows calendar entries, and shows a warning dialog or an animation for a list position. It also
 * refreshes its data and returns the selected date as a string.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface TodayMedicineView extends BaseView {

    void showCalendarData(List<TodatMedicineCalendarBean> arrayList);

    void showWarnDialog(int position, MedicineTodayBean bean);

    void showAnimView(int position);

    void refreshData();

    String getSelectDate();
}
