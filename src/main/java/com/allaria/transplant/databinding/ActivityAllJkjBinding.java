/*
 * Declares the typed view holder for the activity_all_jkj layout. It exposes the pay button, the
 * list and the money text as final fields, and holds the click proxy that the concrete subclass
 * routes taps to. All four inflate overloads end in ViewDataBinding.inflateInternal with that
 * layout id, and both bind overloads end in ViewDataBinding.bind, so instances are obtained
 * through these factories.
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
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.user.JKJinActivity;

public abstract class ActivityAllJkjBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnMoneyPay;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final TextView tvMoney;

  @Bindable
  protected JKJinActivity.ClickProxy mClick;

  /**
   * _localFieldCount goes straight to the superclass; the implementation for this layout passes
   * zero because it watches no observable fields.
   */
  protected ActivityAllJkjBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnMoneyPay, RecyclerView listRecyclerView, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMoneyPay = btnMoneyPay;
    this.listRecyclerView = listRecyclerView;
    this.tvMoney = tvMoney;
  }

  /**
   * The implementation stores the proxy, sets dirty bit 0x1, notifies property id 1 and requests a
   * rebind.
   */
  public abstract void setClick(@Nullable JKJinActivity.ClickProxy click);

  @Nullable
  public JKJinActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAllJkjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, then follows the same path as the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllJkjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAllJkjBinding>inflateInternal(inflater, R.layout.activity_all_jkj, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllJkjBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllJkjBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not added to any
    // ViewGroup.
    return ViewDataBinding.<ActivityAllJkjBinding>inflateInternal(inflater, R.layout.activity_all_jkj, null, false, component);
  }

  public static ActivityAllJkjBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllJkjBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_all_jkj layout for the cast to this type to
    // hold.
    return (ActivityAllJkjBinding)bind(component, view, R.layout.activity_all_jkj);
  }
}
