/*
 * Daily-item view for the blood pressure fragment, with date access and an edit dialog.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.BloodPressBean;

public interface BloodPressFragmentView extends DailyItemBeasView {

    void setCurrentDate(String currentDate);

    String getCurrentDate();
    void showModifyPressDialog(BloodPressBean bloodPressBean);
}
