// Stand-in for LoadSir's Callback: one status view (loading, empty, error) laid over a target.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Makes this status's view. */
    protected abstract View onCreateView(Context context);

    /** True when a tap on this status's view asks for a reload. */
    protected boolean reloadOnClick() {
        return true;
    }

    public final View createView(Context context) {
        return onCreateView(context);
    }

    public final boolean isReloadable() {
        return reloadOnClick();
    }
}
