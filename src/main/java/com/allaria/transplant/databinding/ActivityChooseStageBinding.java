/*
 * Declares the typed view of the activity_choose_stage layout: a RecyclerView field, a view-model
 * variable and a click variable behind @Bindable getters, and static factories. The inflate and
 * bind overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads then give this layout's resource id to ViewDataBinding.
 * Variables change only through the abstract setters, so the subclass decides how a change marks
 * the binding dirty.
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

public abstract class ActivityChooseStageBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listRecyclerView;

  /**
   * Both variables start as null and stay null until a setter or setVariable supplies them. The
   * getters return them as held, so callers must allow for null.
   */
  @Bindable
  protected com.allaria.transplant.ui.viewmodel.HealthInformationViewModel mViewModel;

  @Bindable
  protected com.allaria.transplant.ui.activity.information.ChooseStageActivity.ClickProxy mClick;

  protected ActivityChooseStageBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView listRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRecyclerView = listRecyclerView;
  }

  public abstract void setViewModel(@Nullable com.allaria.transplant.ui.viewmodel.HealthInformationViewModel viewModel);

  public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.information.ChooseStageActivity.ClickProxy click);

  @Nullable
  public com.allaria.transplant.ui.viewmodel.HealthInformationViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public com.allaria.transplant.ui.activity.information.ChooseStageActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityChooseStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned view itself.
    return ViewDataBinding.<ActivityChooseStageBinding>inflateInternal(inflater, R.layout.activity_choose_stage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and nothing is attached, so the root view comes back detached.
    return ViewDataBinding.<ActivityChooseStageBinding>inflateInternal(inflater, R.layout.activity_choose_stage, null, false, component);
  }

  @NonNull
  public static ActivityChooseStageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseStageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of an inflated activity_choose_stage layout. The cast assumes that
    // this layout id maps to this binding type.
    return (ActivityChooseStageBinding)bind(component, view, R.layout.activity_choose_stage);
  }
}
