/*
 * The settings-result callback also receives the doctor id and time-slot strings, passed alongside
 * the VideoDiagnoseSettingNetBean.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.VideoDiagnoseSettingNetBean;
import com.valroza.utils.base.BaseView;

public interface VideoDiagnoseSelectDoctorView extends BaseView{

    void getSettingResut(VideoDiagnoseSettingNetBean settingBean, String doctorId, String timeSlot);
}
