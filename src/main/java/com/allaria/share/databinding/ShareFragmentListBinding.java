/*
 * Holds the refresh layout and list of share_fragment_list as typed handles and provides static
 * inflate and bind entry points. Component-less overloads resolve DataBindingUtil's default
 * component and defer to the deprecated ones, which pass R.layout.share_fragment_list to the base.
 * A concrete subclass passes refresh and rvList through the constructor, in that order.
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

/** Binding for share_fragment_list: the views its screen reads. */
public abstract class ShareFragmentListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * refresh and rvList have different types, so a swap in the subclass's call is caught when the
   * code compiles.
   */
  protected ShareFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refresh,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refresh = refresh;
    this.rvList = rvList;
  }

  @NonNull
  public static ShareFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, and attachToRoot decides whether the new tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareFragmentListBinding>inflateInternal(inflater, R.layout.share_fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static ShareFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout params are not resolved against any container here.
    return ViewDataBinding.<ShareFragmentListBinding>inflateInternal(inflater, R.layout.share_fragment_list, null, false, component);
  }

  @NonNull
  public static ShareFragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of share_fragment_list.
    return (ShareFragmentListBinding)bind(component, view, R.layout.share_fragment_list);
  }
}
