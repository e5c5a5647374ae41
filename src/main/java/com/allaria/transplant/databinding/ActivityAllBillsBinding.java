/*
 * Declares the bills list screen binding: three view references, a bindable click proxy, and
 * static inflate and bind helpers tied to the activity_all_bills layout. The subclass implements
 * setClick to store the proxy and mark a rebind. getClick returns whatever was last stored, or
 * null before any call.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.user.AllBillsActivity;

public abstract class ActivityAllBillsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final TextView tvDate;

  /**
   * Written by the subclass's setClick and read when the date view's callback fires.
   */
  @Bindable
  protected AllBillsActivity.ClickProxy mClick;

  /**
   * The three views arrive cast from the binding array, in the order the subclass passes them.
   */
  protected ActivityAllBillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRecyclerView, SmartRefreshLayout listSmartRefresh, TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
    this.tvDate = tvDate;
  }

  public abstract void setClick(@Nullable AllBillsActivity.ClickProxy click);

  @Nullable
  public AllBillsActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAllBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads create the binding through inflateInternal; the other
    // overloads only supply the default component.
    return ViewDataBinding.<ActivityAllBillsBinding>inflateInternal(inflater, R.layout.activity_all_bills, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAllBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAllBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false, so the inflated view is returned unattached.
    return ViewDataBinding.<ActivityAllBillsBinding>inflateInternal(inflater, R.layout.activity_all_bills, null, false, component);
  }

  public static ActivityAllBillsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAllBillsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding looked up for this layout id from a view that is already inflated.
    return (ActivityAllBillsBinding)bind(component, view, R.layout.activity_all_bills);
  }
}
