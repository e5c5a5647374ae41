/*
 * Binds each exchange of a plan to a row of text fields. Each field is watched, so any change is
 * stored in the matching field of the row's bean. The time, concentration and calcium views
 * forward taps with the bean, so the screen can set them. A volume edit also reports the new
 * irrigation value through the total listener, and a long press reports the bean for clearing.
 * Rows are not recycled, so each row's watchers stay on the bean they were built with.
 */
package com.valroza.quasarpatientproject.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.bean.PlanBean;

/**
 * The plan's exchanges: time, concentration and calcium are picked (child click), volume and
 * dwell time typed in; every change goes into the row's bean, and a volume change asks for a new
 * total. A long press offers to clear the row.
 */
public class PlanListAdapter extends BaseQuickAdapter<PlanBean.ContentBean, BaseViewHolder> {
    private TotalListener listener;
    private OnChildClickListener onChildClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface TotalListener {
        void onTotalChange(String total);
    }

    public interface OnChildClickListener {
        void onChildClick(View view, PlanBean.ContentBean content);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, PlanBean.ContentBean content);
    }

    public PlanListAdapter() {
        super(R.layout.item_plan_list);
    }

    public void setListener(TotalListener listener) {
        this.listener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Lets keep write to any bean field through a method reference such as bean::setCalcium.
     */
    private interface Setter {
        void set(String value);
    }

    /**
     * The text is set before the watcher is added, so the initial value is not written back and
     * after does not run during binding.
     */
    private static void keep(TextView view, String value, Setter setter, Runnable after) {
        view.setText(value);
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString());
                // after is null for every field except volume.
                if (after != null) after.run();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, PlanBean.ContentBean bean) {
        holder.setIsRecyclable(false);
        holder.setText(R.id.item_order, bean.getOrder());
        keep(holder.getView(R.id.item_time), bean.getDalysis_time(), bean::setDalysis_time, null);
        keep(holder.getView(R.id.item_du), bean.getConcentration(), bean::setConcentration, null);
        keep(holder.getView(R.id.item_gai), bean.getCalcium(), bean::setCalcium, null);
        keep(holder.getView(R.id.item_value), bean.getIrrigation(), bean::setIrrigation, () -> {
            // Only this row's irrigation string is passed; no total is computed here.
            if (listener != null) listener.onTotalChange(bean.getIrrigation());
        });
        keep(holder.getView(R.id.item_date), bean.getRetention_time(), bean::setRetention_time, null);
        // Only these three views forward taps; volume and dwell time are edited in place.
        for (int id : new int[]{R.id.item_time, R.id.item_du, R.id.item_gai}) {
            holder.getView(id).setOnClickListener(v -> {
                if (onChildClickListener != null) onChildClickListener.onChildClick(v, bean);
            });
        }
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) onItemLongClickListener.onItemLongClick(v, bean);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        });
    }
}
