/*
 * View contract for dialysis adequacy data: shows the main bean, date list and result list, and
 * supplies the current content and patient id.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.AdequacyBean;
import com.valroza.quasarpatientproject.bean.DateBean;
import com.valroza.quasarpatientproject.bean.TxcfxBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface DialysisAdequacyView extends BaseView {

    void showSuccessData(AdequacyBean adequacyBean);
    void showSuccessDateData(List<DateBean> dateBeans);
    void showResultData(List<TxcfxBean> txcfxBeans);
    /**
     * Supplies the result entries the view currently holds back to the caller.
     */
    List<AdequacyBean.ResultBean> getContentData();
    String  getPatientId();

}
