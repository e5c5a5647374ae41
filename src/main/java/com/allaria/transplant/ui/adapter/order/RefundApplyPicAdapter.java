/*
 * Shows upload pictures as square cells sized for four per row. An item with an empty URL is the
 * add-picture slot and shows no delete badge. Taps on the delete badge and on the image go to an
 * optional ClickItemListener as codes 0 and 1, and the host does the removing or picking.
 */
package com.allaria.transplant.ui.adapter.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.allaria.transplant.R;

import java.util.List;

public class RefundApplyPicAdapter extends BaseCommonAdapter<BaseFileUploadBean> {
    private ClickItemListener itemListener;

    public RefundApplyPicAdapter(List<BaseFileUploadBean> datas) {
        super(datas, R.layout.item_complete_pic);
        setHasStableIds(true);
    }


    @Override
    protected void onNext(RecyclerHolder holder, BaseFileUploadBean itemBean, int pos) {
        ImageView imageView = (ImageView) holder.getView(R.id.content_img);
        ImageView deleteImg = (ImageView) holder.getView(R.id.delete_img);
        FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.contaienr);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) frameLayout.getLayoutParams();
        // The cell side is a quarter of the screen width after 47dp is taken off. For example, a
        // 1080px screen at density 3 gives (1080 - 141) / 4 = 234px, since integer division drops
        // the remainder.
        lp.width = (ScreenUtils.getScreenWidth(frameLayout.getContext()) - DimenUtil.dp2px(47)) / 4;
        lp.height = lp.width;
        lp.setMargins(0, 0, 0, 0);
        frameLayout.setLayoutParams(lp);

        if (TextUtils.isEmpty(itemBean.getAllUrl())) {
            imageView.setImageResource(R.drawable.home_jswd_icon_tjzp);
            deleteImg.setVisibility(View.GONE);
        } else {
            // The URL kept in the view tag under R.id.content_img skips a repeated Glide load when
            // the same picture is bound to this view again.
            if (!itemBean.getAllUrl().equals(imageView.getTag(R.id.content_img))) {
                GlideUtil.loadRoundPic(imageView, itemBean.getAllUrl(), R.mipmap.default_photo, R.mipmap.default_photo, 6);
                imageView.setTag(R.id.content_img, itemBean.getAllUrl());
            }

            deleteImg.setVisibility(View.VISIBLE);
        }

        // The handlers are set again on every bind and read itemListener only when clicked. A
        // listener set after binding still gets clicks, and with none set a click does nothing.
        deleteImg.setOnClickListener(new ClickProxy(view -> {
            if(itemListener != null){
                itemListener.onClickItem(itemBean,0);
            }
        }));

        imageView.setOnClickListener(new ClickProxy(view -> {
            if(itemListener != null){
                itemListener.onClickItem(itemBean,1);
            }
        }));
    }

    public ClickItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ClickItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Callback the host implements to delete or open a picture.
     */
    public interface ClickItemListener{

        /**
         * @param position 0为删除，1为图片点击事件
         */
        void onClickItem(BaseFileUploadBean itemBean,int position);
    }
}
