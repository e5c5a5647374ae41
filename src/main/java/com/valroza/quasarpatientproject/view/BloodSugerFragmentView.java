/*
 * Daily-item view for the blood sugar fragment, with date access and an edit dialog.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.BloodSugerBean;

public interface BloodSugerFragmentView extends DailyItemBeasView {
    void setCurrentDate(String currentDate);

    String getCurrentDate();
    void showModifySugerDialog(BloodSugerBean bloodSugerBean);

}
