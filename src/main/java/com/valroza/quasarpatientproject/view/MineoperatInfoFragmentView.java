/*
 * Empty contract that inherits everything from BaseView.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface MineoperatInfoFragmentView extends BaseView {
}
