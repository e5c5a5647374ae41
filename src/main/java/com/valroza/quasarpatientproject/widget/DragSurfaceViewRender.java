/*
 * Makes a WebRTC video surface draggable inside the screen area below the status bar. While a
 * finger drags it, onTouch moves the view with layout() and keeps it fully on screen. On release,
 * a short horizontal travel counts as a tap; otherwise the top offset is stored and the left
 * margin is animated so the view settles against the nearer side edge. A tap goes first to the
 * click listener stored by setOnClickListener and then, through onTouchEvent, to
 * onDragViewClickListener. The view is its own touch listener, registered in init.
 */
package com.valroza.quasarpatientproject.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;

import org.webrtc.SurfaceViewRenderer;

/**
 * 可拖动小窗口View
 */

public class DragSurfaceViewRender extends SurfaceViewRenderer implements View.OnTouchListener {

    private int lastX, lastY;
    private int screenWidth;
    /**
     * Usable height is the screen height minus the status bar, so the view cannot be dragged under
     * it.
     */
    private int screenHeight;

    private boolean isMoved = false;
    private int startX;
    private int endX;
    /**
     * Assigned on release after a drag and then shared with the animator in startScroll.
     */
    private ViewGroup.MarginLayoutParams layoutParams;
    private int left;
    private int top;
    private Context mContext;

    public DragSurfaceViewRender(Context context) {
        this(context, null);
    }

    public DragSurfaceViewRender(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        screenWidth = ScreenUtils.getScreenWidth(getContext());
        screenHeight = ScreenUtils.getScreenHeight(getContext()) - getStatusBarHeight();
        init();
    }


    private void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                startX = lastX;
                break;
            case MotionEvent.ACTION_MOVE:
                isMoved = true;
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;

                // Edges are shifted by the raw finger delta since the last event, then clamped;
                // e.g. with screenWidth 1080 and width 300, a left of 820 gives right 1120, which
                // is pulled back to 1080 with left 780.
                left = v.getLeft() + dx;
                top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                // 设置不能出界
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }

                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }

                v.layout(left, top, right, bottom);

                // Updated after every move so the next delta is measured from this event, not from
                // the first touch.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (isMoved) {
                    layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    // Only the top is kept in the margins here; the horizontal position is written
                    // by the animation below.
                    layoutParams.topMargin = top;
                    setLayoutParams(layoutParams);
                }
                endX = (int) event.getRawX();
                // Only horizontal travel is checked, so a vertical drag that moves less than 5 px
                // sideways also counts as a tap.
                if (Math.abs(startX - endX) < 5) {
                    if (onClickListener != null) {
                        onClickListener.onClick(this);
                    }
                    // Returning false lets the event reach onTouchEvent; on every other path
                    // onTouch returns true, so onTouchEvent is not called.
                    return false;
                }

                // Compares the view's centre with the screen's centre; e.g. left 200 and width 300
                // give 350, under 540 on a 1080-wide screen, so the view goes left.
                if (left + v.getWidth() / 2 < screenWidth / 2) {
                    startScroll((int) getX(), left, true);
                    Log.e("aaa", v.getLeft() + "--left-" + v.getWidth() + "----" + screenWidth + "--endX--" + endX);
                } else {
                    startScroll(left, (int) getX(), false);
                    Log.e("aaa", v.getLeft() + "--right--" + v.getWidth() + "----" + screenWidth + "--endX--" + endX);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached for the tap release for which onTouch returns false, after onClickListener has
        // already been called.
        if (mLister != null) {
            mLister.onDragViewClick();
        }
        return super.onTouchEvent(event);
    }

    /**
     * 自动滚动
     */
    private void startScroll(int start, int end, boolean isLeft) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end).setDuration(300);
        valueAnimator.addUpdateListener(animation -> {
            if (isLeft) {
                // The margin falls from start plus 15 dp at the beginning to 15 dp at the end.
                layoutParams.leftMargin = (int) (start * (1 - animation.getAnimatedFraction())) + DimenUtil.dp2px(15);
            } else {
                // With start 700, width 300 and screenWidth 1080, the margin moves from 700 minus
                // 15 dp to 780 minus 15 dp, leaving 15 dp at the right edge.
                layoutParams.leftMargin = (int) (start + (screenWidth - start - getWidth()) * animation.getAnimatedFraction()) - DimenUtil.dp2px(15);
            }
            setLayoutParams(layoutParams);
        });
        valueAnimator.start();
    }

    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Reads the platform's status_bar_height dimension; if it is not found, the height stays
        // 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    private onDragViewClickListener mLister;

    public void setOnDragViewClickListener(onDragViewClickListener listener) {
        mLister = listener;
    }

    private View.OnClickListener onClickListener;

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only stored; onTouch calls it directly when a release counts as a tap.
        this.onClickListener = l;
    }

    public interface onDragViewClickListener {
        void onDragViewClick();

    }

}
