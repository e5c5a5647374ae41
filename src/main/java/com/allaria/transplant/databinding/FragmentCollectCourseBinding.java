/*
 * Exposes the refresh container and list of fragment_collect_course as final fields that a
 * fragment reads after inflating. A concrete subclass finds the views and passes them to the
 * protected constructor. The static inflate and bind overloads delegate to ViewDataBinding with
 * R.layout.fragment_collect_course, and that layout id is what selects the concrete class.
 * Overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.transplant.R;

/** Binding for fragment_collect_course: the views its screen reads. */
public abstract class FragmentCollectCourseBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final RecyclerView listRecyclerView;

  /**
   * Takes views the subclass has already located. _localFieldCount is forwarded to ViewDataBinding
   * as the number of observable fields, and FragmentCollectCourseBindingImpl passes 0.
   */
  protected FragmentCollectCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout listSmartRefresh,
      RecyclerView listRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listSmartRefresh = listSmartRefresh;
    this.listRecyclerView = listRecyclerView;
  }

  @NonNull
  public static FragmentCollectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If root is given, the inflated view gets layout params from it, and it is added to root only
   * when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static FragmentCollectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCollectCourseBinding>inflateInternal(inflater, R.layout.fragment_collect_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCollectCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent means the view is returned detached and sized by its own layout params
    // alone.
    return ViewDataBinding.<FragmentCollectCourseBinding>inflateInternal(inflater, R.layout.fragment_collect_course, null, false, component);
  }

  @NonNull
  public static FragmentCollectCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the layout id to select the class built for view; the cast expects a
    // FragmentCollectCourseBinding.
    return (FragmentCollectCourseBinding)bind(component, view, R.layout.fragment_collect_course);
  }
}
