/*
 * Declares the binding for activity_withdra_success. It has three TextView handles (tvAccount,
 * tvDate, tvFee), three bindable variables (a ConsultantViewModel, a View and a
 * WithdrawSuccessActivity.ClickProxy) behind abstract setters and plain getters, and static
 * factories. Each factory without a component delegates to its deprecated counterpart with
 * DataBindingUtil's default component. Those counterparts call ViewDataBinding's inflateInternal
 * or bind with this layout id.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.ui.activity.user.WithdrawSuccessActivity;
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityWithdraSuccessBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor from views the subclass has mapped, so they cannot be
     * swapped after binding.
     */
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvFee;

    /**
     * The getters return whatever the subclass setters last stored here.
     */
    @Bindable
    protected ConsultantViewModel mViewModel;
    @Bindable
    protected View mView;
    @Bindable
    protected WithdrawSuccessActivity.ClickProxy mClick;
    /**
     * _localFieldCount tells the base class how many observable slots to reserve for change
     * tracking.
     */
    protected ActivityWithdraSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvAccount, TextView tvDate, TextView tvFee) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvAccount = tvAccount;
        this.tvDate = tvDate;
        this.tvFee = tvFee;
    }
    /**
     * Abstract, so the subclass decides whether a new value sets dirty bits and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ConsultantViewModel viewModel);
    public ConsultantViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setView(@Nullable View view);
    public View getView() {
        return mView;
    }
    public abstract void setClick(@Nullable WithdrawSuccessActivity.ClickProxy click);
    public WithdrawSuccessActivity.ClickProxy getClick() {
        return mClick;
    }
    @NonNull
    public static ActivityWithdraSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWithdraSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated tree is added to root.
        return ViewDataBinding.<ActivityWithdraSuccessBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_withdra_success, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityWithdraSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWithdraSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached.
        return ViewDataBinding.<ActivityWithdraSuccessBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_withdra_success,
                null, false, component);
    }
    @NonNull
    public static ActivityWithdraSuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWithdraSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast requires the view to come from activity_withdra_success.
        return (ActivityWithdraSuccessBinding)bind(component, view, com.allaria.transplant.R.layout.activity_withdra_success);
    }
}
