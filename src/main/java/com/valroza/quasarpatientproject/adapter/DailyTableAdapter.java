/*
 * Renders table rows of DailyTableView items in two, three or four columns, picking the row layout
 * from the column count and slicing each item's date string by a time granularity. The constructor
 * fixes both choices, and onNext fills the date and value cells plus, for wider tables, the status
 * and label cells. Taps and long presses on a row go to an optional DailyClickListener set through
 * setDailyClickListener.
 */
package com.valroza.quasarpatientproject.adapter;

import android.widget.TextView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyTableView;
import com.valroza.utils.ClickProxy;
import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class DailyTableAdapter<T extends DailyTableView> extends BaseCommonAdapter<T> {

    /**
     * Column count from the constructor; onNext reads it to decide which extra cells get text.
     */
    private int horCount;

    /**
     * Chooses the slice of the date string: 1 keeps chars 0 to 10, 2 keeps 5 to 16, 3 keeps 11 to
     * 16, and any other value shows an empty cell.
     */
    private int timeType;

    private DailyClickListener dailyClickListener;

    public void setDailyClickListener(DailyClickListener dailyClickListener) {
        this.dailyClickListener = dailyClickListener;
    }

    public DailyTableAdapter(List<T> dailyBeans,int xcount,int timeType) {
        // 3 and 4 select their own layouts and every other count falls back to two columns, e.g.
        // xcount 5 uses layout_daily_item_two.
        super(dailyBeans, xcount == 3 ? R.layout.layout_daily_item_three : (xcount == 4 ? R.layout.layout_daily_item_four : R.layout.layout_daily_item_two));
        horCount = xcount;
        this.timeType = timeType;
    }

    @Override
    protected void onNext(RecyclerHolder holder, T bean, int position) {
        TextView dateItem = holder.getView(R.id.date_item);
        TextView valueItem = holder.getView(R.id.value_item);
        TextView statusItem = holder.getView(R.id.status_item);
        TextView lableItem = holder.getView(R.id.lable_item);

        // For a date shaped yyyy-MM-dd HH:mm:ss, type 1 gives yyyy-MM-dd, type 2 gives MM-dd HH:mm
        // and type 3 gives HH:mm; a null or too short date makes substring throw and the catch
        // blanks the cell.
        try {
            switch (timeType){
                case 1:
                    dateItem.setText(bean.getDate().substring(0, 10));
                    break;
                case 2:
                    dateItem.setText(bean.getDate().substring(5, 16));
                    break;
                case 3:
                    dateItem.setText(bean.getDate().substring(11, 16));
                    break;
                default:
                    dateItem.setText("");
            }
        } catch (Exception e) {
            dateItem.setText("");
        }
        valueItem.setText(bean.getValue());

        // Two-column rows show only date and value; status text and its colour are set at three or
        // four columns, the label only at four.
        if (horCount == 3){
            statusItem.setText(bean.getStatus());
            statusItem.setTextColor(bean.getStatusColor());
        }

        if (horCount == 4){
            statusItem.setText(bean.getStatus());
            statusItem.setTextColor(bean.getStatusColor());
            lableItem.setText(bean.getLable());
        }

        // The listener is checked when the tap happens, not at bind time, so it may be set after
        // the rows are bound.
        valueItem.setOnClickListener(new ClickProxy(v -> {
            if (dailyClickListener != null){
                dailyClickListener.onClickItem(bean, position);
            }
        }));

        // Both the whole row and the value cell report long presses; returning false leaves the
        // event unconsumed.
        holder.itemView.setOnLongClickListener(v -> {
            if (dailyClickListener != null){
                dailyClickListener.onLongClickItem(bean, position);
            }
            return false;
        });

        valueItem.setOnLongClickListener(v -> {
            if (dailyClickListener != null){
                dailyClickListener.onLongClickItem(bean, position);
            }
            return false;
        });
    }

    /**
     * data is the bound item and position is its adapter index captured when the row was bound.
     */
    public interface DailyClickListener{
        void onClickItem(Object data, int position);
        void onLongClickItem(Object data, int position);
    }
}
