/*
 * Static slot holding one call screen so FloatingVideoService can reach it. Setting a new screen
 * replaces the old one, and the getter returns null until one is set.
 */
package com.valroza.quasarpatientproject.service;

import com.valroza.quasarpatientproject.activity.VideoCallActivity;

public class MyActivityHolder {
    private static VideoCallActivity myActivityInstance;

    public static void setMyActivityInstance(VideoCallActivity activity) {
        myActivityInstance = activity;
    }

    public static VideoCallActivity getMyActivityInstance() {
        return myActivityInstance;
    }
}
