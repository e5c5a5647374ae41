/*
 * Presenter bound to DailyRecordView, adding nothing to BasePresenter.
 */
package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.view.DailyRecordView;
import com.valroza.utils.base.BasePresenter;

public class DailyRecordPresenter extends BasePresenter<DailyRecordView> {
}
