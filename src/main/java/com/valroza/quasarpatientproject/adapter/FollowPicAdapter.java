/*
 * Shows inspection photos, either from the server or, before upload, from the device. Taps on a
 * photo and on its delete button are forwarded with the whole list and the row's position. The
 * adapter changes no data itself; deleting is left to the listener.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;

import java.util.List;

/**
 * The follow-up record's photos: a tap opens one, the corner button deletes it.
 */
public class FollowPicAdapter extends BaseQuickAdapter<InspectionFileUploadBean, BaseViewHolder> {
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(List<InspectionFileUploadBean> dataList, int position);

        void onItemDeleteClick(List<InspectionFileUploadBean> dataList, int position);
    }

    public FollowPicAdapter(List<InspectionFileUploadBean> data) {
        super(R.layout.layout_pic_follow, data);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, InspectionFileUploadBean bean) {
        ImageView pic = holder.getView(R.id.item_pic);
        // An item without a url is loaded from localPath; otherwise getAllUrl gives the address. A
        // failed load shows the default photo.
        Glide.with(pic)
                .load(TextUtils.isEmpty(bean.url) ? bean.localPath : bean.getAllUrl())
                .error(R.mipmap.default_photo)
                .into(pic);
        pic.setOnClickListener(v -> {
            // The position is read when tapped, not at bind time, so it still matches the row
            // after rows above it are removed.
            if (itemClickListener != null) itemClickListener.onItemClick(getData(), holder.getLayoutPosition());
        });
        holder.getView(R.id.item_pic_delete).setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onItemDeleteClick(getData(), holder.getLayoutPosition());
        });
    }
}
