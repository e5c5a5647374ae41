/*
 * Declares a raw-typed BaseCommonAdapter whose bind steps are both empty, so rows show their
 * inflated layout unchanged.
 */
package com.valroza.quasarpatientproject.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valroza.utils.adapter.recyclerview.BaseCommonAdapter;
import com.valroza.utils.adapter.recyclerview.holder.RecyclerHolder;

import java.util.List;

public class OperationDoctorAdapter extends BaseCommonAdapter {
    protected OperationDoctorAdapter(List data) {
        super(data);
    }

    public OperationDoctorAdapter(List data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void onNext(RecyclerHolder holder, Object item, int position) {

    }

    /**
     * Replaces the base class's bind entry point with an empty body, so nothing is bound per row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
