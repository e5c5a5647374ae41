/*
 * Declares no methods of its own beyond BaseView's.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface MineInfoFragmentView extends BaseView {
}
