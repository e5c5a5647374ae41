/*
 * Typed handle for the activity_sign_in layout: it exposes eight views found by id and one
 * bindable SignInActivity click proxy. Callers obtain it through the inflate or bind overloads,
 * which resolve the binding component and pass the layout id to ViewDataBinding. The subclass
 * supplies the views through the constructor and implements setClick.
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

/**
 * Binding for activity_sign_in: its id'd views and its click variable.
 */
public abstract class ActivitySignInBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout baseToolBar;
    @NonNull
    public final android.widget.TextView btnSignCommit;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSignDate;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSignHeader;
    @NonNull
    public final com.allaria.library.widget.SlideButton sbSign;
    @NonNull
    public final android.widget.TextView tvSignTodayNum;
    @NonNull
    public final android.widget.TextView tvSignTotal;

    /**
     * Read at click time by the subclass's handler; while it is null, taps on the bound views are
     * ignored.
     */
    @Bindable
    protected com.allaria.transplant.ui.activity.sign.SignInActivity.ClickProxy mClick;

    /**
     * The subclass passes each view from its own slot of the mapped array, so the argument order
     * must match these parameters. Swapping two views of the same type, such as rvSignDate and
     * rvSignHeader or two of the TextViews, would still compile but bind the wrong view.
     */
    protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout baseToolBar, android.widget.TextView btnSignCommit, android.widget.ImageView ivBack, androidx.recyclerview.widget.RecyclerView rvSignDate, androidx.recyclerview.widget.RecyclerView rvSignHeader, com.allaria.library.widget.SlideButton sbSign, android.widget.TextView tvSignTodayNum, android.widget.TextView tvSignTotal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseToolBar = baseToolBar;
        this.btnSignCommit = btnSignCommit;
        this.ivBack = ivBack;
        this.rvSignDate = rvSignDate;
        this.rvSignHeader = rvSignHeader;
        this.sbSign = sbSign;
        this.tvSignTodayNum = tvSignTodayNum;
        this.tvSignTotal = tvSignTotal;
    }

    /**
     * The implementation stores the proxy, marks it dirty and notifies observers of property 1.
     */
    public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.sign.SignInActivity.ClickProxy click);

    @Nullable
    public com.allaria.transplant.ui.activity.sign.SignInActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_sign_in under root when one is given. With attachToRoot false, the
        // parent only supplies layout params.
        return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_sign_in, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySignInBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_sign_in, null, false, component);
    }

    public static ActivitySignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySignInBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from activity_sign_in rather than
        // inflating a new one.
        return (ActivitySignInBinding)bind(component, view, com.allaria.transplant.R.layout.activity_sign_in);
    }
}
