/*
 * Holds the views of share_activity_course_casher for direct use, set once when a layout is
 * inflated or bound. inflate creates the view tree and bind wraps an existing one; both go through
 * ViewDataBinding with the default binding component unless one is passed. Every field is final
 * and non-null, so the layout must contain a view of each id and type.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.allaria.share.R;

/** Binding for share_activity_course_casher: the course, the health-money deduction and the pay bar. */
public abstract class ShareActivityCourseCasherBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.TextView tvCourseName;

  @NonNull
  public final android.widget.TextView tvCourseTitle;

  @NonNull
  public final com.allaria.library.widget.lineview.ItemDataView itemCourseTime;

  @NonNull
  public final com.allaria.library.widget.lineview.ItemDataView itemCoursePrice;

  @NonNull
  public final com.allaria.library.widget.lineview.ItemDataView itemCourseDecution;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switcher;

  @NonNull
  public final android.widget.TextView tvYue;

  @NonNull
  public final android.widget.TextView tvBuzu;

  @NonNull
  public final android.widget.TextView btnCharge;

  @NonNull
  public final android.view.View vLeft;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.ImageView ivMore;

  @NonNull
  public final android.widget.TextView tvPay;

  /**
   * Only stores each view into its field after the base takes the root and the local field count;
   * being protected in an abstract class, it is reached only through a subclass.
   */
  protected ShareActivityCourseCasherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCover,
      android.widget.TextView tvCourseName,
      android.widget.TextView tvCourseTitle,
      com.allaria.library.widget.lineview.ItemDataView itemCourseTime,
      com.allaria.library.widget.lineview.ItemDataView itemCoursePrice,
      com.allaria.library.widget.lineview.ItemDataView itemCourseDecution,
      androidx.appcompat.widget.SwitchCompat switcher,
      android.widget.TextView tvYue,
      android.widget.TextView tvBuzu,
      android.widget.TextView btnCharge,
      android.view.View vLeft,
      android.widget.TextView tvPrice,
      android.widget.ImageView ivMore,
      android.widget.TextView tvPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvCourseName = tvCourseName;
    this.tvCourseTitle = tvCourseTitle;
    this.itemCourseTime = itemCourseTime;
    this.itemCoursePrice = itemCoursePrice;
    this.itemCourseDecution = itemCourseDecution;
    this.switcher = switcher;
    this.tvYue = tvYue;
    this.tvBuzu = tvBuzu;
    this.btnCharge = btnCharge;
    this.vLeft = vLeft;
    this.tvPrice = tvPrice;
    this.ivMore = ivMore;
    this.tvPay = tvPay;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false only uses root for layout params,
   * leaving the caller to add the view.
   */
  @NonNull
  public static ShareActivityCourseCasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component variants serve callers that pass their own binding component; the plain
   * overloads pass DataBindingUtil's default one.
   */
  @NonNull
  @Deprecated
  public static ShareActivityCourseCasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityCourseCasherBinding>inflateInternal(inflater, R.layout.share_activity_course_casher, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the root itself, for
   * example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ShareActivityCourseCasherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityCourseCasherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareActivityCourseCasherBinding>inflateInternal(inflater, R.layout.share_activity_course_casher, null, false, component);
  }

  /**
   * The view must be the root of a share_activity_course_casher layout; the result is cast to this
   * class.
   */
  @NonNull
  public static ShareActivityCourseCasherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityCourseCasherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareActivityCourseCasherBinding)bind(component, view, R.layout.share_activity_course_casher);
  }
}
