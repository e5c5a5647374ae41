/*
 * Adds one callback that receives the OperationBean list used to initialise the screen.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.OperationBean;

import java.util.List;

public interface PerfectAllInfoView extends BaseView {

    void initOperationInfo(List<OperationBean> operationBeanList);
}
