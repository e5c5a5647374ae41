/*
 * View contract for other daily data: a map of beans, an error message and add success.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DailyOtherBean;
import com.valroza.utils.base.BaseView;

import java.util.Map;

public interface DailyOtherView extends BaseView  {

    void showOtherData(Map<String,DailyOtherBean> dailyOtherMap);

    void showOtherDataError(String message);

    void showAddSuccess();


}
