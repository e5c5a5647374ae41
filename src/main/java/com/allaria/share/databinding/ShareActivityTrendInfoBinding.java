/*
 * Provides fifteen typed handles for share_activity_trend_info, plus the static calls that inflate
 * that layout or attach to a view already built from it. The inflate calls go through
 * ViewDataBinding.inflateInternal with R.layout.share_activity_trend_info, and the bind calls go
 * through ViewDataBinding's own bind with the same id. Either way, the concrete binding the
 * runtime creates hands the views to the protected constructor in field order. A missing component
 * is replaced by DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.share.R;

/** Binding for share_activity_trend_info: the views its screen reads. */
public abstract class ShareActivityTrendInfoBinding extends ViewDataBinding {
  /**
   * Final handles, set once when the binding is constructed and not reassigned afterwards.
   */
  @NonNull
  public final ImageView ivTrendAvanta;

  @NonNull
  public final TextView tvTrendAuthor;

  @NonNull
  public final TextView tvTrendTime;

  @NonNull
  public final TextView tvTrendAttention;

  @NonNull
  public final TextView tvTrendContent;

  @NonNull
  public final ImageView ivTrendPic;

  /**
   * rvTrendPic, rvSupport and rvComment are three separate RecyclerViews; this class sets up none
   * of them.
   */
  @NonNull
  public final RecyclerView rvTrendPic;

  @NonNull
  public final ImageView ivIcSupport;

  @NonNull
  public final RecyclerView rvSupport;

  /**
   * Returned as is; wiring refresh and load-more callbacks is up to the caller.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * Typed as an EditText, so the caller can read and edit its text.
   */
  @NonNull
  public final EditText tvComment;

  @NonNull
  public final ImageView ivBottomSupport;

  /**
   * A plain TextView; nothing here sets its text.
   */
  @NonNull
  public final TextView tvSupprotNum;

  @NonNull
  public final ImageView ivBottomEmoj;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The fifteen views
   * follow, in the same order as the fields they are stored into.
   */
  protected ShareActivityTrendInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTrendAvanta,
      TextView tvTrendAuthor,
      TextView tvTrendTime,
      TextView tvTrendAttention,
      TextView tvTrendContent,
      ImageView ivTrendPic,
      RecyclerView rvTrendPic,
      ImageView ivIcSupport,
      RecyclerView rvSupport,
      SmartRefreshLayout refresh,
      RecyclerView rvComment,
      EditText tvComment,
      ImageView ivBottomSupport,
      TextView tvSupprotNum,
      ImageView ivBottomEmoj) {
    // Lets ViewDataBinding record the component, root and field count before the handles are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTrendAvanta = ivTrendAvanta;
    this.tvTrendAuthor = tvTrendAuthor;
    this.tvTrendTime = tvTrendTime;
    this.tvTrendAttention = tvTrendAttention;
    this.tvTrendContent = tvTrendContent;
    this.ivTrendPic = ivTrendPic;
    this.rvTrendPic = rvTrendPic;
    this.ivIcSupport = ivIcSupport;
    this.rvSupport = rvSupport;
    this.refresh = refresh;
    this.rvComment = rvComment;
    this.tvComment = tvComment;
    this.ivBottomSupport = ivBottomSupport;
    this.tvSupprotNum = tvSupprotNum;
    this.ivBottomEmoj = ivBottomEmoj;
  }

  /**
   * Uses the default component. With attachToRoot false, root is used only for layout params.
   */
  @NonNull
  public static ShareActivityTrendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes the component directly; the overload above ends here.
   */
  @NonNull
  @Deprecated
  public static ShareActivityTrendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityTrendInfoBinding>inflateInternal(inflater, R.layout.share_activity_trend_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout params on the XML root are dropped.
   */
  @NonNull
  public static ShareActivityTrendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityTrendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Calls the same internal inflate with a null root and attachToRoot false.
    return ViewDataBinding.<ShareActivityTrendInfoBinding>inflateInternal(inflater, R.layout.share_activity_trend_info, null, false, component);
  }

  /**
   * Wraps an already inflated view using the default component.
   */
  @NonNull
  public static ShareActivityTrendInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareActivityTrendInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from share_activity_trend_info.
    return (ShareActivityTrendInfoBinding)bind(component, view, R.layout.share_activity_trend_info);
  }
}
