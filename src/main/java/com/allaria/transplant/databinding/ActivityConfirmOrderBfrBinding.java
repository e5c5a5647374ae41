/*
 * Binds the BFR order-confirmation layout, exposing its labelled data rows, photo list, scroll
 * container, apply area and price texts. It also holds a bindable view model, view and click
 * handler. Callers obtain it from the inflate overloads, or from bind on an existing view of that
 * layout; ViewDataBinding resolves the concrete subclass from the layout id. The views are fixed
 * once the constructor runs, while the subclass's setters write the three variables and the
 * getters read them back.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.library.widget.lineview.ItemDataWarpView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.order.BFRConfirmOrderActivity;
import com.allaria.transplant.ui.viewmodel.BFRViewModel;

public abstract class ActivityConfirmOrderBfrBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so the binding cannot point at a
   * different view later.
   */
  @NonNull
  public final ItemDataView idvCydate;

  @NonNull
  public final ItemDataView idvDate;

  @NonNull
  public final ItemDataWarpView idvDiagnose;

  @NonNull
  public final ItemDataView idvDoctor;

  @NonNull
  public final ItemDataView idvIdCard;

  @NonNull
  public final ItemDataView idvNum;

  @NonNull
  public final ItemDataView idvOrderTitle;

  @NonNull
  public final ItemDataView idvSsstatus;

  @NonNull
  public final ItemDataView idvUser;

  @NonNull
  public final ItemDataView idvUserBirthday;

  @NonNull
  public final ItemDataWarpView idvUserPhone;

  @NonNull
  public final ItemDataView idvUserSex;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotal;

  /**
   * Bindable, so each variable gets an id that the subclass's setVariable can dispatch on; null
   * until set.
   */
  @Bindable
  protected BFRViewModel mViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected BFRConfirmOrderActivity.ClickProxy mClick;

  /**
   * Takes seventeen views in a fixed order. Many share the ItemDataView type, so if a subclass
   * passed them in another order, views would be stored under the wrong names and no cast would
   * fail.
   */
  protected ActivityConfirmOrderBfrBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemDataView idvCydate, ItemDataView idvDate,
      ItemDataWarpView idvDiagnose, ItemDataView idvDoctor, ItemDataView idvIdCard,
      ItemDataView idvNum, ItemDataView idvOrderTitle, ItemDataView idvSsstatus,
      ItemDataView idvUser, ItemDataView idvUserBirthday, ItemDataWarpView idvUserPhone,
      ItemDataView idvUserSex, LinearLayout llApply, RecyclerView rvPic,
      NestedScrollView scrollView, TextView tvPrice, TextView tvTotal) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idvCydate = idvCydate;
    this.idvDate = idvDate;
    this.idvDiagnose = idvDiagnose;
    this.idvDoctor = idvDoctor;
    this.idvIdCard = idvIdCard;
    this.idvNum = idvNum;
    this.idvOrderTitle = idvOrderTitle;
    this.idvSsstatus = idvSsstatus;
    this.idvUser = idvUser;
    this.idvUserBirthday = idvUserBirthday;
    this.idvUserPhone = idvUserPhone;
    this.idvUserSex = idvUserSex;
    this.llApply = llApply;
    this.rvPic = rvPic;
    this.scrollView = scrollView;
    this.tvPrice = tvPrice;
    this.tvTotal = tvTotal;
  }

  /**
   * Declared without a body; the concrete binding decides whether a change marks anything dirty.
   */
  public abstract void setViewModel(@Nullable BFRViewModel viewModel);

  public abstract void setView(@Nullable View view);

  public abstract void setClick(@Nullable BFRConfirmOrderActivity.ClickProxy click);

  /**
   * Returns whatever was last set, or null if nothing was.
   */
  @Nullable
  public BFRViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @Nullable
  public BFRConfirmOrderActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityConfirmOrderBfrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmOrderBfrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityConfirmOrderBfrBinding>inflateInternal(inflater, R.layout.activity_confirm_order_bfr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmOrderBfrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmOrderBfrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityConfirmOrderBfrBinding>inflateInternal(inflater, R.layout.activity_confirm_order_bfr, null, false, component);
  }

  public static ActivityConfirmOrderBfrBinding bind(@NonNull View view) {
    // Passes the default component from DataBindingUtil, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmOrderBfrBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_confirm_order_bfr, whose id selects the binding.
    return (ActivityConfirmOrderBfrBinding)bind(component, view, R.layout.activity_confirm_order_bfr);
  }
}
