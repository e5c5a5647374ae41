/*
 * View contract for the current medicine list: shows or hides the add button and opens the editor.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.adapter.CurrentMedicineVerAdapter;
import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface CurrentMedicineView  extends BaseView {

    void changeAddBtnStyle(boolean isShow);
    /**
     * Opens the editor with the whole list and the chosen entry.
     */
    void goEditMedicine(List<CurrentMedicineBean> currentMedicineBeans,CurrentMedicineBean currentMedicineBean);
    /**
     * Opens the editor with the adapter and the row position, so the implementer can update that
     * row after editing.
     */
    void goEditMedicine(CurrentMedicineVerAdapter currentMedicineVerAdapter,CurrentMedicineBean currentMedicineBean,int position);
}
