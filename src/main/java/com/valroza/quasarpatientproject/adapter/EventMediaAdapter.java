/*
 * Shows the upload tiles for an event's media as equal squares, four per row. A bean with no URL
 * renders as the add placeholder, and any other bean renders as a rounded thumbnail with an
 * optional video badge and delete icon. Taps are reported through ClickItemListener with clickType
 * 0 for the delete icon and 1 for the image. setCanEdit flips whether delete icons show and
 * rebinds every tile.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.GlideUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class EventMediaAdapter extends BaseCommonAdapter<BaseFileUploadBean> {

    private EventMediaAdapter.ClickItemListener itemListener;
    private boolean isCanEdit=false;

    public EventMediaAdapter(List<BaseFileUploadBean> datas) {
        super(datas, R.layout.item_complete_pic);
        setHasStableIds(true);
    }

    @Override
    protected void onNext(RecyclerHolder holder, final BaseFileUploadBean bean, int position) {
        ImageView imgContentm = holder.getView(R.id.content_img);
        ImageView imgDelete = holder.getView(R.id.delete_img);
        FrameLayout frameLayout = holder.getView(R.id.contaienr);
        ImageView ivVideo=holder.getView(R.id.iv_video);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) frameLayout.getLayoutParams();
        // Tile side is (screen width − 77dp) / 4 in integer pixels; e.g. 1080px at density 3 gives
        // (1080 − 231) / 4 = 212px. Height copies the width to keep tiles square.
        layoutParams.width =  (ScreenUtils.getScreenWidth(frameLayout.getContext())- DimenUtil.dp2px(77)) /4;
        layoutParams.height = layoutParams.width;
        layoutParams.setMargins(0, 0, 0, DimenUtil.dp2px(5));
        frameLayout.setLayoutParams(layoutParams);

        // A tile with no URL is the add slot: it shows the placeholder and never a delete icon.
        if (TextUtils.isEmpty(bean.getAllUrl())) {
            imgContentm.setImageResource(R.mipmap.wdsj_icon_ljsc_sc_1);
            imgDelete.setVisibility(View.GONE);
        } else {
            /**
             * 显示图片信息
             */
            if (!bean.getAllUrl().equals(imgContentm.getTag(R.id.content_img))) {
                GlideUtil.loadRoundPic(imgContentm, bean.getAllUrl(), R.mipmap.default_photo, R.mipmap.default_photo, 6);
                imgContentm.setTag(R.id.content_img, bean.getAllUrl());
            }
            // The delete icon follows the editable flag set through setCanEdit.
            imgDelete.setVisibility(isCanEdit ? View.VISIBLE : View.GONE);

            // File type "2" marks a video; other values keep the badge's space but hide it.
            if("2".equals(bean.file_type)){
                ivVideo.setVisibility(View.VISIBLE);
            }else{
                ivVideo.setVisibility(View.INVISIBLE);
            }
        }
        // This runs after both branches, so a null file type hides the badge entirely, on
        // placeholder tiles as well.
        if(bean.file_type==null){
            ivVideo.setVisibility(View.GONE);
        }

        // Both listeners read itemListener at click time, so a listener set after binding still
        // receives the events.
        imgDelete.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onClickItem(bean, 0);
            }
        }));

        imgContentm.setOnClickListener(new ClickProxy(v -> {
            if (itemListener != null) {
                itemListener.onClickItem(bean, 1);
            }
        }));

    }

    public EventMediaAdapter.ClickItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(EventMediaAdapter.ClickItemListener itemListener) {
        this.itemListener = itemListener;
    }


    public interface ClickItemListener {
        void onClickItem(BaseFileUploadBean parentMode, int clickType);
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
        // Rebinds all tiles so the delete icons appear or disappear at once.
        notifyDataSetChanged();
    }
}
