/*
 * Binds each nucleic-acid test DailyBean into a pt_item_inspection_record row: date and time in
 * the name cell, and in the value cell the result as a word colored by StateValue from the raw
 * value.
 */
package com.valroza.quasarpatientproject.activity.daily.covid;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.activity.daily.StateValue;
import com.valroza.quasarpatientproject.widget.LineTextView;

/**
 * 核酸检测记录adapter
 */
public class DailyCovidRecordAdapter extends BaseQuickAdapter<DailyBean, BaseViewHolder> {
    public DailyCovidRecordAdapter() {
        super(R.layout.pt_item_inspection_record);
        addChildClickViewIds(R.id.pt_aet_value);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyBean dailyBean) {

        LineTextView name = holder.getView(R.id.pt_ltv_name);
        LineTextView value = holder.getView(R.id.pt_aet_value);

        name.setText(dailyBean.getRecord_date() + "\n" + dailyBean.getRecord_datetime());
        // An empty or null record value leaves the cell blank; "0" shows negative (阴性) and any
        // other non-empty value, such as "1", shows positive (阳性).
        String data = "";
        if (!TextUtils.isEmpty(dailyBean.getRecord_value())) {
            if ("0".equals(dailyBean.getRecord_value())) {
                data = "阴性";
            } else {
                data = "阳性";
            }
        }
        value.setText(data);

        // The color lookup runs on the raw value even when the text is blank.
        value.setTextColor(StateValue.getCovidTextColor(dailyBean.getRecord_value()));
    }
}
