/*
 * Holds typed references to the three id-bearing views of activity_vip_list, the add button, the
 * list and its refresh container, plus static factories that inflate the layout or attach to a
 * view already inflated from it. The layout declares no variables, so there are no setters and
 * callers drive the views directly. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityVipListBinding extends ViewDataBinding {
    /**
     * ActivityVipListBindingImpl fills these from bindings slots 3, 2 and 1, the positions set in
     * its id map.
     */
    @NonNull
    public final TextView btnAdd;
    @NonNull
    public final RecyclerView listRecyclerView;
    @NonNull
    public final SmartRefreshLayout listSmartRefresh;

    protected ActivityVipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnAdd, RecyclerView listRecyclerView, SmartRefreshLayout listSmartRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAdd = btnAdd;
        this.listRecyclerView = listRecyclerView;
        this.listSmartRefresh = listSmartRefresh;
    }
    /**
     * attachToRoot decides whether the inflated tree is added to root or root only supplies layout
     * parameters.
     */
    @NonNull
    public static ActivityVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityVipListBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_vip_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityVipListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attachment, so the caller must add the returned root itself.
        return ViewDataBinding.<ActivityVipListBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_vip_list,
                null, false, component);
    }
    @NonNull
    public static ActivityVipListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's root was inflated from activity_vip_list.
        return (ActivityVipListBinding)bind(component, view, com.allaria.transplant.R.layout.activity_vip_list);
    }
}
