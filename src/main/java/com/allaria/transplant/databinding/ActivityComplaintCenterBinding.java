/*
 * Binds the complaint center layout: an add button, a sliding tab strip and a view pager, plus one
 * bindable click handler. Instances come from the inflate overloads, or from bind on an existing
 * view of that layout, with ViewDataBinding choosing the concrete subclass. The subclass's
 * setClick stores the handler in mClick, and getClick reads it back; the views are fixed at
 * construction.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.feedback.ComplaintCenterActivity;

public abstract class ActivityComplaintCenterBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView ptBtnAddCom;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Marked Bindable, which gives the click property the id used for variable lookups and change
   * notices; stays null until setClick is called.
   */
  @Bindable
  protected ComplaintCenterActivity.ClickProxy mClick;

  /**
   * The three views arrive in the order the subclass pulls them from the inflated tree and are
   * never reassigned.
   */
  protected ActivityComplaintCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView ptBtnAddCom, SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ptBtnAddCom = ptBtnAddCom;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Accepts null; the concrete binding stores the value in mClick and decides what it marks dirty.
   */
  public abstract void setClick(@Nullable ComplaintCenterActivity.ClickProxy click);

  @Nullable
  public ComplaintCenterActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityComplaintCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil so callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComplaintCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityComplaintCenterBinding>inflateInternal(inflater, R.layout.activity_complaint_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityComplaintCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityComplaintCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result is not attached anywhere.
    return ViewDataBinding.<ActivityComplaintCenterBinding>inflateInternal(inflater, R.layout.activity_complaint_center, null, false, component);
  }

  public static ActivityComplaintCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityComplaintCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the given view.
    return (ActivityComplaintCenterBinding)bind(component, view, R.layout.activity_complaint_center);
  }
}
