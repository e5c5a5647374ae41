/*
 * Declares typed fields for the views of the fragment_two layout, plus a bindable
 * GroupFragment.ClickProxy handler, and offers static inflate and bind entry points for that
 * layout. The constructor stores the views a subclass passes in, ordered by field name, and
 * setClick is left abstract for that subclass. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to their deprecated versions, which call ViewDataBinding
 * with R.layout.fragment_two.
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

import com.cpiz.android.bubbleview.BubbleTextView;
import com.allaria.library.widget.roundview.RoundLinearLayout;
import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.library.widget.toolbar.CustomToolBar;
import com.allaria.transplant.R;
import com.allaria.transplant.ui.fragment.GroupFragment;

public abstract class FragmentTwoBinding extends ViewDataBinding {
  @NonNull
  public final BubbleTextView bfrTextContent;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final ImageView btnCart;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnClosePopup;

  @NonNull
  public final RelativeLayout chatContent;

  @NonNull
  public final CustomToolBar customToolbar;

  @NonNull
  public final RoundLinearLayout dialogCart;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final RecyclerView rvChild;

  @NonNull
  public final RecyclerView rvParent;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final RoundTextView tvCartCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final RelativeLayout viewCart;

  @NonNull
  public final View viewShape;

  /**
   * getClick returns this field as is. Nothing in this class assigns it, so it stays null until
   * subclass code does.
   */
  @Bindable
  protected GroupFragment.ClickProxy mClick;

  protected FragmentTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BubbleTextView bfrTextContent, RelativeLayout bottomView, ImageView btnCart,
      ImageView btnClose, ImageView btnClosePopup, RelativeLayout chatContent,
      CustomToolBar customToolbar, RoundLinearLayout dialogCart, ImageView ivCart,
      RecyclerView rvCart, RecyclerView rvChild, RecyclerView rvParent,
      LinearLayout searchContainer, RoundTextView tvCartCount, TextView tvDesc, TextView tvPrice,
      RelativeLayout viewCart, View viewShape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bfrTextContent = bfrTextContent;
    this.bottomView = bottomView;
    this.btnCart = btnCart;
    this.btnClose = btnClose;
    this.btnClosePopup = btnClosePopup;
    this.chatContent = chatContent;
    this.customToolbar = customToolbar;
    this.dialogCart = dialogCart;
    this.ivCart = ivCart;
    this.rvCart = rvCart;
    this.rvChild = rvChild;
    this.rvParent = rvParent;
    this.searchContainer = searchContainer;
    this.tvCartCount = tvCartCount;
    this.tvDesc = tvDesc;
    this.tvPrice = tvPrice;
    this.viewCart = viewCart;
    this.viewShape = viewShape;
  }

  /**
   * Being abstract, how a new handler triggers a rebind is up to the subclass; getClick only reads
   * mClick.
   */
  public abstract void setClick(@Nullable GroupFragment.ClickProxy Click);

  @Nullable
  public GroupFragment.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component DataBindingUtil currently holds as default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // its layout parameters.
    return ViewDataBinding.<FragmentTwoBinding>inflateInternal(inflater, R.layout.fragment_two, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so this form always inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view comes back without a parent; the caller must place it in a container.
    return ViewDataBinding.<FragmentTwoBinding>inflateInternal(inflater, R.layout.fragment_two, null, false, component);
  }

  public static FragmentTwoBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_two view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is by R.layout.fragment_two, so the cast holds only for a view inflated from that
    // layout.
    return (FragmentTwoBinding)bind(component, view, R.layout.fragment_two);
  }
}
