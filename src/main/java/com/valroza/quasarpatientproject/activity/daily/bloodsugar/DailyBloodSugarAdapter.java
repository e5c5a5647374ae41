/*
 * Binds each blood-sugar DailyBean into a pt_item_daily_blood_sugar row showing the date and time,
 * the raw value, its label, and a state text whose wording and color StateValue derives from the
 * value together with the label.
 */
package com.valroza.quasarpatientproject.activity.daily.bloodsugar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.StateValue;
import com.valroza.quasarpatientproject.widget.LineTextView;

//血糖记录
public class DailyBloodSugarAdapter extends BaseQuickAdapter<DailyBean, BaseViewHolder> {

    public DailyBloodSugarAdapter() {
        super(R.layout.pt_item_daily_blood_sugar);
        // Only the value cell is registered for child clicks in this row.
        addChildClickViewIds(R.id.pt_tv_value);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyBean dailyBean) {
        LineTextView date = holder.getView(R.id.pt_tv_date);
        LineTextView value = holder.getView(R.id.pt_tv_value);
        LineTextView attr = holder.getView(R.id.pt_tv_attributes);
        // Despite the names, attr receives the label text while attributes (pt_tv_state) receives
        // the computed state.
        LineTextView attributes = holder.getView(R.id.pt_tv_state);

        date.setText(dailyBean.getRecord_date() + "\n" + dailyBean.getRecord_datetime());
        value.setText(dailyBean.getRecord_value());
        attr.setText(dailyBean.getBloodsugar_label());
        attributes.setText(StateValue.getBloodSugarState(
                dailyBean.getRecord_value(), dailyBean.getBloodsugar_label()));
        attributes.setTextColor(StateValue.getBloodSugarStateColor(
                dailyBean.getRecord_value(), dailyBean.getBloodsugar_label()));
    }
}
