/*
 * Heart rate page contract on the daily item view: it adds an edit dialog for one reading and a
 * current date getter and setter.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.HeartRateBean;

public interface HeartRateFragmentView extends DailyItemBeasView {
    void showModifHeartDialog(HeartRateBean datasBean);

    String getCurrentDate();

    void setCurrentDate(String currentDate);
}
