/*
 * Extends BaseUserInfoView with a success callback and a patient-type getter.
 */
package com.valroza.quasarpatientproject.view;

public interface ModifyUserInfoView extends BaseUserInfoView {

    void modifySuccess();

    String getSelectPatientType();
}
