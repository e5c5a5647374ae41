/*
 * Gives typed access to the reply-manager layout's RecyclerView and the RelativeLayout named
 * relativeReplyDelete, and wraps the library's inflate and bind calls for that layout. The
 * two-argument and four-argument inflate overloads pass the default component or the given one to
 * inflateInternal with activity_reply_manager. bind looks up or creates the binding for an
 * existing view. The generated subclass fills in the two view references through the protected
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
 * Binding for activity_reply_manager: its id'd views.
 */
public abstract class ActivityReplyManagerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout relativeReplyDelete;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvReply;

    /**
     * The view references are final and set once here. Callers may read them at any time after
     * construction, but they cannot be replaced.
     */
    protected ActivityReplyManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout relativeReplyDelete, androidx.recyclerview.widget.RecyclerView rvReply) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeReplyDelete = relativeReplyDelete;
        this.rvReply = rvReply;
    }

    @NonNull
    public static ActivityReplyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has installed
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReplyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityReplyManagerBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_reply_manager, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReplyManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReplyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view to a hierarchy itself.
        return ViewDataBinding.<ActivityReplyManagerBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_reply_manager, null, false, component);
    }

    public static ActivityReplyManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReplyManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class the library builds for this view before the
        // result is cast to this type.
        return (ActivityReplyManagerBinding)bind(component, view, com.allaria.transplant.R.layout.activity_reply_manager);
    }
}
