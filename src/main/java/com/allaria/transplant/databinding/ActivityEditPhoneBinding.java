/*
 * Base binding type for the activity_edit_phone layout. It holds three bindable variables (a view,
 * a click proxy and a user view model) and exposes the timer text view, while a concrete subclass
 * supplies the setters and the rebind logic. Callers get instances through the static inflate and
 * bind factories. The short forms of these factories fill in DataBindingUtil's default component
 * and delegate to forms that pass the layout id to ViewDataBinding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.user.EditPhoneActivity;
import com.allaria.transplant.ui.viewmodel.UserViewModel;

public abstract class ActivityEditPhoneBinding extends ViewDataBinding {
  @Bindable
  protected View mView;

  @Bindable
  protected EditPhoneActivity.ClickProxy mClick;

  @Bindable
  protected UserViewModel mViewModel;

  public final TextView tvTimer;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * tvTimer is the view the subclass pulls out of its mapped view array.
   */
  protected ActivityEditPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimer = tvTimer;
  }

  /**
   * setView stores a bindable variable. getView returns that variable, not the layout's root view,
   * which comes from getRoot().
   */
  public abstract void setView(View View);

  public View getView() {
    return mView;
  }

  public abstract void setClick(EditPhoneActivity.ClickProxy Click);

  public EditPhoneActivity.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setViewModel(UserViewModel ViewModel);

  public UserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in DataBindingUtil's default component; the four-argument overload does the actual
   * inflation.
   */
  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_edit_phone, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPhoneBinding>inflateInternal(inflater, R.layout.activity_edit_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_edit_phone, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditPhoneBinding>inflateInternal(inflater, R.layout.activity_edit_phone, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from activity_edit_phone, reusing its existing
   * views instead of creating new ones.
   */
  @NonNull
  public static ActivityEditPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityEditPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_edit_phone.
    return (ActivityEditPhoneBinding)bind(component, view, R.layout.activity_edit_phone);
  }
}
