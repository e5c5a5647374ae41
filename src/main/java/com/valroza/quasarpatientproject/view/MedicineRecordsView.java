/*
 * Declares no methods beyond those inherited from BaseView.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.utils.base.BaseView;

public interface MedicineRecordsView extends BaseView{
}
