/*
 * View contract for editing surgical records, supplying operation data from the intent.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.HealthNetMapBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface EditSurgicalView  extends BaseView {

    List<HealthNetMapBean.OperationBean> getAllIntentData();
    /**
     * isEdit tells the implementer whether the request was an edit.
     */
    void requestSuccess(boolean isEdit);
    void refreshOpeationDaya();
}
