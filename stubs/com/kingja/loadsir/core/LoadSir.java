// Stand-in for LoadSir's LoadSir: wraps a target view so status views can be shown over it.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public LoadService<Object> register(View target, Callback.OnReloadListener onReloadListener) {
        // Takes only a View; LoadSir's register also accepts an Activity.
        return new LoadService<>(target, onReloadListener);
    }
}
