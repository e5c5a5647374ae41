/*
 * Lists type names with a check icon on the single selected row; selectPos stores the index and
 * redraws all rows.
 */
package com.valroza.quasarpatientproject.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;

public class SelectTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is checked until selectPos is called.
     */
    private int pos = -1;

    public SelectTypeAdapter() {
        super(R.layout.item_select_type);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_title, s)
                .setImageResource(R.id.iv_select,
                        pos == holder.getAbsoluteAdapterPosition() ? R.mipmap.icon_yq_xz : R.mipmap.icon_yq_wxz);
    }

    public void selectPos(int pos) {
        this.pos = pos;
        this.notifyDataSetChanged();
    }
}
