/*
 * Declares the binding type for the question complete layout. It exposes eight view references,
 * which are the complete button, the rule and step containers, two text views, a RecyclerView and
 * tvPrivate. These are set once in the constructor, along with the click proxy, view and view
 * model variables. Static inflate and bind methods use R.layout.activity_question_complete, and
 * the non-deprecated overloads pass DataBindingUtil's default component. A subclass supplies the
 * setters and passes the views in the constructor's parameter order.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.question.QuestionCompleteActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

public abstract class ActivityQuestionCompleteBinding extends ViewDataBinding {
  /**
   * The view fields are final and assigned only in the constructor, so callers can read them
   * directly once the binding exists.
   */
  @NonNull
  public final RoundTextView btnQuestionComplete;

  @NonNull
  public final LinearLayout llQuestionRule;

  @NonNull
  public final LinearLayout llQuestionStep;

  @NonNull
  public final RoundLinearLayout llQuestionStep2;

  @NonNull
  public final TextView mTextViewName;

  @NonNull
  public final TextView mTextViewSexAge;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvPrivate;

  /**
   * Filled by the subclass's setClick and returned unchanged by getClick.
   */
  @Bindable
  protected QuestionCompleteActivity.ClickProxy mClick;

  @Bindable
  protected View mView;

  @Bindable
  protected QuestionViewModel mViewModel;

  /**
   * Each view parameter is assigned to the field of the same name. The subclass must pass its
   * bindings array entries in exactly this order, or views would land in the wrong fields or fail
   * their casts.
   */
  protected ActivityQuestionCompleteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundTextView btnQuestionComplete, LinearLayout llQuestionRule,
      LinearLayout llQuestionStep, RoundLinearLayout llQuestionStep2, TextView mTextViewName,
      TextView mTextViewSexAge, RecyclerView rvQuestion, TextView tvPrivate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuestionComplete = btnQuestionComplete;
    this.llQuestionRule = llQuestionRule;
    this.llQuestionStep = llQuestionStep;
    this.llQuestionStep2 = llQuestionStep2;
    this.mTextViewName = mTextViewName;
    this.mTextViewSexAge = mTextViewSexAge;
    this.rvQuestion = rvQuestion;
    this.tvPrivate = tvPrivate;
  }

  public abstract void setClick(@Nullable QuestionCompleteActivity.ClickProxy click);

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
  public QuestionCompleteActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityQuestionCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionCompleteBinding>inflateInternal(inflater, R.layout.activity_question_complete, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionCompleteBinding>inflateInternal(inflater, R.layout.activity_question_complete, null, false, component);
  }

  public static ActivityQuestionCompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuestionCompleteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_question_complete.
    return (ActivityQuestionCompleteBinding)bind(component, view, R.layout.activity_question_complete);
  }
}
