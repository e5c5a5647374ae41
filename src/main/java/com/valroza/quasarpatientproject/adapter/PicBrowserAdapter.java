/*
 * Pages RoutPicBean pictures through BrowsePicPagerAdapter. Tap and long press go to the
 * presenter, and each bean's route is given to the base class.
 */
package com.valroza.quasarpatientproject.adapter;

import android.content.Context;

import com.valroza.quasarpatientproject.bean.RoutPicBean;
import com.valroza.quasarpatientproject.presenter.PicBrowserPresenter;

import java.util.List;

/**
 * The picture browser's pages.
 */
public class PicBrowserAdapter extends BrowsePicPagerAdapter<RoutPicBean> {
    public PicBrowserAdapter(Context context, List<RoutPicBean> imgDatas) {
        super(context, imgDatas);
    }

    public void setPresenter(PicBrowserPresenter presenter) {
        // The method references bind this presenter; calling again replaces both handlers.
        onClick = presenter::clickImgs;
        onLongClick = presenter::showPicMenuDialog;
    }

    @Override
    protected int routeOf(RoutPicBean bean) {
        return bean.getRoute();
    }
}
