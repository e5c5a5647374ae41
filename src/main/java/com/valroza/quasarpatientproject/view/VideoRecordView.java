/*
 * Reports a successful save and passes back the RecordVideoBean that was saved.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.RecordVideoBean;
import com.valroza.utils.base.BaseView;

public interface VideoRecordView extends BaseView{

    void saveSuccess(RecordVideoBean bean);
}
