/*
 * Gives share_search_patient_fragment's refresh layout and search list typed handles and offers
 * the usual inflate and bind factories. Factories without a component take DataBindingUtil's
 * default and forward to the deprecated overloads. Those pass
 * R.layout.share_search_patient_fragment to the base. A concrete subclass fills refresh and
 * rvSearch through the constructor.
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

/** Binding for share_search_patient_fragment: the views its screen reads. */
public abstract class ShareSearchPatientFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSearch;

  /**
   * Parameters follow field order; refresh must come before rvSearch to match the subclass's call.
   */
  protected ShareSearchPatientFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smart.refresh.layout.SmartRefreshLayout refresh,
      androidx.recyclerview.widget.RecyclerView rvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvSearch = rvSearch;
  }

  @NonNull
  public static ShareSearchPatientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareSearchPatientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still shapes the layout params of the returned tree.
    return ViewDataBinding.<ShareSearchPatientFragmentBinding>inflateInternal(inflater, R.layout.share_search_patient_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ShareSearchPatientFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareSearchPatientFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ShareSearchPatientFragmentBinding>inflateInternal(inflater, R.layout.share_search_patient_fragment, null, false, component);
  }

  @NonNull
  public static ShareSearchPatientFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareSearchPatientFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShareSearchPatientFragmentBinding)bind(component, view, R.layout.share_search_patient_fragment);
  }
}
