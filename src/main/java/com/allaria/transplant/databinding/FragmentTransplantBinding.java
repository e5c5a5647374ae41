/*
 * Declares the typed view fields and the click-handler variable for the fragment_transplant
 * layout, and gives the static entry points that inflate or bind that layout. The constructor only
 * stores the views a subclass hands it. setClick is left abstract for the subclass to fill. Each
 * inflate or bind overload without a component argument forwards
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which goes through ViewDataBinding
 * with R.layout.fragment_transplant.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.fragment.TransplantFragment;
import com.zhpan.bannerview.BannerViewPager;

public abstract class FragmentTransplantBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerNewsHot;

  @NonNull
  public final BannerViewPager bannerNewsRec;

  @NonNull
  public final TextView btnMoreQa;

  @NonNull
  public final ImageView btnTransplantMsg;

  @NonNull
  public final ImageView btnTransplantScan;

  @NonNull
  public final RoundLinearLayout btnTransplantSearch;

  @NonNull
  public final TextView btnTransplantSign;

  @NonNull
  public final ClassicsHeader classheader;

  @NonNull
  public final SmartRefreshLayout listSmartRefresh;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RecyclerView rvHomeCourse;

  @NonNull
  public final RecyclerView rvHomeLive;

  @NonNull
  public final RecyclerView rvHomeQa;

  @NonNull
  public final RecyclerView rvHomeRecommend;

  @NonNull
  public final TextView tvHomeMore;

  @NonNull
  public final ImageView tvNewRec;

  @NonNull
  public final ImageView tvNewsHot;

  @NonNull
  public final ImageView userHeadImg;

  @NonNull
  public final LinearLayout viewContainer;

  @NonNull
  public final LinearLayout viewJkgw;

  @NonNull
  public final LinearLayout viewMenu;

  @NonNull
  public final LinearLayout viewXywd;

  @NonNull
  public final LinearLayout viewZjzx;

  @Bindable
  protected TransplantFragment.TransplantClickProxy mClick;

  /**
   * Arguments are ordered by field name, not by position in the layout, and each is already cast
   * by the caller. _localFieldCount is passed straight to ViewDataBinding as the number of
   * observable fields the binding watches.
   */
  protected FragmentTransplantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerNewsHot, BannerViewPager bannerNewsRec, TextView btnMoreQa,
      ImageView btnTransplantMsg, ImageView btnTransplantScan,
      RoundLinearLayout btnTransplantSearch, TextView btnTransplantSign,
      ClassicsHeader classheader, SmartRefreshLayout listSmartRefresh, RelativeLayout llTop,
      RecyclerView rvHomeCourse, RecyclerView rvHomeLive, RecyclerView rvHomeQa,
      RecyclerView rvHomeRecommend, TextView tvHomeMore, ImageView tvNewRec, ImageView tvNewsHot,
      ImageView userHeadImg, LinearLayout viewContainer, LinearLayout viewJkgw,
      LinearLayout viewMenu, LinearLayout viewXywd, LinearLayout viewZjzx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerNewsHot = bannerNewsHot;
    this.bannerNewsRec = bannerNewsRec;
    this.btnMoreQa = btnMoreQa;
    this.btnTransplantMsg = btnTransplantMsg;
    this.btnTransplantScan = btnTransplantScan;
    this.btnTransplantSearch = btnTransplantSearch;
    this.btnTransplantSign = btnTransplantSign;
    this.classheader = classheader;
    this.listSmartRefresh = listSmartRefresh;
    this.llTop = llTop;
    this.rvHomeCourse = rvHomeCourse;
    this.rvHomeLive = rvHomeLive;
    this.rvHomeQa = rvHomeQa;
    this.rvHomeRecommend = rvHomeRecommend;
    this.tvHomeMore = tvHomeMore;
    this.tvNewRec = tvNewRec;
    this.tvNewsHot = tvNewsHot;
    this.userHeadImg = userHeadImg;
    this.viewContainer = viewContainer;
    this.viewJkgw = viewJkgw;
    this.viewMenu = viewMenu;
    this.viewXywd = viewXywd;
    this.viewZjzx = viewZjzx;
  }

  /**
   * A null handler is accepted by the signature, so code reading getClick must allow for null.
   */
  public abstract void setClick(@Nullable TransplantFragment.TransplantClickProxy Click);

  @Nullable
  public TransplantFragment.TransplantClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentTransplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component DataBindingUtil currently holds to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view; with
    // true, the view is also added to root.
    return ViewDataBinding.<FragmentTransplantBinding>inflateInternal(inflater, R.layout.fragment_transplant, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTransplantBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it always inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransplantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a view with no parent layout parameters; the caller
    // must add it to a container itself.
    return ViewDataBinding.<FragmentTransplantBinding>inflateInternal(inflater, R.layout.fragment_transplant, null, false, component);
  }

  public static FragmentTransplantBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_transplant, this attaches a binding to it instead
    // of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransplantBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by R.layout.fragment_transplant, so the cast holds only if the view
    // really came from that layout.
    return (FragmentTransplantBinding)bind(component, view, R.layout.fragment_transplant);
  }
}
