/*
 * Grid cells for choosing medical record pictures. A bean with an empty URL is drawn as the upload
 * button with no delete icon; any other bean shows its picture with a delete icon. Both icons
 * report to one ClickItemListener with a type code: 0 for the delete icon, and 1 for the picture
 * or the upload button.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.cos.BaseFileUploadBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class MedicalRecordPicAdapter extends BaseCommonAdapter<BaseFileUploadBean> {

    /**
     * Stays null until setItemListener is called, and until then taps are ignored.
     */
    private ClickItemListener itemListener;

    public MedicalRecordPicAdapter(List<BaseFileUploadBean> list) {
        super(list, R.layout.item_complete_pic);
    }

    @Override
    protected void onNext(RecyclerHolder holder, BaseFileUploadBean bean, int i) {
        ImageView contImg = holder.getView(R.id.content_img);
        ImageView deleteImg = holder.getView(R.id.delete_img);
        FrameLayout container = holder.getView(R.id.contaienr);


        //动态设置矩阵宽度
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutParams;
        // Integer division gives four square cells per row. For example, on a 1080 px screen where
        // 63dp is 189 px, (1080 - 189) / 4 gives 222 px.
        params.width = (ScreenUtils.getScreenWidth(container.getContext()) - DimenUtil.dp2px(63)) / 4 ;
        params.height = params.width;

        // Zero margins are set on every bind so params from a recycled cell carry no leftover
        // spacing.
        params.setMargins(0, 0, 0, 0);

        container.setLayoutParams(params);
        if (TextUtils.isEmpty(bean.getUrl())) {
            contImg.setImageResource(R.mipmap.btn_image_upload);
            deleteImg.setVisibility(View.GONE);
        } else {
            // 刷新图片
            Glide.with(contImg)
                    .load(bean.getUrl())
                    .error(R.mipmap.default_photo)
                    .placeholder(R.mipmap.default_photo)
                    .into(contImg);
            deleteImg.setVisibility(View.VISIBLE);
        }
        // The listener is attached even while the delete icon is hidden, but a GONE view receives
        // no taps, so type 0 only arrives for real pictures.
        deleteImg.setOnClickListener(new ClickProxy(view -> {
            if (itemListener != null) {
                itemListener.onClickItem(bean, 0);
            }
        }));
        // Type 1 is sent both for the upload placeholder and for a real picture; the caller can
        // tell them apart by whether the bean's URL is empty.
        contImg.setOnClickListener(new ClickProxy(view -> {
            if (itemListener != null) {
                itemListener.onClickItem(bean, 1);
            }
        }));
    }
    public ClickItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ClickItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ClickItemListener {
        /**
         * @param bean
         * @param type 0，为删除，1为点击
         */
        void onClickItem(BaseFileUploadBean bean, int type);
    }
}
