/*
 * Medicine edit screen contract. It hands back the medicines passed in, the patient id, the scroll
 * container and each text field of the form. It is told when a save or edit finishes, when to show
 * a time dialog for one detail row, and which dose unit to display.
 */
package com.valroza.quasarpatientproject.view;

import android.widget.ScrollView;

import com.valroza.quasarpatientproject.bean.CurrentMedicineBean;
import com.valroza.quasarpatientproject.bean.MedicineUseDetailBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface HistoryMedicineEditView extends BaseView {
    List<CurrentMedicineBean> getIntentAllMedicine() ;

    CurrentMedicineBean getIntentMedicine();

    String getPatientId();

    void saveOrEditSuccess(int type);

    void showChangeDetailTimeDialog(MedicineUseDetailBean detailBean, int position);

    ScrollView getScrollContainer() ;

    String getMedicineName();
    String getMedicineFunction();
    String getMedicineDose();
    String getMedicineUnit();
    String getPackage() ;
    String getProductor() ;
    String getStartTime() ;
    String getUseDay() ;
    String getGivePath() ;
    String getRemark() ;

    void showDoseUnit(String s);
}
