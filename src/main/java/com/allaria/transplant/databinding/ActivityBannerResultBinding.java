/*
 * Holds typed references to the twelve views of the activity_banner_result layout, plus a nested
 * binding for the included banner_include layout, and provides static factories for the binding.
 * Inflating goes through ViewDataBinding.inflateInternal with this layout id, and bind wraps a
 * view that is already inflated. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views and hands them to the
 * protected constructor in a fixed parameter order.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public abstract class ActivityBannerResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContainer;

  /**
   * This is a child binding rather than a view, so callers reach the included layout's views
   * through its own fields.
   */
  @NonNull
  public final BannerIncludeBinding includeLayout;

  @NonNull
  public final ImageView ivCentBg;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llScore;

  /**
   * This is the layout's root container; the subclass passes the same object that serves as the
   * root view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvLookDetail;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScoreDesc;

  @NonNull
  public final TextView tvScoreResult;

  @NonNull
  public final TextView tvScoreUnit;

  @NonNull
  public final TextView tvSuggest;

  @NonNull
  public final TextView tvTestAgain;

  /**
   * Each argument is stored as given. The parameters follow field-name order, not slot order, so a
   * subclass must pass them in exactly this sequence.
   */
  protected ActivityBannerResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, BannerIncludeBinding includeLayout, ImageView ivCentBg,
      ImageView ivIcon, LinearLayout llScore, RelativeLayout rlRoot, TextView tvLookDetail,
      TextView tvScore, TextView tvScoreDesc, TextView tvScoreResult, TextView tvScoreUnit,
      TextView tvSuggest, TextView tvTestAgain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.includeLayout = includeLayout;
    this.ivCentBg = ivCentBg;
    this.ivIcon = ivIcon;
    this.llScore = llScore;
    this.rlRoot = rlRoot;
    this.tvLookDetail = tvLookDetail;
    this.tvScore = tvScore;
    this.tvScoreDesc = tvScoreDesc;
    this.tvScoreResult = tvScoreResult;
    this.tvScoreUnit = tvScoreUnit;
    this.tvSuggest = tvSuggest;
    this.tvTestAgain = tvTestAgain;
  }

  @NonNull
  public static ActivityBannerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBannerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new view is added to root; when it is false, root only lends
    // layout parameters.
    return ViewDataBinding.<ActivityBannerResultBinding>inflateInternal(inflater, R.layout.activity_banner_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBannerResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBannerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null, no parent layout parameters are generated for the root view.
    return ViewDataBinding.<ActivityBannerResultBinding>inflateInternal(inflater, R.layout.activity_banner_result, null, false, component);
  }

  @NonNull
  public static ActivityBannerResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBannerResultBinding bind(@NonNull View view, @Nullable Object component) {
    // This works only on a view inflated from activity_banner_result, because the lookup is keyed
    // by that layout id.
    return (ActivityBannerResultBinding)bind(component, view, R.layout.activity_banner_result);
  }
}
