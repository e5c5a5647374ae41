/*
 * Abstract data-binding base for the activity_account_security layout. It holds three bindable
 * variables (view model, view, click proxy), whose getters are concrete and whose setters are left
 * to the generated implementation subclass. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout's id. The overloads without a component
 * argument fill in DataBindingUtil.getDefaultComponent().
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

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.user.AccountSecurityActivity;
import com.allaria.transplant.ui.viewmodel.UserViewModel;

public abstract class ActivityAccountSecurityBinding extends ViewDataBinding {
  /**
   * These fields are written only by the subclass setters; the getters below just return whatever
   * was last set, or null.
   */
  @Bindable
  protected UserViewModel mViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected AccountSecurityActivity.ClickProxy mClick;

  /**
   * _localFieldCount is how many observable slots the subclass tracks; the implementation passes
   * 1, for its single LiveData slot.
   */
  protected ActivityAccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  public abstract void setView(@Nullable View view);

  public abstract void setClick(@Nullable AccountSecurityActivity.ClickProxy click);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @Nullable
  public AccountSecurityActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned binding's root view is not attached anywhere
    // and the caller must add it.
    return ViewDataBinding.<ActivityAccountSecurityBinding>inflateInternal(inflater, R.layout.activity_account_security, null, false, component);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountSecurityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return (ActivityAccountSecurityBinding)bind(component, view, R.layout.activity_account_security);
  }
}
