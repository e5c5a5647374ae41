/*
 * Holds typed references to the views of the activity_bfr_order_info layout and to four bindable
 * variables: a BFRViewModel, a View, a TextUtils and a BFROrderDetailActivity.ClickProxy. Each
 * variable has a concrete getter that returns the stored field and an abstract setter that a
 * subclass implements, so callers supply values through the setters. The inflate overloads route
 * through ViewDataBinding.inflateInternal with this layout id, and bind wraps an existing view.
 * DataBindingUtil.getDefaultComponent() is used when no component is given.
 */
package com.allaria.transplant.databinding;

import android.text.TextUtils;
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
import com.allaria.library.widget.line.LineRelativeLayout;
import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.order.BFROrderDetailActivity;
import com.allaria.transplant.ui.viewmodel.BFRViewModel;

public abstract class ActivityBfrOrderInfoBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsHeader header;

  @NonNull
  public final ItemDataView idvCommitDoctor;

  @NonNull
  public final ItemDataView idvOrderTitle;

  @NonNull
  public final ImageView ivAdvisoryAvatar;

  @NonNull
  public final ImageView ivAdvisoryBack;

  @NonNull
  public final ImageView ivOrderIcon;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final RecyclerView recyclerViewFile;

  @NonNull
  public final LineRelativeLayout rlDoctor;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAdvisoryDoctor;

  @NonNull
  public final TextView tvAdvisoryName;

  @NonNull
  public final TextView tvAdvisorySubject;

  @NonNull
  public final TextView tvBfrPhone;

  @NonNull
  public final RoundTextView tvCancleOrder;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKfDoctor;

  @NonNull
  public final LinearLayout viewData;

  @Bindable
  protected BFRViewModel mViewModel;

  /**
   * A View supplied as a variable, separate from the binding's root and from the view fields
   * above.
   */
  @Bindable
  protected View mView;

  @Bindable
  protected TextUtils mText;

  /**
   * Stays null until a subclass setter stores a click handler.
   */
  @Bindable
  protected BFROrderDetailActivity.ClickProxy mClick;

  /**
   * Stores each of the 21 views as given. Several parameters share a type, such as the three
   * ImageViews, the two RecyclerViews and the many TextViews. A swapped argument would therefore
   * still compile but would bind the wrong view.
   */
  protected ActivityBfrOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsHeader header, ItemDataView idvCommitDoctor, ItemDataView idvOrderTitle,
      ImageView ivAdvisoryAvatar, ImageView ivAdvisoryBack, ImageView ivOrderIcon,
      SmartRefreshLayout listSmartRefresh, LinearLayout llApply, RecyclerView recyclerViewFile,
      LineRelativeLayout rlDoctor, RecyclerView rvPic, NestedScrollView scrollView, Toolbar toolbar,
      TextView tvAdvisoryDoctor, TextView tvAdvisoryName, TextView tvAdvisorySubject,
      TextView tvBfrPhone, RoundTextView tvCancleOrder, TextView tvDesc, TextView tvKfDoctor,
      LinearLayout viewData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.idvCommitDoctor = idvCommitDoctor;
    this.idvOrderTitle = idvOrderTitle;
    this.ivAdvisoryAvatar = ivAdvisoryAvatar;
    this.ivAdvisoryBack = ivAdvisoryBack;
    this.ivOrderIcon = ivOrderIcon;
    this.listSmartRefresh = listSmartRefresh;
    this.llApply = llApply;
    this.recyclerViewFile = recyclerViewFile;
    this.rlDoctor = rlDoctor;
    this.rvPic = rvPic;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvAdvisoryDoctor = tvAdvisoryDoctor;
    this.tvAdvisoryName = tvAdvisoryName;
    this.tvAdvisorySubject = tvAdvisorySubject;
    this.tvBfrPhone = tvBfrPhone;
    this.tvCancleOrder = tvCancleOrder;
    this.tvDesc = tvDesc;
    this.tvKfDoctor = tvKfDoctor;
    this.viewData = viewData;
  }

  @Nullable
  public BFRViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract, so the subclass decides how the new value is stored and whether a rebind is
   * requested.
   */
  public abstract void setViewModel(@Nullable BFRViewModel viewModel);

  /**
   * Returns the bound View variable, not the layout's root; getRoot() returns the root.
   */
  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public TextUtils getText() {
    return mText;
  }

  public abstract void setText(@Nullable TextUtils text);

  @Nullable
  public BFROrderDetailActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * This setter receives the click handler; the annotation allows null.
   */
  public abstract void setClick(@Nullable BFROrderDetailActivity.ClickProxy click);

  @NonNull
  public static ActivityBfrOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBfrOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false and root is not null, root only lends layout parameters and the
    // view stays unattached.
    return ViewDataBinding.<ActivityBfrOrderInfoBinding>inflateInternal(inflater, R.layout.activity_bfr_order_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBfrOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBfrOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has none until the caller attaches it.
    return ViewDataBinding.<ActivityBfrOrderInfoBinding>inflateInternal(inflater, R.layout.activity_bfr_order_info, null, false, component);
  }

  @NonNull
  public static ActivityBfrOrderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBfrOrderInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_bfr_order_info for the cast to succeed.
    return (ActivityBfrOrderInfoBinding)bind(component, view, R.layout.activity_bfr_order_info);
  }
}
