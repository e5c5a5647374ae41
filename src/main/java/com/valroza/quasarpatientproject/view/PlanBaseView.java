/*
 * Plan-screen contract: string getters supply a patient id, a status, a total and three date
 * strings. getContentData returns the PlanBean content list, and callbacks show a fetched PlanBean
 * or calendar entries.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.PlanBean;
import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface PlanBaseView extends BaseView{

    void showSuccessData(PlanBean bean);

    String getPatientId();

    String getStatus();

    String getTotal();

    String getDateStr();

    String getCatheterizationDateStr();

    String getTubeDateStr();

    void showCalendarData(List<TodatMedicineCalendarBean> arrayList);

    List<PlanBean.ContentBean> getContentData();
}
