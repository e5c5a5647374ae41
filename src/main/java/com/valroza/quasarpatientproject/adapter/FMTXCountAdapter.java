/*
 * Shows a row of numbered attempt chips with one of them highlighted. Each chip's label comes from
 * its adapter position, not from its String item. The chip at select_position gets the checked
 * background and white text. changePosition moves the highlight and rebinds all chips.
 */
package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;

public class FMTXCountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int select_position;

    public FMTXCountAdapter() {
        super(R.layout.item_fmtx_count_layout);
        // The first chip starts highlighted.
        select_position = 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setBackgroundResource(R.id.view_container, select_position == holder.getAbsoluteAdapterPosition() ? R.drawable.bg_btn_fmtx_checked : R.drawable.bg_btn_fmtx_uncheck)
                .setTextColorRes(R.id.view_container, select_position == holder.getAbsoluteAdapterPosition() ? R.color.colorWhite : R.color.color464646)
                .setText(R.id.view_container, String.format("%s", getStr(holder.getAbsoluteAdapterPosition() + 1)));
    }

    public void changePosition(int select_position) {
        this.select_position = select_position;
        notifyDataSetChanged();
    }

    private String getStr(int i) {
        // Labels exist for 1 to 10 only; from the eleventh chip on, the text is empty.
        switch (i) {
            case 1:
                return "第一次";
            case 2:
                return "第二次";
            case 3:
                return "第三次";
            case 4:
                return "第四次";
            case 5:
                return "第五次";
            case 6:
                return "第六次";
            case 7:
                return "第七次";
            case 8:
                return "第八次";
            case 9:
                return "第九次";
            case 10:
                return "第十次";
            default:
                return "";
        }
    }
}
