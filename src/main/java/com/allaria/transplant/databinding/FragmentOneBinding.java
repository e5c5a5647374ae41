/*
 * Holds typed references to the two views of the fragment_one layout, a RecyclerView and a
 * SearchLayout, plus static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_one. The result is an instance of
 * a concrete subclass whose constructor stores both views once. No bindable variables are
 * declared, so the binding serves only for direct view access.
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

import com.allaria.transplant.R;
import com.allaria.transplant.widget.SearchLayout;

public abstract class FragmentOneBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final SearchLayout searchLayout;

  /**
   * Both views arrive already resolved. The local field count is passed straight to the
   * superclass.
   */
  protected FragmentOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView messageRv, SearchLayout searchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageRv = messageRv;
    this.searchLayout = searchLayout;
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOneBinding>inflateInternal(inflater, R.layout.fragment_one, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOneBinding>inflateInternal(inflater, R.layout.fragment_one, null, false, component);
  }

  public static FragmentOneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the general binding the superclass returns. The view must come from
   * fragment_one, because the lookup is keyed by that layout id.
   */
  @Deprecated
  public static FragmentOneBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOneBinding)bind(component, view, R.layout.fragment_one);
  }
}
