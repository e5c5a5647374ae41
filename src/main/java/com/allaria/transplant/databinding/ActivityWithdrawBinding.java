/*
 * Gives typed access to the activity_withdraw layout's views: the amount input, the all and
 * withdraw buttons, and the fee and amount text views, plus a bindable click handler. The static
 * inflate methods build the view tree from the layout, and bind wraps an existing tree. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones
 * that call the library. setClick is abstract, so whether and when a new handler reaches the views
 * is up to the subclass.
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

import android.widget.EditText;
import android.widget.TextView;

/**
 * Binding for activity_withdraw: its id'd views and the variables click.
 */
public abstract class ActivityWithdrawBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnWithdraw;
    @NonNull
    public final EditText edtWithdrawMoney;
    @NonNull
    public final TextView tvAll;
    @NonNull
    public final TextView tvFee;
    @NonNull
    public final TextView tvWithdrawMoney;
    /**
     * Written only by the subclass's setClick; getClick returns null until then.
     */
    @Bindable
    protected com.allaria.transplant.ui.activity.user.WithdrawActivity.ClickProxy mClick;

    /**
     * Views arrive already resolved in this order: withdraw button, amount input, all, fee, amount
     * text. A subclass must keep exactly this order, because the four TextView parameters share
     * one type and a swap among them would still compile.
     */
    protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnWithdraw, EditText edtWithdrawMoney, TextView tvAll, TextView tvFee, TextView tvWithdrawMoney) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnWithdraw = btnWithdraw;
        this.edtWithdrawMoney = edtWithdrawMoney;
        this.tvAll = tvAll;
        this.tvFee = tvFee;
        this.tvWithdrawMoney = tvWithdrawMoney;
    }

    public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.user.WithdrawActivity.ClickProxy click);

    @Nullable
    public com.allaria.transplant.ui.activity.user.WithdrawActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_withdraw, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the root detached for the caller to place.
        return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_withdraw, null, false, component);
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library pick this layout's binding before the result is cast.
        return (ActivityWithdrawBinding)bind(component, view, com.allaria.transplant.R.layout.activity_withdraw);
    }
}
