/*
 * Gives typed access to the search-result layout's search EditText, result RecyclerView and cancel
 * TextView, and wraps inflation and binding for activity_search_result. The inflate overloads
 * reach inflateInternal with either the default component or the one passed in. The generated
 * subclass passes the three view references to the protected constructor, where they are fixed for
 * the binding's lifetime.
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
 * Binding for activity_search_result: its id'd views.
 */
public abstract class ActivitySearchResultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView messageRv;
    @NonNull
    public final android.widget.TextView tvCancel;

    /**
     * The parameter order is etSearch, messageRv, tvCancel. A subclass must pass its views in this
     * order, whatever their slot numbers are.
     */
    protected ActivitySearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etSearch, androidx.recyclerview.widget.RecyclerView messageRv, android.widget.TextView tvCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.messageRv = messageRv;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null when the app has not installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_search_result, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the layout without a parent and without attaching it, so the root is not yet
        // part of any hierarchy.
        return ViewDataBinding.<ActivitySearchResultBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_search_result, null, false, component);
    }

    public static ActivitySearchResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create for an already inflated
        // view before the result is cast to this type.
        return (ActivitySearchResultBinding)bind(component, view, com.allaria.transplant.R.layout.activity_search_result);
    }
}
