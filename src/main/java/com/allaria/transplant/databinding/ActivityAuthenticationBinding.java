/*
 * Typed view holder for the activity_authentication layout. It exposes the auth button, the two
 * item rows and the card-back image, plus three bindable variables: a view model, a View and a
 * click proxy. Setters are abstract so the subclass can set dirty flags and request rebinds, while
 * getters return the stored fields directly. Instances come from the inflate overloads, which
 * reach ViewDataBinding.inflateInternal with this layout id, or from the bind overloads, which
 * reach ViewDataBinding.bind.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.user.AuthenticationActivity;
import com.allaria.transplant.ui.viewmodel.UserAuthViewModel;

public abstract class ActivityAuthenticationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnAuth;

  @NonNull
  public final ItemDataView idvIdCard;

  @NonNull
  public final ItemDataView idvRealName;

  @NonNull
  public final ImageView ivCardBack;

  /**
   * Source of the two observable image paths. When it is null, the subclass's executeBindings
   * passes null paths to both image loads.
   */
  @Nullable
  @Bindable
  protected UserAuthViewModel mViewModel;

  /**
   * The subclass stores this value without setting a dirty bit or rebinding, and executeBindings
   * never reads it.
   */
  @Nullable
  @Bindable
  protected View mView;

  /**
   * Read when each tap arrives; while it is null, taps do nothing.
   */
  @Nullable
  @Bindable
  protected AuthenticationActivity.ClickProxy mClick;

  /**
   * _localFieldCount is passed through unchanged; the subclass passes 2, one for each observable
   * image field.
   */
  protected ActivityAuthenticationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAuth, ItemDataView idvIdCard, ItemDataView idvRealName, ImageView ivCardBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.idvIdCard = idvIdCard;
    this.idvRealName = idvRealName;
    this.ivCardBack = ivCardBack;
  }

  /**
   * The implementation sets dirty bit 0x10, notifies property id 6 and requests a rebind, which
   * reloads both images.
   */
  public abstract void setViewModel(@Nullable UserAuthViewModel viewModel);

  @Nullable
  public UserAuthViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable AuthenticationActivity.ClickProxy click);

  @Nullable
  public AuthenticationActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the returned root belongs to no ViewGroup
    // yet.
    return ViewDataBinding.<ActivityAuthenticationBinding>inflateInternal(inflater, R.layout.activity_authentication, null, false, component);
  }

  public static ActivityAuthenticationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthenticationBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_authentication layout for the cast to hold.
    return (ActivityAuthenticationBinding)bind(component, view, R.layout.activity_authentication);
  }
}
