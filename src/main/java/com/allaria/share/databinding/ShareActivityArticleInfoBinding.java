package com.allaria.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.share.R;

/**
 * Holds the views of share_activity_article_info that have ids. Each field is assigned once in the
 * constructor and never changes.
 */
public abstract class ShareActivityArticleInfoBinding extends ViewDataBinding {

  @NonNull
  public final View bottom;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivBottomShare;

  @NonNull
  public final ImageView ivBottomSupport;

  @NonNull
  public final ImageView ivBottomZf;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final EditText tvComment;

  @NonNull
  public final TextView tvDashang;

  @NonNull
  public final TextView tvDashangNum;

  @NonNull
  public final RoundTextView tvSupprotNum;

  @NonNull
  public final RoundTextView tvZfNum;

  @NonNull
  public final WebView webView;

  /**
   * The argument order must match the bindings indexes the Impl passes. Views of the same type
   * would compile even if swapped.
   */
  protected ShareActivityArticleInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottom, View divider, View divider1, ImageView ivBottomShare,
      ImageView ivBottomSupport, ImageView ivBottomZf, SmartRefreshLayout refresh,
      RecyclerView rvComment, TextView tv1, EditText tvComment, TextView tvDashang,
      TextView tvDashangNum, RoundTextView tvSupprotNum, RoundTextView tvZfNum, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.divider = divider;
    this.divider1 = divider1;
    this.ivBottomShare = ivBottomShare;
    this.ivBottomSupport = ivBottomSupport;
    this.ivBottomZf = ivBottomZf;
    this.refresh = refresh;
    this.rvComment = rvComment;
    this.tv1 = tv1;
    this.tvComment = tvComment;
    this.tvDashang = tvDashang;
    this.tvDashangNum = tvDashangNum;
    this.tvSupprotNum = tvSupprotNum;
    this.tvZfNum = tvZfNum;
    this.webView = webView;
  }

  /**
   * Uses the default component. When attachToRoot is true the inflated root is added to root.
   */
  @NonNull
  public static ShareActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.share_activity_article_info, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ShareActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareActivityArticleInfoBinding>inflateInternal(inflater, R.layout.share_activity_article_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent or attaching. The caller must place the returned root view itself.
   */
  @NonNull
  public static ShareActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.share_activity_article_info, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ShareActivityArticleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareActivityArticleInfoBinding>inflateInternal(inflater, R.layout.share_activity_article_info, null, false, component);
  }

  /**
   * The view must be the root of share_activity_article_info, since bind is given that layout id.
   */
  public static ShareActivityArticleInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   *
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ShareActivityArticleInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (ShareActivityArticleInfoBinding)bind(component, view, R.layout.share_activity_article_info);
  }
}
