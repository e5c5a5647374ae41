/*
 * Presenter bound to DiagnosisView, adding nothing to BasePresenter.
 */
package com.valroza.quasarpatientproject.presenter;

import com.valroza.quasarpatientproject.view.DiagnosisView;
import com.valroza.utils.base.BasePresenter;

public class DiagnosisPresenter extends BasePresenter<DiagnosisView> {
}
