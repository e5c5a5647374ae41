/*
 * Binds each DailyBean to an item_daily row, showing its icon resource, name and value text; the
 * base adapter supplies the list and layout, and onNext fills one row per position.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyBean;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class DailyAdapter extends BaseCommonAdapter<DailyBean> {

    public DailyAdapter(List<DailyBean> dailyBeans){
        super(dailyBeans, R.layout.item_daily);
    }

    @Override
    protected void onNext(RecyclerHolder holder, DailyBean bean, int position) {
        ImageView dailyIcon = holder.getView(R.id.daily_icon);
        TextView dailyName = holder.getView(R.id.daily_name);
        TextView dailyValue = holder.getView(R.id.daily_value);

        // A null bean returns early after the view lookups, so the row keeps whatever its reused
        // views last displayed.
        if(bean == null){
            return;
        }

        dailyIcon.setImageResource(bean.getDailyIconRes());
        dailyName.setText(bean.getDailyName());
        dailyValue.setText(bean.getDailyValue());

    }
}
