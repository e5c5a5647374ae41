/*
 * Gives typed access to six views of the activity_call_recording layout, a RecyclerView and five
 * TextViews, and declares no variables. Instances come from the inflate or bind factories, which
 * hand the layout id to ViewDataBinding. The concrete subclass looks up the views and passes them
 * to the protected constructor.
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

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for activity_call_recording: its id'd views.
 */
public abstract class ActivityCallRecordingBinding extends ViewDataBinding {
    /**
     * This and the other view fields are assigned once by the constructor; the class never
     * reassigns them.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDdlx;
    @NonNull
    public final TextView tvHzxx;
    @NonNull
    public final TextView tvThsj;
    @NonNull
    public final TextView tvZxys;

    /**
     * The arguments are positional. The subclass passes the views in this exact order, so
     * reordering the parameters without changing that call would, for example, put the tvDdlx view
     * into tvDate.
     */
    protected ActivityCallRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, TextView tvDate, TextView tvDdlx, TextView tvHzxx, TextView tvThsj, TextView tvZxys) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvDate = tvDate;
        this.tvDdlx = tvDdlx;
        this.tvHzxx = tvHzxx;
        this.tvThsj = tvThsj;
        this.tvZxys = tvZxys;
    }

    /**
     * Delegates with DataBindingUtil's default component; root supplies layout parameters, and the
     * view is added to it only when attachToRoot is true.
     */
    @NonNull
    public static ActivityCallRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through to inflateInternal together with this layout's id.
     */
    @NonNull
    @Deprecated
    public static ActivityCallRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCallRecordingBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_call_recording, root, attachToRoot, component);
    }

    /**
     * Uses a null root and false, so the returned view is not attached to any parent.
     */
    @NonNull
    public static ActivityCallRecordingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCallRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCallRecordingBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_call_recording, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_call_recording instead of inflating a
     * new one.
     */
    @NonNull
    public static ActivityCallRecordingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCallRecordingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCallRecordingBinding)bind(component, view, com.allaria.transplant.R.layout.activity_call_recording);
    }
}
