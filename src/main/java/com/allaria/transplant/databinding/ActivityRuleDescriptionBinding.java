/*
 * Binding base for the rule-description layout, which has no id'd views and no variables. It holds
 * no fields of its own and only forwards inflate and bind requests to the library with
 * activity_rule_description. The generated subclass supplies the local field count through the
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

/**
 * Binding for activity_rule_description: its id'd views.
 */
public abstract class ActivityRuleDescriptionBinding extends ViewDataBinding {

    /**
     * With no views to hand over, the constructor passes only the component, the root and the
     * observed-field count.
     */
    protected ActivityRuleDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityRuleDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent, which is null when none has been
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRuleDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRuleDescriptionBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_rule_description, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRuleDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRuleDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the layout with no parent and does not attach it, so the caller decides where
        // the root view goes.
        return ViewDataBinding.<ActivityRuleDescriptionBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_rule_description, null, false, component);
    }

    public static ActivityRuleDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRuleDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The library uses the layout id to pick the binding class for the view, and the result is
        // cast to this type.
        return (ActivityRuleDescriptionBinding)bind(component, view, com.allaria.transplant.R.layout.activity_rule_description);
    }
}
