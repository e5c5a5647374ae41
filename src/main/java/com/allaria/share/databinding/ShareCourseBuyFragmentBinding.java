/*
 * Declares typed handles for the three id'd views of share_course_buy_fragment, plus static entry
 * points that inflate or bind that layout. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one. That
 * overload hands the layout id to the ViewDataBinding base. A concrete subclass supplies the views
 * through the protected constructor.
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

/** Binding for share_course_buy_fragment: the chapters of a bought course. */
public abstract class ShareCourseBuyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTotalChaptor;

  @NonNull
  public final android.widget.TextView tvChaptorSelect;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCourse;

  /**
   * Views arrive in field order, and the subclass passes them from fixed slots of its mapped
   * array, so reordering parameters here means reordering that call too.
   */
  protected ShareCourseBuyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvTotalChaptor,
      android.widget.TextView tvChaptorSelect,
      androidx.recyclerview.widget.RecyclerView rvCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTotalChaptor = tvTotalChaptor;
    this.tvChaptorSelect = tvChaptorSelect;
    this.rvCourse = rvCourse;
  }

  @NonNull
  public static ShareCourseBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCourseBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareCourseBuyFragmentBinding>inflateInternal(inflater, R.layout.share_course_buy_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShareCourseBuyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCourseBuyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false inflate a detached tree, and the caller adds the returned root to a
    // parent later.
    return ViewDataBinding.<ShareCourseBuyFragmentBinding>inflateInternal(inflater, R.layout.share_course_buy_fragment, null, false, component);
  }

  @NonNull
  public static ShareCourseBuyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareCourseBuyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of share_course_buy_fragment, because the base is told to build the
    // binding for that layout id.
    return (ShareCourseBuyFragmentBinding)bind(component, view, R.layout.share_course_buy_fragment);
  }
}
