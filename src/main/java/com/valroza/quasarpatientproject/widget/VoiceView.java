/*
 * Shows a voice clip's length in whole seconds, with a leading play mark while it is playing. Each
 * setter stores its value and rebuilds the label through show(); the view keeps no player, and
 * taps only reach the listener given.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A recorded voice clip in a list: shows its length in seconds and whether it is playing; a tap
 * goes to the click listener (which starts or stops playback).
 */
public class VoiceView extends AppCompatTextView {
    /**
     * Milliseconds; the label shows it rounded to the nearest second.
     */
    private long currentLength;
    /**
     * Only playStart and playStop change this; it is not tied to any player's actual state.
     */
    private boolean playing;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** The clip length in milliseconds. */
    public void setCurrentLength(long length) {
        currentLength = length;
        show();
    }

    public void playStart() {
        playing = true;
        show();
    }

    public void playStop() {
        playing = false;
        show();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    private void show() {
        // Examples: 2400 ms rounds to 2 and shows 2''; 2500 ms rounds to 3; while playing the mark
        // is put in front.
        setText((playing ? "▶ " : "") + Math.round(currentLength / 1000f) + "''");
    }
}
