/*
 * Holds the sixteen view handles of share_activity_persenal_home and provides the static entry
 * points that produce them. The inflate overloads inflate R.layout.share_activity_persenal_home
 * through ViewDataBinding.inflateInternal, and bind wraps a view that was already inflated from
 * that layout. In both cases the runtime creates the concrete binding, which passes the views to
 * the protected constructor. Overloads without a component use DataBindingUtil's default one.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.allaria.share.R;

/** Binding for share_activity_persenal_home: the views its screen reads. */
public abstract class ShareActivityPersenalHomeBinding extends ViewDataBinding {
  /**
   * Every handle is final and set once, so it stays tied to the tree this binding was made for; a
   * re-inflated layout needs a new binding.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAvanta;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvLevle;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvDes;

  /**
   * An editable EditText, separate from the plain TextViews tvDes and tvEdit next to it.
   */
  @NonNull
  public final EditText etDes;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvContentNum;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivForward;

  /**
   * Nothing in this class links tablayout to viewpager2; both are handed out as they are.
   */
  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager2 viewpager2;

  @NonNull
  public final TextView tvBottom;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The view parameters must
   * come in field order, because each is stored into the field of the same name.
   */
  protected ShareActivityPersenalHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack,
      ImageView ivAvanta,
      TextView tvName,
      TextView tvLevle,
      TextView tvInfo,
      ImageView ivMore,
      TextView tvDes,
      EditText etDes,
      TextView tvEdit,
      TextView tvFansNum,
      TextView tvContentNum,
      ImageView ivCollect,
      ImageView ivForward,
      TabLayout tablayout,
      ViewPager2 viewpager2,
      TextView tvBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivAvanta = ivAvanta;
    this.tvName = tvName;
    this.tvLevle = tvLevle;
    this.tvInfo = tvInfo;
    this.ivMore = ivMore;
    this.tvDes = tvDes;
    this.etDes = etDes;
    this.tvEdit = tvEdit;
    this.tvFansNum = tvFansNum;
    this.tvContentNum = tvContentNum;
    this.ivCollect = ivCollect;
    this.ivForward = ivForward;
    this.tablayout = tablayout;
    this.viewpager2 = viewpager2;
    this.tvBottom = tvBottom;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller adds the view itself.
   */
  @NonNull
  public static ShareActivityPersenalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; the parent-taking inflate above
   * delegates here.
   */
  @NonNull
  @Deprecated
  public static ShareActivityPersenalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityPersenalHomeBinding>inflateInternal(inflater, R.layout.share_activity_persenal_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params declared on the XML root are not applied.
   */
  @NonNull
  public static ShareActivityPersenalHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityPersenalHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false to the same internal inflate.
    return ViewDataBinding.<ShareActivityPersenalHomeBinding>inflateInternal(inflater, R.layout.share_activity_persenal_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from share_activity_persenal_home, using the default component.
   */
  @NonNull
  public static ShareActivityPersenalHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityPersenalHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from share_activity_persenal_home.
    return (ShareActivityPersenalHomeBinding)bind(component, view, R.layout.share_activity_persenal_home);
  }
}
