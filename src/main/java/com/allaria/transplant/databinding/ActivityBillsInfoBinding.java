/*
 * Gives callers typed access to the six text views of activity_bills_info and the ways to create
 * the binding. Each non-deprecated inflate or bind hands the default component to its deprecated
 * twin, which calls ViewDataBinding with the layout id. What comes back is the subclass for that
 * layout, whose constructor fills the fields.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

/**
 * Binding for activity_bills_info: its id'd views.
 */
public abstract class ActivityBillsInfoBinding extends ViewDataBinding {
    /**
     * Fields run in name order, not slot order: tvContent comes from slot 2, tvCost from 5 and
     * tvTitle from 1.
     */
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCost;
    @NonNull
    public final TextView tvOrderName;
    @NonNull
    public final TextView tvOrderNum;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * A subclass must pass the views in this parameter order. All six are TextViews, so a swap
     * puts the wrong view in a field without any error.
     */
    protected ActivityBillsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvContent, TextView tvCost, TextView tvOrderName, TextView tvOrderNum, TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
        this.tvCost = tvCost;
        this.tvOrderName = tvOrderName;
        this.tvOrderNum = tvOrderNum;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityBillsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBillsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityBillsInfoBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_bills_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityBillsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBillsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's XML layout params are not applied until the tree is added to
        // one.
        return ViewDataBinding.<ActivityBillsInfoBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_bills_info, null, false, component);
    }

    @NonNull
    public static ActivityBillsInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBillsInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // Meant only for the root of an activity_bills_info tree; the result is cast to this type.
        return (ActivityBillsInfoBinding)bind(component, view, com.allaria.transplant.R.layout.activity_bills_info);
    }
}
