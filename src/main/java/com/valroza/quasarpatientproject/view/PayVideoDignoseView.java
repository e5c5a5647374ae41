/*
 * Adds to PayView a refresh callback carrying a DoctorInfoBean.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DoctorInfoBean;

public interface PayVideoDignoseView extends PayView {

    void refreshDoctorView(DoctorInfoBean bean);
}
