/*
 * Keeps one MutableLiveData per channel name in a process-wide singleton, each made the first time
 * its name is asked for.
 */
package com.valroza.quasarpatientproject;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-app message bus: one LiveData channel per name ("ChatActivity", "MessagePresent"...).
 * Screens observe a channel and presenters post to it.
 */
public class InstantMessenger {

    private static final InstantMessenger INSTANCE = new InstantMessenger();

    private final Map<String, MutableLiveData<Object>> channels = new HashMap<>();

    public static InstantMessenger get() {
        return INSTANCE;
    }

    /**
     * Synchronized, so two threads asking for a new name at the same time get the same channel;
     * every later call for that name returns it.
     */
    public synchronized MutableLiveData<Object> with(String name) {
        MutableLiveData<Object> channel = channels.get(name);
        if (channel == null) {
            channel = new MutableLiveData<>();
            channels.put(name, channel);
        }
        return channel;
    }
}
