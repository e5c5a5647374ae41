/*
 * View contract for moving a patient into a class, given the patient id.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface ChooseClassView extends BaseView {
    String getPatientId();

    void moveSuccess();
}
