/*
 * Makes a WebRTC video surface draggable by moving it with setX and setY as the finger moves. On
 * release it snaps to any screen edge within 100 px. If the finger barely moved, it reports a tap
 * to an OnSurfaceClickListener instead of treating the gesture as a drag.
 */
package com.valroza.quasarpatientproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.webrtc.SurfaceViewRenderer;

public class DraggableSurfaceViewRenderer extends SurfaceViewRenderer {

    private float initialX, initialY;
    /**
     * The view's own position at ACTION_DOWN; each move adds the total raw finger offset to it
     * rather than adding up per-event deltas.
     */
    private float initialPosX, initialPosY;
    public DraggableSurfaceViewRenderer(Context context) {
        super(context);
    }
    public DraggableSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private int endX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getRawX();
                initialY = event.getRawY();
                initialPosX = getX();
                initialPosY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX() - initialX;
                float moveY = event.getRawY() - initialY;
                setX(initialPosX + moveX);
                setY(initialPosY + moveY);
                break;
            case MotionEvent.ACTION_UP:
                // Display metrics give the full display size, which is the area the view snaps
                // within.
                int parentWidth = getResources().getDisplayMetrics().widthPixels;
                int parentHeight = getResources().getDisplayMetrics().heightPixels;
                float finalX = getX();
                float finalY = getY();
                // Snap the view to the screen edges when it is close to them
                if (finalX < 100) {
                    finalX = 0;
                } else if (finalX > parentWidth - getWidth() - 100) {
                    finalX = parentWidth - getWidth();
                }

                if (finalY < 100) {
                    finalY = 0;
                } else if (finalY > parentHeight - getHeight() - 100) {
                    finalY = parentHeight - getHeight();
                }
                endX = (int) event.getRawX();

                setX(finalX);
                setY(finalY);
                // The raw DOWN point is compared with the UP point. Under 5 px of travel on both
                // axes counts as a tap, and false is returned.
                if (Math.abs(initialX - endX) < 5 && Math.abs(initialY - event.getRawY()) < 5) {
                    if (onSurfaceClickListener != null) {
                        onSurfaceClickListener.onSurfaceClick(this);
                    }
                    return false;
                }
                break;
        }
        // Returning true for every event except a tap release keeps this view receiving the rest
        // of the gesture.
        return true;
    }
    private DraggableSurfaceViewRenderer.OnSurfaceClickListener onSurfaceClickListener;
    public void setOnSurfaceClickListener(DraggableSurfaceViewRenderer.OnSurfaceClickListener listener) {
        this.onSurfaceClickListener = listener;
    }

    public interface OnSurfaceClickListener {
        public void onSurfaceClick(View v);
    }


}
