/*
 * Lays out event type choices as fixed-size toggle chips, four per row. Tapping a chip flips that
 * bean's selected flag and rebinds the list, so more than one type can be selected at the same
 * time.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;
import com.valroza.utils.db.table.EventTypeBean;

import java.util.List;

public class EventNormalAdapter extends BaseCommonAdapter<EventTypeBean> {

    public EventNormalAdapter(List<EventTypeBean> datas) {
        super(datas, R.layout.radio_event_days_item);
    }


    @Override
    protected void onNext(RecyclerHolder holder, EventTypeBean bean, int position) {
        TextView tv_check = holder.getView(R.id.tv_check);
        tv_check.setText(bean.getName());
        tv_check.setSelected(bean.isSelected());
        tv_check.setOnClickListener(new ClickProxy(v -> {
            // Selection lives on the bean itself, so callers read the choice back from their data
            // list.
            bean.setSelected(!bean.isSelected());
            notifyDataSetChanged();
        }));

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) tv_check.getLayoutParams();
        int width = ScreenUtils.getScreenWidth(tv_check.getContext());
        // Width is (screen − 63dp) / 4 computed in double and then truncated; e.g. at density 3,
        // (1080 − 189) / 4 = 222.75, which becomes 222px.
        layoutParams.width = (int) ((width - DimenUtil.dp2px(63)) / 4d);
        layoutParams.height = DimenUtil.dp2px(29);
        tv_check.setLayoutParams(layoutParams);

    }


}
