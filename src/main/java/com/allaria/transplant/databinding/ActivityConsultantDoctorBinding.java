/*
 * Declares, for one layout, a public final field for each view with an id, three bindable
 * variables with getters and abstract setters, and static factories. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component and call the
 * deprecated forms, which pass the layout id to the ViewDataBinding helpers. The subclass instance
 * created there passes the views to the constructor, which stores each one once.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.consultant.ConsultantDoctorActivity;
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel;

public abstract class ActivityConsultantDoctorBinding extends ViewDataBinding {
  /**
   * Each view field is final and is set once by the constructor from its matching argument.
   */
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ImageView ivAdvisoryBack;

  @NonNull
  public final ImageView ivAdvisoryCollection;

  @NonNull
  public final ImageView ivAdvisoryShare;

  @NonNull
  public final ImageView ivVips;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final RoundLinearLayout rllJkgw;

  @NonNull
  public final RoundTextView rtvCurrentBuy;

  @NonNull
  public final RoundTextView rtvCurrentChat;

  @NonNull
  public final RoundTextView rtvCurrentPay;

  @NonNull
  public final RecyclerView rvConsultantDoctor;

  @NonNull
  public final RecyclerView rvConsultantSpecification;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdvisoryDoctor;

  @NonNull
  public final RoundTextView tvDoctorSign;

  @NonNull
  public final TextView tvGoodScore;

  @NonNull
  public final TextView tvHomeMore;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final TextView tvVipEnd;

  @Bindable
  protected ConsultantViewModel mViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected ConsultantDoctorActivity.ClickProxy mClick;

  /**
   * The parameters are sorted alphabetically by field name. Callers must pass the views in exactly
   * this order, since many share a type and a swap would still compile.
   */
  protected ActivityConsultantDoctorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ClassicsHeader header, ImageView ivAdvisoryBack,
      ImageView ivAdvisoryCollection, ImageView ivAdvisoryShare, ImageView ivVips,
      SmartRefreshLayout listSmartRefresh, LinearLayout llApply, RoundLinearLayout rllJkgw,
      RoundTextView rtvCurrentBuy, RoundTextView rtvCurrentChat, RoundTextView rtvCurrentPay,
      RecyclerView rvConsultantDoctor, RecyclerView rvConsultantSpecification,
      NestedScrollView scrollView, Toolbar toolbar, TextView tvAdvisoryDoctor,
      RoundTextView tvDoctorSign, TextView tvGoodScore, TextView tvHomeMore, TextView tvScore,
      TextView tvVipDate, TextView tvVipEnd) {
    // Passes on the count of observed fields; the views themselves are kept only in this class's
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivAdvisoryBack = ivAdvisoryBack;
    this.ivAdvisoryCollection = ivAdvisoryCollection;
    this.ivAdvisoryShare = ivAdvisoryShare;
    this.ivVips = ivVips;
    this.listSmartRefresh = listSmartRefresh;
    this.llApply = llApply;
    this.rllJkgw = rllJkgw;
    this.rtvCurrentBuy = rtvCurrentBuy;
    this.rtvCurrentChat = rtvCurrentChat;
    this.rtvCurrentPay = rtvCurrentPay;
    this.rvConsultantDoctor = rvConsultantDoctor;
    this.rvConsultantSpecification = rvConsultantSpecification;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAdvisoryDoctor = tvAdvisoryDoctor;
    this.tvDoctorSign = tvDoctorSign;
    this.tvGoodScore = tvGoodScore;
    this.tvHomeMore = tvHomeMore;
    this.tvScore = tvScore;
    this.tvVipDate = tvVipDate;
    this.tvVipEnd = tvVipEnd;
  }

  /**
   * The setters are abstract, so the concrete class decides whether a change marks bindings dirty
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ConsultantViewModel viewModel);

  @Nullable
  public ConsultantViewModel getViewModel() {
    // Returns the last value stored, or null if none was set.
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable ConsultantDoctorActivity.ClickProxy click);

  @Nullable
  public ConsultantDoctorActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityConsultantDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and defers to the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent and the attach flag straight through; with attachToRoot true, the inflated
    // root is added to the given parent.
    return ViewDataBinding.<ActivityConsultantDoctorBinding>inflateInternal(inflater, R.layout.activity_consultant_doctor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsultantDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root comes back unattached and takes no layout parameters
    // from a parent.
    return ViewDataBinding.<ActivityConsultantDoctorBinding>inflateInternal(inflater, R.layout.activity_consultant_doctor, null, false, component);
  }

  public static ActivityConsultantDoctorBinding bind(@NonNull View view) {
    // Fills in the default component for an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsultantDoctorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view that should be this layout's root, casting the base result to this
    // type.
    return (ActivityConsultantDoctorBinding)bind(component, view, R.layout.activity_consultant_doctor);
  }
}
