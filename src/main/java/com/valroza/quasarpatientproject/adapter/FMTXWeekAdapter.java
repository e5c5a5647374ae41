/*
 * Shows each date of the week as a short label and draws the date at selectPosition with the
 * checked background and white text. Changing the selection rebinds every row.
 */
package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FMTXBean;

/**
 * The days of the shown week; the chosen day is highlighted.
 */
public class FMTXWeekAdapter extends BaseQuickAdapter<FMTXBean.DateListBean, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so nothing is highlighted until changePosition is called.
     */
    private int selectPosition = -1;

    public FMTXWeekAdapter() {
        super(R.layout.item_fmtx_count_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, FMTXBean.DateListBean bean) {
        boolean selected = selectPosition == holder.getAbsoluteAdapterPosition();
        String date = bean.getDate() == null ? "" : bean.getDate();
        // When the date has at least 10 characters, only the characters at index 8 and 9 are
        // shown; a shorter or null date is shown whole or as empty.
        holder.setBackgroundResource(R.id.view_container, selected ? R.drawable.bg_btn_fmtx_checked : R.drawable.bg_btn_fmtx_uncheck)
                .setTextColorRes(R.id.view_container, selected ? R.color.colorWhite : R.color.color464646)
                .setText(R.id.view_container, date.length() >= 10 ? date.substring(8, 10) : date);
    }

    public void changePosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh is needed because the row that was highlighted before must also be
        // redrawn.
        notifyDataSetChanged();
    }
}
