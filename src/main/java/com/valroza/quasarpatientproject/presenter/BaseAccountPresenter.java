package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.view.QuiteAccountView;
import com.valroza.utils.base.BasePresenter;

/**
 * base的参数返回
 */

public class BaseAccountPresenter<T extends QuiteAccountView> extends BasePresenter<T> {

}
