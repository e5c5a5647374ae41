/*
 * Holds typed references to the two views of the activity_banner_question layout, a RelativeLayout
 * root and a WebView, and provides static factories that create the binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout id, while bind attaches to a
 * view that is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views and passes them to the
 * protected constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;

public abstract class ActivityBannerQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final WebView wvQuestion;

  /**
   * Receives views that the subclass has already looked up; the binding component and the local
   * field count go unchanged to ViewDataBinding.
   */
  protected ActivityBannerQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlRoot, WebView wvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlRoot = rlRoot;
    this.wvQuestion = wvQuestion;
  }

  @NonNull
  public static ActivityBannerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBannerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters, and the new
    // view is not added to it.
    return ViewDataBinding.<ActivityBannerQuestionBinding>inflateInternal(inflater, R.layout.activity_banner_question, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBannerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBannerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBannerQuestionBinding>inflateInternal(inflater, R.layout.activity_banner_question, null, false, component);
  }

  @NonNull
  public static ActivityBannerQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBannerQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from activity_banner_question, because the
    // lookup is keyed by that layout id.
    return (ActivityBannerQuestionBinding)bind(component, view, R.layout.activity_banner_question);
  }
}
