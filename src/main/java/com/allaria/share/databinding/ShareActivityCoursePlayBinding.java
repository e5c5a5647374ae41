package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jarvanmo.exoplayerview.ui.ExoVideoView;
import com.allaria.library.widget.image.NiceImageView;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.share.R;

/**
 * Holds the views of share_activity_course_play that have ids. Each is assigned once in the
 * constructor.
 */
public abstract class ShareActivityCoursePlayBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout ctl;

  @NonNull
  public final View divider;

  @NonNull
  public final Group group;

  @NonNull
  public final NiceImageView ivAvanta;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final ExoVideoView playView;

  @NonNull
  public final RoundTextView tvAttention;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvLevle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order must match the bindings indexes the Impl passes. Swapped TextViews would
   * compile but bind the wrong text.
   */
  protected ShareActivityCoursePlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout ctl, View divider, Group group, NiceImageView ivAvanta,
      View placeHolder, ExoVideoView playView, RoundTextView tvAttention, TextView tvDes,
      TextView tvLevle, TextView tvName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctl = ctl;
    this.divider = divider;
    this.group = group;
    this.ivAvanta = ivAvanta;
    this.placeHolder = placeHolder;
    this.playView = playView;
    this.tvAttention = tvAttention;
    this.tvDes = tvDes;
    this.tvLevle = tvLevle;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component. attachToRoot true adds the inflated root to root.
   */
  @NonNull
  public static ShareActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.share_activity_course_play, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ShareActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityCoursePlayBinding>inflateInternal(inflater, R.layout.share_activity_course_play, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching. The caller adds the returned root view itself.
   */
  @NonNull
  public static ShareActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.share_activity_course_play, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ShareActivityCoursePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareActivityCoursePlayBinding>inflateInternal(inflater, R.layout.share_activity_course_play, null, false, component);
  }

  /**
   * The view must be the root of share_activity_course_play, because bind is given that layout id.
   */
  public static ShareActivityCoursePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ShareActivityCoursePlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ShareActivityCoursePlayBinding)bind(component, view, R.layout.share_activity_course_play);
  }
}
