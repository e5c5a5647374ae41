/*
 * View contract for chat settings. It receives patient info as a typed bean and doctor info as raw
 * JSON.
 */
package com.valroza.quasarpatientproject.view;

import com.google.gson.JsonElement;
import com.valroza.quasarpatientproject.bean.PatientInfoBean;
import com.valroza.utils.base.BaseView;

public interface ChatSettingView extends BaseView {

    void refreshPatientInfo(PatientInfoBean patientInfoBean);
    void refreshDoctorData(JsonElement doctorInfo);
}
