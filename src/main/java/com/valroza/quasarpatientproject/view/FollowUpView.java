/*
 * Contract for a follow-up form. Getters hand back the food and base beans, three lists of follow
 * rows and several text fields. Callbacks show calendar data, loaded follow data, an uploaded file
 * URL, the submit outcome and doctor dialogs.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.FollowBaseBean;
import com.valroza.quasarpatientproject.bean.FollowFoodBean;
import com.valroza.quasarpatientproject.bean.FollowListBean;
import com.valroza.quasarpatientproject.bean.TodatMedicineCalendarBean;
import com.valroza.utils.base.BaseView;

import java.util.List;

public interface FollowUpView extends BaseView{
    FollowFoodBean getFollowFoodBean();
    FollowBaseBean getFollowBaseBean();
    /**
     * The boolean passed here is the only outcome detail the screen receives for a submit.
     */
    void showSubmitSuccess(boolean isSubmit);

    List<FollowListBean> getInspData();
    List<FollowListBean> getPrecData();
    List<FollowListBean> getListData();
    void showNotDoctorDialog();

    void showDoctorListDialog(List<DoctorInfoBean> doctors, boolean isRealName);
    void showCalendarData(List<TodatMedicineCalendarBean> list);
    String getDateStr();
    String getRealNameStr();
    String getHospitalStr();
    String getNumberStr();
    String getTXFAStr();
    void showFollowData(FollowBaseBean bean);
    void showFileSuccess(String fileUrl);

}
