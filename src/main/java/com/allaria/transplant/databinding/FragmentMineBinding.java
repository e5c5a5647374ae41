/*
 * Declares typed handles to the views of the fragment_mine layout, three bindable variables, and
 * static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_mine. Because
 * this class is abstract, the result is an instance of a concrete subclass, and its constructor
 * fills each final view field once. Callers then pass in the view model, the utils object and the
 * view through the abstract setters. The getters only read back the protected fields those setters
 * store, so they return null until a setter has run.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.image.NiceImageView;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.viewmodel.UserViewModel;
import com.allaria.transplant.util.StringUtils;

/**
 * The class is abstract because storing variables, tracking changes and running binding passes all
 * belong to a subclass. This level only holds the view references and reads variables back.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Each view field below is non-null and final. The constructor receives it already resolved from
   * the inflated hierarchy, so code holding the binding uses it directly, with no lookup or null
   * check, and it never changes for the binding's lifetime.
   */
  @NonNull
  public final TextView btnMineAccount;

  @NonNull
  public final TextView btnMineComplaint;

  @NonNull
  public final LinearLayout btnMineCoupon;

  @NonNull
  public final RelativeLayout btnMineInfo;

  @NonNull
  public final LinearLayout btnMineInformation;

  @NonNull
  public final TextView btnMineMedicalRecord;

  @NonNull
  public final LinearLayout btnMineMoney;

  @NonNull
  public final TextView btnMinePortfolio;

  @NonNull
  public final ImageView btnMineQrcode;

  @NonNull
  public final TextView btnMineQuestion;

  @NonNull
  public final ImageView btnMineSetting;

  @NonNull
  public final TextView btnMineSfjl;

  @NonNull
  public final RoundTextView btnMineStauts;

  @NonNull
  public final TextView btnOrderAll;

  @NonNull
  public final TextView btnOrderComment;

  @NonNull
  public final TextView btnOrderCompleted;

  @NonNull
  public final TextView btnOrderPay;

  @NonNull
  public final TextView btnOrderProcessing;

  @NonNull
  public final NiceImageView ivMineAvatar;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RelativeLayout rlMineAvatar;

  @NonNull
  public final LinearLayout toolbarTitle;

  @NonNull
  public final TextView tvAcount;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvFollowCollection;

  @NonNull
  public final TextView tvFollowMed;

  @NonNull
  public final TextView tvHealth;

  @NonNull
  public final TextView tvHomeMyarticle;

  @NonNull
  public final TextView tvInvited;

  @NonNull
  public final TextView tvIsComplete;

  @NonNull
  public final TextView tvMatchType;

  @NonNull
  public final TextView tvMedalAchievement;

  @NonNull
  public final LinearLayout tvMyCourse;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameNick;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final View vBg;

  @NonNull
  public final LinearLayout viewMineInformation;

  /**
   * The variables are protected so only subclasses write them, through the abstract setters. The
   * bindable mark makes the library give each one a property id.
   */
  @Bindable
  protected StringUtils mUtils;

  @Bindable
  protected View mView;

  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The binding component, the root view and the count of observed slots go straight to the
   * superclass; then each resolved view is stored. The argument order must match the subclass call
   * exactly. Many parameters share a type, such as TextView or LinearLayout, so a swap would still
   * compile and wire the wrong view.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnMineAccount, TextView btnMineComplaint, LinearLayout btnMineCoupon,
      RelativeLayout btnMineInfo, LinearLayout btnMineInformation, TextView btnMineMedicalRecord,
      LinearLayout btnMineMoney, TextView btnMinePortfolio, ImageView btnMineQrcode,
      TextView btnMineQuestion, ImageView btnMineSetting, TextView btnMineSfjl,
      RoundTextView btnMineStauts, TextView btnOrderAll, TextView btnOrderComment,
      TextView btnOrderCompleted, TextView btnOrderPay, TextView btnOrderProcessing,
      NiceImageView ivMineAvatar, ImageView ivSign, LinearLayout llVip, RelativeLayout rlMineAvatar,
      LinearLayout toolbarTitle, TextView tvAcount, TextView tvAge, TextView tvEndDate,
      TextView tvFollowCollection, TextView tvFollowMed, TextView tvHealth,
      TextView tvHomeMyarticle, TextView tvInvited, TextView tvIsComplete, TextView tvMatchType,
      TextView tvMedalAchievement, LinearLayout tvMyCourse, TextView tvName, TextView tvNameNick,
      TextView tvPhone, View vBg, LinearLayout viewMineInformation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMineAccount = btnMineAccount;
    this.btnMineComplaint = btnMineComplaint;
    this.btnMineCoupon = btnMineCoupon;
    this.btnMineInfo = btnMineInfo;
    this.btnMineInformation = btnMineInformation;
    this.btnMineMedicalRecord = btnMineMedicalRecord;
    this.btnMineMoney = btnMineMoney;
    this.btnMinePortfolio = btnMinePortfolio;
    this.btnMineQrcode = btnMineQrcode;
    this.btnMineQuestion = btnMineQuestion;
    this.btnMineSetting = btnMineSetting;
    this.btnMineSfjl = btnMineSfjl;
    this.btnMineStauts = btnMineStauts;
    this.btnOrderAll = btnOrderAll;
    this.btnOrderComment = btnOrderComment;
    this.btnOrderCompleted = btnOrderCompleted;
    this.btnOrderPay = btnOrderPay;
    this.btnOrderProcessing = btnOrderProcessing;
    this.ivMineAvatar = ivMineAvatar;
    this.ivSign = ivSign;
    this.llVip = llVip;
    this.rlMineAvatar = rlMineAvatar;
    this.toolbarTitle = toolbarTitle;
    this.tvAcount = tvAcount;
    this.tvAge = tvAge;
    this.tvEndDate = tvEndDate;
    this.tvFollowCollection = tvFollowCollection;
    this.tvFollowMed = tvFollowMed;
    this.tvHealth = tvHealth;
    this.tvHomeMyarticle = tvHomeMyarticle;
    this.tvInvited = tvInvited;
    this.tvIsComplete = tvIsComplete;
    this.tvMatchType = tvMatchType;
    this.tvMedalAchievement = tvMedalAchievement;
    this.tvMyCourse = tvMyCourse;
    this.tvName = tvName;
    this.tvNameNick = tvNameNick;
    this.tvPhone = tvPhone;
    this.vBg = vBg;
    this.viewMineInformation = viewMineInformation;
  }

  /**
   * The subclass decides whether a new value marks the binding dirty and schedules a rebind.
   * Reading the value back goes through getUtils.
   */
  public abstract void setUtils(@Nullable StringUtils utils);

  @Nullable
  public StringUtils getUtils() {
    return mUtils;
  }

  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  /**
   * The subclass implementation is the only setter here that marks the binding dirty and triggers
   * a rebind, so the text bound to the model refreshes.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * This is the default entry point. It supplies DataBindingUtil's default component and delegates
   * to the four-argument overload. With attachToRoot false, root only supplies layout parameters,
   * and the caller adds the returned root view itself.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_mine. The explicit type argument on inflateInternal types the
   * result as this class, so no cast is needed.
   */
  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: this goes through the component overload, which passes null for the
   * parent and false for attachToRoot.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, using the default
   * component.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the general binding that the superclass bind returns. The lookup is keyed by
   * R.layout.fragment_mine, so the view must come from that layout.
   */
  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
