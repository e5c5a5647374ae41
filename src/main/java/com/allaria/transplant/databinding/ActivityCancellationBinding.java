/*
 * Exposes activity_cancellation as a binding with two named TextViews, tvName and tvTimer, plus a
 * UserViewModel and a CancellationActivity.ClickProxy. The factories inflate the layout or bind an
 * existing view through ViewDataBinding, using this layout id. The subclass supplies the views to
 * the constructor and implements the setters that schedule rebinding.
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

public abstract class ActivityCancellationBinding extends ViewDataBinding {
  /**
   * The subclass hands in this view and tvTimer from mapped indexes 1 and 4.
   */
  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvTimer;

  /**
   * The subclass reads both the phone and SMS code text from this. Set it through setViewModel so
   * the change is flagged and rebound.
   */
  @Bindable
  protected com.allaria.transplant.ui.viewmodel.UserViewModel mViewModel;

  /**
   * Consulted only when a click happens, so replacing it needs no view update.
   */
  @Bindable
  protected com.allaria.transplant.ui.activity.user.CancellationActivity.ClickProxy mClick;

  /**
   * The subclass passes 2 for _localFieldCount, one slot for each observed code field.
   */
  protected ActivityCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvName, android.widget.TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvTimer = tvTimer;
  }

  /**
   * The subclass implementation flags bit 0x4 and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel viewModel);

  public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.user.CancellationActivity.ClickProxy click);

  @Nullable
  public com.allaria.transplant.ui.viewmodel.UserViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public com.allaria.transplant.ui.activity.user.CancellationActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses DataBindingUtil's default component; the view joins root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, leaving the view unattached.
   */
  @NonNull
  @Deprecated
  public static ActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCancellationBinding>inflateInternal(inflater, R.layout.activity_cancellation, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_cancellation.
   */
  @NonNull
  public static ActivityCancellationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancellationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCancellationBinding)bind(component, view, R.layout.activity_cancellation);
  }
}
