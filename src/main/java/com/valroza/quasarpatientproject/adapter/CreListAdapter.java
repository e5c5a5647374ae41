/*
 * Binds dated table rows from CreTableBean: a two-line date column and three value columns.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.CreTableBean;

public class CreListAdapter extends BaseQuickAdapter<CreTableBean, BaseViewHolder> {
    private int type;

    public CreListAdapter() {
        super(R.layout.item_cre_item_middle);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CreTableBean bean) {
        TextView itemName = baseViewHolder.getView(R.id.item_name);
        TextView itemValue1 = baseViewHolder.getView(R.id.item_value1);
        // Note that item_value, not item_value1, receives the second value.
        TextView itemValue2 = baseViewHolder.getView(R.id.item_value);
        TextView itemDose=baseViewHolder.getView(R.id.item_dose);

        // The date must split into at least three dash-separated parts; a yyyy-MM-dd value shows
        // yyyy on the first line and MM-dd on the second.
        String[] array = bean.getDate().split("-");
        itemName.setText(array[0] + "\n" + array[1] + "-" + array[2]);
        itemValue1.setText(bean.getValue1());
        itemValue2.setText(bean.getValue2());
        itemDose.setText(bean.getValue3());
    }

}
