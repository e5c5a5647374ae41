/*
 * Keeps the refresh container and the list of fragment_my_article as fields and provides the
 * static ways to get a binding for that layout. The inflate calls without a component, and the
 * single-argument bind, forward to their component-taking forms with
 * DataBindingUtil.getDefaultComponent(). Those forms do the work through ViewDataBinding with the
 * fragment_my_article layout id.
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
 * Binding for fragment_my_article: its id'd views.
 */
public abstract class FragmentMyArticleBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listRecyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout listSmartRefresh;

    /**
     * The subclass passes a local field count of 0, so no observable objects are registered for
     * this binding.
     */
    protected FragmentMyArticleBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView listRecyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout listSmartRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listRecyclerView = listRecyclerView;
        this.listSmartRefresh = listSmartRefresh;
    }

    @NonNull
    public static FragmentMyArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMyArticleBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.fragment_my_article, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMyArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentMyArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Always inflates detached, with no parent; the caller adds the returned binding's root to
        // a parent itself.
        return ViewDataBinding.<FragmentMyArticleBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.fragment_my_article, null, false, component);
    }

    public static FragmentMyArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMyArticleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's tree came from fragment_my_article, so the generated mapper
        // yields this layout's binding type.
        return (FragmentMyArticleBinding)bind(component, view, com.allaria.transplant.R.layout.fragment_my_article);
    }
}
