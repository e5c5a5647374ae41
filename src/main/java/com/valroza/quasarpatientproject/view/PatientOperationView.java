/*
 * Form contract whose String getters each return one patient-record field as text. showOtherInfo
 * fills the form from a PatientHealthInfo.OtherBean, and finishResult closes the flow out.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.PatientHealthInfo;
import com.valroza.utils.base.BaseView;

public interface PatientOperationView extends BaseView {

    void showOtherInfo(PatientHealthInfo.OtherBean other);

    String getRegisterDate();

    String getDisable();

    String getDialysisway();

    String getDisableDate();

    String getBloodType();

    String getWilltransplant();

    String getDialysisDate();

    String getStageType();

    /**
     * Read separately from getStageType, so the stage type and its name come back as two values.
     */
    String getStageTypeName();

    String getPatientId();

    void finishResult();

    String getHepatitis();

    String getLiaison();

    String getTransfusionHistory();

    String getTranType();

    String getCurrentAddress();

    String getContact();
}
