/*
 * Holds the views and click variable of the activity_tencent_verifycoder layout, giving callers
 * typed access to the phone text view and the click handler. The static inflate methods build the
 * view tree and its binding in one step, while bind wraps a view tree that already exists. Both
 * paths reach the library with this layout's id. The overloads without a component argument fill
 * in DataBindingUtil's default component. The concrete subclass supplies setClick and decides how
 * a new handler reaches the views.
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

public abstract class ActivityTencentVerifycoderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvPhone;

  @Bindable
  protected com.allaria.transplant.ui.activity.login.TencentVerifyActivity.ClickProxy mClick;

  protected ActivityTencentVerifycoderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPhone = tvPhone;
  }

  public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.login.TencentVerifyActivity.ClickProxy click);

  @Nullable
  public com.allaria.transplant.ui.activity.login.TencentVerifyActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityTencentVerifycoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTencentVerifycoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTencentVerifycoderBinding>inflateInternal(inflater, R.layout.activity_tencent_verifycoder, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTencentVerifycoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTencentVerifycoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivityTencentVerifycoderBinding>inflateInternal(inflater, R.layout.activity_tencent_verifycoder, null, false, component);
  }

  @NonNull
  public static ActivityTencentVerifycoderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTencentVerifycoderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here lets the library choose the binding for this layout before the
    // result is cast back.
    return (ActivityTencentVerifycoderBinding)bind(component, view, R.layout.activity_tencent_verifycoder);
  }
}
