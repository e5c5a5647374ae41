/*
 * Declares the binding type for the activity_consultant_index layout: public references to its
 * four views, the bindable click proxy, and static factories. The inflate overloads create the
 * layout, and the bind overloads attach to a view already inflated from it. Both delegate to
 * ViewDataBinding with the default DataBindingComponent unless one is passed in.
 * ActivityConsultantIndexBindingImpl supplies setClick and the binding logic.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allaria.library.widget.roundview.RoundTextView;
import com.allaria.transplant.R;

public abstract class ActivityConsultantIndexBinding extends ViewDataBinding {


    public final ImageView ivBack;
    public final ImageView ivContent;

    public final RelativeLayout rlBar;
    public final RoundTextView rtvBtn;

    /**
     * Read by the click callback when the button is tapped. Change it only through setClick, so
     * the change is recorded and a rebind is requested.
     */
    @Bindable
    protected com.allaria.transplant.ui.activity.consultant.ConsultantIndexActivity.ClickProxy mClick;

/**
 * The local field count tells the base class how many observable slots to allocate for change
 * tracking.
 */
protected ActivityConsultantIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ImageView ivContent,  RelativeLayout rlBar,  RoundTextView rtvBtn) {
        super(_bindingComponent, _root, _localFieldCount);

        this.ivBack = ivBack;
        this.ivContent = ivContent;

        this.rlBar = rlBar;
        this.rtvBtn = rtvBtn;


    }

    public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.consultant.ConsultantIndexActivity.ClickProxy Click);

    @Nullable
    public com.allaria.transplant.ui.activity.consultant.ConsultantIndexActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityConsultantIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConsultantIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityConsultantIndexBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_consultant_index, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityConsultantIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConsultantIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent container, so the root view is not attached and its layout
        // params are not resolved against any parent.
        return (ActivityConsultantIndexBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_consultant_index, null, false, component);
    }

    @NonNull
    public static ActivityConsultantIndexBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityConsultantIndexBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_consultant_index, because the binding is looked up by
        // that layout id before the cast.
        return (ActivityConsultantIndexBinding)bind(component, view, R.layout.activity_consultant_index);
    }
}
