/*
 * View contract for a daily screen: calendar data, date selection, tapping an item, and delete
 * dialogs for blood sugar, blood oxygen, water and COVID entries.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.bean.DailyCalendarBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface DailyTwoView extends BaseView {

    void showCalendarData(List<DailyCalendarBean> dailyCalendarBeans);

    /**
     * Each item callback passes the DailyBean and its list position, so the implementer can act on
     * that row.
     */
    void clickDailyItem(DailyBean dailyBean,int position);

    void setCurrentDate(String currentDate);

    void showDeleteSugerDialog(DailyBean dailyBean,int position);

    void showDeleteBloodOxygenDialog(DailyBean dailyBean,int position);

    void showDeleteWaterDialog(DailyBean dailyBean,int position);
    void showDeleteCovidDialog(DailyBean dailyBean,int position);
}
