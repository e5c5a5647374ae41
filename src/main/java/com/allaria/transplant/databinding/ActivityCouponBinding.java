/*
 * Declares the typed view of the activity_coupon layout, exposing its SlidingTabLayout and
 * ViewPager as final fields that the constructor sets once. Callers get an instance from inflate
 * or bind. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which hand this layout's resource id to ViewDataBinding.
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

import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for activity_coupon: its id'd views.
 */
public abstract class ActivityCouponBinding extends ViewDataBinding {
    @NonNull
    public final SlidingTabLayout tbOrder;
    @NonNull
    public final ViewPager vpOrder;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and it is passed
     * straight through to ViewDataBinding.
     */
    protected ActivityCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, SlidingTabLayout tbOrder, ViewPager vpOrder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tbOrder = tbOrder;
        this.vpOrder = vpOrder;
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true, the root view is added to root. If it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the views with no parent, so the root comes back detached.
        return ViewDataBinding.<ActivityCouponBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_coupon, null, false, component);
    }

    @NonNull
    public static ActivityCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from activity_coupon.
        return (ActivityCouponBinding)bind(component, view, com.allaria.transplant.R.layout.activity_coupon);
    }
}
