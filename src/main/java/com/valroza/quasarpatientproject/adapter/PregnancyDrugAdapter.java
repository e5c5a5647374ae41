/*
 * Shows each medicine-change entry as a date and two medicine texts. All three views are
 * registered as child clicks, so the screen receives a tap on any of them through the adapter's
 * child click listener.
 */
package com.valroza.quasarpatientproject.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PregantDrugBeam;

/**
 * Rows of the medicine change before pregnancy: date, medicine before and medicine after; each is
 * picked through the screen (child clicks).
 */
public class PregnancyDrugAdapter extends BaseQuickAdapter<PregantDrugBeam, BaseViewHolder> {

    public PregnancyDrugAdapter() {
        super(R.layout.item_pregnancy_drug);
        addChildClickViewIds(R.id.item_name, R.id.item_value1, R.id.item_value2);
    }

    @Override
    protected void convert(BaseViewHolder holder, PregantDrugBeam bean) {
        // item_name shows the time, item_value2 the content and item_value1 the after value; a
        // child click on a view concerns the value shown there.
        holder.setText(R.id.item_name, bean.getTime());
        holder.setText(R.id.item_value2, bean.getContent());
        holder.setText(R.id.item_value1, bean.getAfter());
    }
}
