/*
 * Wraps share_search_patient_all_fragment, whose only id'd view is a RecyclerView, and supplies
 * static inflate and bind methods for it. Overloads without a component use DataBindingUtil's
 * default component and call the deprecated component-taking versions. Those pass the layout id to
 * ViewDataBinding. The subclass hands rvSearch to the constructor after mapping the tree.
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

/** Binding for share_search_patient_all_fragment: the views its screen reads. */
public abstract class ShareSearchPatientAllFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearch;

  /**
   * A single view parameter, so there is no parameter order to keep in step with the subclass.
   */
  protected ShareSearchPatientAllFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSearch = rvSearch;
  }

  @NonNull
  public static ShareSearchPatientAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareSearchPatientAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params and receives the new tree only when attachToRoot is true; the
    // result is typed by the generic argument.
    return ViewDataBinding.<ShareSearchPatientAllFragmentBinding>inflateInternal(inflater, R.layout.share_search_patient_all_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShareSearchPatientAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareSearchPatientAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareSearchPatientAllFragmentBinding>inflateInternal(inflater, R.layout.share_search_patient_all_fragment, null, false, component);
  }

  @NonNull
  public static ShareSearchPatientAllFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareSearchPatientAllFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Fails with a ClassCastException if the base returns a binding of another type for view.
    return (ShareSearchPatientAllFragmentBinding)bind(component, view, R.layout.share_search_patient_all_fragment);
  }
}
