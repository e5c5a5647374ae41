/*
 * Binds each exercise DailyBean into a row whose layout is passed in. Without a value_item view,
 * the value cell shows the record value joined to the jog value by a slash; with one, the row is
 * treated as BMI exactly like DailyRecordAdapter.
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

public class DailyRecordWalkAdapter extends BaseQuickAdapter<DailyBean, BaseViewHolder> {


    public DailyRecordWalkAdapter(int layoutResId) {
        super(layoutResId);
        // Only the value cell reports child clicks.
        addChildClickViewIds(R.id.pt_aet_value);

    }

    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    @Override
    protected void convert(BaseViewHolder holder, DailyBean dailyBean) {

        LineTextView name = holder.getView(R.id.pt_ltv_name);
        TextView value_ = null;
        // A failed lookup is swallowed, leaving value_ null and choosing the combined-text branch.
        try {
            value_ = holder.getView(R.id.value_item);
        } catch (Exception e) {

        }
        LineTextView value = holder.getView(R.id.pt_aet_value);
        name.setText(dailyBean.getRecord_date());
        if (value_ == null) {
            // Empty parts become blank: value "3" and jog "2" give "3/2", value "3" with no jog
            // gives "3", and no value with jog "2" gives "/2".
            value.setText((TextUtils.isEmpty(dailyBean.getRecord_value()) ? "" : dailyBean.getRecord_value()) + (!TextUtils.isEmpty(dailyBean.getJog()) ? "/" + dailyBean.getJog() : ""));
        } else {
            // With value_item, the same BMI bands as DailyRecordAdapter apply. A non-numeric value
            // gets black text and a blank category cell; the date is kept.
            value_.setText(TextUtils.isEmpty(dailyBean.getRecord_value()) ? "" : dailyBean.getRecord_value());
            try {
                float bmiValue = Float.parseFloat(dailyBean.getRecord_value());
                // Text starts in the unusual color and only the normal band resets it to black,
                // e.g. 26.0 stays unusual as overweight.
                value.setTextColor(name.getResources().getColor(R.color.color_unusual));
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
                value.setTextColor(value.getResources().getColor(R.color.black));
                value.setText("");
            }
        }


    }
}
