/*
 * Medical record screen contract that supplies a patient id and date range, switches search data
 * to a patient id and opens a record for editing.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.MedicalRecordBean;
import com.valroza.utils.base.BaseView;

public interface MedicalRecordView extends BaseView {
    String getPatientId();

    void changeSearchData(String patientId);

    String getBeginDate();

    String getEndDate();

    void editRecord(MedicalRecordBean recordBean);
}
