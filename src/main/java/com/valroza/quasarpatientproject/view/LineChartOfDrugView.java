/*
 * Drug use chart contract with three load callbacks: the drug use data list, the patient info bean
 * and the Cre line bean.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.LineBean;
import com.valroza.quasarpatientproject.bean.LineChartOfDrugUseBean;
import com.valroza.quasarpatientproject.bean.LineChartPatientBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface LineChartOfDrugView extends BaseView {
    void loadSuccess(List<LineChartOfDrugUseBean.DatasBean> list);

    void loadPaitentInfoSuccess(LineChartPatientBean list);
    void loadCreSuccess(LineBean list);

}
