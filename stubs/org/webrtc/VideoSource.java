// Stand-in for WebRTC's org.webrtc.VideoSource (engine, not used): receives no frames.
package org.webrtc;

public class VideoSource {
    private final CapturerObserver observer = new CapturerObserver() {
    };

    public CapturerObserver getCapturerObserver() {
        return observer;
    }
}
