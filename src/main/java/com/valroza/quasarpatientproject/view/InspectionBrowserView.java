/*
 * Inspection picture browser contract. It exposes its ViewPager, patient id and inspection date,
 * and gets delete or menu dialogs, tap, hide-save, deletion and no-picture callbacks.
 */
package com.valroza.quasarpatientproject.view;

import androidx.viewpager.widget.ViewPager;

import com.valroza.utils.base.BaseView;

public interface InspectionBrowserView extends BaseView {
    ViewPager getPagerView() ;

    void showDeleteDialog(int position);
    void clickImgs();
    void hideSaveBtn() ;

    String getPatientId() ;

    void showMenuDialog(int mCurrentPos) ;

    void deletePicResult();

    /**
     * 无图片
     */
    void picNoData();

    String getCurrentInspectionDate();
}
