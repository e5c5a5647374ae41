/*
 * Contract for a pager-based picture browser that exposes its ViewPager, intent type and intent
 * data. It receives menu, delete and empty-state callbacks keyed by page position.
 */
package com.valroza.quasarpatientproject.view;

import androidx.viewpager.widget.ViewPager;

import com.valroza.utils.base.BaseView;

public interface PicBrowserView extends BaseView {
    void showMenuDialog(int position);

    void hideSaveBtn();

    int getIntentType();

    String getIntentData();

    void clickImgs();

    void deletePicResult();

    void showDeleteDialog(int currentPosition);

    ViewPager getPagerView();

    void picNoData();
}
