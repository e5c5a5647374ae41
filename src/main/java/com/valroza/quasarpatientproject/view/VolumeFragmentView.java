/*
 * Extends DailyItemBeasView with a modify dialog for a VolumePostBean plus a current-date getter
 * and setter.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.VolumePostBean;

public interface VolumeFragmentView extends DailyItemBeasView {

    void showModifyWaterDialog(VolumePostBean bean);

    String getCurrentDate();

    void setCurrentDate(String time);
}
