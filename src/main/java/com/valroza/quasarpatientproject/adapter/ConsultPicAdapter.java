/*
 * Shows a list of image URLs or paths as 100dp thumbnails loaded with Glide, with the layout's
 * delete icon hidden so rows only display pictures.
 */
package com.valroza.quasarpatientproject.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.utils.DimenUtil;

public class ConsultPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ConsultPicAdapter() {
        super(R.layout.layout_pic_follow);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        ImageView imageView = baseViewHolder.getView(R.id.item_pic);
        ImageView imageViewDelete = baseViewHolder.getView(R.id.item_pic_delete);
        // The delete icon is hidden on every row.
        imageViewDelete.setVisibility(View.GONE);

        // override decodes the image at 100dp square in pixels rather than full size; if a load
        // fails, Glide shows the default photo.
        RequestOptions options = new RequestOptions()
                .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100));
        Glide.with(imageView)
                .load(s)
                .apply(options)
                .error(R.mipmap.default_photo)
                .into(imageView);
    }

}
