/*
 * Callbacks the other-records presenter calls to deliver results and errors, plus getters it can
 * read from the view.
 */
package com.valroza.quasarpatientproject.activity.daily.other;

import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.IBaseMvpView;
import com.valroza.quasarpatientproject.bean.DailyOtherBean;
import com.valroza.quasarpatientproject.bean.RecordChildBean;

import java.util.List;

public interface DailyOtherView extends IBaseMvpView {

    void showDailyItemSuccess(List<DailyBean> list);

    void showDailyOtherSuccess(DailyOtherBean resMsg);

    void showItemId(RecordChildBean resMsg);

    void showDailyItemEmpty();

    void showDailyOtherError(String errorMsg);

    /**
     * The presenter scans these rows to reuse the id of an entry with the same name and date.
     */
    List<DailyBean> getTableData();

    /**
     * delete is true after a removal and false after a save.
     */
    void updateDailyOtherSuccess(boolean delete);

    String getItemId();

}
