/*
 * Turns each blood-pressure DailyBean into a row of pt_item_daily_record: the record date above
 * its time, the reading as systolic over diastolic, and the sign description tinted by StateValue
 * from both values.
 */
package com.valroza.quasarpatientproject.activity.daily.bloodpressure;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.StateValue;
import com.valroza.quasarpatientproject.widget.LineTextView;

/**
 * 血压记录adapter
 */
public class DailyBloodPressureAdapter extends BaseQuickAdapter<DailyBean, BaseViewHolder> {

    public DailyBloodPressureAdapter() {
        super(R.layout.pt_item_daily_record);
        // Registers the reading cell so taps on it reach the listener set with
        // setOnItemChildClickListener.
        addChildClickViewIds(R.id.pt_let_stand);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyBean dailyBean) {
        LineTextView name = holder.getView(R.id.pt_ltv_name);
        LineTextView value = holder.getView(R.id.pt_let_stand);
        LineTextView sign_description = holder.getView(R.id.pt_aet_dose);

        name.setText(dailyBean.getRecord_date() + "\n" + dailyBean.getRecord_datetime());
        // Joins the two values with a slash, e.g. 130 and 85 give "130/85".
        value.setText(dailyBean.getSystolicValue() + "/" + dailyBean.getDiastolicValue());
        sign_description.setText(dailyBean.getSign_description());
        //血压
        sign_description.setTextColor(StateValue.getBloodPressureTextColor(
                dailyBean.getSystolicValue(),dailyBean.getDiastolicValue()));
    }
}
