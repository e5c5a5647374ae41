/*
 * Holds typed references to the views of the share_home_fragment layout and creates them by
 * inflating that layout or by binding a view tree already inflated from it. The overloads without
 * a component argument fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those pass R.layout.share_home_fragment to the library and cast the result to this
 * class.
 */
package com.allaria.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

public abstract class ShareHomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.allaria.library.widget.image.NiceImageView ivAvanta;
    @NonNull
    public final android.widget.ImageView ivMsg;
    @NonNull
    public final android.widget.ImageView ivRelease;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final android.widget.RelativeLayout rlTitle;
    /**
     * Unlike ShareHomeFragment1Binding, tabs here are a material TabLayout and paging is a
     * ViewPager2. Code written against one binding does not carry over to the other unchanged.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tablayout;
    @NonNull
    public final com.allaria.library.widget.roundview.RoundTextView tvNum;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewpager2;

    protected ShareHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.allaria.library.widget.image.NiceImageView ivAvanta
        , android.widget.ImageView ivMsg
        , android.widget.ImageView ivRelease
        , android.widget.ImageView ivSearch
        , android.widget.RelativeLayout rlTitle
        , com.google.android.material.tabs.TabLayout tablayout
        , com.allaria.library.widget.roundview.RoundTextView tvNum
        , androidx.viewpager2.widget.ViewPager2 viewpager2
        ) {
        // The fields are final, so each is fixed by this constructor and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvanta = ivAvanta;
        this.ivMsg = ivMsg;
        this.ivRelease = ivRelease;
        this.ivSearch = ivSearch;
        this.rlTitle = rlTitle;
        this.tablayout = tablayout;
        this.tvNum = tvNum;
        this.viewpager2 = viewpager2;
    }
    // Methods for binding
    @NonNull
    public static ShareHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root or only takes layout
        // parameters from it.
        return (ShareHomeFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.share_home_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static ShareHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareHomeFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent: the root view is created without a container's layout parameters and is not
        // attached anywhere.
        return (ShareHomeFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.share_home_fragment, null, false, component);
    }
    @NonNull
    public static ShareHomeFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareHomeFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view. The layout id tells the library which binding to build,
        // and the cast assumes it is this class's.
        return (ShareHomeFragmentBinding)bind(component, view, R.layout.share_home_fragment);
    }
}
