/*
 * Shows each dialysis medicine as one row of name and dose; the adapter holds no state beyond the
 * list it is given.
 */
package com.valroza.quasarpatientproject.activity.hemodialysis;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.AddMediniceBean;

/**
 * The medicines given during dialysis: name and dose; a tap edits one.
 */
public class BloodMedAdapter extends BaseQuickAdapter<AddMediniceBean, BaseViewHolder> {
    public BloodMedAdapter() {
        super(R.layout.item_date_item_middle);
    }

    @Override
    protected void convert(BaseViewHolder holder, AddMediniceBean bean) {
        // Values are set as they are, with no fallback for a missing name or dose.
        holder.setText(R.id.item_name, bean.getName()).setText(R.id.item_dose, bean.getDose());
    }
}
