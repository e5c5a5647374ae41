/*
 * Binds weekly summary items, showing each name beside a selected or unchecked icon.
 */
package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.FMTXBean;

public class WeekListAdapter extends BaseQuickAdapter<FMTXBean.WeekSummaryBean.DataOneBean, BaseViewHolder> {

    public WeekListAdapter() {
        super(R.layout.item_week_jie);
    }

    @Override
    protected void convert(BaseViewHolder helper, FMTXBean.WeekSummaryBean.DataOneBean item) {

        // A getSelect equal to "1" picks the selected icon. A null getSelect throws after the name
        // is set, and the catch prints the error and leaves the icon as it was.
        try {
            helper.setText(R.id.tv_name,item.getName())
                    .setImageResource(R.id.tv_status,item.getSelect().equals("1")?R.mipmap.selected:R.mipmap.uncheck);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
