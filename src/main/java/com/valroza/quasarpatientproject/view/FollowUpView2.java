/*
 * Contract for a second follow-up form. Getters return the patient id, a base bean, a Txfa bean,
 * many text fields and five lists of follow rows. Callbacks show calendar data, loaded follow
 * data, an uploaded file URL, doctor or no-doctor dialogs and the submit result.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.FollowBaseBean;
import com.valroza.quasarpatientproject.bean.FollowCalendarBean;
import com.valroza.quasarpatientproject.bean.FollowListBean;
import com.valroza.quasarpatientproject.bean.TxfaBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface FollowUpView2 extends BaseView {
    void showNotDoctorDialog();

    String getPatientId();

    void showDoctorListDialog(List<DoctorInfoBean> doctors, boolean isRealName);
    void showCalendarData(List<FollowCalendarBean> list);

    String getDateStr();
    String getRealNameStr();
    String getHospitalStr();
    String getNumberStr();
    String getJgStr();

    String getTxbfzStr();

    String getCzwnStr();
    String getJjfaStr();
    List<FollowListBean> getDfInspesData();
    List<FollowListBean> getDfPrecsData();
 List<FollowListBean> getDfDialysesData() ;
  List<FollowListBean> getAuxiliaryExaminData();

    List<FollowListBean> getPhysicalExaminData();
   void showFollowData(FollowBaseBean bean);
   FollowBaseBean getFollowBaseBean();
    TxfaBean getTxfaBean();

    void showFileSuccess(String fileUrl);
    /**
     * Here the submit result arrives as a string, where the first follow-up view takes a boolean.
     */
    void showSubmitSuccess(String result);
}
