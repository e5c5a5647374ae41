/*
 * Shows local photos in a grid and keeps an ordered list of picked photos, which both the badge
 * numbers and the callers read. Tapping the badge adds or removes a photo, rebinds the grid so
 * every number is recomputed, then reports the new count. Tapping the photo hands the full data
 * and the picked list to the listener to show it large. When selectCountNum is 1, a single check
 * mark replaces the numbers and a new pick replaces the old one.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.LocalPhotoBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo grid: the corner badge picks a photo (numbered in pick order, up to selectCountNum),
 * a tap on the photo opens it large.
 */
public class PhotoSelectAdapter extends BaseCommonAdapter<LocalPhotoBean> {
    private final int selectCountNum;
    /**
     * Kept in pick order, and a badge shows the index plus one, so the numbers close up on
     * removal. For example, if A, B and C are picked and B is removed, C's badge changes from 3 to
     * 2.
     */
    private final ArrayList<LocalPhotoBean> selectPhotoBeans = new ArrayList<>();
    private ClickPhotoItemListener itemListener;

    public PhotoSelectAdapter(List<LocalPhotoBean> data, int selectCountNum) {
        super(data, R.layout.layout_video_select_item);
        this.selectCountNum = selectCountNum;
    }

    @Override
    protected void onNext(RecyclerHolder holder, LocalPhotoBean photo, int position) {
        ImageView img = (ImageView) holder.getView(R.id.item_photo);
        TextView selectCount = (TextView) holder.getView(R.id.item_select_count);
        ImageView selectImg = (ImageView) holder.getView(R.id.item_single);
        // The layout is shared with video items; the duration label is always hidden here.
        holder.getView(R.id.video_length).setVisibility(View.GONE);
        selectImg.setVisibility(selectCountNum == 1 ? View.VISIBLE : View.GONE);
        selectCount.setVisibility(selectCountNum == 1 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(photo.getImgPath())) img.setImageResource(R.mipmap.default_photo);
        else Glide.with(img).load(photo.getImgPath()).into(img);

        // -1 means the photo is not picked, so its badge is blank and unselected.
        int index = selectPhotoBeans.indexOf(photo);
        selectCount.setText(index >= 0 ? (index + 1) + "" : "");
        selectCount.setSelected(index >= 0);
        selectImg.setSelected(index >= 0);

        holder.getView(R.id.select_status_container).setOnClickListener(view -> {
            if (selectPhotoBeans.contains(photo)) {
                selectPhotoBeans.remove(photo);
            } else {
                // In single mode the old pick is dropped first, so tapping another photo moves the
                // selection.
                if (selectCountNum == 1) selectPhotoBeans.clear();
                // Once the limit is reached a further pick is ignored, but the listener is still
                // called with the unchanged count.
                if (selectPhotoBeans.size() < selectCountNum) selectPhotoBeans.add(photo);
            }
            notifyDataSetChanged();
            if (null != itemListener) itemListener.onClickPhotoItem(photo, position, selectPhotoBeans.size());
        });
        holder.getView(R.id.item_container).setOnClickListener(new ClickProxy(view -> {
            if (null != itemListener) itemListener.onLookPhotoItem(photo, position, getData(), selectPhotoBeans);
        }));
    }

    public ArrayList<LocalPhotoBean> getSelectPhotoBeans() {
        // Returns the live list, so callers see later picks and can change the list.
        return selectPhotoBeans;
    }

    public interface ClickPhotoItemListener {
        void onClickPhotoItem(LocalPhotoBean photoBean, int position, int selectCount);

        void onLookPhotoItem(LocalPhotoBean photoBean, int position, List<LocalPhotoBean> photoBeans, List<LocalPhotoBean> selectPhotoBeans);
    }

    public void setItemListener(ClickPhotoItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
