/*
 * Declares the binding type for the question commit success layout. It holds the click proxy, view
 * and view model variables that a subclass's setters fill, and it offers static inflate and bind
 * entry points. The non-deprecated overloads pass DataBindingUtil's default component to the
 * deprecated ones, which call inflateInternal or bind with
 * R.layout.activity_question_commit_success. It exposes no view fields, so callers reach the views
 * only through the root.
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

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.question.QuestionCommitSuccessActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

public abstract class ActivityQuestionCommitSuccessBinding extends ViewDataBinding {
  /**
   * Filled by the subclass's setClick and returned as-is by getClick.
   */
  @Bindable
  protected QuestionCommitSuccessActivity.ClickProxy mClick;

  @Bindable
  protected View mView;

  @Bindable
  protected QuestionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The commit success
   * subclass passes 0.
   */
  protected ActivityQuestionCommitSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClick(@Nullable QuestionCommitSuccessActivity.ClickProxy click);

  @Nullable
  public QuestionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  public abstract void setViewModel(@Nullable QuestionViewModel viewModel);

  @Nullable
  public View getView() {
    return mView;
  }

  @Nullable
  public QuestionCommitSuccessActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityQuestionCommitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionCommitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionCommitSuccessBinding>inflateInternal(inflater, R.layout.activity_question_commit_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionCommitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionCommitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionCommitSuccessBinding>inflateInternal(inflater, R.layout.activity_question_commit_success, null, false, component);
  }

  public static ActivityQuestionCommitSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionCommitSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_question_commit_success.
    return (ActivityQuestionCommitSuccessBinding)bind(component, view, R.layout.activity_question_commit_success);
  }
}
