/*
 * Declares the five view handles of share_activity_patient_search and the static ways to obtain
 * them: inflate with a parent, inflate without one, or bind to a view already inflated from that
 * layout. Every route ends in the data binding runtime, which creates the concrete binding for the
 * layout and passes the views to the protected constructor. When the caller supplies no component,
 * DataBindingUtil's default one is used.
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

/** Binding for share_activity_patient_search: the views its screen reads. */
public abstract class ShareActivityPatientSearchBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so each handle keeps pointing at the same view for
   * the binding's whole life.
   */
  @NonNull
  public final android.widget.EditText etSearchKeys;

  @NonNull
  public final android.widget.ImageView ivContentDel;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tablayout;

  @NonNull
  public final android.widget.TextView tvSearchCancel;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewpager2;

  /**
   * _localFieldCount is the number of observable fields a subclass tracks. The views arrive in
   * field order and each is stored unchanged into the field of the same name.
   */
  protected ShareActivityPatientSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etSearchKeys,
      android.widget.ImageView ivContentDel,
      com.google.android.material.tabs.TabLayout tablayout,
      android.widget.TextView tvSearchCancel,
      androidx.viewpager2.widget.ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearchKeys = etSearchKeys;
    this.ivContentDel = ivContentDel;
    this.tablayout = tablayout;
    this.tvSearchCancel = tvSearchCancel;
    this.viewpager2 = viewpager2;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout params and the caller adds the view later.
   */
  @NonNull
  public static ShareActivityPatientSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; the parent-taking overload above ends here.
   */
  @NonNull
  @Deprecated
  public static ShareActivityPatientSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this class can only ever wrap share_activity_patient_search.
    return ViewDataBinding.<ShareActivityPatientSearchBinding>inflateInternal(inflater, R.layout.share_activity_patient_search, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout params declared on the XML root are not applied.
   */
  @NonNull
  public static ShareActivityPatientSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityPatientSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking form, but with a null root and no attach.
    return ViewDataBinding.<ShareActivityPatientSearchBinding>inflateInternal(inflater, R.layout.share_activity_patient_search, null, false, component);
  }

  /**
   * For a view already inflated from share_activity_patient_search; the default component is
   * filled in.
   */
  @NonNull
  public static ShareActivityPatientSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityPatientSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from share_activity_patient_search.
    return (ShareActivityPatientSearchBinding)bind(component, view, R.layout.share_activity_patient_search);
  }
}
