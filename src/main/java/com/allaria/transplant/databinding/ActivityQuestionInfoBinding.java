/*
 * Gives typed access to the views of the activity_question_info layout and three bindable slots: a
 * QuestionViewModel, a View and a QuestionInfoActivity.ClickProxy. ActivityQuestionInfoBindingImpl
 * fills the view fields through the protected constructor and implements the three setters. The
 * getters here return the protected fields as stored. Every static inflate and bind overload ends
 * in ViewDataBinding with R.layout.activity_question_info, and the non-deprecated ones pass
 * DataBindingUtil's default component.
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

import com.allaria.library.widget.image.NiceImageView;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.question.QuestionInfoActivity;
import com.allaria.transplant.ui.viewmodel.QuestionViewModel;

public abstract class ActivityQuestionInfoBinding extends ViewDataBinding {

  /**
   * Each view with an id in the layout is a non-null final, assigned once in the constructor from
   * the subclass's mapped bindings array.
   */
  @NonNull
  public final RoundTextView btnQuestionCancle;

  @NonNull
  public final NiceImageView ivQuestionDoctorAvatar;

  @NonNull
  public final NiceImageView ivQuestionPatientAvatar;

  @NonNull
  public final LinearLayout llQuestionDoctor;

  @NonNull
  public final RecyclerView rvQuestionImage;

  @NonNull
  public final RecyclerView rvQuestionInfo;

  @NonNull
  public final TextView tvQuestionDcotor;

  @NonNull
  public final TextView tvQuestionDoctorName;

  @NonNull
  public final TextView tvQuestionDoctorSubject;

  @NonNull
  public final TextView tvQuestionPatientGender;

  @NonNull
  public final TextView tvQuestionPatientName;

  @NonNull
  public final TextView tvQuestionStauts;

  /**
   * Only the subclass setters write these backing fields, so each getter below returns null until
   * its setter has run.
   */
  @Bindable
  protected QuestionViewModel mViewModel;

  @Bindable
  protected View mView;

  @Bindable
  protected QuestionInfoActivity.ClickProxy mClick;

  /**
   * _localFieldCount is how many observables the base class can track for this binding; the
   * subclass passes 1, for the question LiveData.
   */
  protected ActivityQuestionInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnQuestionCancle, NiceImageView ivQuestionDoctorAvatar,
      NiceImageView ivQuestionPatientAvatar, LinearLayout llQuestionDoctor,
      RecyclerView rvQuestionImage, RecyclerView rvQuestionInfo, TextView tvQuestionDcotor,
      TextView tvQuestionDoctorName, TextView tvQuestionDoctorSubject,
      TextView tvQuestionPatientGender, TextView tvQuestionPatientName,
      TextView tvQuestionStauts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnQuestionCancle = btnQuestionCancle;
    this.ivQuestionDoctorAvatar = ivQuestionDoctorAvatar;
    this.ivQuestionPatientAvatar = ivQuestionPatientAvatar;
    this.llQuestionDoctor = llQuestionDoctor;
    this.rvQuestionImage = rvQuestionImage;
    this.rvQuestionInfo = rvQuestionInfo;
    this.tvQuestionDcotor = tvQuestionDcotor;
    this.tvQuestionDoctorName = tvQuestionDoctorName;
    this.tvQuestionDoctorSubject = tvQuestionDoctorSubject;
    this.tvQuestionPatientGender = tvQuestionPatientGender;
    this.tvQuestionPatientName = tvQuestionPatientName;
    this.tvQuestionStauts = tvQuestionStauts;
  }

  public abstract void setViewModel(@Nullable QuestionViewModel viewModel);

  @Nullable
  public QuestionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable QuestionInfoActivity.ClickProxy click);

  @Nullable
  public QuestionInfoActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the returned root view stays
    // detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionInfoBinding>inflateInternal(inflater, R.layout.activity_question_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout params and is not
    // attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuestionInfoBinding>inflateInternal(inflater, R.layout.activity_question_info, null, false, component);
  }

  @NonNull
  public static ActivityQuestionInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuestionInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_question_info instead of inflating a new one;
    // the cast relies on that layout id resolving to this binding type.
    return (ActivityQuestionInfoBinding)bind(component, view, R.layout.activity_question_info);
  }
}
