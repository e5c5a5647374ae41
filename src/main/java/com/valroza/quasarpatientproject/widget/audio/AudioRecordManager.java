/*
 * Runs one MediaRecorder at a time, writing AMR-NB files into savePath, and drives the listener's
 * tip views. startRecord begins recording and a 150 ms tick on the main looper, which reports the
 * level, counts down the last seconds and stops at maxDuration. willCancelRecord and
 * continueRecord only change the cancel flag. stopRecord releases the recorder and chooses how the
 * recording ends from that flag and the whole seconds recorded. One shared instance holds all of
 * this state.
 */
package com.valroza.quasarpatientproject.widget.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Hold-to-talk recording: startRecord on press, willCancelRecord/continueRecord while the finger
 * moves out of or back into the button, stopRecord on release. A recording under one second is
 * dropped as too short; one cancelled is dropped; otherwise the listener gets the file and its
 * length in seconds. The last ten seconds before the maximum are counted down.
 */
public class AudioRecordManager {

    /**
     * One instance for the whole app, so the listener, path and limit set by one screen apply to
     * the next.
     */
    private static AudioRecordManager instance;

    /**
     * The main looper: the tick and every listener call run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IAudioRecordListener listener;
    private MediaRecorder recorder;
    private String savePath;
    private File audioFile;
    /**
     * Seconds; the tick stops the recording once this is reached.
     */
    private int maxDuration = 60;
    private long startTime;
    /**
     * Set while the finger is outside the button; stopRecord reads it to drop the file.
     */
    private boolean cancel;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Once the recorder is released, a tick that still runs ends the loop without posting
            // again.
            if (recorder == null) {
                return;
            }
            // Whole seconds, rounded down.
            int elapsed = (int) ((System.currentTimeMillis() - startTime) / 1000);
            if (elapsed >= maxDuration) {
                stopRecord();
                return;
            }
            if (listener != null) {
                // For example, with a maximum of 60 and 52 s elapsed, 8 is shown. The countdown is
                // hidden while the cancel tip is up.
                if (!cancel && maxDuration - elapsed <= 10) {
                    listener.setTimeoutTipView(maxDuration - elapsed);
                }
                // The largest amplitude since the previous call, divided by 600.
                listener.onAudioDBChanged(recorder.getMaxAmplitude() / 600);
            }
            // Posts itself again every 150 ms until stopRecord or destroyRecord removes it.
            handler.postDelayed(this, 150);
        }
    };

    private AudioRecordManager(Context context) {
    }

    /**
     * synchronized so that two threads asking at once still create only one instance.
     */
    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    public void setMaxVoiceDuration(int seconds) {
        maxDuration = seconds;
    }

    public void setAudioSavePath(String path) {
        savePath = path;
    }

    public void setAudioRecordListener(IAudioRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        // A second start while recording does nothing, so a repeated press can't open another
        // recorder.
        if (recorder != null) {
            return;
        }
        cancel = false;
        // savePath needs to be set beforehand; the current time in milliseconds names the file.
        audioFile = new File(savePath, System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // On failure the recorder is dropped and the listener hears nothing, so the tip views
            // never appear.
            recorder = null;
            return;
        }
        // Timed from after start(), so set-up time does not count towards the length.
        startTime = System.currentTimeMillis();
        if (listener != null) {
            listener.initTipView();
            listener.setRecordingTipView();
            listener.onStartRecord();
        }
        handler.postDelayed(tick, 150);
    }

    public void willCancelRecord() {
        // Only the flag and tip change; recording goes on until stopRecord.
        if (recorder != null && !cancel) {
            cancel = true;
            if (listener != null) listener.setCancelTipView();
        }
    }

    public void continueRecord() {
        if (recorder != null && cancel) {
            cancel = false;
            if (listener != null) listener.setRecordingTipView();
        }
    }

    public void stopRecord() {
        if (recorder == null) {
            return;
        }
        // The tick is removed before release so it can't read a released recorder.
        handler.removeCallbacks(tick);
        // Whole seconds: 900 ms gives 0, which the branch below treats as too short.
        int duration = (int) ((System.currentTimeMillis() - startTime) / 1000);
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // stop right after start has no data
        }
        // Release runs even when stop threw, so the recorder is freed either way.
        recorder.release();
        recorder = null;
        if (listener == null) {
            return;
        }
        // Cancel comes first: a cancelled recording is deleted whatever its length.
        if (cancel) {
            audioFile.delete();
            listener.destroyTipView();
        } else if (duration < 1) {
            audioFile.delete();
            listener.setAudioShortTipView();
            // The too-short tip stays up for 500 ms before it is removed.
            handler.postDelayed(() -> listener.destroyTipView(), 500);
        } else {
            listener.destroyTipView();
            // The listener gets the file's Uri and the length in whole seconds, at least 1.
            listener.onFinish(Uri.fromFile(audioFile), duration);
        }
    }

    /**
     * Releases without calling stop() and calls no listener method, so no tip is removed and no
     * file is reported.
     */
    public void destroyRecord() {
        handler.removeCallbacks(tick);
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
