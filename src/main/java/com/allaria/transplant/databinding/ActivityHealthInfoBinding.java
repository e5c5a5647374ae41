/*
 * Binding type for the activity_health_info layout, exposing a FrameLayout container and no
 * bindable variables. Its static inflate and bind factories forward the layout id, with either the
 * default or a given component, to ViewDataBinding, which returns the concrete binding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public abstract class ActivityHealthInfoBinding extends ViewDataBinding {
  /**
   * Public and final, so callers reach the container through this field instead of a view lookup.
   */
  public final FrameLayout fragmentContainer;

  /**
   * _localFieldCount is the number of observable slots the subclass declares.
   */
  protected ActivityHealthInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * Attaches under root only when attachToRoot is true; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityHealthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_health_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHealthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthInfoBinding>inflateInternal(inflater, R.layout.activity_health_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the returned root.
   */
  @NonNull
  public static ActivityHealthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_health_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityHealthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHealthInfoBinding>inflateInternal(inflater, R.layout.activity_health_info, null, false, component);
  }

  /**
   * Reuses the views of an existing activity_health_info hierarchy instead of inflating new ones.
   */
  public static ActivityHealthInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityHealthInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_health_info.
    return (ActivityHealthInfoBinding)bind(component, view, R.layout.activity_health_info);
  }
}
