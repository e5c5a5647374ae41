/*
 * Exposes the views of the health variant's not-bought course layout as typed handles and offers
 * static ways to create them. Every overload without a component fetches DataBindingUtil's default
 * component and calls the deprecated overload that takes one. That overload casts the base class's
 * result to this type. Views reach the fields only through the protected constructor, so a
 * subclass must map the layout first and then pass each view in parameter order.
 */
package com.allaria.share.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allaria.share.R;

/**
 * Base binding for R.layout.share_course_no_buy_health_fragment (the health variant of the
 * not-bought course layout). Each view with an id is
 * exposed as a non-null final field, set once in the constructor.
 */
public abstract class ShareCourseNoBuyHealthFragmentBinding extends ViewDataBinding {
    /**
     * divider and dividerHead are typed as plain View, so callers get no wider API from them
     * without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final View dividerHead;
    /**
     * Only a NiceImageView can be passed for ivDocotorAvanta; the parameter type enforces this
     * when the code compiles.
     */
    @NonNull
    public final com.allaria.library.widget.image.NiceImageView ivDocotorAvanta;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    /**
     * No adapter or layout manager is set on rvCourse here, so nothing is drawn until the screen
     * holding this binding supplies them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvCourse;
    @NonNull
    public final android.widget.TextView shareTextview4;
    /**
     * tvAttention and tvGoBuy are RoundTextView, so swapping either with a plain TextView
     * parameter fails to compile, unlike a swap between two plain TextViews.
     */
    @NonNull
    public final com.allaria.library.widget.roundview.RoundTextView tvAttention;
    @NonNull
    public final android.widget.TextView tvCourseHighlightContent;
    @NonNull
    public final android.widget.TextView tvCourseHighlightTitle;
    @NonNull
    public final android.widget.TextView tvCourseOutlineTitle;
    @NonNull
    public final android.widget.TextView tvCourseTotalNum;
    @NonNull
    public final android.widget.TextView tvDocotorLevle;
    @NonNull
    public final android.widget.TextView tvDocotorName;
    @NonNull
    public final android.widget.TextView tvDoctorInfo;
    @NonNull
    public final com.allaria.library.widget.roundview.RoundTextView tvGoBuy;
    @NonNull
    public final android.widget.TextView tvKefu;
    @NonNull
    public final android.widget.TextView tvStudyNum;
    @NonNull
    public final View viewDocotor;
    @NonNull
    public final View viewHead;

    /**
     * The view parameters follow the field order, and the subclass passes views in exactly this
     * order. Swapping two parameters of the same type, such as two TextViews, still compiles but
     * binds each field to the wrong view.
     */
    protected ShareCourseNoBuyHealthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , View dividerHead
        , com.allaria.library.widget.image.NiceImageView ivDocotorAvanta
        , android.widget.LinearLayout llBottom
        , androidx.recyclerview.widget.RecyclerView rvCourse
        , android.widget.TextView shareTextview4
        , com.allaria.library.widget.roundview.RoundTextView tvAttention
        , android.widget.TextView tvCourseHighlightContent
        , android.widget.TextView tvCourseHighlightTitle
        , android.widget.TextView tvCourseOutlineTitle
        , android.widget.TextView tvCourseTotalNum
        , android.widget.TextView tvDocotorLevle
        , android.widget.TextView tvDocotorName
        , android.widget.TextView tvDoctorInfo
        , com.allaria.library.widget.roundview.RoundTextView tvGoBuy
        , android.widget.TextView tvKefu
        , android.widget.TextView tvStudyNum
        , View viewDocotor
        , View viewHead
        ) {
        // _localFieldCount is passed straight through and tells the base how many observable
        // fields it must track.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final and assigned once here, so handling another inflated tree needs a
        // new binding instance rather than reassignment.
        this.divider = divider;
        this.dividerHead = dividerHead;
        this.ivDocotorAvanta = ivDocotorAvanta;
        this.llBottom = llBottom;
        this.rvCourse = rvCourse;
        this.shareTextview4 = shareTextview4;
        this.tvAttention = tvAttention;
        this.tvCourseHighlightContent = tvCourseHighlightContent;
        this.tvCourseHighlightTitle = tvCourseHighlightTitle;
        this.tvCourseOutlineTitle = tvCourseOutlineTitle;
        this.tvCourseTotalNum = tvCourseTotalNum;
        this.tvDocotorLevle = tvDocotorLevle;
        this.tvDocotorName = tvDocotorName;
        this.tvDoctorInfo = tvDoctorInfo;
        this.tvGoBuy = tvGoBuy;
        this.tvKefu = tvKefu;
        this.tvStudyNum = tvStudyNum;
        this.viewDocotor = viewDocotor;
        this.viewHead = viewHead;
    }
    // Methods for binding
    @NonNull
    public static ShareCourseNoBuyHealthFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Kept for callers that pass a component explicitly.
     */
    @NonNull
    @Deprecated
    public static ShareCourseNoBuyHealthFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params. The inflated view is added to root only when
        // attachToRoot is true.
        return (ShareCourseNoBuyHealthFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.share_course_no_buy_health_fragment, root, attachToRoot, component);
    }
    /**
     * The shortest entry point: no parent and the default component, forwarded to the two-argument
     * overload below.
     */
    @NonNull
    public static ShareCourseNoBuyHealthFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // getDefaultComponent may return null when no default was set, and the @Nullable component
        // parameter downstream accepts that.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Callers that need a specific DataBindingComponent pass it here instead of relying on the
     * default.
     */
    @NonNull
    @Deprecated
    public static ShareCourseNoBuyHealthFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not resolved here. The caller adds the view
        // to a parent later.
        return (ShareCourseNoBuyHealthFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.share_course_no_buy_health_fragment, null, false, component);
    }
    /**
     * Builds the binding over an existing view tree instead of inflating a new one, using the
     * default component.
     */
    @NonNull
    public static ShareCourseNoBuyHealthFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ShareCourseNoBuyHealthFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root inflated from this layout, or the binding will not match it.
        return (ShareCourseNoBuyHealthFragmentBinding)bind(component, view, R.layout.share_course_no_buy_health_fragment);
    }
}
