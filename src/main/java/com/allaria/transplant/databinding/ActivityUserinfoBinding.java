/*
 * Declares the binding for the activity_userinfo layout: two ItemDataView handles, three bindable
 * variables (UserViewModel, View, UserInfoActivity.ClickProxy) behind abstract setters and plain
 * getters, and static factories. ActivityUserinfoBindingImpl supplies the setters and performs the
 * view updates. Each factory without a component argument forwards to its deprecated overload with
 * DataBindingUtil's default component.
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

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.transplant.ui.activity.user.UserInfoActivity;
import com.allaria.transplant.ui.viewmodel.UserViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityUserinfoBinding extends ViewDataBinding {
    /**
     * Passed in by the subclass constructor, which reads mItemDataView from bindings slot 7 and
     * tvName from slot 4.
     */
    @NonNull
    public final ItemDataView mItemDataView;
    @NonNull
    public final ItemDataView tvName;

    /**
     * The getters return whatever the subclass setters last stored in these fields.
     */
    @Bindable
    protected UserViewModel mViewModel;
    @Bindable
    protected View mView;
    @Bindable
    protected UserInfoActivity.ClickProxy mClick;
    protected ActivityUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ItemDataView itemDataView, ItemDataView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mItemDataView = itemDataView;
        this.tvName = tvName;
    }
    /**
     * In ActivityUserinfoBindingImpl this stores the model, marks bit 0x10 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable UserViewModel viewModel);
    public UserViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setView(@Nullable View view);
    public View getView() {
        return mView;
    }
    public abstract void setClick(@Nullable UserInfoActivity.ClickProxy click);
    public UserInfoActivity.ClickProxy getClick() {
        return mClick;
    }
    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_userinfo and returns its binding; attachToRoot decides whether the new
        // tree is added to root.
        return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_userinfo, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // itself.
        return ViewDataBinding.<ActivityUserinfoBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_userinfo,
                null, false, component);
    }
    @NonNull
    public static ActivityUserinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserinfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_userinfo.
        return (ActivityUserinfoBinding)bind(component, view, com.allaria.transplant.R.layout.activity_userinfo);
    }
}
