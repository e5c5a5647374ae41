/*
 * Lays out event day chips sized so four fit across the screen. Tapping one toggles it and clears
 * every other, so at most one chip is selected, and none may be.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.EventDaysBean;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class EventDayAdapter extends BaseCommonAdapter<EventDaysBean> {

    public EventDayAdapter(List<EventDaysBean> data) {
        super(data, R.layout.radio_event_days_item);
    }

    @Override
    protected void onNext(RecyclerHolder holder, EventDaysBean event, int position) {
        TextView tv_check = holder.getView(R.id.tv_check);
        tv_check.setText(event.getName());
        tv_check.setSelected(event.isSelected());
        // The loop toggles the tapped item and clears the rest, so tapping the selected chip
        // leaves nothing selected. notifyDataSetChanged rebinds every row so all chips show the
        // new states.
        tv_check.setOnClickListener(new ClickProxy(v -> {
            for (int i = 0; i < getData().size(); i++) {
                if (position == i) {
                    getData().get(i).setSelected(!getData().get(i).isSelected());
                } else {
                    getData().get(i).setSelected(false);
                }
            }
            notifyDataSetChanged();
        }));

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tv_check.getLayoutParams();
        // Width is screen width minus 63dp, divided by 4. For example, on a 1080px screen at
        // density 3, 63dp is 189px, so each chip gets (1080 - 189) / 4 = 222px after truncation.
        layoutParams.width = (int) ((ScreenUtils.getScreenWidth(tv_check.getContext()) - DimenUtil.dp2px(63)) / 4.0);
        layoutParams.height = DimenUtil.dp2px(29);
        tv_check.setLayoutParams(layoutParams);
    }
}
