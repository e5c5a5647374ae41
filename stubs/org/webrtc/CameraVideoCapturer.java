// Stand-in for WebRTC's org.webrtc.CameraVideoCapturer (engine, not used).
package org.webrtc;

import android.content.Context;

public interface CameraVideoCapturer {

    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Camera events; none are sent here. */
    interface CameraEventsHandler {
    }

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver observer);

    void startCapture(int width, int height, int framerate);

    boolean isScreencast();

    void switchCamera(CameraSwitchHandler handler);
}
