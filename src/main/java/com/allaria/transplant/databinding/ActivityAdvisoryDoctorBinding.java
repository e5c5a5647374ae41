/*
 * Abstract data-binding base for the activity_advisory_doctor layout. It exposes the layout's 21
 * named views as public final fields, filled once by the constructor from the subclass's view
 * mapping. It also holds three bindable variables (view model, view, click proxy), with concrete
 * getters and setters that the implementation subclass supplies. Each static inflate or bind
 * overload ends in ViewDataBinding.inflateInternal or bind with this layout's id. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.advisory.AdvisoryDoctorActivity;
import com.allaria.transplant.ui.viewmodel.AdvisoryViewModel;

public abstract class ActivityAdvisoryDoctorBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnAddFriend;

  @NonNull
  public final RoundTextView btnAddFriendCancel;

  @NonNull
  public final RoundTextView btnBuy;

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

  /**
   * Pull-to-refresh container from the SmartRefreshLayout library; header is the ClassicsHeader
   * view it was inflated with.
   */
  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final LinearLayout llAddFriend;

  @NonNull
  public final RecyclerView rvAdvisoryDoctor;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdvisoryDoctor;

  @NonNull
  public final TextView tvFriendSign;

  @NonNull
  public final TextView tvGoodScore;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final LinearLayout viewGoodScore;

  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewMore;

  @NonNull
  public final LinearLayout viewScore;

  /**
   * Unlike the view fields, these start null and change only through the subclass setters; the
   * getters return the last value set.
   */
  @Bindable
  protected AdvisoryViewModel mViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected AdvisoryDoctorActivity.ClickProxy mClick;

  /**
   * Several parameters share a type: three RoundTextView, four ImageView, four TextView and four
   * LinearLayout. A subclass that passes two of the same type in swapped order still compiles but
   * wires the wrong views, so the argument order must match this list.
   */
  protected ActivityAdvisoryDoctorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnAddFriend, RoundTextView btnAddFriendCancel, RoundTextView btnBuy,
      ClassicsHeader header, ImageView ivAdvisoryBack, ImageView ivAdvisoryCollection,
      ImageView ivAdvisoryShare, ImageView ivVips, SmartRefreshLayout listSmartRefresh,
      LinearLayout llAddFriend, RecyclerView rvAdvisoryDoctor, NestedScrollView scrollView,
      Toolbar toolbar, TextView tvAdvisoryDoctor, TextView tvFriendSign, TextView tvGoodScore,
      TextView tvScore, LinearLayout viewGoodScore, View viewLine, LinearLayout viewMore,
      LinearLayout viewScore) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddFriend = btnAddFriend;
    this.btnAddFriendCancel = btnAddFriendCancel;
    this.btnBuy = btnBuy;
    this.header = header;
    this.ivAdvisoryBack = ivAdvisoryBack;
    this.ivAdvisoryCollection = ivAdvisoryCollection;
    this.ivAdvisoryShare = ivAdvisoryShare;
    this.ivVips = ivVips;
    this.listSmartRefresh = listSmartRefresh;
    this.llAddFriend = llAddFriend;
    this.rvAdvisoryDoctor = rvAdvisoryDoctor;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAdvisoryDoctor = tvAdvisoryDoctor;
    this.tvFriendSign = tvFriendSign;
    this.tvGoodScore = tvGoodScore;
    this.tvScore = tvScore;
    this.viewGoodScore = viewGoodScore;
    this.viewLine = viewLine;
    this.viewMore = viewMore;
    this.viewScore = viewScore;
  }

  /**
   * Abstract so that the generated subclass can set its dirty bits and request a rebind when a
   * variable changes.
   */
  public abstract void setViewModel(@Nullable AdvisoryViewModel viewModel);

  public abstract void setView(@Nullable View view);

  public abstract void setClick(@Nullable AdvisoryDoctorActivity.ClickProxy click);

  @Nullable
  public AdvisoryViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public View getView() {
    return mView;
  }

  @Nullable
  public AdvisoryDoctorActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityAdvisoryDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvisoryDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<ActivityAdvisoryDoctorBinding>inflateInternal(inflater, R.layout.activity_advisory_doctor, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvisoryDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvisoryDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means the new view has no parent layout parameters until the caller
    // attaches it.
    return ViewDataBinding.<ActivityAdvisoryDoctorBinding>inflateInternal(inflater, R.layout.activity_advisory_doctor, null, false, component);
  }

  @NonNull
  public static ActivityAdvisoryDoctorBinding bind(@NonNull View view) {
    // Uses the default component when binding an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvisoryDoctorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that was already inflated from this layout; the cast assumes bind returns this
    // layout's binding type.
    return (ActivityAdvisoryDoctorBinding)bind(component, view, R.layout.activity_advisory_doctor);
  }
}
