/*
 * Marker contract that adds nothing to BaseView.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface   MedicineView extends BaseView {
}
