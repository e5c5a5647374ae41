/*
 * Gives a fragment typed access to the list and refresh container of fragment_coupon, which a
 * concrete subclass locates and passes to the protected constructor. All inflate overloads end in
 * ViewDataBinding.inflateInternal and both bind overloads end in ViewDataBinding.bind, keyed by
 * the fragment_coupon layout id. That id is how the library chooses which concrete class to
 * instantiate. The component-less overloads supply DataBindingUtil.getDefaultComponent().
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

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_coupon: its id'd views.
 */
public abstract class FragmentCouponBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listRecyclerView;
    @NonNull
    public final SmartRefreshLayout listSmartRefresh;

    /**
     * Receives views already found by the subclass. _localFieldCount is the count of observable
     * fields for ViewDataBinding, and FragmentCouponBindingImpl passes 0.
     */
    protected FragmentCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listRecyclerView, SmartRefreshLayout listSmartRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listRecyclerView = listRecyclerView;
        this.listSmartRefresh = listSmartRefresh;
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A non-null root supplies layout params for the inflated view, and attachToRoot says whether
     * the view is also added to root. When root is null, attachToRoot is ignored.
     */
    @NonNull
    @Deprecated
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCouponBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.fragment_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the view comes back detached, and the caller is responsible for adding it
        // to a container.
        return ViewDataBinding.<FragmentCouponBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.fragment_coupon, null, false, component);
    }

    @NonNull
    public static FragmentCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the concrete class for view. The cast expects that class to extend
        // FragmentCouponBinding.
        return (FragmentCouponBinding)bind(component, view, com.allaria.transplant.R.layout.fragment_coupon);
    }
}
