/*
 * Binding type for the activity_follow_collection layout, exposing its TabLayout and ViewPager2 as
 * final fields. It has no bindable variables. The inflate and bind factories pass the layout id,
 * with either the default or a given component, to ViewDataBinding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.allaria.transplant.R;

public abstract class ActivityFollowCollectionBinding extends ViewDataBinding {
  public final TabLayout tablayout;

  public final ViewPager2 viewpager2;

  /**
   * The two view fields are set once from the subclass's mapped view array and never reassigned.
   */
  protected ActivityFollowCollectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tablayout, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tablayout = tablayout;
    this.viewpager2 = viewpager2;
  }

  /**
   * Attaches under root only when attachToRoot is true; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityFollowCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_follow_collection, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFollowCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowCollectionBinding>inflateInternal(inflater, R.layout.activity_follow_collection, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller attaches the returned root, for example with
   * setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityFollowCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_follow_collection, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFollowCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFollowCollectionBinding>inflateInternal(inflater, R.layout.activity_follow_collection, null, false, component);
  }

  /**
   * Wraps a view that already holds activity_follow_collection content, reusing its existing tab
   * and pager views.
   */
  @NonNull
  public static ActivityFollowCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFollowCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view's layout being activity_follow_collection.
    return (ActivityFollowCollectionBinding)bind(component, view, R.layout.activity_follow_collection);
  }
}
