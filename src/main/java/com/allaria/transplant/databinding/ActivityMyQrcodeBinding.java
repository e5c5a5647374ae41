/*
 * Gives typed access to the avatar, name, age-city text, sex icon, user-info container and QR
 * image of activity_my_qrcode. It also holds three bindable variables: a user view model, a view
 * and a click handler. The static inflate and bind overloads resolve the layout through the
 * ViewDataBinding helpers and return the concrete subclass; the shorter overloads supply
 * DataBindingUtil's default component. The setters are abstract, so the subclass can combine
 * storing a value with scheduling a rebind.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.image.NiceImageView;
import com.allaria.library.widget.roundview.RoundRelativeLayout;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.user.MyQrcodeActivity;
import com.allaria.transplant.ui.viewmodel.UserViewModel;

public abstract class ActivityMyQrcodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMyQrcode;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final NiceImageView ivUserAvatar;

  @NonNull
  public final TextView mTextViewAgeCity;

  @NonNull
  public final RoundRelativeLayout rlUserInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * Source of the user details shown in the avatar and name views. When it is null, the concrete
   * binding gives the avatar an empty URL and the name null text.
   */
  @Bindable
  protected UserViewModel mViewModel;

  /**
   * Stored for callers through getView.
   */
  @Bindable
  protected View mView;

  /**
   * Handler called when the bound click target is tapped; it may be null, in which case a tap does
   * nothing.
   */
  @Bindable
  protected MyQrcodeActivity.ClickProxy mClick;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks; it is passed
   * straight to the superclass.
   */
  protected ActivityMyQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMyQrcode, ImageView ivSex, NiceImageView ivUserAvatar,
      TextView mTextViewAgeCity, RoundRelativeLayout rlUserInfo, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMyQrcode = ivMyQrcode;
    this.ivSex = ivSex;
    this.ivUserAvatar = ivUserAvatar;
    this.mTextViewAgeCity = mTextViewAgeCity;
    this.rlUserInfo = rlUserInfo;
    this.tvUserName = tvUserName;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes the fully qualified android.view.View type.
   */
  public abstract void setView(@Nullable android.view.View view);

  @Nullable
  public android.view.View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable MyQrcodeActivity.ClickProxy click);

  @Nullable
  public MyQrcodeActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: with true the new tree is added to root.
   */
  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root unattached for the caller to add.
    return ViewDataBinding.<ActivityMyQrcodeBinding>inflateInternal(inflater, R.layout.activity_my_qrcode, null, false, component);
  }

  @NonNull
  public static ActivityMyQrcodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of activity_my_qrcode and casts the result to this binding type.
    return (ActivityMyQrcodeBinding)bind(component, view, R.layout.activity_my_qrcode);
  }
}
