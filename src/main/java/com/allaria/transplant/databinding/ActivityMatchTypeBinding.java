/*
 * Declares typed references to five views of the activity_match_type layout (two ImageViews, a
 * TabLayout, a TextView and a ViewPager2) and static helpers that inflate or bind that layout.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_match_type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views and supplies them through
 * the protected constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public abstract class ActivityMatchTypeBinding extends ViewDataBinding {
    public final android.widget.ImageView ivLast;
    public final android.widget.ImageView ivNext;
    public final com.google.android.material.tabs.TabLayout tablayout;
    public final android.widget.TextView tvDate;
    public final androidx.viewpager2.widget.ViewPager2 viewpager2;
    /**
     * _localFieldCount is the number of observable slots the subclass will register; the view
     * arguments are stored as passed.
     */
    protected ActivityMatchTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivLast
        , android.widget.ImageView ivNext
        , com.google.android.material.tabs.TabLayout tablayout
        , android.widget.TextView tvDate
        , androidx.viewpager2.widget.ViewPager2 viewpager2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLast = ivLast;
        this.ivNext = ivNext;
        this.tablayout = tablayout;
        this.tvDate = tvDate;
        this.viewpager2 = viewpager2;
    }

    @NonNull
    public static ActivityMatchTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMatchTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMatchTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_match_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMatchTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMatchTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return (ActivityMatchTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_match_type, null, false, bindingComponent);
    }
    public static ActivityMatchTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMatchTypeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from activity_match_type instead of inflating a new one.
        return (ActivityMatchTypeBinding)bind(bindingComponent, view, R.layout.activity_match_type);
    }
}
