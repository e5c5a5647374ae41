/*
 * Exposes nine TextViews of fragment_health_tab_two as final fields, so a fragment can reach each
 * one directly after inflating. A concrete subclass supplies the views through the protected
 * constructor. The static inflate overloads delegate to ViewDataBinding.inflateInternal and the
 * bind overloads to ViewDataBinding.bind, both keyed by the fragment_health_tab_two layout id,
 * which is what chooses the concrete class. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() on their behalf.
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
 * Binding for fragment_health_tab_two: its id'd views.
 */
public abstract class FragmentHealthTabTwoBinding extends ViewDataBinding {
    /**
     * btnHealthDaily, btnHealthEvent, btnHealthHistory, btnHealthHyjl and btnHealthMedicine have
     * the same names as in FragmentHealthTabOneBinding. They belong to a separate layout, though,
     * so the two classes' fields hold different view instances.
     */
    @NonNull
    public final android.widget.TextView btnHealthDaily;
    @NonNull
    public final android.widget.TextView btnHealthEvent;
    /**
     * btnHealthHistor1, btnHealthHistor2, btnHealthHistor3 and btnHealthHistor5 are fields this
     * binding has beyond the five names it shares with FragmentHealthTabOneBinding.
     */
    @NonNull
    public final android.widget.TextView btnHealthHistor1;
    @NonNull
    public final android.widget.TextView btnHealthHistor2;
    @NonNull
    public final android.widget.TextView btnHealthHistor3;
    @NonNull
    public final android.widget.TextView btnHealthHistor5;
    @NonNull
    public final android.widget.TextView btnHealthHistory;
    @NonNull
    public final android.widget.TextView btnHealthHyjl;
    @NonNull
    public final android.widget.TextView btnHealthMedicine;

    /**
     * The nine arguments are all TextViews and are assigned by position. A subclass that passes
     * them out of this parameter order compiles anyway but leaves fields pointing at the wrong
     * views. _localFieldCount is forwarded unchanged to ViewDataBinding.
     */
    protected FragmentHealthTabTwoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnHealthDaily, android.widget.TextView btnHealthEvent, android.widget.TextView btnHealthHistor1, android.widget.TextView btnHealthHistor2, android.widget.TextView btnHealthHistor3, android.widget.TextView btnHealthHistor5, android.widget.TextView btnHealthHistory, android.widget.TextView btnHealthHyjl, android.widget.TextView btnHealthMedicine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHealthDaily = btnHealthDaily;
        this.btnHealthEvent = btnHealthEvent;
        this.btnHealthHistor1 = btnHealthHistor1;
        this.btnHealthHistor2 = btnHealthHistor2;
        this.btnHealthHistor3 = btnHealthHistor3;
        this.btnHealthHistor5 = btnHealthHistor5;
        this.btnHealthHistory = btnHealthHistory;
        this.btnHealthHyjl = btnHealthHyjl;
        this.btnHealthMedicine = btnHealthMedicine;
    }

    @NonNull
    public static FragmentHealthTabTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * root, if non-null, provides layout params for the inflated view. attachToRoot then decides
     * whether the view is also added to root, and it is ignored when root is null.
     */
    @NonNull
    @Deprecated
    public static FragmentHealthTabTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHealthTabTwoBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.fragment_health_tab_two, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHealthTabTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHealthTabTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false: the view comes back detached and needs adding to a
        // container.
        return ViewDataBinding.<FragmentHealthTabTwoBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.fragment_health_tab_two, null, false, component);
    }

    /**
     * Uses the default component, so it behaves like the deprecated overload called with
     * DataBindingUtil.getDefaultComponent().
     */
    public static FragmentHealthTabTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHealthTabTwoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the lookup decide which concrete class to build for view. The cast
        // relies on that class extending FragmentHealthTabTwoBinding.
        return (FragmentHealthTabTwoBinding)bind(component, view, com.allaria.transplant.R.layout.fragment_health_tab_two);
    }
}
