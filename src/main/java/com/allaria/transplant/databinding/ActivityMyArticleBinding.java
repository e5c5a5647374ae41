/*
 * Holds typed references to the tab strip, the create-article text view and the view pager of the
 * activity_my_article layout, plus one bindable click handler. Every static inflate and bind
 * overload ends in the ViewDataBinding helpers with R.layout.activity_my_article and returns the
 * concrete subclass, whose setClick stores the handler. The overloads without a component pass
 * DataBindingUtil's default component and delegate to the deprecated variants that take one
 * explicitly.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.article.MyArticleActivity;

public abstract class ActivityMyArticleBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout slideTablayout;

  @NonNull
  public final TextView tvCreateArticle;

  @NonNull
  public final ViewPager vpMyArticle;

  /**
   * Written by setClick in the subclass and read back unchanged by getClick; null is allowed and
   * means no handler.
   */
  @Bindable
  protected MyArticleActivity.ClickProxy mClick;

  /**
   * The subclass resolves the views before this runs; _localFieldCount is handed to the superclass
   * as the number of observed local fields.
   */
  protected ActivityMyArticleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout slideTablayout, TextView tvCreateArticle, ViewPager vpMyArticle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slideTablayout = slideTablayout;
    this.tvCreateArticle = tvCreateArticle;
    this.vpMyArticle = vpMyArticle;
  }

  /**
   * The concrete binding implements this and also schedules a rebind after storing the handler.
   */
  public abstract void setClick(@Nullable MyArticleActivity.ClickProxy click);

  @Nullable
  public MyArticleActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * attachToRoot has the usual LayoutInflater meaning: when true the inflated tree is added to
   * root.
   */
  @NonNull
  public static ActivityMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout id and returns its binding cast to this type.
    return ViewDataBinding.<ActivityMyArticleBinding>inflateInternal(inflater, R.layout.activity_my_article, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the returned root unattached, so no parent layout params are
    // applied.
    return ViewDataBinding.<ActivityMyArticleBinding>inflateInternal(inflater, R.layout.activity_my_article, null, false, component);
  }

  @NonNull
  public static ActivityMyArticleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyArticleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an already inflated view, which is expected to be the root of activity_my_article
    // for the cast to hold.
    return (ActivityMyArticleBinding)bind(component, view, R.layout.activity_my_article);
  }
}
