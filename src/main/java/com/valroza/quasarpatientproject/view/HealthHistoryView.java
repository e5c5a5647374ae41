/*
 * Health history screen contract. Each detail callback takes a HealthBean for one record kind. The
 * screen also supplies begin and end dates, switches or retitles tabs by position, shows a time
 * dialog and opens an event detail.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.EventListNewBean;
import com.valroza.quasarpatientproject.bean.HealthBean;
import com.valroza.utils.base.BaseView;

public interface HealthHistoryView extends BaseView {
    void healthDetail(HealthBean healthBean);

    void eventDetail(HealthBean healthBean);

    void diagnoseDetail(HealthBean healthBean);

    void operationDetail(HealthBean healthBean);

    void changeTabStatus(int position);

    void showSelectTimeDialog();

    String getBeginDate();

    String getEndDate();

    void showTabTitle(int position,String title);

    void toEventdetail(EventListNewBean patientNoteEntity);
}
