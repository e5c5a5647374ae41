/*
 * Declares the binding for the activity_message_search layout: typed references to etSearch,
 * ivDelete, rvSearch, tvCancel and tvEmpty, plus static helpers that inflate or bind that layout.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_message_search. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views and passes them to the
 * protected constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public abstract class ActivityMessageSearchBinding extends ViewDataBinding {
    public final android.widget.EditText etSearch;
    public final android.widget.ImageView ivDelete;
    public final androidx.recyclerview.widget.RecyclerView rvSearch;
    public final android.widget.TextView tvCancel;
    public final android.widget.TextView tvEmpty;
    /**
     * The five views are stored exactly as passed; _localFieldCount is the number of observable
     * slots the subclass registers.
     */
    protected ActivityMessageSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etSearch
        , android.widget.ImageView ivDelete
        , androidx.recyclerview.widget.RecyclerView rvSearch
        , android.widget.TextView tvCancel
        , android.widget.TextView tvEmpty
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivDelete = ivDelete;
        this.rvSearch = rvSearch;
        this.tvCancel = tvCancel;
        this.tvEmpty = tvEmpty;
    }

    @NonNull
    public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMessageSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMessageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching: the caller must add the returned root view itself.
        return (ActivityMessageSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_search, null, false, bindingComponent);
    }
    public static ActivityMessageSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMessageSearchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from activity_message_search rather than inflating a new
        // one.
        return (ActivityMessageSearchBinding)bind(bindingComponent, view, R.layout.activity_message_search);
    }
}
