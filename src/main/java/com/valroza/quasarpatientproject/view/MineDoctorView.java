/*
 * Navigation callbacks: one takes no argument, and two receive the selected DoctorInfoBean.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.utils.base.BaseView;

public interface MineDoctorView extends BaseView {

    void goSearchDoctor();

    void goToChat(DoctorInfoBean doctor);

    void goDoctorDetail(DoctorInfoBean doctor);
}
