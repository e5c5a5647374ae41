/*
 * Adds only a no-argument submit-success callback on top of BaseView.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface PerfectOneOperationView extends BaseView {
    void submitSuccess();
}
