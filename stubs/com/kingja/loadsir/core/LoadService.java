// Stand-in for LoadSir's LoadService: the target is moved into a FrameLayout (the load layout)
// in its place; showCallback lays the callback's view over it, showSuccess removes it again.
// A tap on a reloadable status view calls the reload listener.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService<T> {
    private final FrameLayout loadLayout;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<? extends Callback>, Transport> transports = new HashMap<>();
    private View statusView;
    private Class<? extends Callback> current;

    LoadService(View target, Callback.OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getLoadLayout() {
        return loadLayout;
    }

    /** The status shown now, or null when the target shows. */
    public Class<? extends Callback> getCurrentCallback() {
        return current;
    }

    public LoadService<T> setCallBack(Class<? extends Callback> callback, Transport transport) {
        transports.put(callback, transport);
        if (callback == current && statusView != null) transport.order(loadLayout.getContext(), statusView);
        return this;
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback;
        try {
            // This stub builds a new callback through its no-argument constructor on every call
            // and throws IllegalArgumentException if it can't. LoadSir instead reuses the callback
            // instances added to its builder.
            callback = callbackClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + callbackClass, e);
        }
        removeStatusView();
        statusView = callback.createView(loadLayout.getContext());
        if (callback.isReloadable() && onReloadListener != null) {
            statusView.setOnClickListener(onReloadListener::onReload);
        } else {
            statusView.setClickable(true);
        }
        Transport transport = transports.get(callbackClass);
        if (transport != null) transport.order(loadLayout.getContext(), statusView);
        loadLayout.addView(statusView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        current = callbackClass;
    }

    public void showSuccess() {
        removeStatusView();
        // After showSuccess this stub reports null as the current callback, where LoadSir reports
        // SuccessCallback.class.
        current = null;
    }

    private void removeStatusView() {
        if (statusView != null) {
            loadLayout.removeView(statusView);
            statusView = null;
        }
    }
}
