/*
 * Pages through lab-report pictures, each turned by its route, with taps and long presses bound to
 * the inspection browser's presenter.
 */
package com.valroza.quasarpatientproject.adapter;

import android.content.Context;

import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.presenter.InspectionPicBrowserPresenter;

import java.util.List;

/**
 * The lab-report pictures' pages.
 */
public class BrowseInspectionPicAdapter extends BrowsePicPagerAdapter<InspectionFileUploadBean> {
    public BrowseInspectionPicAdapter(Context context, List<InspectionFileUploadBean> imgDatas) {
        super(context, imgDatas);
    }

    public void setPresenter(InspectionPicBrowserPresenter presenter) {
        // Until this runs both handlers are null and touches do nothing.
        onClick = presenter::clickImgs;
        onLongClick = presenter::showPicMenuDialog;
    }

    @Override
    protected int routeOf(InspectionFileUploadBean bean) {
        return bean.route;
    }
}
