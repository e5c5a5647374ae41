/*
 * Holds typed references to the views of activity_order_comment: an EditText, a NiceImageView,
 * three RatingBars, a RoundLinearLayout, a RecyclerView and six TextViews. There are no bindable
 * variables, so callers fill and read these views directly after they obtain the binding. Every
 * static inflate and bind overload resolves R.layout.activity_order_comment through the
 * ViewDataBinding helpers. The overloads without a component pass DataBindingUtil's default
 * component and delegate to the deprecated forms.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allaria.library.widget.RatingBar;
import com.allaria.library.widget.image.NiceImageView;
import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.transplant.R;

public abstract class ActivityOrderCommentBinding extends ViewDataBinding {
  /**
   * No binding expression writes to or reads from this field, so callers read its text themselves.
   */
  @NonNull
  public final EditText ptEdtCommentDoctor;

  @NonNull
  public final NiceImageView ptIvCommentDoctorAvatar;

  /**
   * The three RatingBars are separate instances with their own fields, so each is read on its own.
   */
  @NonNull
  public final RatingBar ptRbEffect;

  @NonNull
  public final RatingBar ptRbProcess;

  @NonNull
  public final RatingBar ptRbService;

  @NonNull
  public final RoundLinearLayout ptRlCommentDoctor;

  /**
   * This binding assigns no adapter or layout manager to the RecyclerView, so the caller must set
   * them.
   */
  @NonNull
  public final RecyclerView ptRvCommentLabel;

  @NonNull
  public final TextView ptTvCommentCount;

  @NonNull
  public final TextView ptTvCommentDoctorName;

  @NonNull
  public final TextView ptTvCommentEffect;

  @NonNull
  public final TextView ptTvCommentProcess;

  @NonNull
  public final TextView ptTvCommentService;

  @NonNull
  public final TextView ptTvCommentTime;

  /**
   * Parameters follow field-name order, and the caller must pass them in exactly this sequence.
   * Swapping two TextViews would still compile but would store each view in the wrong field.
   */
  protected ActivityOrderCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText ptEdtCommentDoctor, NiceImageView ptIvCommentDoctorAvatar, RatingBar ptRbEffect,
      RatingBar ptRbProcess, RatingBar ptRbService, RoundLinearLayout ptRlCommentDoctor,
      RecyclerView ptRvCommentLabel, TextView ptTvCommentCount, TextView ptTvCommentDoctorName,
      TextView ptTvCommentEffect, TextView ptTvCommentProcess, TextView ptTvCommentService,
      TextView ptTvCommentTime) {
    // _localFieldCount is handed unchanged to the superclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.ptEdtCommentDoctor = ptEdtCommentDoctor;
    this.ptIvCommentDoctorAvatar = ptIvCommentDoctorAvatar;
    this.ptRbEffect = ptRbEffect;
    this.ptRbProcess = ptRbProcess;
    this.ptRbService = ptRbService;
    this.ptRlCommentDoctor = ptRlCommentDoctor;
    this.ptRvCommentLabel = ptRvCommentLabel;
    this.ptTvCommentCount = ptTvCommentCount;
    this.ptTvCommentDoctorName = ptTvCommentDoctorName;
    this.ptTvCommentEffect = ptTvCommentEffect;
    this.ptTvCommentProcess = ptTvCommentProcess;
    this.ptTvCommentService = ptTvCommentService;
    this.ptTvCommentTime = ptTvCommentTime;
  }

  @NonNull
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has the usual LayoutInflater meaning: with true the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderCommentBinding>inflateInternal(inflater, R.layout.activity_order_comment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root unattached, with no parent layout params applied.
    return ViewDataBinding.<ActivityOrderCommentBinding>inflateInternal(inflater, R.layout.activity_order_comment, null, false, component);
  }

  @NonNull
  public static ActivityOrderCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderCommentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of activity_order_comment for the cast to hold.
    return (ActivityOrderCommentBinding)bind(component, view, R.layout.activity_order_comment);
  }
}
