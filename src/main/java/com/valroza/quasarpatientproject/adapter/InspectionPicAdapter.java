/*
 * Shows uploaded inspection pictures. Each cell loads the bean's small-picture URL through Glide
 * into a 100dp square, with default_photo as the placeholder and the error image. A tap hands the
 * whole list and the tapped index to the presenter given by setPresenter.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.cos.InspectionFileUploadBean;
import com.valroza.quasarpatientproject.presenter.InspectionPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class InspectionPicAdapter extends BaseCommonAdapter<InspectionFileUploadBean> {

    /**
     * Stays null until setPresenter is called, and until then taps do nothing.
     */
    private InspectionPresenter presenter;

    public InspectionPicAdapter(List<InspectionFileUploadBean> list) {
        super(list, R.layout.layout_pic);
    }

    @Override
    protected void onNext(RecyclerHolder holder, InspectionFileUploadBean bean, int position) {
        ImageView picView = (ImageView) holder.getView(R.id.item_pic);
        // override sizes the loaded bitmap to 100dp by 100dp in pixels, so a large source image is
        // not decoded at full size for a small cell.
        Glide.with(picView)
                .load(bean.getSmallPicUrl())
                .error(R.mipmap.default_photo)
                .placeholder(R.mipmap.default_photo)
                .override(DimenUtil.dp2px(100), DimenUtil.dp2px(100))
                .into(picView);
        picView.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null) {
                // Passes the full data list and the position captured at bind time, so the
                // presenter knows which picture was tapped among all of them.
                presenter.clickPicView(getData(), position);
            }
        }));
    }

    public void setPresenter(InspectionPresenter presenter) {
        this.presenter = presenter;
    }
}
