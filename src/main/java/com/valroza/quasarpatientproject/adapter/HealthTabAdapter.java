/*
 * Binds a single-layout list of selectable tabs, in which each bean's isTabSelect flag drives both
 * a tick image and the text's selected state. A tap passes this adapter, its data list and the
 * position to the presenter's changeTabStatus. The selection shown on the next bind comes from
 * whatever state the beans hold by then.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.HealthTabBean;
import com.valroza.quasarpatientproject.presenter.HealthHistoryPresenter;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class HealthTabAdapter extends BaseCommonAdapter<HealthTabBean> {
    private HealthHistoryPresenter presenter;

    public HealthTabAdapter(List<HealthTabBean> perList) {
        super(perList, R.layout.item_select_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, HealthTabBean healthTabBean, int position) {
        if (healthTabBean == null) {
            // A null bean leaves the recycled view exactly as it was last bound.
            return;
        }
        TextView itemContent = (TextView) holder.getView(R.id.item_content);
        ImageView selectImg = (ImageView) holder.getView(R.id.select_img);
        if (healthTabBean.isTabSelect()) {
            selectImg.setVisibility(View.VISIBLE);
            itemContent.setSelected(true);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so the text does not shift
            // between selected and unselected rows.
            selectImg.setVisibility(View.INVISIBLE);
            itemContent.setSelected(false);
        }
        // A null or empty name shows an empty string instead of being passed straight to setText.
        if (TextUtils.isEmpty(healthTabBean.getTabName())) {
            itemContent.setText("");
        } else {
            itemContent.setText(healthTabBean.getTabName());
        }
        holder.itemView.setOnClickListener(new ClickProxy(v -> {
            if (presenter != null) {
                // Nothing happens if setPresenter has not been called yet.
                presenter.changeTabStatus(this, getData(), position);
            }
        }));
    }

    public void setPresenter(HealthHistoryPresenter presenter) {
        this.presenter = presenter;
    }
}
