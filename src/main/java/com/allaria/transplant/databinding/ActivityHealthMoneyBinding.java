/*
 * Declares the typed view of activity_health_money: ten id'd views as final fields, plus a
 * @Bindable click variable of type HealthMoneyActivity.ClickProxy. The constructor only stores the
 * views, and setClick is left to the subclass, which also decides when taps read the variable.
 * Instances come from inflate or bind. Overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which give this layout's resource id to
 * ViewDataBinding.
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

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_health_money: its id'd views and the variables click.
 */
public abstract class ActivityHealthMoneyBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnWithdraw;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView listRecyclerView;
    @NonNull
    public final SmartRefreshLayout listSmartRefresh;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvBalanceYa;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDesc;
    /**
     * Null until setClick or setVariable supplies it. getClick returns it as held, so callers must
     * allow for null.
     */
    @Bindable
    protected com.allaria.transplant.ui.activity.user.HealthMoneyActivity.ClickProxy mClick;

    /**
     * Views are matched by position, so a subclass must pass them in this order, from btnWithdraw
     * first to tvDesc last.
     */
    protected ActivityHealthMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnWithdraw, ImageView ivBack, RecyclerView listRecyclerView, SmartRefreshLayout listSmartRefresh, RelativeLayout toolbar, TextView tvAll, TextView tvBalance, TextView tvBalanceYa, TextView tvDate, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWithdraw = btnWithdraw;
        this.ivBack = ivBack;
        this.listRecyclerView = listRecyclerView;
        this.listSmartRefresh = listSmartRefresh;
        this.toolbar = toolbar;
        this.tvAll = tvAll;
        this.tvBalance = tvBalance;
        this.tvBalanceYa = tvBalanceYa;
        this.tvDate = tvDate;
        this.tvDesc = tvDesc;
    }

    /**
     * In ActivityHealthMoneyBindingImpl, this stores the value, marks it dirty and notifies
     * observers.
     */
    public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.user.HealthMoneyActivity.ClickProxy click);

    @Nullable
    public com.allaria.transplant.ui.activity.user.HealthMoneyActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityHealthMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHealthMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // view later.
        return ViewDataBinding.<ActivityHealthMoneyBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_health_money, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHealthMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHealthMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view comes back detached.
        return ViewDataBinding.<ActivityHealthMoneyBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_health_money, null, false, component);
    }

    @NonNull
    public static ActivityHealthMoneyBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHealthMoneyBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on the root view of an inflated activity_health_money layout, as the cast to
        // this type assumes.
        return (ActivityHealthMoneyBinding)bind(component, view, com.allaria.transplant.R.layout.activity_health_money);
    }
}
