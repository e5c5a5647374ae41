/*
 * View contract for a doctor search screen. It supplies the search text and handles apply, cancel
 * and detail actions on a doctor.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.utils.base.BaseView;

public interface AddDoctorView  extends BaseView {

    String getSearchContent();
    /**
     * The position identifies the item in the result list that the dialog acts on.
     */
    void showApplyDialog(DoctorInfoBean doctorInfo,int currentPosition);
    void showCancelDialog(DoctorInfoBean doctorInfo,int currentPosition);
    void goDcotorDetail(DoctorInfoBean doctorInfo);
}
