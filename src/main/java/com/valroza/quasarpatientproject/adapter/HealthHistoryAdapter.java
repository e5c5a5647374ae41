/*
 * Binds a health history list in which type 0 is a header row, types 1 and 2 share the health_item
 * layout, and type 3 uses health_item_one. Only the header gets text here: its date string is
 * parsed as yyyy-MM-dd, reformatted, and followed by an age. Each row, header included, forwards
 * taps to the ListItemClickListener given through setItemClickListener.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.HealthHistoryBean;
import com.valroza.quasarpatientproject.callback.ListItemClickListener;
import com.valroza.utils.DateUtil;
import com.valroza.utils.adapter.recyclerview.BaseCommonMultAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class HealthHistoryAdapter extends BaseCommonMultAdapter<HealthHistoryBean> {
    private ListItemClickListener itemClickListener;

    public HealthHistoryAdapter(List<HealthHistoryBean> mlists) {
        super(mlists);
    }

    @Override
    protected void onMult() {
        addMult(0, R.layout.health_header_item);
        addMult(1, R.layout.health_item);
        addMult(2, R.layout.health_item);
        addMult(3, R.layout.health_item_one);
    }

    @Override
    protected void onNext(RecyclerHolder holder, HealthHistoryBean healthHistoryBean, int position) {
        if (healthHistoryBean.getMultType() == 0) {
            TextView title_content = (TextView) holder.getView(R.id.title_content);
            // The header's time must be in yyyy-MM-dd form for this parse. The parsed value is
            // then reformatted in the yyyy年MM月dd日 pattern.
            long time = DateUtil.str2TimeStemp(healthHistoryBean.getTime(), "yyyy-MM-dd");
            String strTime = DateUtil.getStrTime(time, "yyyy年MM月dd日");
            title_content.setText(strTime + "(" + DateUtil.getAge(healthHistoryBean.getTime()) + "岁)");
        }
        // This is a plain listener on the whole row, with no ClickProxy wrapper, and it is set for
        // every multType.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(healthHistoryBean, position);
            }
        });
    }

    public void setItemClickListener(ListItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
