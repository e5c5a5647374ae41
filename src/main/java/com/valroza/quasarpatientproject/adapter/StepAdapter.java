/*
 * Binds daily step records into rows of date, step count and distance.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.StepBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class StepAdapter extends BaseCommonAdapter<StepBean> {

    public StepAdapter(List<StepBean> data) {
        super(data, R.layout.item_step_data);
    }

    @Override
    protected void onNext(RecyclerHolder holder, StepBean bean, int position) {
        TextView itemDate = holder.getView(R.id.item_date);
        TextView itemZs = holder.getView(R.id.item_step);
        TextView itemLc = holder.getView(R.id.item_distance);

        // Keeps characters 5 to 9, so a "yyyy-MM-dd..." value shows as "MM-dd"; a value shorter
        // than 10 characters throws.
        itemDate.setText(bean.getRecord_date().substring(5, 10));
        // A null value shows as empty text, in both this column and the next.
        itemZs.setText(bean.getRecord_value() == null ? "" : bean.getRecord_value());
        itemLc.setText(bean.getRecord_dose() != null ? bean.getRecord_dose() : "");

    }
}
