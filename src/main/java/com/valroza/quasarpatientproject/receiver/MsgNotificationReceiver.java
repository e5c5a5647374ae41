/*
 * Broadcast receiver whose handler is empty, so every broadcast it gets is ignored.
 */
package com.valroza.quasarpatientproject.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MsgNotificationReceiver extends BroadcastReceiver {
    public MsgNotificationReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
