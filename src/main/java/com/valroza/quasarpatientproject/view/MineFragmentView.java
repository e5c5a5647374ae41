/*
 * Adds one no-argument refresh callback on top of BaseView.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface MineFragmentView extends BaseView {

    void refreshUserInfo();
}
