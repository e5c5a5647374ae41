/*
 * Renders comment labels as tags whose background and text colour follow each item's checked flag.
 * Taps on a tag are forwarded as child clicks, so the host can flip the flag and refresh the row.
 */
package com.allaria.transplant.ui.adapter.order;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allaria.transplant.R;
import com.allaria.transplant.data.adapter.LabelBean;

public class LabelAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {


    public LabelAdapter() {
        super(R.layout.item_comment_label);
        addChildClickViewIds(R.id.pt_tv_comment_label);
    }

    @Override
    protected void convert(BaseViewHolder helper, LabelBean item) {

        // The background and text colour are set on every bind, for both the checked and the
        // unchecked state, so a recycled view never keeps the other state's look.
        helper.setText(R.id.pt_tv_comment_label, item.getLabel())
                .setBackgroundResource(R.id.pt_tv_comment_label, item.isChecked() ? R.drawable.bg_comment_label_selected : R.drawable.bg_comment_label_unselected)
                .setTextColor(R.id.pt_tv_comment_label, Color.parseColor(item.isChecked() ? "#3E83F9" : "#7C7D7E"));

    }
}
