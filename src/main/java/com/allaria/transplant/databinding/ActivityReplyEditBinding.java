/*
 * Exposes the reply-edit layout's EditText and counter TextView as typed public fields, and offers
 * the usual inflate and bind entry points. Every inflate overload ends in inflateInternal with the
 * activity_reply_edit layout id. bind asks the library for the binding of a view that has already
 * been inflated. A concrete subclass supplies the view references through the protected
 * constructor.
 */
package com.allaria.transplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for activity_reply_edit: its id'd views.
 */
public abstract class ActivityReplyEditBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etReplyContent;
    @NonNull
    public final android.widget.TextView tvReplyNum;

    /**
     * _localFieldCount sizes the base class's table of observed fields. The subclass passes 0
     * because this layout observes nothing.
     */
    protected ActivityReplyEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etReplyContent, android.widget.TextView tvReplyNum) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etReplyContent = etReplyContent;
        this.tvReplyNum = tvReplyNum;
    }

    @NonNull
    public static ActivityReplyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default DataBindingComponent, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReplyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReplyEditBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_reply_edit, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReplyEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReplyEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view, and no parent layout
        // params are applied to it.
        return ViewDataBinding.<ActivityReplyEditBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_reply_edit, null, false, component);
    }

    public static ActivityReplyEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReplyEditBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to produce for the view, and the
        // result is cast to this type.
        return (ActivityReplyEditBinding)bind(component, view, com.allaria.transplant.R.layout.activity_reply_edit);
    }
}
