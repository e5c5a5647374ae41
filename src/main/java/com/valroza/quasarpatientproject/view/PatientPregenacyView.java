/*
 * Shares many getters with PatientOperationView but displays a PregnancyBaseBean and adds a sex
 * getter and an add-success callback. Its isCanEdit boolean tells callers whether the form accepts
 * edits.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.PregnancyBaseBean;
import com.valroza.utils.base.BaseView;

public interface PatientPregenacyView extends BaseView {

    void showOtherInfo(PregnancyBaseBean other);

    String getPatientSex();

    String getPatientId();

    String getRegisterDate();

    String getStageType();

    String getStageTypeName();

    String getDisable();

    String getDisableDate();

    String getDialysisway();

    String getDialysisDate();

    String getBloodType();

    String getWilltransplant();

    void showAddSuccessInfo();

    void finishResult();

    boolean isCanEdit();
}
