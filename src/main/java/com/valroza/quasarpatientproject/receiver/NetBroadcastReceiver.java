/*
 * On each connectivity broadcast, tells one registered listener whether mobile data or Wi-Fi is
 * connected.
 */
package com.valroza.quasarpatientproject.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetBroadcastReceiver extends BroadcastReceiver {

    /**
     * Holds a single listener, so setting another replaces it. It must be set before a broadcast
     * arrives, because onReceive calls it without a check.
     */
    private NetConnectedListener netConnectedListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Reports offline only when both types are missing or disconnected. For example, Wi-Fi
        // connected with mobile off reports true. Other network types are not checked.
        if ((mobNetInfo == null || !mobNetInfo.isConnected())
                && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            netConnectedListener.netContent(false);
        } else {
            netConnectedListener.netContent(true);
        }
    }


    public void setNetConnectedListener(NetConnectedListener netConnectedListener) {
        this.netConnectedListener = netConnectedListener;
    }

    public interface NetConnectedListener {
        void netContent(boolean isConnected);

    }

}
