/*
 * Declares the typed handle for activity_login_phone. It exposes the tvCount text view and four
 * layout variables: a NetUrl, a View, a LoginPhoneActivity.LoginPhoneClickProxy and a
 * LoginViewModel. The setters are abstract, so a subclass stores each value and schedules the
 * rebind, while the getters simply return what it stored. The static inflate and bind methods all
 * resolve to R.layout.activity_login_phone through ViewDataBinding, using DataBindingUtil's
 * default component when none is passed.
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

public abstract class ActivityLoginPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvCount;

  @Bindable
  protected com.allaria.library.net.api.NetUrl mNet;

  @Bindable
  protected android.view.View mView;

  @Bindable
  protected com.allaria.transplant.ui.activity.login.LoginPhoneActivity.LoginPhoneClickProxy mClick;

  @Bindable
  protected com.allaria.transplant.ui.viewmodel.LoginViewModel mViewModel;

  protected ActivityLoginPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCount = tvCount;
  }

  public abstract void setNet(@Nullable com.allaria.library.net.api.NetUrl net);

  public abstract void setView(@Nullable android.view.View view);

  public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.login.LoginPhoneActivity.LoginPhoneClickProxy click);

  public abstract void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel);

  @Nullable
  public com.allaria.library.net.api.NetUrl getNet() {
    return mNet;
  }

  @Nullable
  public android.view.View getView() {
    return mView;
  }

  @Nullable
  public com.allaria.transplant.ui.activity.login.LoginPhoneActivity.LoginPhoneClickProxy getClick() {
    return mClick;
  }

  @Nullable
  public com.allaria.transplant.ui.viewmodel.LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_login_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root comes back unattached and the caller
    // must place it.
    return ViewDataBinding.<ActivityLoginPhoneBinding>inflateInternal(inflater, R.layout.activity_login_phone, null, false, component);
  }

  @NonNull
  public static ActivityLoginPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginPhoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the view was inflated from activity_login_phone.
    return (ActivityLoginPhoneBinding)bind(component, view, R.layout.activity_login_phone);
  }
}
