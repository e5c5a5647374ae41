// Stand-in for exoplayerview (com.jarvanmo.exoplayerview): a plain, empty view; no playback engine.
// play() keeps the source and counts the time since as played, like a player running in real time.
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jarvanmo.exoplayerview.media.SimpleMediaSource;

public class ExoVideoView extends FrameLayout {
    private SimpleMediaSource source;
    private long startedAt;

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(SimpleMediaSource source) {
        this.source = source;
        startedAt = SystemClock.elapsedRealtime();
    }

    public SimpleMediaSource getMediaSource() {
        return source;
    }

    /** Milliseconds played since play(); 0 when nothing plays. */
    public long getCurrentPosition() {
        return source == null ? 0 : SystemClock.elapsedRealtime() - startedAt;
    }

    public void releasePlayer() {
        source = null;
    }
}
