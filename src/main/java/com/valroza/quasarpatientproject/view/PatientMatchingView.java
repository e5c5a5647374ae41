/*
 * Adds one no-argument callback that signals a successful edit.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface PatientMatchingView extends BaseView {

    void editSuccess();
}
