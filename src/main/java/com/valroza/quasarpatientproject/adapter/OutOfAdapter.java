/*
 * Binds each OutPatientInfo.DataDTO to a row showing its close-time text and close reason.
 */
package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.OutPatientInfo;

public class OutOfAdapter extends BaseQuickAdapter<OutPatientInfo.DataDTO, BaseViewHolder> {

    private boolean isCanInput = false;

    public OutOfAdapter() {
        super(R.layout.item_out_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, OutPatientInfo.DataDTO item) {
        // The holder's setters return the holder itself, which lets both fields be set in one
        // chained statement.
        holder.setText(R.id.tv_time, item.getClose_str())
                .setText(R.id.tv_reason, item.getClose_reason());
    }
}
