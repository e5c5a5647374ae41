/*
 * Toggles the other-reason input from a boolean and reports a successful change.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface RefuseVideoDiagnoseReasonView extends BaseView{
    void changeOtherReasonStatus(boolean selectType);

    void changeSuccess();
}
