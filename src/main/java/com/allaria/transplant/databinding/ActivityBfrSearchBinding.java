/*
 * Exposes the search layout's edit box and list as final fields and offers the inflate and bind
 * entry points. Each public form fills in the default binding component and forwards to a
 * deprecated overload, which passes R.layout.activity_bfr_search to ViewDataBinding. The object
 * returned is the subclass made for that layout, and its constructor sets both fields.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;

/**
 * Binding for R.layout.activity_bfr_search. It declares no bindable variables; getRoot() returns
 * the id-less root.
 */
public abstract class ActivityBfrSearchBinding extends ViewDataBinding {
  /**
   * Filled from the view with id et_search, slot 1 of the mapped array.
   */
  @NonNull
  public final EditText etSearch;

  /**
   * Filled from rv_search, slot 2.
   */
  @NonNull
  public final RecyclerView rvSearch;

  /**
   * _localFieldCount counts the observable fields the subclass watches; the search binding passes
   * 0.
   */
  protected ActivityBfrSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, RecyclerView rvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvSearch = rvSearch;
  }

  @NonNull
  public static ActivityBfrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent is null unless the app set one through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBfrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root means the root element's layout params are not applied. With attachToRoot true,
    // the inflated tree is added to root.
    return ViewDataBinding.<ActivityBfrSearchBinding>inflateInternal(inflater, R.layout.activity_bfr_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBfrSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false to the three-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBfrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller must add getRoot() to a parent.
    return ViewDataBinding.<ActivityBfrSearchBinding>inflateInternal(inflater, R.layout.activity_bfr_search, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  @NonNull
  public static ActivityBfrSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBfrSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_bfr_search.
    return (ActivityBfrSearchBinding)bind(component, view, R.layout.activity_bfr_search);
  }
}
