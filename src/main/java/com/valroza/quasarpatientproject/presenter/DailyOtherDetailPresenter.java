/*
 * Presenter bound to DailyOtherDetailView, adding nothing to BasePresenter.
 */
package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.view.DailyOtherDetailView;
import com.valroza.utils.base.BasePresenter;

public class DailyOtherDetailPresenter extends BasePresenter<DailyOtherDetailView> {
}
