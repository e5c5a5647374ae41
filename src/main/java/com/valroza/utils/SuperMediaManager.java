/*
 * Holds one recorder and one player in a lazily created singleton, and each start first stops
 * whatever that slot holds. Playback prepares asynchronously and reports through the single
 * listener: 1 once prepared and started, 0 on completion, 2 on any error. stopPlay reports
 * nothing.
 */
package com.valroza.utils;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records voice messages to a file and plays voice messages, one at a time.
 */
public class SuperMediaManager {
    /** Playback states: 0 finished, 1 started, 2 failed. */
    public interface PlayListener {
        void onPlayState(int state);
    }

    private static SuperMediaManager instance;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private PlayListener playListener;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized SuperMediaManager getInstance() {
        if (instance == null) {
            instance = new SuperMediaManager();
        }
        return instance;
    }

    public void setPlayInfoListener(PlayListener listener) {
        this.playListener = listener;
    }

    /** Starts recording AAC audio into the file at path. */
    public void startRecord(String path) {
        // Stopping first releases any recording in progress before the field is replaced.
        stopRecord();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            LogUtil.e("SuperMediaManager", "record failed", e);
            // A recorder that failed to start is released and cleared, so stopRecord later skips
            // it.
            recorder.release();
            recorder = null;
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop throws when nothing was recorded yet
        }
        // Release runs even when stop threw, so the native recorder is freed either way.
        recorder.release();
        recorder = null;
    }

    /** Plays a voice message from its URL. */
    public void play(String url) {
        playSource(url);
    }

    /** Plays a voice message from a local file. */
    public void playLocal(String path) {
        playSource(path);
    }

    private void playSource(String source) {
        stopPlay();
        player = new MediaPlayer();
        // The listeners are set before the data source and prepareAsync, so no callback can arrive
        // before they are in place.
        player.setOnCompletionListener(mp -> {
            stopPlay();
            notifyState(0);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            stopPlay();
            notifyState(2);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        player.setOnPreparedListener(mp -> {
            mp.start();
            notifyState(1);
        });
        try {
            player.setDataSource(source);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // A source that cannot be set fails right away and is reported as state 2 at once.
            stopPlay();
            notifyState(2);
        }
    }

    public void stopPlay() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
    }

    private void notifyState(int state) {
        if (playListener != null) {
            playListener.onPlayState(state);
        }
    }
}
