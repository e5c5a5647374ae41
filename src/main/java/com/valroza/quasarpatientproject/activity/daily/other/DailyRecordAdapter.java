/*
 * Binds each DailyBean into a row whose layout is passed in, working with or without a value_item
 * view. Without it, the date and raw value are shown; with it, value_item gets the raw value and
 * the value cell shows a BMI category, in the unusual color except for normal.
 */
package com.valroza.quasarpatientproject.activity.daily.other;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.daily.DailyBean;
import com.valroza.quasarpatientproject.widget.LineTextView;

public class DailyRecordAdapter extends BaseQuickAdapter<DailyBean, BaseViewHolder> {


    public DailyRecordAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.pt_aet_value);

    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    protected void convert(BaseViewHolder holder, DailyBean dailyBean) {

        LineTextView name = holder.getView(R.id.pt_ltv_name);
        TextView value_ = null;
        // Any exception from the lookup is swallowed and leaves value_ null, which selects the
        // plain branch below.
        try {
            value_ = holder.getView(R.id.value_item);
        } catch (Exception e) {

        }
        LineTextView value = holder.getView(R.id.pt_aet_value);
        name.setText(dailyBean.getRecord_date());
        if (value_ == null) {
            value.setText(TextUtils.isEmpty(dailyBean.getRecord_value()) ? "" : dailyBean.getRecord_value());
        } else {
            value_.setText(TextUtils.isEmpty(dailyBean.getRecord_value()) ? "" : dailyBean.getRecord_value());
            try {
                float bmiValue = Float.parseFloat(dailyBean.getRecord_value());
                // The unusual color is set first, and only the normal band switches back to black.
                value.setTextColor(name.getResources().getColor(R.color.color_unusual));
                // Bands: up to 18.4 underweight (偏瘦), above 18.4 and below 24 normal (正常), 24 up
                // to below 28 overweight (过重), 28 or more obese (肥胖); e.g. 22.4 is normal in black
                // and 24.0 is overweight.
                if (bmiValue <= 18.4f) {
                    value.setText("偏瘦");
                } else if (bmiValue > 18.4f && bmiValue < 24f) {
                    value.setText("正常");
                    value.setTextColor(value.getResources().getColor(R.color.black));
                } else if (bmiValue >= 24 && bmiValue < 28) {
                    value.setText("过重");
                } else {
                    value.setText("肥胖");
                }

            } catch (Exception e) {
                // A non-numeric value gets black text and a blank category cell; the date is kept.
                value.setTextColor(value.getResources().getColor(R.color.black));
                value.setText("");
            }
        }


    }
}
