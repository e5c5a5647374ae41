/*
 * Gives typed access to the activity_health_money_desc layout. The static factories either inflate
 * that layout or attach to a view that is already inflated. Both paths end in the ViewDataBinding
 * runtime, which builds the concrete subclass and returns it as this type. The one public field is
 * filled by the subclass constructor with the view the runtime located, so callers read tvDesc
 * instead of looking the view up by id.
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
 * Binding for activity_health_money_desc: its id'd views.
 */
public abstract class ActivityHealthMoneyDescBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvDesc;

    /**
     * Only subclasses call this, and they pass the TextView the runtime has already found, so
     * tvDesc is fixed once construction ends.
     */
    protected ActivityHealthMoneyDescBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
    }

    @NonNull
    public static ActivityHealthMoneyDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the process-wide default component, so all
        // inflation for this layout goes through one path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHealthMoneyDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHealthMoneyDescBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_health_money_desc, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHealthMoneyDescBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload passes a null parent and attachToRoot false, so the caller must add the
        // returned root view to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHealthMoneyDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityHealthMoneyDescBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_health_money_desc, null, false, component);
    }

    @NonNull
    public static ActivityHealthMoneyDescBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHealthMoneyDescBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in is expected to be the root of an inflated activity_health_money_desc
        // layout, because the result is cast to this binding type.
        return (ActivityHealthMoneyDescBinding)bind(component, view, com.allaria.transplant.R.layout.activity_health_money_desc);
    }
}
