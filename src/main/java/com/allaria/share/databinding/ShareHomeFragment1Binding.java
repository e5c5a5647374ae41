/*
 * Holds typed references to the views of the share_home_fragment1 layout, built either by
 * inflating that layout or by binding an existing view tree from it. Each overload without a
 * component argument supplies DataBindingUtil.getDefaultComponent() and forwards to the deprecated
 * one, which passes R.layout.share_home_fragment1 to the library and casts the result. Unlike
 * ShareHomeFragmentBinding, its tabs are a SlidingTabLayout with an androidx ViewPager rather than
 * a TabLayout with a ViewPager2, and it adds ivSign, llPublish and rlMineAvatar.
 */
package com.allaria.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

public abstract class ShareHomeFragment1Binding extends ViewDataBinding {
    @NonNull
    public final com.allaria.library.widget.image.NiceImageView ivAvanta;
    @NonNull
    public final android.widget.ImageView ivMsg;
    @NonNull
    public final android.widget.ImageView ivRelease;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final android.widget.ImageView ivSign;
    @NonNull
    public final com.allaria.library.widget.roundview.RoundLinearLayout llPublish;
    @NonNull
    public final android.widget.RelativeLayout rlMineAvatar;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout tablayout;
    @NonNull
    public final com.allaria.library.widget.roundview.RoundTextView tvNum;
    /**
     * This field holds an androidx ViewPager, not a ViewPager2, so ViewPager2 methods do not apply
     * to it.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager2;

    protected ShareHomeFragment1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.allaria.library.widget.image.NiceImageView ivAvanta
        , android.widget.ImageView ivMsg
        , android.widget.ImageView ivRelease
        , android.widget.ImageView ivSearch
        , android.widget.ImageView ivSign
        , com.allaria.library.widget.roundview.RoundLinearLayout llPublish
        , android.widget.RelativeLayout rlMineAvatar
        , android.widget.RelativeLayout rlTitle
        , com.flyco.tablayout.SlidingTabLayout tablayout
        , com.allaria.library.widget.roundview.RoundTextView tvNum
        , androidx.viewpager.widget.ViewPager viewpager2
        ) {
        // Stores each view exactly as passed. The subclass decides which mapped view goes into
        // which field.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvanta = ivAvanta;
        this.ivMsg = ivMsg;
        this.ivRelease = ivRelease;
        this.ivSearch = ivSearch;
        this.ivSign = ivSign;
        this.llPublish = llPublish;
        this.rlMineAvatar = rlMineAvatar;
        this.rlTitle = rlTitle;
        this.tablayout = tablayout;
        this.tvNum = tvNum;
        this.viewpager2 = viewpager2;
    }
    // Methods for binding
    @NonNull
    public static ShareHomeFragment1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller adds
        // the returned root itself.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareHomeFragment1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShareHomeFragment1Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.share_home_fragment1, root, attachToRoot, component);
    }
    @NonNull
    public static ShareHomeFragment1Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareHomeFragment1Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent at all, so the root view gets no layout parameters from a
        // container.
        return (ShareHomeFragment1Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.share_home_fragment1, null, false, component);
    }
    @NonNull
    public static ShareHomeFragment1Binding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareHomeFragment1Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id lets the library choose the binding class for the existing view. The cast
        // assumes it resolves to this class.
        return (ShareHomeFragment1Binding)bind(component, view, R.layout.share_home_fragment1);
    }
}
