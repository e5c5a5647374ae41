/*
 * Reports submit success and requests a delete dialog given the OperationBean and its position.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;
import com.valroza.utils.db.table.OperationBean;

public interface PerfectMoreOperationView extends BaseView {
    void submitSuccess();

    void showDeleteOperationDialog(OperationBean bean, int position);
}
