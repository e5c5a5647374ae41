/*
 * Declares the advisory list screen binding: five view references filled in by the subclass
 * constructor, plus static inflate and bind helpers that all resolve to the activity_advisory_list
 * layout. The non-deprecated inflate overloads and the one-argument bind pass the default
 * DataBindingComponent on to their deprecated counterparts, which do the work.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baiiu.filter.DropDownMenu;
import com.allaria.library.widget.line.PowerfulEditText;
import com.allaria.library.widget.roundview.RoundFrameLayout;
import com.allaria.transplant.R;

public abstract class ActivityAdvisoryListBinding extends ViewDataBinding {
  @NonNull
  public final DropDownMenu dropDownMenu;

  @NonNull
  public final PowerfulEditText etSearch;

  @NonNull
  public final RoundFrameLayout llAdvisorySearch;

  @NonNull
  public final LinearLayout llNoSearch;

  @NonNull
  public final FrameLayout mFilterContentView;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
   * already cast from the binding array.
   */
  protected ActivityAdvisoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DropDownMenu dropDownMenu, PowerfulEditText etSearch, RoundFrameLayout llAdvisorySearch,
      LinearLayout llNoSearch, FrameLayout mFilterContentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownMenu = dropDownMenu;
    this.etSearch = etSearch;
    this.llAdvisorySearch = llAdvisorySearch;
    this.llNoSearch = llNoSearch;
    this.mFilterContentView = mFilterContentView;
  }

  @NonNull
  public static ActivityAdvisoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvisoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attached to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityAdvisoryListBinding>inflateInternal(inflater, R.layout.activity_advisory_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvisoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAdvisoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is never attached and no container layout params are
    // applied.
    return ViewDataBinding.<ActivityAdvisoryListBinding>inflateInternal(inflater, R.layout.activity_advisory_list, null, false, component);
  }

  public static ActivityAdvisoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvisoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view of this layout that is already inflated; the layout id selects this binding
    // type, which the cast relies on.
    return (ActivityAdvisoryListBinding)bind(component, view, R.layout.activity_advisory_list);
  }
}
