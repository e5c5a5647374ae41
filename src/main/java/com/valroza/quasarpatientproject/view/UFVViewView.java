/*
 * Daily-record contract: showData takes a map from strings to integers. Separate callbacks report
 * list and item results as DaysisDetailBean lists, an error message and an empty item state.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DaysisDetailBean;
import com.valroza.utils.base.BaseView;

import java.util.List;
import java.util.Map;

public interface UFVViewView extends BaseView{

    void showData(Map<String,Integer> map);

    void showDailyRvSuccess(List<DaysisDetailBean> list);

    void showDailyError(String msg);

    void showDailyItemSuccess(List<DaysisDetailBean> list);

    /**
     * The insert outcome carries success and emptiness flags plus a message in one call.
     */
    void showInsertDailySuccess(boolean success, boolean empty, String msg);

    void showDailyItemEmpty();
}
