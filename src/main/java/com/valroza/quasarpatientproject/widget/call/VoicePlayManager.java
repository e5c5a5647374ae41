/*
 * A singleton that owns at most one MediaPlayer for a raw sound. Every play releases the previous
 * player before creating a new one.
 */
package com.valroza.quasarpatientproject.widget.call;

import android.media.MediaPlayer;

import com.allaria.library.common.base.BaseApplication;

/** Plays one local sound (the ring or the hang-up tone) at a time. */
public class VoicePlayManager {

    private static final VoicePlayManager INSTANCE = new VoicePlayManager();

    private MediaPlayer player;

    public static VoicePlayManager getInstance() {
        return INSTANCE;
    }

    public void playLocalMusic(int rawId, boolean loop) {
        stopPlay();
        player = MediaPlayer.create(BaseApplication.getInstance(), rawId);
        // MediaPlayer.create returns null when the sound can't be prepared, so the field stays
        // null and nothing plays.
        if (player == null) {
            return;
        }
        player.setLooping(loop);
        player.setOnCompletionListener(mp -> {
            // A looping player never completes, so only one-shot sounds release themselves; a loop
            // keeps playing until stopPlay is called.
            if (!loop) {
                stopPlay();
            }
        });
        player.start();
    }

    public void stopPlay() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
