// Stand-in for BannerViewPager (com.zhpan.bannerview): a ViewPager2 showing one page per data
// item through the given adapter; a tap on a page calls the click listener with its position.
// It draws no indicator and does not turn pages by itself.
package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    private final ViewPager2 viewPager;
    private final List<T> data = new ArrayList<>();
    private BaseBannerAdapter<T, ? extends BaseViewHolder<T>> adapter;
    private OnPageClickListener onPageClickListener;
    /**
     * autoPlay, interval and scrollDuration are kept but never read, so setting them changes
     * nothing here.
     */
    private boolean autoPlay;
    private int interval;
    private int scrollDuration;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    /** The stand-in draws no indicator, so the indicator settings are not kept. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSlideMode(int slideMode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        return this;
    }

    /** RecyclerView.HORIZONTAL or RecyclerView.VERTICAL. */
    public BannerViewPager<T> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T, ? extends BaseViewHolder<T>> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
        return this;
    }

    public void create(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        // The pages are a plain ViewPager2 list with one page per item, so the last page does not
        // wrap round to the first, unlike the library, which loops by default.
        viewPager.setAdapter(new PageAdapter<>(this, adapter));
    }

    public void refreshData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        RecyclerView.Adapter<?> pages = viewPager.getAdapter();
        if (pages != null) {
            pages.notifyDataSetChanged();
        } else {
            viewPager.setAdapter(new PageAdapter<>(this, adapter));
        }
    }

    public List<T> getData() {
        return data;
    }

    private static class PageAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
        private final BannerViewPager<T> banner;
        private final BaseBannerAdapter<T, VH> adapter;

        @SuppressWarnings("unchecked")
        PageAdapter(BannerViewPager<T> banner, BaseBannerAdapter<T, ? extends BaseViewHolder<T>> adapter) {
            this.banner = banner;
            this.adapter = (BaseBannerAdapter<T, VH>) adapter;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(adapter.getLayoutId(viewType), parent, false);
            // ViewPager2 needs pages that fill it.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return adapter.createViewHolder(itemView, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            adapter.onBind(holder, banner.data.get(position), position, banner.data.size());
            holder.itemView.setOnClickListener(v -> {
                if (banner.onPageClickListener != null) {
                    banner.onPageClickListener.onPageClick(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return banner.data.size();
        }
    }
}
