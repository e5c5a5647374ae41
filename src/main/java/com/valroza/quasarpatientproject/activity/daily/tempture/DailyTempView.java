/*
 * Callbacks that the temperature presenter uses to hand loaded lists, empty results, insert or
 * delete success, and error messages to the screen.
 */
package com.valroza.quasarpatientproject.activity.daily.tempture;

import com.valroza.quasarpatientproject.activity.daily.IBaseMvpView;
import com.valroza.quasarpatientproject.bean.TemptureBean;

import java.util.List;
import java.util.Map;

public interface DailyTempView extends IBaseMvpView {
    void showData(Map<String, Integer> map);

    void showDailyItemSuccess(List<TemptureBean> dataList);

    /**
     * The presenter passes false after an insert and true after a delete.
     */
    void showInsertDailySuccess(boolean isDelete);
    void showDailyRvSuccess(List<TemptureBean> dataList);
    void showDailyError(String message);

    void showDailyItemEmpty();
}
