/*
 * Home screen contract with the same medicine dialog callbacks as FragmentView, plus a request to
 * animate the view at an index.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.MedicineTodayBean;
import com.valroza.utils.base.BaseView;

public interface HomeFragmentView extends BaseView {

    void showAllUseDialog();

    void showWarnDialog(int item,MedicineTodayBean bean);

    void showAnimView(int index);
}
