/*
 * Binds each heart-rate DailyBean into the same pt_item_daily_record layout the blood-pressure
 * adapter uses, showing date and time, the raw rate, and a sign description whose color StateValue
 * picks from the rate.
 */
package com.valroza.quasarpatientproject.activity.daily.heart;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.StateValue;
import com.valroza.quasarpatientproject.widget.LineTextView;

/**
 * 心率记录adapter
 */
public class DailyHeartAdapter extends BaseQuickAdapter<DailyBean, BaseViewHolder> {
    public DailyHeartAdapter() {
        super(R.layout.pt_item_daily_record);

        // Only the rate cell reports child clicks.
        addChildClickViewIds(R.id.pt_let_stand);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyBean dailyBean) {
        LineTextView name = holder.getView(R.id.pt_ltv_name);
        LineTextView value = holder.getView(R.id.pt_let_stand);
        LineTextView sign_description = holder.getView(R.id.pt_aet_dose);

        name.setText(dailyBean.getRecord_date() + "\n" + dailyBean.getRecord_datetime());
        value.setText(dailyBean.getRecord_value());
        sign_description.setText(dailyBean.getSign_description());
        // Unlike blood pressure, the color depends on the single record value, not on the
        // description text.
        sign_description.setTextColor(StateValue.getHeartStateColor(dailyBean.getRecord_value()));
    }
}
