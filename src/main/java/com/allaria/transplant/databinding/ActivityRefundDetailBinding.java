/*
 * Gives typed access to the activity_refund_detail layout: a LinearLayout, a RecyclerView and five
 * TextViews as final fields, plus two bindable slots for a RefundDetailModel and a View. A
 * subclass supplies the views through the protected constructor and implements the two setters.
 * The getters return the stored fields, which are null until set. Every static inflate and bind
 * overload ends in ViewDataBinding with R.layout.activity_refund_detail, and the non-deprecated
 * ones use DataBindingUtil's default component.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.viewmodel.RefundDetailModel;

public abstract class ActivityRefundDetailBinding extends ViewDataBinding {

  /**
   * Each view with an id in the layout is a non-null final, assigned once in the constructor.
   */
  @NonNull
  public final LinearLayout llRefundContainer;

  @NonNull
  public final RecyclerView rvRefundList;

  @NonNull
  public final TextView tvRefundContent;

  @NonNull
  public final TextView tvRefundNo;

  @NonNull
  public final TextView tvRefundPrice;

  @NonNull
  public final TextView tvRefundTime;

  @NonNull
  public final TextView tvRefundTop;

  /**
   * Protected so that the subclass setter can write it; getViewModel returns it exactly as stored.
   */
  @Bindable
  protected RefundDetailModel mViewModel;

  @Bindable
  protected View mView;

  /**
   * _localFieldCount is the number of observables the subclass can have the base class track.
   */
  protected ActivityRefundDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRefundContainer, RecyclerView rvRefundList, TextView tvRefundContent,
      TextView tvRefundNo, TextView tvRefundPrice, TextView tvRefundTime, TextView tvRefundTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRefundContainer = llRefundContainer;
    this.rvRefundList = rvRefundList;
    this.tvRefundContent = tvRefundContent;
    this.tvRefundNo = tvRefundNo;
    this.tvRefundPrice = tvRefundPrice;
    this.tvRefundTime = tvRefundTime;
    this.tvRefundTop = tvRefundTop;
  }

  public abstract void setViewModel(@Nullable RefundDetailModel viewModel);

  @Nullable
  public RefundDetailModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the result detached while still taking root's layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRefundDetailBinding>inflateInternal(inflater, R.layout.activity_refund_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the returned root has no parent layout params.
    return ViewDataBinding.<ActivityRefundDetailBinding>inflateInternal(inflater, R.layout.activity_refund_detail, null, false, component);
  }

  @NonNull
  public static ActivityRefundDetailBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_refund_detail instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRefundDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRefundDetailBinding)bind(component, view, R.layout.activity_refund_detail);
  }
}
