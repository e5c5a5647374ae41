/*
 * View contract for doctor details: apply and cancel dialogs, refreshing the doctor, and receiving
 * video consultation settings.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.bean.DoctorInfoBean;
import com.valroza.quasarpatientproject.bean.VideoDiagnoseSettingNetBean;
import com.valroza.utils.base.BaseView;

public interface DoctorDetailView extends BaseView {
    void showApplyDialog(DoctorInfoBean doctorInfoBean);
    /**
     * The cancel dialog gets only a position, unlike the apply dialog, which gets the doctor bean.
     */
    void showCancelDialog(int currentPosition);
    void  refreshDoctorView(DoctorInfoBean doctorInfoBean);
    void getSettingResut(VideoDiagnoseSettingNetBean videoDiagnoseSettingNetBean);
}
