/*
 * Gives typed access to four views of the activity_chat_record layout: the search EditText, the
 * results RecyclerView, and the cancel and empty TextViews; it declares no variables. The
 * factories inflate the layout or bind an existing view through ViewDataBinding with this layout
 * id. The concrete subclass then passes the views it found to the constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_chat_record: its id'd views.
 */
public abstract class ActivityChatRecordBinding extends ViewDataBinding {
    /**
     * This and the other view fields are set once by the constructor; the class itself never
     * reassigns them.
     */
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSearch;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvEmpty;

    /**
     * The arguments are positional, so the subclass must pass them in exactly this order. Swapping
     * two of them would, for example, put tvCancel's view into tvEmpty.
     */
    protected ActivityChatRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, androidx.recyclerview.widget.RecyclerView rvSearch, android.widget.TextView tvCancel, android.widget.TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.rvSearch = rvSearch;
        this.tvCancel = tvCancel;
        this.tvEmpty = tvEmpty;
    }

    /**
     * Uses DataBindingUtil's default component; root supplies layout parameters, and the view is
     * added to it only when attachToRoot is true.
     */
    @NonNull
    public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatRecordBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_chat_record, root, attachToRoot, component);
    }

    /**
     * No parent is given, so the returned view is detached.
     */
    @NonNull
    public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityChatRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityChatRecordBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_chat_record, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_chat_record rather than inflating a new
     * one.
     */
    public static ActivityChatRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChatRecordBinding)bind(component, view, com.allaria.transplant.R.layout.activity_chat_record);
    }
}
