/*
 * Wraps LinearLayoutManager's layout pass in a catch for IndexOutOfBoundsException, logging it
 * instead of letting it end the app.
 */
package com.valroza.utils.adapter.manager;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" crash RecyclerView throws when
 * the data changed without a matching notify: the layout pass is dropped and logged.
 */
public class CrashLinearLayoutManager extends LinearLayoutManager {

    public CrashLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("CrashLinearLayoutManager", "layout skipped", e);
        }
    }
}
