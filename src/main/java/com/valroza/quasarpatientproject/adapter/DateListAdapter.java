/*
 * Lists DateBean entries in item_date_item_middle rows, showing a 1-based sequence number and each
 * entry's tube date. BaseQuickAdapter calls convert once per row with that row's bean.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DateBean;

public class DateListAdapter extends BaseQuickAdapter<DateBean, BaseViewHolder> {

    private int type;

    public DateListAdapter(int type) {
        super(R.layout.item_date_item_middle);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, DateBean dateBean) {
        TextView item_name = holder.getView(R.id.item_name);
        TextView item_dose = holder.getView(R.id.item_dose);

        // The absolute position plus one numbers rows from 1, e.g. the first row shows "1". Adding
        // "" turns the int into a String, so setText takes text instead of treating the number as
        // a resource id.
        item_name.setText(holder.getAbsoluteAdapterPosition()+1+"");
        // Each setTag replaces the one before, so item_name ends up tagged 2.
        item_name.setTag(1);
        item_name.setTag(2);
        item_dose.setText(dateBean.getTube_date());
        item_dose.setTag(3);
    }
}
