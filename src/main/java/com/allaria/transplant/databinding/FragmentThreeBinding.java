/*
 * Declares typed handles for the views of the fragment_three layout, plus static factories that
 * inflate or bind that layout. The views include a Banner with a RoundLinesIndicator, a ViewPager,
 * three RecyclerViews, a HorizonView and a CustomToolBar. Each factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_three. The result is an instance
 * of a concrete subclass whose constructor stores every view into a final field once. No bindable
 * variables are declared, so a binding of this type is used only as a set of direct view
 * references.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qweather.plugin.view.HorizonView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.allaria.library.widget.toolbar.CustomToolBar;
import com.allaria.transplant.R;

/**
 * The class is abstract: the subclass supplies dirty tracking and binding passes, while this level
 * fixes the field set and the factory API.
 */
public abstract class FragmentThreeBinding extends ViewDataBinding {
  /**
   * All fields are non-null and final, so code holding the binding reaches each view directly
   * without calling findViewById.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnGuide;

  @NonNull
  public final ImageView btnTransplantMsg;

  @NonNull
  public final ImageView btnTransplantScan;

  @NonNull
  public final CustomToolBar customToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HorizonView horizonView;

  @NonNull
  public final RoundLinesIndicator indicator;

  @NonNull
  public final RecyclerView live;

  @NonNull
  public final LinearLayout llDoctorTop;

  @NonNull
  public final RelativeLayout rlJkgw;

  @NonNull
  public final FrameLayout rlSearch;

  @NonNull
  public final LinearLayout rlToolBar;

  @NonNull
  public final RelativeLayout rlZzjzx;

  @NonNull
  public final RecyclerView rvDoctor;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvJkgwDesc;

  @NonNull
  public final TextView tvJkgwText;

  @NonNull
  public final TextView tvKf;

  @NonNull
  public final TextView tvZjzxDesc;

  @NonNull
  public final TextView tvZjzxText;

  @NonNull
  public final View vWeatherTop;

  @NonNull
  public final LinearLayout viewLive;

  @NonNull
  public final ViewPager vpBanner;

  /**
   * The argument order must match the subclass call exactly. Many parameters share a type, such as
   * the three RecyclerViews, the TextViews, and the two FrameLayouts fragmentContainer and
   * rlSearch, so a swap would compile and wire the wrong view.
   */
  protected FragmentThreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner banner, ImageView btnClose, LinearLayout btnGuide, ImageView btnTransplantMsg,
      ImageView btnTransplantScan, CustomToolBar customToolbar, FrameLayout fragmentContainer,
      HorizonView horizonView, RoundLinesIndicator indicator, RecyclerView live,
      LinearLayout llDoctorTop, RelativeLayout rlJkgw, FrameLayout rlSearch,
      LinearLayout rlToolBar, RelativeLayout rlZzjzx, RecyclerView rvDoctor, RecyclerView rvMenu,
      TextView tvJkgwDesc, TextView tvJkgwText, TextView tvKf, TextView tvZjzxDesc,
      TextView tvZjzxText, View vWeatherTop, LinearLayout viewLive, ViewPager vpBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.btnClose = btnClose;
    this.btnGuide = btnGuide;
    this.btnTransplantMsg = btnTransplantMsg;
    this.btnTransplantScan = btnTransplantScan;
    this.customToolbar = customToolbar;
    this.fragmentContainer = fragmentContainer;
    this.horizonView = horizonView;
    this.indicator = indicator;
    this.live = live;
    this.llDoctorTop = llDoctorTop;
    this.rlJkgw = rlJkgw;
    this.rlSearch = rlSearch;
    this.rlToolBar = rlToolBar;
    this.rlZzjzx = rlZzjzx;
    this.rvDoctor = rvDoctor;
    this.rvMenu = rvMenu;
    this.tvJkgwDesc = tvJkgwDesc;
    this.tvJkgwText = tvJkgwText;
    this.tvKf = tvKf;
    this.tvZjzxDesc = tvZjzxDesc;
    this.tvZjzxText = tvZjzxText;
    this.vWeatherTop = vWeatherTop;
    this.viewLive = viewLive;
    this.vpBanner = vpBanner;
  }

  /**
   * Supplies DataBindingUtil's default component to the four-argument overload. attachToRoot
   * decides whether the inflater adds the new root to root or only takes layout parameters from
   * it.
   */
  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit type argument on inflateInternal types the result as this class, so no cast
   * follows.
   */
  @NonNull
  @Deprecated
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThreeBinding>inflateInternal(inflater, R.layout.fragment_three, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by going through the component overload, which passes null for the
   * parent and false for attachToRoot.
   */
  @NonNull
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentThreeBinding>inflateInternal(inflater, R.layout.fragment_three, null, false, component);
  }

  /**
   * Binds a view of this layout that already exists rather than inflating a new one. The default
   * component is supplied here.
   */
  public static FragmentThreeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast narrows the superclass result. The layout id tells the library which binding to
   * create for the view, so the view must come from fragment_three.
   */
  @Deprecated
  public static FragmentThreeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentThreeBinding)bind(component, view, R.layout.fragment_three);
  }
}
