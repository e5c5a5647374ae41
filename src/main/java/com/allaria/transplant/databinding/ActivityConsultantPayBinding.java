/*
 * Declares the abstract data-binding type for the activity_consultant_pay layout. It exposes
 * twelve of the layout's views as final fields and three bindable variables: a View, the pay
 * screen's click proxy and a ConsultantViewModel. The concrete subclass implements the three
 * setters and passes the located views into the protected constructor. It also reads the variables
 * to set texts, visibility and tap handlers. Instances come from the static inflate and bind
 * factories, which resolve R.layout.activity_consultant_pay and use the default binding component
 * when none is given.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.SlideButton;
import com.allaria.library.widget.lineview.ItemDataView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.consultant.ConsultantPayActivity;
import com.allaria.transplant.ui.viewmodel.ConsultantViewModel;

public abstract class ActivityConsultantPayBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout btnAlipay;

  @NonNull
  public final LinearLayout btnWechat;

  @NonNull
  public final ConstraintLayout clPageBg;

  @NonNull
  public final ItemDataView idvAllPrice;

  @NonNull
  public final ItemDataView idvOrderTitle;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWxp;

  @NonNull
  public final TextView llDescContent;

  @NonNull
  public final LinearLayout llDescTitle;

  @NonNull
  public final SlideButton sbSign;

  @NonNull
  public final TextView tvEndPrice;

  @NonNull
  public final TextView tvPaytitle;

  @Bindable
  protected View mView;

  /**
   * Read by the subclass at tap time, so it may be null, in which case taps reach no handler.
   */
  @Bindable
  protected ConsultantPayActivity.ClickProxy mClick;

  /**
   * Source of the price, pay fee, fee data and pay-area state that the subclass writes into the
   * views; a null model makes those reads yield null.
   */
  @Bindable
  protected ConsultantViewModel mViewModel;

  /**
   * Views arrive already located; _localFieldCount tells the base class how many observables the
   * subclass tracks, four for this layout.
   */
  protected ActivityConsultantPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnAlipay, LinearLayout btnWechat, ConstraintLayout clPageBg,
      ItemDataView idvAllPrice, ItemDataView idvOrderTitle, ImageView ivAlipay, ImageView ivWxp,
      TextView llDescContent, LinearLayout llDescTitle, SlideButton sbSign, TextView tvEndPrice,
      TextView tvPaytitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlipay = btnAlipay;
    this.btnWechat = btnWechat;
    this.clPageBg = clPageBg;
    this.idvAllPrice = idvAllPrice;
    this.idvOrderTitle = idvOrderTitle;
    this.ivAlipay = ivAlipay;
    this.ivWxp = ivWxp;
    this.llDescContent = llDescContent;
    this.llDescTitle = llDescTitle;
    this.sbSign = sbSign;
    this.tvEndPrice = tvEndPrice;
    this.tvPaytitle = tvPaytitle;
  }

  /**
   * Implemented by the subclass; it stores the value only, without marking anything dirty.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  public abstract void setClick(@Nullable ConsultantPayActivity.ClickProxy click);

  @Nullable
  public ConsultantPayActivity.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Implemented by the subclass, where replacing the model re-reads every observable it exposes on
   * the next rebind.
   */
  public abstract void setViewModel(@Nullable ConsultantViewModel viewModel);

  @Nullable
  public ConsultantViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies DataBindingUtil's default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityConsultantPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the pay layout under root, attaching only when attachToRoot is true, and returns
    // the binding typed as this class.
    return ViewDataBinding.<ActivityConsultantPayBinding>inflateInternal(inflater, R.layout.activity_consultant_pay, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsultantPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsultantPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the returned root is detached and the caller must place it.
    return ViewDataBinding.<ActivityConsultantPayBinding>inflateInternal(inflater, R.layout.activity_consultant_pay, null, false, component);
  }

  public static ActivityConsultantPayBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the deprecated two-argument form.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsultantPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding of a view already inflated from activity_consultant_pay; the cast
    // expects that layout.
    return (ActivityConsultantPayBinding)bind(component, view, R.layout.activity_consultant_pay);
  }
}
