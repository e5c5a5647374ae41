/*
 * Follow-up form contract built on the upload file view. The screen returns an FZJC bean, a food
 * bean, a base bean and a Txfa bean to read back. Getters also return physical-exam, Insp, Prec
 * and list rows plus several text fields. Callbacks show calendar data, loaded follow data, an
 * uploaded file URL, selected files, doctor dialogs and the submit outcome.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.FZJCBean;
import com.valroza.quasarpatientproject.bean.FollowBaseBean3;
import com.valroza.quasarpatientproject.bean.FollowCalendarBean;
import com.valroza.quasarpatientproject.bean.FollowFoodBean;
import com.valroza.quasarpatientproject.bean.FollowListBean;
import com.valroza.quasarpatientproject.bean.TxfaBean;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;

import java.util.List;

public interface FollowUpView3  extends BaseUploadFileView{
    FZJCBean getFzjcData();
    FollowFoodBean getFollowFoodBean();
    FollowBaseBean3 getFollowBaseBean();
    /**
     * A tip text and a submit flag come together here, while the two other follow-up views take
     * only one kind of value.
     */
    void showSubmitSuccess(String tips,boolean isSubmit);
    String getPatientId();
 TxfaBean getTxfaData();
    List<FollowListBean> getPhysicalExaminData();
    List<FollowListBean> getInspData();
    List<FollowListBean> getPrecData();
    List<FollowListBean> getListData();
    void showNotDoctorDialog();

    void showCalendarData(List<FollowCalendarBean> list);
    String getDateStr();
    String getRealNameStr();
    String getNumberStr();
    String getTxbfzStr();
    String getQtfa();
    String getCzqtwt();

    void showFollowData(FollowBaseBean3 bean);

    void showFileSuccess(String fileUrl);
    void showDoctorListDialog(List<DoctorInfoBean> doctors, boolean isRealName);

    <T extends BaseFileUploadBean> void showSelectFile(List<T> selectedFile);
}
