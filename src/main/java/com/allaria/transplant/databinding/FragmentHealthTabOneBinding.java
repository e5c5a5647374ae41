/*
 * Exposes the five TextViews of fragment_health_tab_one as final fields, so a fragment can attach
 * click handling or text to each without looking views up. A concrete subclass resolves the views
 * and passes them to the protected constructor. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal and the bind overloads into ViewDataBinding.bind, keyed by the
 * fragment_health_tab_one layout id, which selects the concrete class. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
 * Binding for fragment_health_tab_one: its id'd views.
 */
public abstract class FragmentHealthTabOneBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnHealthDaily;
    @NonNull
    public final android.widget.TextView btnHealthEvent;
    @NonNull
    public final android.widget.TextView btnHealthHistory;
    @NonNull
    public final android.widget.TextView btnHealthHyjl;
    @NonNull
    public final android.widget.TextView btnHealthMedicine;

    /**
     * All five arguments are TextViews, so the compiler cannot catch a swap. The subclass must
     * pass them in exactly this parameter order, or a field ends up holding another view.
     * _localFieldCount is forwarded to ViewDataBinding, and FragmentHealthTabOneBindingImpl passes
     * 0.
     */
    protected FragmentHealthTabOneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnHealthDaily, android.widget.TextView btnHealthEvent, android.widget.TextView btnHealthHistory, android.widget.TextView btnHealthHyjl, android.widget.TextView btnHealthMedicine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHealthDaily = btnHealthDaily;
        this.btnHealthEvent = btnHealthEvent;
        this.btnHealthHistory = btnHealthHistory;
        this.btnHealthHyjl = btnHealthHyjl;
        this.btnHealthMedicine = btnHealthMedicine;
    }

    @NonNull
    public static FragmentHealthTabOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root, when present, supplies layout params for the inflated view, and attachToRoot controls
     * whether the view is also added to root. With a null root, attachToRoot has no effect.
     */
    @NonNull
    @Deprecated
    public static FragmentHealthTabOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHealthTabOneBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.fragment_health_tab_one, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHealthTabOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHealthTabOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the view is returned detached and must be placed in a container
        // by the caller.
        return ViewDataBinding.<FragmentHealthTabOneBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.fragment_health_tab_one, null, false, component);
    }

    public static FragmentHealthTabOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHealthTabOneBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the lookup choose the class built for view. The cast expects a
        // FragmentHealthTabOneBinding.
        return (FragmentHealthTabOneBinding)bind(component, view, com.allaria.transplant.R.layout.fragment_health_tab_one);
    }
}
