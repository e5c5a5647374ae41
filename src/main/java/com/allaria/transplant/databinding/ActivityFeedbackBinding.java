/*
 * Base binding type for the activity_feedback layout. It holds a view, a click proxy and a
 * FeedbackViewModel as bindable variables and exposes the picture RecyclerView. The concrete
 * subclass fills in the setters. Callers obtain instances through the static inflate and bind
 * factories, whose short forms supply DataBindingUtil's default component and delegate to the
 * forms that pass R.layout.activity_feedback to ViewDataBinding.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.feedback.TestActivity;
import com.allaria.transplant.ui.viewmodel.FeedbackViewModel;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @Bindable
  protected View mView;

  @Bindable
  protected TestActivity.ClickProxy mClick;

  @Bindable
  protected FeedbackViewModel mViewModel;

  /**
   * This is the one view exposed to callers; the subclass passes it in from its mapped view array.
   */
  public final RecyclerView rvFeedPic;

  /**
   * _localFieldCount is the number of observable slots the subclass declares.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvFeedPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvFeedPic = rvFeedPic;
  }

  public abstract void setView(View View);

  /**
   * Returns the view variable set through setView, not the inflated root, which getRoot() gives.
   */
  public View getView() {
    return mView;
  }

  public abstract void setClick(TestActivity.ClickProxy Click);

  public TestActivity.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setViewModel(FeedbackViewModel ViewModel);

  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Attaches under root only when attachToRoot is true; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied until the caller
   * attaches the root.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_feedback, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  /**
   * Use this for a view already inflated from activity_feedback; the binding reuses the existing
   * views rather than creating new ones.
   */
  public static ActivityFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from activity_feedback.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
