/*
 * Row holder that caches child-view lookups. getView searches itemView with findViewById the first
 * time an id is asked for, then answers later requests for that id from a SparseArray.
 * setOnLongClickListener goes through getView, so it shares the same cache.
 */
package com.valroza.utils.adapter.recyclerview.holder;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of BaseCommonAdapter rows. getView looks a child up once and keeps it.
 */
public class RecyclerHolder extends RecyclerView.ViewHolder {

    /**
     * Maps view id to the child found for it. It lives as long as the holder, so a recycled holder
     * keeps its earlier lookups.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A failed lookup stores null, and get returns null for it again, so an id with no child
        // is searched anew on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong V type fails with ClassCastException where the caller assigns
        // the result, not here.
        return (V) view;
    }

    /** Sets one long-click listener (or none, for null) on each of these child views. */
    public void setOnLongClickListener(View.OnLongClickListener listener, int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            if (view != null) {
                view.setOnLongClickListener(listener);
            }
        }
    }
}
