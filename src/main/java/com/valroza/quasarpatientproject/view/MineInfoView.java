/*
 * Adds a single callback that receives the list of OperationBean records to display.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.OperationBean;

import java.util.List;

public interface MineInfoView extends BaseView {

    void showOperationInfo(List<OperationBean> operationBeanList);

}
