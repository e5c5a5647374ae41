/*
 * Base for the picture browsers. It builds one RoutePhotoView per item, loads it from its url or
 * local path, turns it by the subclass's routeOf and forwards taps and long presses to handlers a
 * subclass sets. setPrimaryItem keeps the page in view for getCurrentImageView.
 */
package com.valroza.quasarpatientproject.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.quasarpatientproject.widget.RoutePhotoView;

import java.util.List;

/**
 * The picture browsers' pages: one turnable photo a page (its url, else its local file); a tap
 * and a long press go to the browser's presenter.
 */
public abstract class BrowsePicPagerAdapter<T extends BaseFileUploadBean> extends PagerAdapter {
    private final Context context;
    /**
     * Held by reference and exposed by getImgDatas; changes must be followed by
     * notifyDataSetChanged, because getCount reads its size.
     */
    private final List<T> imgDatas;
    private RoutePhotoView currentImageView;
    protected Runnable onClick;
    protected OnLongClick onLongClick;

    protected interface OnLongClick {
        void onLongClick(int position);
    }

    protected BrowsePicPagerAdapter(Context context, List<T> imgDatas) {
        this.context = context;
        this.imgDatas = imgDatas;
    }

    /** The angle a picture is shown at when its page is made. */
    protected abstract int routeOf(T bean);

    public List<T> getImgDatas() {
        return imgDatas;
    }

    /** The photo of the page shown now. */
    public RoutePhotoView getCurrentImageView() {
        return currentImageView;
    }

    @Override
    public int getCount() {
        return imgDatas.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so removals
        // and new routes show.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RoutePhotoView img = new RoutePhotoView(context);
        T bean = imgDatas.get(position);
        // An empty url loads localPath; otherwise getAllUrl is loaded.
        Glide.with(img).load(TextUtils.isEmpty(bean.url) ? bean.localPath : bean.getAllUrl()).into(img);
        img.setRoute(routeOf(bean));
        img.setOnClickListener(v -> {
            if (onClick != null) onClick.run();
        });
        img.setOnLongClickListener(v -> {
            // The index is looked up at press time, so it reflects the list after earlier items
            // were removed; a bean no longer in the list gives -1.
            if (onLongClick != null) onLongClick.onLongClick(imgDatas.indexOf(bean));
            // Consumes the press so no tap follows.
            return true;
        });
        container.addView(img);
        return img;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Only objects from instantiateItem reach here, so the cast holds.
        currentImageView = (RoutePhotoView) object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
