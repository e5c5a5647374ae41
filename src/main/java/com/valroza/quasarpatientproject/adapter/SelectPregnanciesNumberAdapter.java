/*
 * Lists pregnancy counts as the item text followed by "次", and marks one row as selected with a
 * different background and text colour. changeSelect stores the chosen index and redraws every
 * row.
 */
package com.valroza.quasarpatientproject.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;

public class SelectPregnanciesNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row shows as selected before any call to changeSelect.
     */
    private int mPosition;

    public SelectPregnanciesNumberAdapter() {
        super(R.layout.item_select_number_of_pregnancies);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_nums, item + "次")
                .setBackgroundResource(R.id.tv_nums,
                        holder.getAdapterPosition() == mPosition ? R.mipmap.home_icon_gnfw_yzhrs_rsdj_hycs_bgl : R.mipmap.home_icon_gnfw_yzhrs_rsdj_hycs_bgl_no)
                .setTextColorRes(R.id.tv_nums,holder.getAdapterPosition() == mPosition?R.color.colorPrimary:R.color.colorTextGrayLight);
    }

    /**
     * Rebinds all rows so the old and the new selection both update.
     */
    public void changeSelect(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }
}
