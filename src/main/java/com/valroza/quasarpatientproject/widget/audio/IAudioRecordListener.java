/*
 * Callbacks a hold-to-talk recorder drives: one tip-view change per recording state, the start,
 * the finished file with its length, and level changes.
 */
package com.valroza.quasarpatientproject.widget.audio;

import android.net.Uri;

/** What the chat screen shows while a hold-to-talk recording runs, and where the file goes. */
public interface IAudioRecordListener {
    void initTipView();

    void setTimeoutTipView(int counter);

    void setRecordingTipView();

    void setAudioShortTipView();

    void setCancelTipView();

    void destroyTipView();

    void onStartRecord();

    /** duration in seconds. */
    void onFinish(Uri audioPath, int duration);

    void onAudioDBChanged(int db);
}
