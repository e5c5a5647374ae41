package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down adapter for the AutoCompleteTextViews: shows the items of the given list (which the
 * presenter refills in place) that contain the typed text anywhere, not only at the start.
 */
public class FilterAdapter extends ArrayAdapter<String> {
    private final List<String> source;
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
                for (String item : new ArrayList<>(source)) {
                    if (constraint == null || constraint.length() == 0 || item.contains(constraint)) {
                        out.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = out;
                results.count = out.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown.clear();
                shown.addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
