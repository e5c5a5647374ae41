/*
 * Typed binding for the activity_list layout. The layout has no id'd views and no variables, so
 * this type adds only the factories. inflate loads the layout and bind wraps an existing root.
 * Both pass the layout id to the ViewDataBinding runtime, which constructs the concrete subclass.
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
 * Binding for activity_list: its id'd views.
 */
public abstract class ActivityListBinding extends ViewDataBinding {

    /**
     * With no view fields, subclasses pass only the component, the root and the observed-field
     * count.
     */
    protected ActivityListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component with a null parent and no attaching, so the caller places the
        // returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // All inflate paths end in inflateInternal with this layout id, which selects the concrete
        // subclass.
        return ViewDataBinding.<ActivityListBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_list, null, false, component);
    }

    public static ActivityListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_list layout for the cast to succeed.
        return (ActivityListBinding)bind(component, view, com.allaria.transplant.R.layout.activity_list);
    }
}
