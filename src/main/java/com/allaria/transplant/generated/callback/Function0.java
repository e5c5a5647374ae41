/*
 * Adapts a Kotlin no-argument function to a Listener: invoke forwards the stored source id to
 * _internalCallbackInvoke and returns that call's Unit result.
 */
package com.allaria.transplant.generated.callback;

import kotlin.Unit;

// Callback Function
public final class Function0 implements kotlin.jvm.functions.Function0<Unit> {
    final Listener mListener;
    final int mSourceId;
    public Function0(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public Unit invoke() {
        return mListener._internalCallbackInvoke(mSourceId);
    }
    public interface Listener {
        Unit _internalCallbackInvoke(int sourceId );
    }
}
