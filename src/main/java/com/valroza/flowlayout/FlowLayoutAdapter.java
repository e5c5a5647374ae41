/*
 * Holds the caller's list and, once FlowLayout.setAdapter has linked it, turns every change made
 * through add, addAll or remove into a full FlowLayout.rebuild. The rebuild calls getCount,
 * getItem and getItemLayoutID for each position and hands a fresh ViewHolder to bindDataToView.
 */
package com.valroza.flowlayout;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Feeds a FlowLayout: one item view per bean, inflated from getItemLayoutID and bound by
 * bindDataToView. A tap on an item calls onItemClick, a long press onItemLongClick. add, addAll
 * and remove redraw the layout; after changing the list directly, call notifyDataSetChanged.
 */
public abstract class FlowLayoutAdapter<T> {

    /**
     * This is the list passed in, not a copy, so outside edits show only after
     * notifyDataSetChanged.
     */
    private final List<T> list_bean;
    private FlowLayout flowLayout;

    public FlowLayoutAdapter(List<T> list_bean) {
        this.list_bean = list_bean;
    }

    public abstract int getItemLayoutID(int position, T bean);

    public abstract void bindDataToView(ViewHolder holder, int position, T bean);

    public abstract void onItemClick(View view, int position, T bean);

    public abstract void onItemLongClick(View view, int position, T bean);

    public List<T> getList_bean() {
        return list_bean;
    }

    public int getCount() {
        // A null list gives zero items, so the layout stays empty.
        return list_bean == null ? 0 : list_bean.size();
    }

    public T getItem(int position) {
        return list_bean.get(position);
    }

    public void add(T bean) {
        list_bean.add(bean);
        notifyDataSetChanged();
    }

    public void addAll(List<T> beans) {
        list_bean.addAll(beans);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position is ignored and triggers no rebuild.
        if (position < 0 || position >= list_bean.size()) {
            return;
        }
        list_bean.remove(position);
        notifyDataSetChanged();
    }

    /** Rebuilds the item views of the layout this adapter is set on. */
    public void notifyDataSetChanged() {
        // Does nothing until setAdapter has linked this adapter, and again after another adapter
        // replaces it.
        if (flowLayout != null) {
            flowLayout.rebuild();
        }
    }

    void setFlowLayout(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    /** The views of one item, looked up once by id. */
    public static class ViewHolder {

        private final View itemView;
        /**
         * Caches found views by id for this holder; every rebuild makes a fresh holder for each
         * item.
         */
        private final SparseArray<View> views = new SparseArray<>();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View getItemView() {
            return itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                // A missing id stores null, which the next get treats as a miss, so that id is
                // searched again on each call.
                views.put(viewId, view);
            }
            // The cast is unchecked: asking for the wrong view type throws ClassCastException
            // where the result is assigned.
            return (V) view;
        }

        public ViewHolder setText(int viewId, CharSequence text) {
            TextView textView = getView(viewId);
            textView.setText(text);
            return this;
        }

        public ViewHolder setViewVisible(int viewId) {
            getView(viewId).setVisibility(View.VISIBLE);
            return this;
        }

        public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            getView(viewId).setOnClickListener(listener);
            return this;
        }
    }
}
