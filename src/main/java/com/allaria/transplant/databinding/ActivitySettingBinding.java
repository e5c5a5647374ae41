/*
 * Defines the typed handle for the activity_setting layout: the notification switch, plus two
 * bindable values whose setters a subclass implements. Those values are a UserViewModel and a
 * SettingActivity click proxy. The static inflate and bind overloads either pick up the default
 * binding component or take one explicitly, then hand the layout id to ViewDataBinding, so callers
 * always receive this type.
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

public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * The switch is taken from the layout by id; the subclass passes it in once and it never changes
   * afterwards.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat swNotify;

  /**
   * Written only by setViewModel in the subclass; the getter returns whatever was last set,
   * possibly null.
   */
  @Bindable
  protected com.allaria.transplant.ui.viewmodel.UserViewModel mViewModel;

  @Bindable
  protected com.allaria.transplant.ui.activity.user.SettingActivity.ClickProxy mClick;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat swNotify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swNotify = swNotify;
  }

  /**
   * Implementations store the value and flag it dirty so that a rebind follows.
   */
  public abstract void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel viewModel);

  public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.user.SettingActivity.ClickProxy click);

  @Nullable
  public com.allaria.transplant.ui.viewmodel.UserViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public com.allaria.transplant.ui.activity.user.SettingActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
