/*
 * Shows an upload bean's data in a picture browser and refreshes the selection state.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.utils.base.BaseView;

public interface ProfileClassDetailView extends BaseView{
    void showBrowserPicData(InspectionFileUploadBean uploadBean);

    void refreshSelectStatus();
}
