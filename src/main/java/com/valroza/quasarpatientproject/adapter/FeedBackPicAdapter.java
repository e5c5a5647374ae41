/*
 * Binds upload items to grid cells, choosing between the add cell, a picture and a video cover by
 * the item's url and file_type. Both the delete button and the picture forward the bound item to
 * one listener with a type code. Any change to the list is left to that listener.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

/**
 * Grid of attached pictures and videos. An item with an empty URL is the "+" add cell: it shows
 * the add icon and no delete button. A video shows its cover with the video mark.
 */
public class FeedBackPicAdapter extends BaseCommonAdapter<BaseFileUploadBean> {

    /**
     * Optional; with none set, taps do nothing.
     */
    private ClickItemListener itemListener;

    public FeedBackPicAdapter(List<BaseFileUploadBean> list) {
        super(list, R.layout.item_feedback_pic);
    }

    @Override
    protected void onNext(RecyclerHolder holder, BaseFileUploadBean bean, int position) {
        ImageView contentImg = holder.getView(R.id.content_img);
        ImageView deleteImg = holder.getView(R.id.delete_img);
        ImageView videoImg = holder.getView(R.id.iv_video);
        if (TextUtils.isEmpty(bean.url)) {
            contentImg.setImageResource(R.mipmap.btn_image_upload);
            deleteImg.setVisibility(View.GONE);
            videoImg.setVisibility(View.GONE);
        } else {
            // Only file_type "2" counts as video; any other value, null included, shows the url as
            // a picture.
            boolean video = "2".equals(bean.file_type);
            // Video cells load video_pic instead of url. The default photo serves as placeholder
            // and error image, and the corner radius is 6.
            GlideUtil.loadRoundPic(contentImg, video ? bean.video_pic : bean.url, R.mipmap.default_photo, R.mipmap.default_photo, 6);
            deleteImg.setVisibility(View.VISIBLE);
            videoImg.setVisibility(video ? View.VISIBLE : View.GONE);
        }
        // 0 deletes the item, 1 is a tap on it (the add cell included).
        deleteImg.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) itemListener.onClickItem(bean, 0);
        }));
        // Wrapped in ClickProxy like the delete button; on the add cell this is the only visible
        // control, and it reports type 1.
        contentImg.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) itemListener.onClickItem(bean, 1);
        }));
    }

    public void setItemListener(ClickItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The screen implements this and decides what each type code does.
     */
    public interface ClickItemListener {
        /**
         * @param type 0 delete, 1 tap
         */
        void onClickItem(BaseFileUploadBean bean, int type);
    }
}
