/*
 * Exposes the fourteen views of share_activity_q_a_info as final fields, along with the static
 * factories that create or attach a binding. Both inflate paths call
 * ViewDataBinding.inflateInternal with the fixed layout id, and both bind paths wrap a view
 * already built from that layout. The runtime then constructs the concrete binding, whose
 * constructor fills these fields through the protected constructor. Calls without a component fall
 * back to DataBindingUtil's default.
 */
package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.share.R;

/** Binding for share_activity_q_a_info: the views its screen reads. */
public abstract class ShareActivityQAInfoBinding extends ViewDataBinding {
  /**
   * Final handles assigned once; each refers to the view of the tree this binding was created for.
   */
  @NonNull
  public final ImageView ivAvanta;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvQaTitle;

  @NonNull
  public final ImageView ivPic;

  /**
   * rvPic and rvAnswer are separate RecyclerViews; nothing here attaches adapters or layout
   * managers to them.
   */
  @NonNull
  public final RecyclerView rvPic;

  /**
   * A LinearLayout typed as such, unlike the other containers here.
   */
  @NonNull
  public final LinearLayout tagContainer;

  /**
   * The SmartRefreshLayout is handed out as is; no refresh listener is set in this class.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvAnswer;

  @NonNull
  public final EditText etReply;

  @NonNull
  public final TextView tvSend;

  /**
   * _localFieldCount counts the observable fields the subclass tracks. The fourteen views must be
   * passed in field order, since each parameter is copied into the field with its name.
   */
  protected ShareActivityQAInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvanta,
      TextView tvSex,
      TextView tvAge,
      TextView tvAddress,
      TextView tvTime,
      TextView tvContent,
      TextView tvQaTitle,
      ImageView ivPic,
      RecyclerView rvPic,
      LinearLayout tagContainer,
      SmartRefreshLayout refresh,
      RecyclerView rvAnswer,
      EditText etReply,
      TextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvanta = ivAvanta;
    this.tvSex = tvSex;
    this.tvAge = tvAge;
    this.tvAddress = tvAddress;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
    this.tvQaTitle = tvQaTitle;
    this.ivPic = ivPic;
    this.rvPic = rvPic;
    this.tagContainer = tagContainer;
    this.refresh = refresh;
    this.rvAnswer = rvAnswer;
    this.etReply = etReply;
    this.tvSend = tvSend;
  }

  /**
   * Uses the default component. attachToRoot decides whether the view is added to root or whether
   * root only supplies layout params.
   */
  @NonNull
  public static ShareActivityQAInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component; the overload above forwards here.
   */
  @NonNull
  @Deprecated
  public static ShareActivityQAInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityQAInfoBinding>inflateInternal(inflater, R.layout.share_activity_q_a_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the XML root's layout params are not applied.
   */
  @NonNull
  public static ShareActivityQAInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityQAInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same internal inflate with a null root and no attach.
    return ViewDataBinding.<ShareActivityQAInfoBinding>inflateInternal(inflater, R.layout.share_activity_q_a_info, null, false, component);
  }

  /**
   * Wraps an existing view using the default component.
   */
  @NonNull
  public static ShareActivityQAInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityQAInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from share_activity_q_a_info.
    return (ShareActivityQAInfoBinding)bind(component, view, R.layout.share_activity_q_a_info);
  }
}
