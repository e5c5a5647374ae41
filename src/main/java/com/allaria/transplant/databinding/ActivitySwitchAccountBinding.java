/*
 * Typed handle for the activity_switch_account layout, giving callers an add button and a list
 * RecyclerView found by id, plus one bindable SwitchAccountActivity click proxy. Inflation and
 * binding go through static overloads that resolve the binding component and hand the layout id to
 * ViewDataBinding. The subclass builds the views and implements setClick.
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

/**
 * Binding for activity_switch_account: its id'd views and its click variable.
 */
public abstract class ActivitySwitchAccountBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnAdd;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listRecyclerView;

    /**
     * Held for the subclass's click handler, which reads it when a tap arrives; while it is null,
     * taps on the bound view do nothing.
     */
    @Bindable
    protected com.allaria.transplant.ui.activity.user.SwitchAccountActivity.ClickProxy mClick;

    /**
     * The argument order is button then list, matching the slots the subclass reads: slot 3 for
     * btnAdd and slot 2 for listRecyclerView.
     */
    protected ActivitySwitchAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnAdd, androidx.recyclerview.widget.RecyclerView listRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.listRecyclerView = listRecyclerView;
    }

    /**
     * The implementation stores the proxy and schedules a rebind. Listeners are attached only
     * once, so a new proxy takes effect through the read at tap time.
     */
    public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.user.SwitchAccountActivity.ClickProxy click);

    @Nullable
    public com.allaria.transplant.ui.activity.user.SwitchAccountActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySwitchAccountBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_switch_account, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and nothing is attached; the caller adds the returned root.
        return ViewDataBinding.<ActivitySwitchAccountBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_switch_account, null, false, component);
    }

    public static ActivitySwitchAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySwitchAccountBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivitySwitchAccountBinding)bind(component, view, com.allaria.transplant.R.layout.activity_switch_account);
    }
}
