/*
 * Extends DailyItemBeasView with a modify dialog for a TemptureBean and a current-date setter and
 * getter.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.TemptureBean;

public interface TemperatureFragmentView extends DailyItemBeasView {

    void showModifyTempertureDialog(TemptureBean bean);

    void setCurrentDate(String time);

    String getCurrentDate();
}
