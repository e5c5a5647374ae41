/*
 * Feeds a photo pager with the full image list and keeps both the full list and the selected list
 * for the adapter to read back through the getters. A tap on an image only asks the view to toggle
 * full screen.
 */
package com.valroza.quasarpatientproject.presenter;

import androidx.viewpager.widget.ViewPager;

import com.valroza.quasarpatientproject.adapter.BrowseViewPagerAdapter;
import com.valroza.quasarpatientproject.bean.BrowsePhotoBean;
import com.valroza.quasarpatientproject.view.BrowsePhotoView;
import com.valroza.utils.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class BrowsePhotoPresenter extends BasePresenter<BrowsePhotoView> {
    private List<BrowsePhotoBean> listImgDatas = new ArrayList<>();
    private List<BrowsePhotoBean> selectBeans = new ArrayList<>();

    /**
     * The full list is copied into the presenter's own list, so later changes to the caller's list
     * do not reach the adapter. selectBeans is stored as the caller's own list, so selection
     * changes are shared with the caller. An offscreen limit of 5 keeps five pages on each side of
     * the current page alive.
     */
    public void initViewPager(ViewPager vp_all, List<BrowsePhotoBean> listImgDatas, List<BrowsePhotoBean> selectBeans){
        this.listImgDatas.clear();
        this.listImgDatas.addAll(listImgDatas);
        this.selectBeans = selectBeans;
        BrowseViewPagerAdapter adapter = new BrowseViewPagerAdapter(getView().getContext(),this.listImgDatas);
        adapter.setPresenter(this);
        vp_all.setAdapter(adapter);
        vp_all.setOffscreenPageLimit(5);
    }

    public List<BrowsePhotoBean> getAllImgs(){
        return listImgDatas;
    }
    public List<BrowsePhotoBean> getSelectedImgs(){
        return selectBeans;
    }
    /**
     * bean and posion are not used.
     */
    public void clickImg(BrowsePhotoBean bean, int posion){
        getView().clickChangeFullScreenStatus();
    }

}
