/*
 * Exposes the activity_bind_phone layout as a typed binding that holds a LoginViewModel and a
 * LoginPhoneClickProxy. Callers get an instance either by inflating the layout or by binding a
 * view that is already inflated. Both routes hand the layout id and a binding component to
 * ViewDataBinding, which builds the concrete subclass. Values reach the views only through the
 * abstract setters, which the subclass implements so that each change schedules a rebind.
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

public abstract class ActivityBindPhoneBinding extends ViewDataBinding {
  /**
   * The subclass reads this during binding passes and during two-way text writes. Assigning the
   * field directly skips the dirty flag and the rebind, so go through setViewModel.
   */
  @Bindable
  protected com.allaria.transplant.ui.viewmodel.LoginViewModel mViewModel;

  /**
   * The subclass looks this up when a click happens rather than when listeners are attached, so a
   * replacement takes effect on the next click.
   */
  @Bindable
  protected com.allaria.transplant.ui.activity.login.BindPhoneActivity.LoginPhoneClickProxy mClick;

  /**
   * _localFieldCount sizes the per-instance slots for observed fields; the subclass passes 1.
   */
  protected ActivityBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel);

  public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.login.BindPhoneActivity.LoginPhoneClickProxy click);

  @Nullable
  public com.allaria.transplant.ui.viewmodel.LoginViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public com.allaria.transplant.ui.activity.login.BindPhoneActivity.LoginPhoneClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil's default component. With attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, root, attachToRoot, component);
  }

  /**
   * Passes a null root and false, so the returned view has no parent.
   */
  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBindPhoneBinding>inflateInternal(inflater, R.layout.activity_bind_phone, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_bind_phone, using the default component.
   */
  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityBindPhoneBinding)bind(component, view, R.layout.activity_bind_phone);
  }
}
