/*
 * Shows a header row, one row per DailyDataBean, and a footer row, so the item count is always the
 * data size plus two. getItemViewType places the header at 0 and the footer at size + 1.
 * onBindViewHolder gives the header the presenter and the date/time/template map, and gives item
 * rows the bean at position - 1. getHashMap returns the same map the header reads, so values put
 * into it appear at the header's next bind.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.DailyDataBean;
import com.valroza.quasarpatientproject.presenter.TemperatureFragmentPresenter;
import com.valroza.quasarpatientproject.widget.ItemDataView;
import com.valroza.utils.ClickProxy;

import java.util.HashMap;
import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter {

    private List<DailyDataBean> dataBeans;
    /**
     * Holds the header values under the keys "date", "time" and "template"; it is never null after
     * construction.
     */
    private HashMap<String, String> hashMap;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private final int ITEM_TYPE = 1001;
    private final int TOP_TYPE = 1002;
    private final int BOTTOM_TYPE = 1003;

    private TemperatureFragmentPresenter presenter;

    /**
     * A null map is replaced by an empty one; beans must not be null, since the count and view
     * types read its size.
     */
    public TemplateAdapter(List<DailyDataBean> beans, HashMap<String, String> map) {
        super();
        this.dataBeans = beans;
        if (map == null) {
            hashMap = new HashMap<>();
        } else {
            hashMap = map;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chooses the layout from the view type; any type other than header or footer inflates a
        // data row.
        if (viewType == TOP_TYPE) {
            View topView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_temp_header, parent, false);
            return new HeaderHolder(topView);
        } else if (viewType == BOTTOM_TYPE) {
            View bottomView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_bottom_data, parent, false);
            return new BottomHolder(bottomView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_data, parent, false);
            return new ItemHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer is not bound. A data row at position p uses bean p - 1: with 3 beans there
        // are 5 rows, positions 1 to 3 map to beans 0 to 2, and position 4 is the footer.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).bindHolder(presenter, hashMap);
        } else if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bindHolder(dataBeans.get(position - 1), position);
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TOP_TYPE;
        } else if (position == dataBeans.size() + 1) {
            return BOTTOM_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

    /**
     * Should be set before the header is bound, since the header receives the presenter at bind
     * time.
     */
    public void setPresenter(TemperatureFragmentPresenter presenter) {
        this.presenter = presenter;
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {

        private TemperatureFragmentPresenter presenter;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * One click listener, shared by all three header rows.
         */
        private ClickProxy onClick = new ClickProxy(v -> {
        });

        public void bindHolder(TemperatureFragmentPresenter presenter, HashMap<String, String> hashMap) {
            this.presenter = presenter;
            ItemDataView dateLayout = itemView.findViewById(R.id.date_layout);
            ItemDataView timeLayout = itemView.findViewById(R.id.time_layout);
            ItemDataView templateLayout = itemView.findViewById(R.id.template_layout);

            dateLayout.setOnClickListener(onClick);
            timeLayout.setOnClickListener(onClick);
            templateLayout.setOnClickListener(onClick);

            String date = hashMap.get("date");
            String time = hashMap.get("time");
            String template = hashMap.get("template");
            // A missing or empty value shows as empty text on the right side of the row.
            if (TextUtils.isEmpty(date)) {
                dateLayout.setRightText("");
            } else {
                dateLayout.setRightText(date);
            }
            if (TextUtils.isEmpty(time)) {
                timeLayout.setRightText("");
                // The time row also keeps its raw value as a tag keyed by its own id, "" when
                // unset, so later code can read it without parsing the shown text.
                timeLayout.setTag(timeLayout.getId(), "");
            } else {
                timeLayout.setRightText(time);
                timeLayout.setTag(timeLayout.getId(), time);
            }
            if (TextUtils.isEmpty(template)) {
                templateLayout.setRightText("");
            } else {
                templateLayout.setRightText(template);
            }

        }
    }

    static class BottomHolder extends RecyclerView.ViewHolder {

        public BottomHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindHolder() {

        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bindHolder(DailyDataBean dailyDataBean, int postion) {

        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public HashMap<String, String> getHashMap() {
        return hashMap;
    }
}
