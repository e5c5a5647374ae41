/*
 * Exposes the activity_userinfo_avatar layout's zoomable photo view and tool bar, plus three
 * bindable variables: a View, a click handler and a UserViewModel. Callers create it with inflate,
 * which builds the view tree from the layout, or wrap an existing tree with bind. The overloads
 * without a component hand DataBindingUtil's default component to the deprecated ones. The setters
 * are abstract, so how a new variable reaches the views is left to the subclass, while the getters
 * read the protected fields directly.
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

public abstract class ActivityUserinfoAvatarBinding extends ViewDataBinding {
  @NonNull
  public final com.luck.picture.lib.photoview.PhotoView ivPhoto;

  @NonNull
  public final android.widget.RelativeLayout toolBar;

  /**
   * The three variable fields are written only by subclass setters, and each getter returns null
   * until its matching setter has been called.
   */
  @Bindable
  protected android.view.View mView;

  @Bindable
  protected com.allaria.transplant.ui.activity.user.AvatarActivity.ClickProxy mClick;

  @Bindable
  protected com.allaria.transplant.ui.viewmodel.UserViewModel mViewModel;

  /**
   * Receives the views already resolved by the subclass, photo view first and tool bar second;
   * _localFieldCount is passed up for the library's tracking of observable fields.
   */
  protected ActivityUserinfoAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.luck.picture.lib.photoview.PhotoView ivPhoto, android.widget.RelativeLayout toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPhoto = ivPhoto;
    this.toolBar = toolBar;
  }

  public abstract void setView(@Nullable android.view.View view);

  public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.user.AvatarActivity.ClickProxy click);

  public abstract void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.UserViewModel viewModel);

  @Nullable
  public android.view.View getView() {
    return mView;
  }

  @Nullable
  public com.allaria.transplant.ui.activity.user.AvatarActivity.ClickProxy getClick() {
    return mClick;
  }

  @Nullable
  public com.allaria.transplant.ui.viewmodel.UserViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserinfoAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserinfoAvatarBinding>inflateInternal(inflater, R.layout.activity_userinfo_avatar, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserinfoAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root stays detached until the caller
    // places it.
    return ViewDataBinding.<ActivityUserinfoAvatarBinding>inflateInternal(inflater, R.layout.activity_userinfo_avatar, null, false, component);
  }

  @NonNull
  public static ActivityUserinfoAvatarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserinfoAvatarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library choose this layout's binding before the result is cast.
    return (ActivityUserinfoAvatarBinding)bind(component, view, R.layout.activity_userinfo_avatar);
  }
}
