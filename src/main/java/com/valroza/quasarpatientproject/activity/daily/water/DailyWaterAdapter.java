/*
 * Binds one daily intake or urine reading to a row: date over time, the name with its amount and
 * unit, and the urine colour. Taps on the amount are reported as child clicks to whoever listens
 * on the adapter.
 */
package com.valroza.quasarpatientproject.activity.daily.water;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.widget.LineTextView;

/**
 * 饮水量/尿量记录adapter: time, the reading's name (入量, 白天尿量, 夜尿量) with its amount, and the
 * urine colour; tapping the amount edits it.
 */
public class DailyWaterAdapter extends BaseQuickAdapter<DailyBean, BaseViewHolder> {

    public DailyWaterAdapter() {
        super(R.layout.pt_item_daily_record);
        addChildClickViewIds(R.id.pt_let_stand);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyBean dailyBean) {
        LineTextView name = holder.getView(R.id.pt_ltv_name);
        LineTextView value = holder.getView(R.id.pt_let_stand);
        LineTextView color = holder.getView(R.id.pt_aet_dose);

        name.setText(dailyBean.getRecord_date() + "\n" + dailyBean.getRecord_datetime());
        // An empty unit falls back to ml: name 入量, value 200 and no unit give "入量 200ml".
        String dose = TextUtils.isEmpty(dailyBean.getRecord_dose()) ? "ml" : dailyBean.getRecord_dose();
        value.setText(dailyBean.getRecord_name() + " " + dailyBean.getRecord_value() + dose);
        // A null or empty colour shows blank, so a reading without one leaves the field empty.
        color.setText(TextUtils.isEmpty(dailyBean.getUrine_color()) ? "" : dailyBean.getUrine_color());
    }
}
