/*
 * Declares the QR scan layout's bindings: a top LinearLayout, a ZXingView scanner view and a
 * bindable click handler of type ScanQrcodeActivity.ClickProxy. The inflate overloads and bind
 * forward to the library with activity_scan_qrcode. Callers set the handler through setClick,
 * which the generated subclass implements and uses to route clicks on its views to the handler.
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
 * Binding for activity_scan_qrcode: its id'd views and its click variable.
 */
public abstract class ActivityScanQrcodeBinding extends ViewDataBinding {
    /**
     * Both views are handed in once by the subclass constructor and never reassigned.
     */
    @NonNull
    public final android.widget.LinearLayout viewTop;
    @NonNull
    public final cn.bingoogolapple.qrcode.zxing.ZXingView zxingview;

    /**
     * Holds the handler that clicks are sent to. The subclass writes it in setClick and reads it
     * again on every click, so replacing the handler takes effect on the next tap.
     */
    @Bindable
    protected com.allaria.transplant.ui.activity.home.ScanQrcodeActivity.ClickProxy mClick;

    protected ActivityScanQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout viewTop, cn.bingoogolapple.qrcode.zxing.ZXingView zxingview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewTop = viewTop;
        this.zxingview = zxingview;
    }

    /**
     * Abstract so the subclass can mark the binding dirty and notify listeners whenever the
     * handler changes.
     */
    public abstract void setClick(@Nullable com.allaria.transplant.ui.activity.home.ScanQrcodeActivity.ClickProxy click);

    /**
     * Returns the current handler. This is null until setClick is called with a non-null value.
     */
    @Nullable
    public com.allaria.transplant.ui.activity.home.ScanQrcodeActivity.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Forwards the parent, the attach choice and the component to inflateInternal together
        // with the scan layout's id.
        return ViewDataBinding.<ActivityScanQrcodeBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_scan_qrcode, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityScanQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityScanQrcodeBinding>inflateInternal(inflater, com.allaria.transplant.R.layout.activity_scan_qrcode, null, false, component);
    }

    public static ActivityScanQrcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityScanQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class the library builds for the view before the
        // result is cast to this type.
        return (ActivityScanQrcodeBinding)bind(component, view, com.allaria.transplant.R.layout.activity_scan_qrcode);
    }
}
