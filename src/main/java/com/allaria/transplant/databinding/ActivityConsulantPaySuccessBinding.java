/*
 * Declares three bindable variables for one layout, with getters and abstract setters, plus static
 * factories that inflate or bind that layout. Each inflate and bind overload without a component
 * argument fills in DataBindingUtil's default component and calls the deprecated form. That form
 * passes the layout id to the ViewDataBinding helpers and returns the subclass instance they
 * create.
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
import com.allaria.transplant.ui.activity.consultant.ConsulantPaySuccessActivity;
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel;

public abstract class ActivityConsulantPaySuccessBinding extends ViewDataBinding {
  @Bindable
  protected ConsultantViewModel mViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected ConsulantPaySuccessActivity.ClickProxy mClick;

  /**
   * The layout exposes no views by id, so only the component, the root and the count of observed
   * fields reach the superclass.
   */
  protected ActivityConsulantPaySuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The setter is abstract, so the concrete class decides whether a new value marks bindings
   * dirty.
   */
  public abstract void setViewModel(@Nullable ConsultantViewModel viewModel);

  @Nullable
  public ConsultantViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable ConsulantPaySuccessActivity.ClickProxy click);

  @Nullable
  public ConsulantPaySuccessActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityConsulantPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and defers to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsulantPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityConsulantPaySuccessBinding>inflateInternal(inflater, R.layout.activity_consulant_pay_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsulantPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsulantPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the root comes back detached, and the caller adds it
    // to a parent.
    return ViewDataBinding.<ActivityConsulantPaySuccessBinding>inflateInternal(inflater, R.layout.activity_consulant_pay_success, null, false, component);
  }

  public static ActivityConsulantPaySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsulantPaySuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of this layout; the base bind result is cast to this type.
    return (ActivityConsulantPaySuccessBinding)bind(component, view, R.layout.activity_consulant_pay_success);
  }
}
