/*
 * Declares the typed view of activity_download_app: three TextViews and an ImageView, each a final
 * field that the constructor sets once. Instances come from inflate or bind. Overloads without a
 * component supply DataBindingUtil's default component and defer to the deprecated overloads,
 * which pass this layout's resource id to ViewDataBinding.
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
 * Binding for activity_download_app: its id'd views.
 */
public abstract class ActivityDownloadAppBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnSaveLocal;
    @NonNull
    public final android.widget.TextView btnScanQrcode;
    @NonNull
    public final android.widget.TextView btnShareWx;
    @NonNull
    public final android.widget.ImageView ivAppQrcode;

    /**
     * Parameters arrive in field-name order, and the subclass picks each view's slot from its
     * bindings array to match.
     */
    protected ActivityDownloadAppBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnSaveLocal, android.widget.TextView btnScanQrcode, android.widget.TextView btnShareWx, android.widget.ImageView ivAppQrcode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSaveLocal = btnSaveLocal;
        this.btnScanQrcode = btnScanQrcode;
        this.btnShareWx = btnShareWx;
        this.ivAppQrcode = ivAppQrcode;
    }

    @NonNull
    public static ActivityDownloadAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDownloadAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller must add
        // the view itself.
        return ViewDataBinding.<ActivityDownloadAppBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_download_app, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDownloadAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDownloadAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root view is detached.
        return ViewDataBinding.<ActivityDownloadAppBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_download_app, null, false, component);
    }

    /**
     * Uses DataBindingUtil's default component. The view is expected to be the root of an inflated
     * activity_download_app layout.
     */
    public static ActivityDownloadAppBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDownloadAppBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that this layout id maps to this binding type.
        return (ActivityDownloadAppBinding)bind(component, view, com.allaria.transplant.R.layout.activity_download_app);
    }
}
