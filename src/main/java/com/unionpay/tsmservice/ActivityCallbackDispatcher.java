/*
 * Relays activity-start requests from the binder stub to a callback stored on UPTsmAddon, then
 * drops that callback so each entry serves one call.
 */
package com.unionpay.tsmservice;

import android.os.Bundle;

public final class ActivityCallbackDispatcher extends ITsmActivityCallback.Stub {
    final UPTsmAddon addon;
    private int callbackKey;

    public ActivityCallbackDispatcher(UPTsmAddon addon) {
        // Key 1000 selects the addon's callback collection, and this class never changes it.
        this.callbackKey = 1000;
        this.addon = addon;
    }

    // Forwards the request to the registered callback, then unregisters it.
    @Override
    public final void startActivity(String requestType, String data, int isok, Bundle extraData) {
        UPTsmAddon.access$7000((ITsmActivityCallback) UPTsmAddon.access$7500(this.addon, this.callbackKey).get(UPTsmAddon.access$8000(this.addon)), requestType, data, isok, extraData);
        // Runs after the forward, so if the forward throws, the entry stays registered.
        UPTsmAddon.access$7500(this.addon, this.callbackKey).remove(UPTsmAddon.access$8000(this.addon));
    }
}
