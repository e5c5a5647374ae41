/*
 * Declares what a medicine-edit screen must provide. It supplies the intent-passed medicine and
 * the full medicine list, and returns each form field as a string. It also exposes its ScrollView
 * and receives callbacks for a save-or-edit result, the dose unit and a detail-time dialog.
 */
package com.valroza.quasarpatientproject.view;

import android.widget.ScrollView;

import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.bean.MedicineUseDetailBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface MedicineEditView extends BaseView {

    List<CurrentMedicineBean> getIntentAllMedicine();

    CurrentMedicineBean getIntentMedicine();

    void saveOrEditSuccess(int action);

    String getStartTime();

    /**
     * Returns a boolean, unlike the other form getters, which all return strings.
     */
    boolean getListenerIsOpen();

    String getUseDay();

    String getRemark();

    String getGivePath();

    void showDoseUnit(String drugUnit);

    String getMedicineName();

    String getProductor();

    String getPackage();

    String getMedicineFunction();

    String getMedicineUnit();

    String getMedicineDose();

    ScrollView getScrollContainer();

    void showChangeDetailTimeDialog(MedicineUseDetailBean detailBean, int containerPosition);
}
