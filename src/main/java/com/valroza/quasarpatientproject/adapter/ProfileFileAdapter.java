/*
 * Binds a date-grouped photo list: each outer row shows a group's date and hosts its own nested
 * four-column grid of pictures. Each outer bind builds a fresh PicFileAdapter from the group's
 * picture list and hands it the outer adapter's current click listener. The inner adapter sizes
 * every cell as a square from the screen width, draws edit-mode selection state from flags on each
 * picture bean, and loads the image with Glide, skipping the load when the view already holds the
 * same URL. Taps on a cell go to the listener together with the inner adapter, so the caller can
 * change that group's data and refresh it.
 */
package com.valroza.quasarpatientproject.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.ProfileFileBean;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.manager.CrashGridLayoutManager;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class ProfileFileAdapter extends BaseCommonAdapter<ProfileFileBean> {

    /**
     * Shared with every inner grid, but only by value at bind time, so calling setListener after
     * rows are bound reaches those grids only when they are bound again.
     */
    private PicItemClickListener listener;

    /**
     * 构造函数
     *
     * @param data 数据
     */
    public ProfileFileAdapter(List<ProfileFileBean> data) {
        super(data, R.layout.item_profile_file_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, ProfileFileBean data, int position) {
        TextView date = holder.getView(R.id.item_title_date);
        RecyclerView recyclerView = holder.getView(R.id.item_file_list);
        date.setText(data.getDate() == null ? "" : data.getDate());
        // A new layout manager and adapter are attached on every bind, so a recycled row never
        // keeps the previous group's grid.
        recyclerView.setLayoutManager(new CrashGridLayoutManager(recyclerView.getContext(), 4));
        // The pictures are copied into a new list so the inner adapter never holds a null list; a
        // group with no pictures gives an empty grid.
        List<InspectionFileUploadBean> list = new ArrayList<>();
        if (data.getPicBeanList() != null) {
            list.addAll(data.getPicBeanList());
        }
        PicFileAdapter adapter = new PicFileAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setListener(listener);
    }


    /**
     * Draws one picture cell of a group's grid; its data comes from the outer adapter and its
     * listener from the outer setListener via onNext.
     */
    public static class PicFileAdapter extends BaseCommonAdapter<InspectionFileUploadBean> {

        private PicItemClickListener listener;

        /**
         * 构造函数
         *
         * @param data 数据
         */
        protected PicFileAdapter(List<InspectionFileUploadBean> data) {
            super(data, R.layout.item_profile_file_pic);
        }

        public void setListener(PicItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        protected void onNext(RecyclerHolder holder, InspectionFileUploadBean data, int position) {
            FrameLayout container = holder.getView(R.id.item_container);
            ImageView pic = holder.getView(R.id.item_pic);
            View tranView = holder.getView(R.id.item_tran_view);
            ImageView selectIcon = holder.getView(R.id.item_select_icon);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
            // Four columns share the screen width minus three 1dp gaps, for example a 1080px
            // screen at density 3 gives (1080 - 9) / 4 = 267.75, cut to 267px per cell.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(container.getContext()) - DimenUtil.dp2px(3)) / 4.0);
            // Height equals width so every cell is square, and the same size is passed to Glide's
            // override below.
            layoutParams.height = layoutParams.width;
            // The column comes from position % 4: column 0 gets only a 1dp top margin, while
            // columns 1 to 3 also get a 1dp left margin, which makes the three gaps taken out of
            // the width above.
            switch (position % 4) {
                case 0:
                    layoutParams.setMargins(0, DimenUtil.dp2px(1), 0, 0);
                    break;
                case 1:
                    layoutParams.setMargins(DimenUtil.dp2px(1), DimenUtil.dp2px(1), 0, 0);
                    break;
                case 2:
                    layoutParams.setMargins(DimenUtil.dp2px(1), DimenUtil.dp2px(1), 0, 0);
                    break;
                case 3:
                    layoutParams.setMargins(DimenUtil.dp2px(1), DimenUtil.dp2px(1), 0, 0);
                    break;
            }
            container.setLayoutParams(layoutParams);

            // The selection icon shows only in edit mode, and the overlay view shows only when
            // that picture is also selected.
            if (data.editStatus) {
                selectIcon.setVisibility(View.VISIBLE);
                if (data.select) {
                    tranView.setVisibility(View.VISIBLE);
                    selectIcon.setSelected(true);
                } else {
                    tranView.setVisibility(View.GONE);
                    selectIcon.setSelected(false);
                }
            } else {
                tranView.setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);
            }
            // The URL last loaded into this ImageView is kept as a tag so a rebind with the same
            // URL does not restart the Glide request; getAllUrl must not return null here.
            if (!data.getAllUrl().equals(pic.getTag(R.id.item_pic))) {
                Glide.with(pic).load(data.getAllUrl())
                        .error(R.mipmap.default_photo)
                        .override(layoutParams.width, layoutParams.width)
                        .centerCrop()
                        .placeholder(R.mipmap.default_photo)
                        .into(pic);
                pic.setTag(R.id.item_pic, data.getAllUrl());
            }
            container.setOnClickListener(v -> {
                if (listener != null) {
                    // The inner adapter is passed along so the receiver can change this group's
                    // pictures and refresh just this grid.
                    listener.onItemClick(data, this);
                }
            });
        }
    }


    public interface PicItemClickListener {
        void onItemClick(InspectionFileUploadBean data, PicFileAdapter adapter);
    }

    public void setListener(PicItemClickListener listener) {
        this.listener = listener;
    }
}
