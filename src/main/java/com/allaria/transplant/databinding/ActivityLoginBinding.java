/*
 * Declares the typed handle for the activity_login layout. It exposes two public TextViews, a
 * view-model variable, a click-proxy variable, and static factories that inflate or bind that
 * layout. The variable setters are abstract, so a subclass stores each value and schedules a
 * rebind; the getters here only return the protected fields that subclass writes. Every inflate
 * and bind path ends in ViewDataBinding with R.layout.activity_login, so the returned object
 * always matches that layout.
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

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView mTextViewUser;

  @NonNull
  public final android.widget.TextView mTextViewPrivacy;

  /**
   * Read by the subclass during each binding pass; stays null until setViewModel is called.
   */
  @Bindable
  protected com.allaria.transplant.ui.viewmodel.LoginViewModel mViewModel;

  /**
   * Holds the handler whose methods the layout's click listeners call; stays null until setClick
   * is called.
   */
  @Bindable
  protected com.allaria.transplant.ui.activity.login.LoginActivity.ClickProxy mClick;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView mTextViewUser, android.widget.TextView mTextViewPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTextViewUser = mTextViewUser;
    this.mTextViewPrivacy = mTextViewPrivacy;
  }

  public abstract void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.LoginViewModel viewModel);

  public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.login.LoginActivity.ClickProxy click);

  @Nullable
  public com.allaria.transplant.ui.viewmodel.LoginViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public com.allaria.transplant.ui.activity.login.LoginActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one; the four-argument
    // overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the inflated root comes back detached and
    // the caller must place it.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_login, since ViewDataBinding.bind
    // is keyed by that layout id.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
