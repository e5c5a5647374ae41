/*
 * Supplies a ViewPager with one zoomable PhotoView per BrowsePhotoBean. The page is built when the
 * pager asks for it and removed when the pager drops it. Each page's image is loaded from the
 * bean's path with Glide. A tap reports the bean and its index to the presenter, if one has been
 * set.
 */
package com.valroza.quasarpatientproject.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valroza.quasarpatientproject.bean.BrowsePhotoBean;
import com.valroza.quasarpatientproject.presenter.BrowsePhotoPresenter;

import java.util.List;

/**
 * One large photo a page; a tap goes to the presenter.
 */
public class BrowseViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<BrowsePhotoBean> datas;
    /**
     * Set after construction; until it is set, taps are ignored.
     */
    private BrowsePhotoPresenter presenter;

    public BrowseViewPagerAdapter(Context context, List<BrowsePhotoBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setPresenter(BrowsePhotoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so comparing by identity
        // matches a key to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView img = new PhotoView(context);
        BrowsePhotoBean bean = datas.get(position);
        Glide.with(img).load(bean.getImgPath()).into(img);
        img.setOnClickListener(v -> {
            // bean and position are captured when the page is created, so a tap reports the page
            // this view was built for.
            if (presenter != null) presenter.clickImg(bean, position);
        });
        container.addView(img);
        return img;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
