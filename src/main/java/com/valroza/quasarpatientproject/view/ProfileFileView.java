/*
 * Declares the same two methods as ProfileClassDetailView, independently rather than by extending
 * it.
 */
package com.valroza.quasarpatientproject.view;

import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.utils.base.BaseView;

public interface ProfileFileView extends BaseView {
    void showBrowserPicData(InspectionFileUploadBean uploadBean);


    void refreshSelectStatus();
}
