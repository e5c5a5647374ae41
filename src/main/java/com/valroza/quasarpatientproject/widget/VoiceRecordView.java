/*
 * Turns a text view into a hold-to-talk control by handling touch events directly: down starts, up
 * stops with the time held, and cancel cancels, each one switching the label and calling the
 * listener. Other events, such as moves, go to the normal TextView handling.
 */
package com.valroza.quasarpatientproject.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Hold-to-talk button: pressing starts a recording, releasing stops it with the held time in
 * milliseconds; a cancelled touch cancels it.
 */
public class VoiceRecordView extends AppCompatTextView {
    private RecordListener recordListener;
    /**
     * Set on every press; the stop duration is measured from here.
     */
    private long downTime;

    public VoiceRecordView(Context context) {
        this(context, null);
    }

    public VoiceRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The label shown while idle; ACTION_UP and ACTION_CANCEL restore it.
        setText("按住 说话");
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /** The large style of the chat panel. */
    public void setBigStyle() {
        // The plain setTextSize takes scaled pixels (sp).
        setTextSize(18);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // elapsedRealtime can't jump back or forward with wall-clock changes, so the
                // duration is always the real time held.
                downTime = SystemClock.elapsedRealtime();
                setText("松开 结束");
                if (recordListener != null) recordListener.onStartRecord();
                // Returning true on down is needed for this view to receive the matching up or
                // cancel event.
                return true;
            case MotionEvent.ACTION_UP:
                setText("按住 说话");
                // For example, a press at 10 000 ms released at 12 350 ms reports 2350.
                if (recordListener != null) recordListener.onStopRecord(SystemClock.elapsedRealtime() - downTime);
                return true;
            case MotionEvent.ACTION_CANCEL:
                setText("按住 说话");
                // Cancel arrives when the gesture is taken away, for example by a parent that
                // intercepts it; the listener gets no duration.
                if (recordListener != null) recordListener.onCancelRecord();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface RecordListener {
        void onStartRecord();

        void onStopRecord(long duration);

        void onCancelRecord();
    }
}
