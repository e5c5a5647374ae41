/*
 * Holds typed references to six views of the activity_bfr_vip_list layout and provides static
 * factories for the binding. The six views are a search field and its containers, a refreshable
 * list and an add button. The inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id, and bind wraps a view that is already inflated. When no component is passed, they
 * fall back to DataBindingUtil.getDefaultComponent(). The layout's root container is not among the
 * fields.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.library.widget.line.PowerfulEditText;
import com.allaria.library.widget.roundview.RoundFrameLayout;
import com.allaria.transplant.R;

public abstract class ActivityBfrVipListBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final PowerfulEditText etSearch;

  @NonNull
  public final RecyclerView listRecyclerView;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final RoundFrameLayout llAdvisorySearch;

  @NonNull
  public final LinearLayout llNoSearch;

  /**
   * The parameters follow field-name order, which differs from slot order, so a subclass must pass
   * the views in exactly this sequence.
   */
  protected ActivityBfrVipListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAdd, PowerfulEditText etSearch, RecyclerView listRecyclerView,
      SmartRefreshLayout listSmartRefresh, RoundFrameLayout llAdvisorySearch,
      LinearLayout llNoSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.etSearch = etSearch;
    this.listRecyclerView = listRecyclerView;
    this.listSmartRefresh = listSmartRefresh;
    this.llAdvisorySearch = llAdvisorySearch;
    this.llNoSearch = llNoSearch;
  }

  @NonNull
  public static ActivityBfrVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBfrVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityBfrVipListBinding>inflateInternal(inflater, R.layout.activity_bfr_vip_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBfrVipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBfrVipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the returned root.
    return ViewDataBinding.<ActivityBfrVipListBinding>inflateInternal(inflater, R.layout.activity_bfr_vip_list, null, false, component);
  }

  @NonNull
  public static ActivityBfrVipListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBfrVipListBinding bind(@NonNull View view, @Nullable Object component) {
    // This succeeds only for a view inflated from activity_bfr_vip_list, because the lookup uses
    // that layout id.
    return (ActivityBfrVipListBinding)bind(component, view, R.layout.activity_bfr_vip_list);
  }
}
