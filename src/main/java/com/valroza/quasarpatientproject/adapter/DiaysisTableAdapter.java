/*
 * Binds DailyTableView items as table rows, always with the three-column layout and a two-line
 * date cell. The constructor stores the column count and time type, and onNext uses the count to
 * decide which of the status and label cells get text. Taps and long presses go to an optional
 * DailyClickListener set through setDailyClickListener.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class DiaysisTableAdapter<T extends DailyTableView> extends BaseCommonAdapter<T> {

    private int horCount;

    /**
     * The date cell here is always split into day and time lines, whatever this holds.
     */
    private int timeType;

    private DailyClickListener dailyClickListener;

    public void setDailyClickListener(DailyClickListener dailyClickListener) {
        this.dailyClickListener = dailyClickListener;
    }

    public DiaysisTableAdapter(List<T> dailyBeans, int xcount, int timeType) {
        // The layout is three-column for every xcount; xcount only controls which cells are
        // filled.
        super(dailyBeans, R.layout.layout_daily_item_three);
        horCount = xcount;
        this.timeType = timeType;
    }

    @Override
    protected void onNext(RecyclerHolder holder, T bean, int position) {
        TextView dateItem = holder.getView(R.id.date_item);
        TextView valueItem = holder.getView(R.id.value_item);
        TextView statusItem = holder.getView(R.id.status_item);
        TextView lableItem = holder.getView(R.id.lable_item);

        try {
            // yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd on one line and HH:mm below it; a null or
            // shorter date throws and the catch blanks the cell.
            dateItem.setText(bean.getDate().substring(0, 10) + "\n" + bean.getDate().substring(11, 16));
        } catch (Exception e) {
            dateItem.setText("");
        }
        valueItem.setText(bean.getValue());

        // Status text and colour are set at three or four columns, the label only at four; other
        // counts leave those cells untouched.
        if (horCount == 3) {
            statusItem.setText(bean.getStatus());
            statusItem.setTextColor(bean.getStatusColor());
        }

        if (horCount == 4) {
            statusItem.setText(bean.getStatus());
            statusItem.setTextColor(bean.getStatusColor());
            lableItem.setText(bean.getLable());
        }

        // The listener is looked up when the tap happens, so it may be set after binding.
        valueItem.setOnClickListener(new ClickProxy(v -> {
            if (dailyClickListener != null) {
                dailyClickListener.onClickItem(bean, position);
            }
        }));

        // Row and value cell both report long presses; returning false leaves the event
        // unconsumed.
        holder.itemView.setOnLongClickListener(v -> {
            if (dailyClickListener != null) {
                dailyClickListener.onLongClickItem(bean, position);
            }
            return false;
        });

        valueItem.setOnLongClickListener(v -> {
            if (dailyClickListener != null) {
                dailyClickListener.onLongClickItem(bean, position);
            }
            return false;
        });
    }

    public interface DailyClickListener {
        void onClickItem(Object data, int position);

        void onLongClickItem(Object data, int position);
    }
}
