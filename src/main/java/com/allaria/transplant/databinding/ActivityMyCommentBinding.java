/*
 * Declares the typed handle for activity_my_comment: a SmartRefreshLayout wrapping a RecyclerView
 * list, a score TextView and six CheckedTextViews. These views are public final fields filled once
 * by the constructor, and the class has no layout variables. The static inflate and bind methods
 * all resolve to R.layout.activity_my_comment through ViewDataBinding, using DataBindingUtil's
 * default component unless one is supplied.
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

import android.widget.CheckedTextView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_my_comment: its id'd views.
 */
public abstract class ActivityMyCommentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listRecyclerView;
    @NonNull
    public final SmartRefreshLayout listSmartRefresh;
    @NonNull
    public final CheckedTextView tvAll;
    @NonNull
    public final CheckedTextView tvC;
    @NonNull
    public final CheckedTextView tvFcc;
    @NonNull
    public final CheckedTextView tvFcmy;
    @NonNull
    public final CheckedTextView tvMy;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final CheckedTextView tvYb;

    /**
     * Arguments come in field-name order, not layout order; the subclass maps its array slots onto
     * them one by one.
     */
    protected ActivityMyCommentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listRecyclerView, SmartRefreshLayout listSmartRefresh, CheckedTextView tvAll, CheckedTextView tvC, CheckedTextView tvFcc, CheckedTextView tvFcmy, CheckedTextView tvMy, TextView tvScore, CheckedTextView tvYb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listRecyclerView = listRecyclerView;
        this.listSmartRefresh = listSmartRefresh;
        this.tvAll = tvAll;
        this.tvC = tvC;
        this.tvFcc = tvFcc;
        this.tvFcmy = tvFcmy;
        this.tvMy = tvMy;
        this.tvScore = tvScore;
        this.tvYb = tvYb;
    }

    @NonNull
    public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Forwards the parent and attach flag unchanged together with the layout id.
        return ViewDataBinding.<ActivityMyCommentBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_my_comment, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and not attached, so the caller must place the returned root.
        return ViewDataBinding.<ActivityMyCommentBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_my_comment, null, false, component);
    }

    @NonNull
    public static ActivityMyCommentBinding bind(@NonNull View view) {
        // Uses the default component and delegates to the two-argument form.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from activity_my_comment.
        return (ActivityMyCommentBinding)bind(component, view, com.allaria.transplant.R.layout.activity_my_comment);
    }
}
