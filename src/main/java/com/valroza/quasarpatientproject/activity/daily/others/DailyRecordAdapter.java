/*
 * Adapter that binds each DailyBean to one pt_item_daily_record row. The row shows the date and
 * time, the recorded value and its description, and the description's text colour comes from
 * StateValue.getTemperatureTextColor applied to the value.
 */
package com.valroza.quasarpatientproject.activity.daily.others;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.StateValue;
import com.valroza.quasarpatientproject.widget.LineTextView;

public class DailyRecordAdapter extends BaseQuickAdapter<DailyBean, BaseViewHolder> {

    public DailyRecordAdapter() {
        super(R.layout.pt_item_daily_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, DailyBean item) {
        LineTextView pt_ltv_name = helper.getView(R.id.pt_ltv_name);
        LineTextView pt_let_stand = helper.getView(R.id.pt_let_stand);
        LineTextView pt_aet_dose = helper.getView(R.id.pt_aet_dose);

        // Date and time are joined with a line break so they show on two lines. A null date or
        // time prints as the text "null", because Java string concatenation turns null into that
        // word.
        pt_ltv_name.setText(item.getRecord_date() + "\n" + item.getRecord_datetime());
        pt_let_stand.setText(item.getRecord_value());
        pt_aet_dose.setText(item.getSign_description());

        //根据体温改变文字颜色
        pt_aet_dose.setTextColor(StateValue.getTemperatureTextColor(item.getRecord_value()));


    }
}
