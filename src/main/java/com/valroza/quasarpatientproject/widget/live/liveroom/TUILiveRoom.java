/*
 * Holds one lazily created instance. sharedInstance is synchronized, so concurrent first calls
 * can't create two, and every later call returns the same object.
 */
package com.valroza.quasarpatientproject.widget.live.liveroom;

import android.content.Context;

/**
 * Entry point of the Tencent live-room component (TUILiveRoom). The live engine is not part of
 * this build, so this is a plain stand-in: entering a room opens nothing.
 */
public class TUILiveRoom {

    /**
     * The static field keeps the instance for the life of the process once it has been created.
     */
    private static TUILiveRoom instance;

    public static synchronized TUILiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new TUILiveRoom();
        }
        return instance;
    }

    /** Would join room roomId as audience of anchorId; nothing connects here. */
    public void enterRoom(String roomId, String anchorId) {
    }
}
