/*
 * Gives each row the view type its item reports, and the layout registered for that type. The
 * registry is filled once, on first use.
 */
package com.valroza.utils.adapter.recyclerview;

import android.util.SparseIntArray;

import com.valroza.utils.adapter.recyclerview.model.MultModel;

import java.util.List;

/**
 * Adapter whose rows take their layout from their item's getMultType. onMult registers one
 * layout per type with addMult; it runs when the first row is made.
 */
public abstract class BaseCommonMultAdapter<T extends MultModel> extends BaseCommonAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();
    private boolean multReady;

    public BaseCommonMultAdapter(List<T> data) {
        super(data);
    }

    /** Registers the layouts with addMult. */
    protected abstract void onMult();

    protected void addMult(int multType, int layoutId) {
        layouts.put(multType, layoutId);
    }

    @Override
    protected int getMultType(int index) {
        return getData().get(index).getMultType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // onMult runs lazily, when the first row holder is created, so any subclass fields it
        // reads must be set by then.
        if (!multReady) {
            multReady = true;
            onMult();
        }
        // A type with no registered layout gets 0 from SparseIntArray.
        return layouts.get(viewType);
    }
}
