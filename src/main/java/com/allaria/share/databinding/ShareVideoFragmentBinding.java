/*
 * Declares typed handles for share_video_fragment's refresh layout and course list, with static
 * inflate and bind entry points. Overloads without a component look up DataBindingUtil's default
 * and forward to the deprecated overloads. Those hand R.layout.share_video_fragment to
 * ViewDataBinding. A concrete subclass supplies both views through the constructor.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.share.R;

/** Binding for share_video_fragment: the views its screen reads. */
public abstract class ShareVideoFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvCourse;

  /**
   * refresh and rvCourse have distinct types, so the subclass cannot swap them without a compile
   * error.
   */
  protected ShareVideoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh,
      RecyclerView rvCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvCourse = rvCourse;
  }

  @NonNull
  public static ShareVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the new tree is added to it only when attachToRoot is true.
    return ViewDataBinding.<ShareVideoFragmentBinding>inflateInternal(inflater, R.layout.share_video_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShareVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareVideoFragmentBinding>inflateInternal(inflater, R.layout.share_video_fragment, null, false, component);
  }

  @NonNull
  public static ShareVideoFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareVideoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of share_video_fragment for the cast to this type to hold.
    return (ShareVideoFragmentBinding)bind(component, view, R.layout.share_video_fragment);
  }
}
