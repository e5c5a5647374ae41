/*
 * Screen contract for dialogs about today's medicine items and for setting the title's alpha from
 * an int value.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.utils.base.BaseView;

public interface FragmentView extends BaseView {

    void showAllUseDialog();

    void showWarnDialog(int item,MedicineTodayBean bean);

    void setTitleAlpha(int alpha);
}
