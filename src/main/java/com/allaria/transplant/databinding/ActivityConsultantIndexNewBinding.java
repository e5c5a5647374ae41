/*
 * Declares the abstract data-binding type for the activity_consultant_index_new layout. It holds
 * direct references to six views of that layout and one bindable click-proxy variable. It also
 * offers static inflate and bind factories that resolve the layout by its resource id through
 * ViewDataBinding. The concrete subclass implements setClick and passes the located views into the
 * protected constructor, so callers get instances from inflate or bind.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.consultant.ConsultantIndexNewActivity;

public abstract class ActivityConsultantIndexNewBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RelativeLayout rlBar;

  @NonNull
  public final RoundTextView rtvBtn;

  @NonNull
  public final RecyclerView rvConsultantSpecification;

  @NonNull
  public final TextView tvVipDate;

  /**
   * Written by the subclass's setClick and read by it on each tap of the button; it stays null
   * until setClick is called.
   */
  @Bindable
  protected ConsultantIndexNewActivity.ClickProxy mClick;

  /**
   * The views arrive already located by the subclass; _localFieldCount is forwarded so the base
   * class can size its table of observed fields.
   */
  protected ActivityConsultantIndexNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivBg, RelativeLayout rlBar,
      RoundTextView rtvBtn, RecyclerView rvConsultantSpecification, TextView tvVipDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.rlBar = rlBar;
    this.rtvBtn = rtvBtn;
    this.rvConsultantSpecification = rvConsultantSpecification;
    this.tvVipDate = tvVipDate;
  }

  public abstract void setClick(@Nullable ConsultantIndexNewActivity.ClickProxy click);

  @Nullable
  public ConsultantIndexNewActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Supplies DataBindingUtil's default component and otherwise behaves like the four-argument
   * overload.
   */
  @NonNull
  public static ActivityConsultantIndexNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantIndexNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_consultant_index_new under root, attaching only
    // when attachToRoot is true, and returns the binding typed as this class.
    return ViewDataBinding.<ActivityConsultantIndexNewBinding>inflateInternal(inflater, R.layout.activity_consultant_index_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsultantIndexNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantIndexNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<ActivityConsultantIndexNewBinding>inflateInternal(inflater, R.layout.activity_consultant_index_new, null, false, component);
  }

  public static ActivityConsultantIndexNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsultantIndexNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the cast expects that the
    // view came from activity_consultant_index_new.
    return (ActivityConsultantIndexNewBinding)bind(component, view, R.layout.activity_consultant_index_new);
  }
}
