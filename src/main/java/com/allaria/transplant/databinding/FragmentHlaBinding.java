/*
 * Holds the eight id'd views of fragment_hla as final fields and offers the factories that inflate
 * that layout or attach a binding to it. Every inflate and bind overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and delegates to the overload that takes
 * one. That overload hands the fragment_hla layout id to ViewDataBinding. The views come from the
 * FragmentHlaBindingImpl constructor, so this class only stores them.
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
 * Binding for fragment_hla: its id'd views.
 */
public abstract class FragmentHlaBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnUpload;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hlaRv1;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hlaRv2;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.LinearLayout tvHlaLinear2;
    @NonNull
    public final android.widget.TextView tvHlaTitle1;
    @NonNull
    public final android.widget.TextView tvHlaTitle2;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView upload;

    /**
     * Stores each view exactly as passed; the subclass takes them from its mapBindings array
     * before calling here, so no view is looked up by id again.
     */
    protected FragmentHlaBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnUpload, androidx.recyclerview.widget.RecyclerView hlaRv1, androidx.recyclerview.widget.RecyclerView hlaRv2, android.widget.TextView tvDate, android.widget.LinearLayout tvHlaLinear2, android.widget.TextView tvHlaTitle1, android.widget.TextView tvHlaTitle2, androidx.recyclerview.widget.RecyclerView upload) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnUpload = btnUpload;
        this.hlaRv1 = hlaRv1;
        this.hlaRv2 = hlaRv2;
        this.tvDate = tvDate;
        this.tvHlaLinear2 = tvHlaLinear2;
        this.tvHlaTitle1 = tvHlaTitle1;
        this.tvHlaTitle2 = tvHlaTitle2;
        this.upload = upload;
    }

    @NonNull
    public static FragmentHlaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHlaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through, so with attachToRoot true the inflated tree is
        // added under root; the value returned is still the binding, not the parent.
        return ViewDataBinding.<FragmentHlaBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.fragment_hla, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHlaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHlaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root's layout parameters from the XML are
        // not resolved against any parent; use the overload with a ViewGroup when they matter.
        return ViewDataBinding.<FragmentHlaBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.fragment_hla, null, false, component);
    }

    public static FragmentHlaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHlaBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of an inflated fragment_hla; the cast relies on the layout
        // id selecting this layout's binding type.
        return (FragmentHlaBinding)bind(component, view, com.allaria.transplant.R.layout.fragment_hla);
    }
}
