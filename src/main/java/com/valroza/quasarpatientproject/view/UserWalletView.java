package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

/**
 * Declares no methods beyond those inherited from BaseView.
 */
public interface UserWalletView extends BaseView{
}
