/*
 * HLA antigen form contract. The screen supplies the patient id, file URL, date and twelve string
 * getters, two each for A, B, C, DR, DP and DQ. It receives the uploaded file, loaded antigen
 * data, doctor dialogs, an empty-data state and the submit result.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.HLAAntigenBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface MatchAntibodyView extends BaseView {
    String getPatientId();
    String getfile_url();
    String getDateStr();
    void showUploadFile(String url);
    void showDoctorListDialog(List<DoctorInfoBean> doctors, boolean isRealName);
    void showSubmitSuccess(String result);
    String getA1_str();
    String getA2_str();
    String getB1_str();
    String getB2_str();
    String getC1_str();
    String getC2_str();
    String getDR1_str();
    String getDR2_str();
    String getDP1_str();
    String getDP2_str();
    String getDQ1_str();
    String getDQ2_str();
    void showHLAAntigenData(HLAAntigenBean bean);
    void showNotDoctorDialog();
    void showEmptyData();
}
