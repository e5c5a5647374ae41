// Stand-in for WebRTC's org.webrtc.Camera1Enumerator (engine, not used): lists one front camera
// whose capturer opens no camera and delivers no frames; a switch always answers an error.
package org.webrtc;

import android.content.Context;

public class Camera1Enumerator implements CameraEnumerator {
    private static final String FRONT = "front";

    /**
     * captureToTexture is ignored here; in WebRTC it chooses texture frames over byte-buffer
     * frames.
     */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{FRONT};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return FRONT.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            @Override
            public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver observer) {
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
            }

            @Override
            public boolean isScreencast() {
                return false;
            }

            @Override
            public void switchCamera(CameraSwitchHandler handler) {
                if (handler != null) {
                    handler.onCameraSwitchError("no other camera");
                }
            }
        };
    }
}
