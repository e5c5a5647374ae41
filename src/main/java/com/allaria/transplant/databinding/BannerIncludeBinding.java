/*
 * Gives typed access to the banner_include layout's views: a root RelativeLayout, two image views,
 * and four text views for a score, its unit, a result and a suggestion. inflate builds the view
 * tree from the layout, and bind wraps one that already exists. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones, which call the
 * library. With no variables declared, the binding adds nothing beyond locating these views.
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
 * Binding for banner_include: its id'd views.
 */
public abstract class BannerIncludeBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.ImageView ivQrcodeInclude;
    /**
     * This is the layout's root view, the same object found in binding slot 0.
     */
    @NonNull
    public final android.widget.RelativeLayout rlRoot;
    @NonNull
    public final android.widget.TextView tvScore;
    @NonNull
    public final android.widget.TextView tvScoreResult;
    @NonNull
    public final android.widget.TextView tvScoreUnit;
    @NonNull
    public final android.widget.TextView tvSuggest;

    /**
     * Seven views arrive already resolved. Several share the ImageView or TextView type, so a
     * subclass that swapped two of them would still compile; it must keep this parameter order.
     */
    protected BannerIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivIcon, android.widget.ImageView ivQrcodeInclude, android.widget.RelativeLayout rlRoot, android.widget.TextView tvScore, android.widget.TextView tvScoreResult, android.widget.TextView tvScoreUnit, android.widget.TextView tvSuggest) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.ivQrcodeInclude = ivQrcodeInclude;
        this.rlRoot = rlRoot;
        this.tvScore = tvScore;
        this.tvScoreResult = tvScoreResult;
        this.tvScoreUnit = tvScoreUnit;
        this.tvSuggest = tvSuggest;
    }

    @NonNull
    public static BannerIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BannerIncludeBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.banner_include, root, attachToRoot, component);
    }

    @NonNull
    public static BannerIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BannerIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the root detached until the caller adds it.
        return ViewDataBinding.<BannerIncludeBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.banner_include, null, false, component);
    }

    public static BannerIncludeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BannerIncludeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library choose this layout's binding before the result is cast.
        return (BannerIncludeBinding)bind(component, view, com.allaria.transplant.R.layout.banner_include);
    }
}
