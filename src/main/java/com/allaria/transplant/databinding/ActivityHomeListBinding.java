/*
 * Exposes the activity_home_list layout through a typed binding. Its one public field is the
 * FrameLayout named fragmentContainer, which the subclass constructor fills from the runtime's
 * view array. The inflate overloads load the layout and bind overloads wrap an existing view. Both
 * routes send the layout id to the ViewDataBinding runtime and return this type.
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
 * Binding for activity_home_list: its id'd views.
 */
public abstract class ActivityHomeListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;

    /**
     * The container arrives already located by the runtime and is never reassigned, so callers can
     * keep the reference for the binding's lifetime.
     */
    protected ActivityHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers never have to supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHomeListBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_home_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and attachToRoot false, so the returned root is not
        // attached anywhere until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHomeListBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_home_list, null, false, component);
    }

    public static ActivityHomeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHomeListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast depends on the view being the root of an activity_home_list layout.
        return (ActivityHomeListBinding)bind(component, view, com.allaria.transplant.R.layout.activity_home_list);
    }
}
