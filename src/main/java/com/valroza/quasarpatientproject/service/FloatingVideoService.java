/*
 * Shows the remote video of a call in a small draggable overlay window. onCreate prepares the
 * window parameters, onStartCommand inflates and adds the view when overlay permission is granted,
 * and one second later the call screen held by MyActivityHolder attaches its remote stream to the
 * renderer. A tap, meaning a touch that moves under 5 px, reopens VideoCallActivity and stops the
 * service. onDestroy removes the window and releases the renderer.
 */
package com.valroza.quasarpatientproject.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.valroza.quasarpatientproject.R;
import com.valroza.quasarpatientproject.activity.VideoCallActivity;
import com.valroza.utils.DimenUtil;
import com.valroza.utils.ScreenUtils;

import org.webrtc.SurfaceViewRenderer;

public class FloatingVideoService extends Service{
    private View displayView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * Used both as the renderer's click listener and by the touch listener's tap detection.
     * stopSelf leads to onDestroy, which removes the overlay.
     */
    private View.OnClickListener onClickListener = view -> {
        Intent intent = new Intent(FloatingVideoService.this, VideoCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopSelf();
    };

    /**
     * True from onCreate until onDestroy. It is static so other code can check it without a
     * reference to the service.
     */
    public static boolean isStarted;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26, apps can only add overlays with TYPE_APPLICATION_OVERLAY, so older
            // versions use TYPE_PHONE.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // NOT_TOUCH_MODAL passes touches outside the window to whatever lies behind it, and
        // NOT_FOCUSABLE keeps key input going to other windows.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        layoutParams.width = DimenUtil.dp2px(120);
        layoutParams.height = DimenUtil.dp2px(204);
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner. For example, a 1080
        // px screen at density 3 gives x = 1080 - 270 - 45 = 765 px.
        layoutParams.x = ScreenUtils.getScreenWidth(this) - DimenUtil.dp2px(90) - DimenUtil.dp2px(15);
        layoutParams.y = DimenUtil.dp2px(100);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void showFloatingWindow() {
        // The holder must already hold the call screen, because the delayed task below calls it.
        VideoCallActivity videoCallActivity = MyActivityHolder.getMyActivityInstance();
        // Below API 23, or without overlay permission, no window is shown and the service keeps
        // running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            displayView = LayoutInflater.from(this).inflate(R.layout.video_display_float, null);
            displayView.setOnTouchListener(new FloatingOnTouchListener());
            SurfaceViewRenderer surfaceViewRenderer = displayView.findViewById(R.id.sv_float_video);
            windowManager.addView(displayView, layoutParams);
            // Renderer setup waits 1000 ms after the view is added. The call screen then
            // configures the renderer and routes the remote stream into it.
            surfaceViewRenderer.postDelayed(()-> {
                videoCallActivity.initViewConfig(surfaceViewRenderer, true);
                videoCallActivity.showRemoteVideo(surfaceViewRenderer, null);
            }, 1000);

            surfaceViewRenderer.setOnClickListener(onClickListener);
        }

    }

    /**
     * Moves the overlay by the raw screen-coordinate change of each move event, and treats a
     * release close to the press point as a tap.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;
        /**
         * The press position, kept for tap detection, while x and y track the position of the last
         * event.
         */
        private int startX;
        private int startY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    startX = x;
                    startY = y;

                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    // Each change since the previous event is added to the window offset. For
                    // example, moving from raw (500,800) to (520,790) shifts the window 20 px
                    // right and 10 px up.
                    int moveX = nowX - x;
                    int moveY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x = layoutParams.x + moveX;
                    layoutParams.y = layoutParams.y + moveY;
                    windowManager.updateViewLayout(v, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    int lastX = (int) event.getRawX();
                    int lastY = (int) event.getRawY();
                    // Less than 5 px of movement on both axes counts as a tap, and returning false
                    // then leaves the event unconsumed.
                    if(Math.abs(startX - lastX) < 5 && Math.abs(startY - lastY) < 5){
                        if(onClickListener != null){
                            onClickListener.onClick(displayView);
                        }
                        return false;
                    }
                    break;

            }
            // Returning true consumes down and move events, so this listener keeps receiving the
            // rest of the drag gesture.
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // The view exists only if showFloatingWindow added it, so a service that never showed a
        // window skips the removal.
        if (displayView != null) {
            windowManager.removeView(displayView);
            SurfaceViewRenderer surfaceViewRenderer = displayView.findViewById(R.id.sv_float_video);
            // Frees the renderer after its view has left the window.
            surfaceViewRenderer.release();
            displayView = null;
        }
        isStarted = false;

        super.onDestroy();
    }
}
