/*
 * Marker contract with nothing added to BaseView.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface OperationDoctorView extends BaseView {
}
