/*
 * Feeds an auto-complete drop-down from a list that another object fills again in place. On every
 * filter pass the adapter copies that list's current content into its own list and redraws,
 * whatever the typed text. The drop-down therefore always shows the given list whole and in its
 * order.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down adapter for the AutoCompleteTextViews: its filter leaves the typed text alone and
 * always shows the whole given list as it stands (the presenter refills that list in place), so
 * a drop-down position indexes the presenter's list.
 */
public class FilterAdapter extends ArrayAdapter<String> {
    /**
     * The caller's list, held by reference; each filter pass reads it afresh, so changes made to
     * it show up on the next pass.
     */
    private final List<String> source;
    /**
     * The list the ArrayAdapter draws from; it starts as a snapshot of the caller's list and
     * publishResults refills this same object.
     */
    private final List<String> shown;

    public FilterAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
        this(context, resource, textViewResourceId, objects, new ArrayList<>(objects));
    }

    private FilterAdapter(Context context, int resource, int textViewResourceId, List<String> source, List<String> shown) {
        super(context, resource, textViewResourceId, shown);
        this.source = source;
        this.shown = shown;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> out = new ArrayList<>();
                // performFiltering runs off the main thread, so the loop walks a snapshot rather
                // than the live list the caller refills.
                for (String item : new ArrayList<>(source)) {
                    out.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = out;
                results.count = out.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clearing and refilling in place keeps the list object the ArrayAdapter already
                // holds; notifyDataSetChanged then redraws the drop-down.
                shown.clear();
                shown.addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
