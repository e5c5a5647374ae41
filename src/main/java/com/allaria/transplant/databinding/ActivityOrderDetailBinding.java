/*
 * Exposes the order detail screen's layout as a binding object. It holds a final reference to each
 * view that has an id, plus three bindable variables (view model, view, click proxy) whose setters
 * a subclass supplies. Static factories inflate or bind the activity_order_detail layout. They go
 * through ViewDataBinding and return the concrete subclass cast to this type. View fields are
 * fixed once the constructor runs, while the three variables can be replaced at any time through
 * the setters.
 */
package com.allaria.transplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allaria.transplant.R;
import com.allaria.transplant.ui.activity.order.OrderDetailActivity;
import com.allaria.transplant.ui.viewmodel.OrderViewModel;

/**
 * Activity：订单详情
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {

    /**
     * Each public view field below holds the view with the matching id in the layout and is
     * assigned only in the constructor. The non-null annotation lets callers use it without a null
     * check.
     */
    @NonNull
    public final com.valroza.flowlayout.FlowLayout flsv;
    @NonNull
    public final com.scwang.smart.refresh.header.ClassicsHeader header;
    @NonNull
    public final com.allaria.library.widget.lineview.ItemDataWarpView idvDateUse;
    @NonNull
    public final com.allaria.library.widget.lineview.ItemDataView idvOrderTitle;
    @NonNull
    public final com.allaria.library.widget.lineview.ItemDataView idvUserCall;
    @NonNull
    public final com.allaria.library.widget.lineview.ItemDataView idvUserPhone;
    @NonNull
    public final android.widget.ImageView ivAdvisoryAvatar;
    @NonNull
    public final android.widget.ImageView ivAdvisoryBack;
    @NonNull
    public final android.widget.ImageView ivOrderIcon;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout listSmartRefresh;
    @NonNull
    public final android.widget.LinearLayout llApply;
    @NonNull
    public final android.widget.RelativeLayout rlDoctor;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPic;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvAdvisoryDoctor;
    @NonNull
    public final android.widget.TextView tvAdvisoryName;
    @NonNull
    public final android.widget.TextView tvAdvisorySubject;
    @NonNull
    public final com.allaria.library.widget.roundview.RoundTextView tvCancleOrder;
    @NonNull
    public final com.allaria.library.widget.roundview.RoundTextView tvDelete;
    @NonNull
    public final android.widget.TextView tvDesc;
    /**
     * These three are protected, so only a subclass writes them. Each getter returns the last
     * stored value, which stays null until the matching setter runs.
     */
    @Bindable
    protected OrderViewModel mViewModel;
    @Bindable
    protected android.view.View mView;
    @Bindable
    protected OrderDetailActivity.ClickProxy mClick;

    /**
     * A subclass calls this with views taken from its binding array, in the same order as the
     * parameters. _localFieldCount is the number of observable fields the binding watches and is
     * passed straight to ViewDataBinding.
     */
    protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.valroza.flowlayout.FlowLayout flsv
        , com.scwang.smart.refresh.header.ClassicsHeader header
        , com.allaria.library.widget.lineview.ItemDataWarpView idvDateUse
        , com.allaria.library.widget.lineview.ItemDataView idvOrderTitle
        , com.allaria.library.widget.lineview.ItemDataView idvUserCall
        , com.allaria.library.widget.lineview.ItemDataView idvUserPhone
        , android.widget.ImageView ivAdvisoryAvatar
        , android.widget.ImageView ivAdvisoryBack
        , android.widget.ImageView ivOrderIcon
        , com.scwang.smart.refresh.layout.SmartRefreshLayout listSmartRefresh
        , android.widget.LinearLayout llApply
        , android.widget.RelativeLayout rlDoctor
        , androidx.recyclerview.widget.RecyclerView rvPic
        , androidx.core.widget.NestedScrollView scrollView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvAdvisoryDoctor
        , android.widget.TextView tvAdvisoryName
        , android.widget.TextView tvAdvisorySubject
        , com.allaria.library.widget.roundview.RoundTextView tvCancleOrder
        , com.allaria.library.widget.roundview.RoundTextView tvDelete
        , android.widget.TextView tvDesc
    ) {
        // The parent constructor must run first; the assignments below only store the views it was
        // given.
        super(_bindingComponent, _root, _localFieldCount);
        this.flsv = flsv;
        this.header = header;
        this.idvDateUse = idvDateUse;
        this.idvOrderTitle = idvOrderTitle;
        this.idvUserCall = idvUserCall;
        this.idvUserPhone = idvUserPhone;
        this.ivAdvisoryAvatar = ivAdvisoryAvatar;
        this.ivAdvisoryBack = ivAdvisoryBack;
        this.ivOrderIcon = ivOrderIcon;
        this.listSmartRefresh = listSmartRefresh;
        this.llApply = llApply;
        this.rlDoctor = rlDoctor;
        this.rvPic = rvPic;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.tvAdvisoryDoctor = tvAdvisoryDoctor;
        this.tvAdvisoryName = tvAdvisoryName;
        this.tvAdvisorySubject = tvAdvisorySubject;
        this.tvCancleOrder = tvCancleOrder;
        this.tvDelete = tvDelete;
        this.tvDesc = tvDesc;
    }

    /**
     * Abstract because the subclass decides whether a new value is only stored or also marks the
     * binding dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable OrderViewModel viewModel);
    @Nullable
    public OrderViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setView(@Nullable android.view.View view);
    @Nullable
    public android.view.View getView() {
        return mView;
    }

    public abstract void setClick(@Nullable OrderDetailActivity.ClickProxy Click);
    @Nullable
    public OrderDetailActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component, so callers that need no custom component use
        // this overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters for the layout's top view.
        return androidx.databinding.ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument form, which inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // A null root and false leave the returned root view unattached, so the caller must add it
        // to a parent or set it as content.
        return androidx.databinding.ViewDataBinding.<ActivityOrderDetailBinding>inflateInternal(inflater, R.layout.activity_order_detail, null, false, component);
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view) {
        // Wraps a view that already holds the activity_order_detail layout, using the default
        // component as inflate does.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOrderDetailBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds because the layout id passed is activity_order_detail, whose binding
        // class extends this one.
        return (ActivityOrderDetailBinding)bind(component, view, R.layout.activity_order_detail);
    }
}
